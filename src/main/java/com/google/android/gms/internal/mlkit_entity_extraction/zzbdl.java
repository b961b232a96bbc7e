/*
 * Declares a zzbxk subclass with two int fields and a zzbli reference, whose default instance is
 * registered as the class loads. zzb answers numbered requests with a new instance, a zzbdk
 * builder, the default, a lazily built parser, or a zzac result.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class zzbdl extends zzbxk implements zzbyu {
    private int zzf;
    private zzbli zzg;
    private int zzh;
    private static final zzbdl zza = new zzbdl();
    private static volatile zzbzb zze;

    static {
        zzbxk.zzaf(zzbdl.class, zza);
    }

    private zzbdl() {}

    static zzbdl zza() {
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
                return new zzbdl();
            }
            if (op == 4) {
                return new zzbdk(null);
            }
            if (op != 5) {
                if (op == 6) {
                    // Parser is created lazily with double-checked locking.
                    zzbzb parser = zze;
                    if (parser == null) {
                        synchronized (zzbdl.class) {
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
        // The last of the four entries is zzbfi.zza rather than a string, and zzac receives it
        // along with the default instance.
        Object[] objects = {"", "", "", zzbfi.zza};
        return zzac(zza, "", objects);
    }
}
