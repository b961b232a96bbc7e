/*
 * Holds a zzbai in zzg beside an int and a zzbfh. Its one default instance is made and registered
 * with zzbxk.zzaf at class load. zzb serves that instance, new instances, zzbag builders, field
 * metadata or a parser.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class zzbaj extends zzbxk implements zzbyu {
    private static final zzbaj zza;
    private int zzf;
    private zzbai zzg;
    private int zzh;
    private zzbfh zzi;

    static {
        zzbaj defaultInstance = new zzbaj();
        zza = defaultInstance;
        zzbxk.zzaf(zzbaj.class, defaultInstance);
    }

    private zzbaj() {
    }

    @Override
    protected final Object zzb(int methodId, Object firstArgument, Object secondArgument) {
        switch (methodId - 1) {
            case 0:
                return (byte) 1;
            case 2:
                // This array has four entries and no zzbfi.zza slot, unlike the six-entry array in
                // zzbai. It goes to zzac together with the default instance.
                Object[] messageInfo = {"", "", "", ""};
                return zzac(zza, "", messageInfo);
            case 3:
                return new zzbaj();
            case 4:
                return new zzbag(null);
            case 5:
                return zza;
            case 6:
                zzbzb parser = zze;
                if (parser == null) {
                    synchronized (zzbaj.class) {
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

    static zzbaj zza() {
        return zza;
    }

    private static volatile zzbzb zze;
}
