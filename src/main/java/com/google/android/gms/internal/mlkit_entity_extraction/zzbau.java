/*
 * Holds a boolean, a zzbfz and a zzbmq among its fields, with a shared default instance created
 * and registered through zzbxk.zzaf in the static block. zzb serves that instance, new objects,
 * zzbat builders, field metadata or a parser built once on demand.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class zzbau extends zzbxk implements zzbyu {
    private static final zzbau zza;
    private int zzf;
    private boolean zzh;
    private zzbfz zzi;
    private zzbmq zzj;
    private static volatile zzbzb zze;
    private int zzg;

    static {
        zzbau defaultInstance = new zzbau();
        zza = defaultInstance;
        zzbxk.zzaf(zzbau.class, defaultInstance);
    }

    private zzbau() {
    }

    /**
     * Returns the same default instance that zzb gives for methodId 6. That instance is set during
     * class initialisation, before this method can run.
     */
    static zzbau zza() {
        return zza;
    }

    @Override
    protected final Object zzb(int methodId, Object firstArgument, Object secondArgument) {
        switch (methodId - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] messageInfo = {"", "", zzbfi.zza, "", "", ""};
                return zzac(zza, "", messageInfo);
            case 3:
                return new zzbau();
            case 4:
                return new zzbat(null);
            case 5:
                return zza;
            case 6:
                zzbzb parser = zze;
                if (parser == null) {
                    synchronized (zzbau.class) {
                        parser = zze;
                        if (parser == null) {
                            parser = new zzbxf(zza);
                            zze = parser;
                        }
                    }
                }
                return parser;
            default:
                throw null;
        }
    }
}
