/*
 * Keeps one shared instance zza, built at class load and given to zzbxk.zzaf, with fields of types
 * zzbgi, zzbfz, int and zzbna. zzb answers integer codes: 1 returns the byte 1, 3 a zzac result
 * over zza and a six-element array, 4 a new zzbmx, 5 a new zzbmw, 6 zza, and 7 a zzbxf cached in
 * zze; others throw.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class zzbmx extends zzbxk implements zzbyu {
    private static volatile zzbzb zze;
    private static final zzbmx zza = new zzbmx();
    private int zzf;
    private zzbgi zzg;
    private zzbfz zzh;
    private int zzi;
    private zzbna zzj;

    static {
        zzbxk.zzaf(zzbmx.class, zza);
    }

    private zzbmx() {}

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
                            // The volatile zze is read once into a local, so the null check and
                            // the value returned refer to the same read even if another thread
                            // writes meanwhile.
                            zzbzb parser = zzbmx.zze;
                            if (parser == null) {
                                zzbzb created;
                                // Lazily creates the shared parser under the class lock.
                                synchronized (zzbmx.class) {
                                    created = zzbmx.zze;
                                    if (created == null) {
                                        created = new zzbxf(zza);
                                        zzbmx.zze = created;
                                    }
                                }
                                return created;
                            }
                            return parser;
                        }
                        return zza;
                    }
                    return new zzbmw(null);
                }
                return new zzbmx();
            }
            // zzbfi.zza is placed at index 4; zzac reads the entries by position, so this order
            // has to be kept.
            Object[] objects = {"", "", "", "", zzbfi.zza, ""};
            return zzac(zza,
                    "",
                    objects);
        }
        return (byte) 1;
    }

    static zzbmx zza() {
        return zza;
    }
}
