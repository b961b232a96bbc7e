/*
 * Keeps one shared instance zza, with an int and a float field, built at class load and handed to
 * zzbxk.zzaf. zzb serves integer codes: 1 returns the byte 1, 3 a zzac result over zza and a
 * two-element array, 4 a new zzbne, 5 a new zzbnd, 6 zza, and 7 a zzbxf cached in zze; anything
 * else throws.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class zzbne extends zzbxk implements zzbyu {
    private static volatile zzbzb zze;
    private static final zzbne zza = new zzbne();
    private int zzf;
    private float zzg;

    static {
        zzbxk.zzaf(zzbne.class, zza);
    }

    private zzbne() {}

    @Override
    protected final Object zzb(int i, Object input, Object extra) {
        int index = i - 1;
        if (index != 0) {
            if (index != 2) {
                if (index != 3) {
                    if (index != 4) {
                        if (index != 5) {
                            if (index != 6) {
                                throw null;
                            }
                            // Fast path without locking: once zze is set, every later call returns
                            // it directly, and only the first callers that find null take the
                            // class lock.
                            zzbzb parser = zzbne.zze;
                            if (parser == null) {
                                // Lazily creates the shared parser under the class lock.
                                synchronized (zzbne.class) {
                                    zzbzb created = zzbne.zze;
                                    if (created == null) {
                                        created = new zzbxf(zza);
                                        zzbne.zze = created;
                                    }
                                    return created;
                                }
                            }
                            return parser;
                        }
                        return zza;
                    }
                    return new zzbnd(null);
                }
                return new zzbne();
            }
            // The array here holds only strings, with no class or zzbxo references, unlike most
            // neighbouring classes.
            Object[] objects = {"", ""};
            return zzac(zza, "", objects);
        }
        return (byte) 1;
    }

    static zzbne zza() {
        return zza;
    }
}
