/*
 * Holds one shared instance zza with two int fields, created at class load and passed to
 * zzbxk.zzaf. Its zzb answers integer codes: 1 gives the byte 1, 3 a zzac result over zza and a
 * three-element array, 4 a new zzbna, 5 a new zzbmy, 6 zza, and 7 a zzbxf made once and kept in
 * zze; other codes throw.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class zzbna extends zzbxk implements zzbyu {
    private static volatile zzbzb zze;
    private static final zzbna zza = new zzbna();
    private int zzf;
    private int zzg;

    static {
        zzbxk.zzaf(zzbna.class, zza);
    }

    private zzbna() {}

    @Override
    protected final Object zzb(int i, Object input, Object extra) {
        // For example i = 5 gives index 4 and returns a new zzbmy, while i = 2 matches no branch
        // and reaches throw null.
        int index = i - 1;
        if (index != 0) {
            if (index != 2) {
                if (index != 3) {
                    if (index != 4) {
                        if (index != 5) {
                            if (index != 6) {
                                throw null;
                            }
                            zzbzb parser = zzbna.zze;
                            if (parser == null) {
                                // Lazily creates the shared parser under the class lock.
                                synchronized (zzbna.class) {
                                    zzbzb created = zzbna.zze;
                                    if (created == null) {
                                        created = new zzbxf(zza);
                                        zzbna.zze = created;
                                    }
                                    return created;
                                }
                            }
                            return parser;
                        }
                        return zza;
                    }
                    return new zzbmy(null);
                }
                return new zzbna();
            }
            // zzbmz.zza is the last of three entries, at index 2, and zzac takes them in this
            // order.
            Object[] objects = {"", "", zzbmz.zza};
            return zzac(zza, "", objects);
        }
        return (byte) 1;
    }

    static zzbna zza() {
        return zza;
    }
}
