/*
 * Declares a zzbxk subclass with three int fields, a long and a boolean, whose default instance is
 * registered with zzbxk.zzaf at class load. Its zzb switch returns a new instance, a zzbdi
 * builder, the default, a parser created once, or a value built by zzac.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class zzbdj extends zzbxk implements zzbyu {
    private int zzf;
    private int zzg;
    private long zzh;
    private int zzi;
    private boolean zzj;
    private static final zzbdj zza = new zzbdj();
    private static volatile zzbzb zze;

    static {
        zzbxk.zzaf(zzbdj.class, zza);
    }

    private zzbdj() {}

    static zzbdj zza() {
        return zza;
    }

    @Override
    protected final Object zzb(int method, Object arg0, Object arg1) {
        int op = method - 1;
        if (op == 0) {
            return (byte) 1;
        }
        if (op != 2) {
            if (op == 3) {
                return new zzbdj();
            }
            if (op == 4) {
                return new zzbdi(null);
            }
            if (op != 5) {
                if (op == 6) {
                    // Parser is created lazily with double-checked locking.
                    zzbzb parser = zze;
                    if (parser == null) {
                        synchronized (zzbdj.class) {
                            parser = zze;
                            if (parser == null) {
                                parser = new zzbxf(zza);
                                zze = parser;
                            }
                        }
                    }
                    return parser;
                }
                throw null;
            }
            return zza;
        }
        // Six entries, with zzbfi.zza at index 4; zzac receives them together with the default
        // instance and a string.
        Object[] objects = {"", "", "", "", zzbfi.zza, ""};
        return zzac(zza, "", objects);
    }
}
