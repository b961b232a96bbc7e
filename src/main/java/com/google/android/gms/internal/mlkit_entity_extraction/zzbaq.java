/*
 * Holds two booleans, a zzbfz and a zzbme among its fields, backed by one default instance
 * registered with zzbxk.zzaf at load time. zzb handles every operation and returns the default
 * instance, a new instance, a zzbap builder, metadata or a parser made on first use.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class zzbaq extends zzbxk implements zzbyu {
    private static final zzbaq zza;
    private int zzf;
    private boolean zzh;
    private zzbfz zzj;
    private zzbme zzk;
    private int zzg;
    private static volatile zzbzb zze;
    private boolean zzi;

    static {
        zzbaq defaultInstance = new zzbaq();
        zza = defaultInstance;
        zzbxk.zzaf(zzbaq.class, defaultInstance);
    }

    private zzbaq() {
    }

    @Override
    protected final Object zzb(int methodId, Object firstArgument, Object secondArgument) {
        switch (methodId - 1) {
            case 0:
                return (byte) 1;
            case 2:
                // This array has seven entries, one more than the matching arrays in zzbai and
                // zzbam, with zzbfi.zza third. zzac receives them with the default instance.
                Object[] messageInfo = {"", "", zzbfi.zza, "", "", "", ""};
                return zzac(zza, "", messageInfo);
            case 3:
                return new zzbaq();
            case 4:
                return new zzbap(null);
            case 5:
                return zza;
            case 6:
                zzbzb parser = zze;
                if (parser == null) {
                    synchronized (zzbaq.class) {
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

    static zzbaq zza() {
        return zza;
    }
}
