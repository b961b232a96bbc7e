/*
 * Keeps one shared instance zza, built at class load and passed to zzbxk.zzaf, with zzbgi, zzbfz,
 * int and zzbnj fields. zzb answers integer codes: 1 returns the byte 1, 3 a zzac result over zza
 * and a six-element array, 4 a new zzbnh, 5 a new zzbng, 6 zza, and 7 a zzbxf made once and cached
 * in zze.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class zzbnh extends zzbxk implements zzbyu {
    private static volatile zzbzb zze;
    private static final zzbnh zza = new zzbnh();
    private int zzf;
    private zzbgi zzg;
    private zzbfz zzh;
    private int zzi;
    private zzbnj zzj;

    static {
        zzbxk.zzaf(zzbnh.class, zza);
    }

    private zzbnh() {}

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
                            // Reads the volatile field once; if it is null, the class lock is
                            // taken and the field checked again, so at most one zzbxf is ever
                            // stored.
                            zzbzb parser = zzbnh.zze;
                            if (parser == null) {
                                zzbzb created;
                                // Lazily creates the shared parser under the class lock.
                                synchronized (zzbnh.class) {
                                    created = zzbnh.zze;
                                    if (created == null) {
                                        created = new zzbxf(zza);
                                        zzbnh.zze = created;
                                    }
                                }
                                return created;
                            }
                            return parser;
                        }
                        return zza;
                    }
                    return new zzbng(null);
                }
                return new zzbnh();
            }
            // zzbfi.zza is at index 4, the same position it takes in zzbmx; zzac consumes the
            // entries in this order.
            Object[] objects = {"", "", "", "", zzbfi.zza, ""};
            return zzac(zza,
                    "",
                    objects);
        }
        return (byte) 1;
    }

    static zzbnh zza() {
        return zza;
    }
}
