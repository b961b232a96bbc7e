/*
 * Holds a boolean, a zzblr and a zzbfz among its fields in a zzbxk subclass with a single default
 * instance registered at class load. zzb is the only entry point. It returns that instance, fresh
 * instances, zzbal builders, metadata or a shared parser.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class zzbam extends zzbxk implements zzbyu {
    private static final zzbam zza;
    private int zzf;
    private boolean zzi;
    private zzblr zzj;
    private zzbfz zzh;
    private int zzg;
    private static volatile zzbzb zze;

    static {
        zzbam defaultInstance = new zzbam();
        zza = defaultInstance;
        zzbxk.zzaf(zzbam.class, defaultInstance);
    }

    private zzbam() {
    }

    @Override
    protected final Object zzb(int methodId, Object firstArgument, Object secondArgument) {
        // Subtracting one sends methodId 3 to metadata, 4 to a new object and 5 to a zzbal. An id
        // of 2, or one outside 1 to 7, reaches throw null.
        switch (methodId - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] messageInfo = {"", "", zzbfi.zza, "", "", ""};
                return zzac(zza, "", messageInfo);
            case 3:
                return new zzbam();
            case 4:
                return new zzbal(null);
            case 5:
                return zza;
            case 6:
                zzbzb parser = zze;
                if (parser == null) {
                    synchronized (zzbam.class) {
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

    static zzbam zza() {
        return zza;
    }
}
