/*
 * Wraps a zzbbg in zzg beside an int and a zzbfh. One default instance is created and registered
 * with zzbxk.zzaf at class load. zzb serves that instance, new objects, zzbbe builders, metadata
 * or a parser built on first demand.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class zzbbh extends zzbxk implements zzbyu {
    private static final zzbbh zza;
    private int zzf;
    private zzbbg zzg;
    private int zzh;
    private zzbfh zzi;

    static {
        zzbbh defaultInstance = new zzbbh();
        zza = defaultInstance;
        zzbxk.zzaf(zzbbh.class, defaultInstance);
    }

    private zzbbh() {
    }

    static zzbbh zza() {
        return zza;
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
                return new zzbbh();
            case 4:
                return new zzbbe(null);
            case 5:
                return zza;
            case 6:
                zzbzb parser = zze;
                // The volatile zze is checked first without a lock. On null, the zzbbh class lock
                // is taken and zze is checked again, so only one zzbxf is ever stored.
                if (parser == null) {
                    synchronized (zzbbh.class) {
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

    private static volatile zzbzb zze;
}
