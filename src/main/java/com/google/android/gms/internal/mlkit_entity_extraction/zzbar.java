/*
 * Wraps a zzbaq in zzg alongside an int and a zzbfh, with a single default instance registered at
 * class load. zzb returns that instance, new zzbar objects, zzbao builders, metadata from zzac or
 * a cached parser.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class zzbar extends zzbxk implements zzbyu {
    private static final zzbar zza;
    private int zzf;
    private zzbaq zzg;
    private int zzh;
    private zzbfh zzi;

    static {
        zzbar defaultInstance = new zzbar();
        zza = defaultInstance;
        zzbxk.zzaf(zzbar.class, defaultInstance);
    }

    private zzbar() {
    }

    @Override
    protected final Object zzb(int methodId, Object firstArgument, Object secondArgument) {
        // Case labels are methodId minus one. Case 0 answers with the constant byte 1 whatever the
        // fields hold. Any id without a case raises a NullPointerException through throw null.
        switch (methodId - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] messageInfo = {"", "", "", ""};
                return zzac(zza, "", messageInfo);
            case 3:
                return new zzbar();
            case 4:
                return new zzbao(null);
            case 5:
                return zza;
            case 6:
                zzbzb parser = zze;
                if (parser == null) {
                    synchronized (zzbar.class) {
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

    static zzbar zza() {
        return zza;
    }

    private static volatile zzbzb zze;
}
