/*
 * Holds a zzbbc in zzg together with an int and a zzbfh, with one default instance made and
 * registered at load time. zzb returns that instance, new zzbbd objects, zzbba builders, metadata
 * from zzac or a parser built once.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class zzbbd extends zzbxk implements zzbyu {
    private static final zzbbd zza;
    private int zzf;
    private zzbbc zzg;
    private int zzh;
    private zzbfh zzi;

    static {
        zzbbd defaultInstance = new zzbbd();
        zza = defaultInstance;
        zzbxk.zzaf(zzbbd.class, defaultInstance);
    }

    private zzbbd() {
    }

    static zzbbd zza() {
        return zza;
    }

    @Override
    protected final Object zzb(int methodId, Object firstArgument, Object secondArgument) {
        // Ids are shifted down by one before matching. Ids with no case, such as 2, fall to the
        // default and raise a NullPointerException through throw null.
        switch (methodId - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] messageInfo = {"", "", "", ""};
                return zzac(zza, "", messageInfo);
            case 3:
                return new zzbbd();
            case 4:
                return new zzbba(null);
            case 5:
                return zza;
            case 6:
                zzbzb parser = zze;
                if (parser == null) {
                    synchronized (zzbbd.class) {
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
