/*
 * Declares a zzbxk subclass with two zzbho fields, a long, a boolean and a zzbxq filled by zzW(),
 * whose default instance is registered during class initialization. zzb returns new instances, a
 * zzbdt builder, the default, a parser created once under a lock, or a zzac result.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class zzbdu extends zzbxk implements zzbyu {
    private int zzf;
    private zzbho zzg;
    private zzbho zzh;
    private long zzj;
    private boolean zzk;
    /**
     * zzW() is called on every construction, so the shared default also gets a zzbxq value.
     */
    private zzbxq zzi = zzW();
    private static final zzbdu zza = new zzbdu();
    private static volatile zzbzb zze;

    static {
        zzbxk.zzaf(zzbdu.class, zza);
    }

    private zzbdu() {}

    static zzbdu zza() {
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
                return new zzbdu();
            }
            if (op == 4) {
                return new zzbdt(null);
            }
            if (op != 5) {
                if (op == 6) {
                    // Parser is created lazily with double-checked locking.
                    zzbzb parser = zze;
                    if (parser == null) {
                        synchronized (zzbdu.class) {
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
        // zzbfi.zza is at index 4 of the seven entries passed to zzac.
        Object[] objects = {"", "", "", "", zzbfi.zza, "", ""};
        return zzac(zza, "", objects);
    }
}
