/*
 * Holds a boolean, a zzbfz and a zzbmv among its fields, with one default instance registered with
 * zzbxk.zzaf when loaded. zzb is the dispatch point and hands out the default, new instances,
 * zzbax builders, field metadata or a parser created on first request.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class zzbay extends zzbxk implements zzbyu {
    private static final zzbay zza;
    private int zzf;
    private boolean zzh;
    private zzbfz zzi;
    private static volatile zzbzb zze;
    private int zzg;
    private zzbmv zzj;

    static {
        zzbay defaultInstance = new zzbay();
        zza = defaultInstance;
        zzbxk.zzaf(zzbay.class, defaultInstance);
    }

    private zzbay() {
    }

    @Override
    protected final Object zzb(int methodId, Object firstArgument, Object secondArgument) {
        // For example, methodId 4 becomes case 3 and builds a new zzbay with default field values.
        // methodId 6 returns the shared instance instead of a new one.
        switch (methodId - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] messageInfo = {"", "", zzbfi.zza, "", "", ""};
                return zzac(zza, "", messageInfo);
            case 3:
                return new zzbay();
            case 4:
                return new zzbax(null);
            case 5:
                return zza;
            case 6:
                zzbzb parser = zze;
                if (parser == null) {
                    synchronized (zzbay.class) {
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

    static zzbay zza() {
        return zza;
    }
}
