/*
 * Declares a zzbxk subclass with two int fields and a zzbxq field filled by zzW(), plus a default
 * instance registered at class load. zzb returns new instances, a zzbdp builder, the default, a
 * lazily created parser, or a zzac result built with zzbdq.zza.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class zzbdr extends zzbxk implements zzbyu {
    private int zzf;
    private int zzg;
    /**
     * This initializer runs on every construction, including the construction of zza during class
     * initialization and each new zzbdr from op 3.
     */
    private zzbxq zzh = zzW();
    private static final zzbdr zza = new zzbdr();
    private static volatile zzbzb zze;

    static {
        zzbxk.zzaf(zzbdr.class, zza);
    }

    private zzbdr() {}

    static zzbdr zza() {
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
                return new zzbdr();
            }
            if (op == 4) {
                return new zzbdp(null);
            }
            if (op != 5) {
                if (op == 6) {
                    // Parser is created lazily with double-checked locking.
                    zzbzb parser = zze;
                    if (parser == null) {
                        synchronized (zzbdr.class) {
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
        // zzbdq.zza is at index 2 of the four entries.
        Object[] objects = {"", "", zzbdq.zza, ""};
        return zzac(zza, "", objects);
    }
}
