/*
 * Pairs a zzbau in zzg with an int and a zzbfh. One default instance is made at load and
 * registered with zzbxk.zzaf. Every operation goes through zzb, which returns that instance, new
 * objects, zzbas builders, metadata or a parser.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class zzbav extends zzbxk implements zzbyu {
    private static final zzbav zza;
    private int zzf;
    private zzbau zzg;
    private int zzh;
    private zzbfh zzi;

    static {
        zzbav defaultInstance = new zzbav();
        zza = defaultInstance;
        zzbxk.zzaf(zzbav.class, defaultInstance);
    }

    private zzbav() {
    }

    @Override
    protected final Object zzb(int methodId, Object firstArgument, Object secondArgument) {
        switch (methodId - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] messageInfo = {"", "", "", ""};
                return zzac(zza, "", messageInfo);
            case 3:
                return new zzbav();
            case 4:
                return new zzbas(null);
            case 5:
                return zza;
            case 6:
                zzbzb parser = zze;
                // zze is first checked without a lock. If it is null, the zzbav class lock is
                // taken and zze is checked again, so concurrent first calls store only one zzbxf.
                if (parser == null) {
                    synchronized (zzbav.class) {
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

    static zzbav zza() {
        return zza;
    }

    private static volatile zzbzb zze;
}
