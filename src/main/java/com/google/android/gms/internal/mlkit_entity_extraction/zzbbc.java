/*
 * Holds a boolean, a zzbna and a zzbfz among its fields, backed by a single default instance
 * registered through zzbxk.zzaf at class load. All operations go through zzb, which returns the
 * default, new instances, zzbbb builders, metadata or a cached parser.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class zzbbc extends zzbxk implements zzbyu {
    private static final zzbbc zza;
    private int zzf;
    private boolean zzi;
    private zzbna zzj;
    private zzbfz zzh;
    private int zzg;
    private static volatile zzbzb zze;

    static {
        zzbbc defaultInstance = new zzbbc();
        zza = defaultInstance;
        zzbxk.zzaf(zzbbc.class, defaultInstance);
    }

    private zzbbc() {
    }

    static zzbbc zza() {
        return zza;
    }

    @Override
    protected final Object zzb(int methodId, Object firstArgument, Object secondArgument) {
        switch (methodId - 1) {
            case 0:
                return (byte) 1;
            case 2:
                // Six entries with zzbfi.zza third, the same layout as in zzbai and zzbam. zzac
                // combines them with the default instance to build the returned value.
                Object[] messageInfo = {"", "", zzbfi.zza, "", "", ""};
                return zzac(zza, "", messageInfo);
            case 3:
                return new zzbbc();
            case 4:
                return new zzbbb(null);
            case 5:
                return zza;
            case 6:
                zzbzb parser = zze;
                if (parser == null) {
                    synchronized (zzbbc.class) {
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
