/*
 * Declares a zzbxk subclass with a zzbgi, a zzbho, a long and two zzbxu fields filled by zzY(),
 * and registers a default instance at class load. zzb serves numbered operations, and for op 2 it
 * gives zzac an array that names the zzbdr class twice.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class zzbds extends zzbxk implements zzbyu {
    private int zzf;
    private zzbgi zzg;
    private zzbho zzh;
    private long zzk;
    /**
     * Both zzbxu fields get a zzY() result at every construction, including the default
     * instance's.
     */
    private zzbxu zzi = zzY();
    private zzbxu zzj = zzY();
    private static final zzbds zza = new zzbds();
    private static volatile zzbzb zze;

    static {
        zzbxk.zzaf(zzbds.class, zza);
    }

    private zzbds() {}

    static zzbds zza() {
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
                return new zzbds();
            }
            if (op == 4) {
                return new zzbdo(null);
            }
            if (op != 5) {
                if (op == 6) {
                    // Parser is created lazily with double-checked locking.
                    zzbzb parser = zze;
                    if (parser == null) {
                        synchronized (zzbds.class) {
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
        // zzbdr.class appears at indices 4 and 6, so the zzac call for this type depends on zzbdr
        // being loadable.
        Object[] objects = {"", "", "", "", zzbdr.class, "", zzbdr.class, ""};
        return zzac(zza, "", objects);
    }
}
