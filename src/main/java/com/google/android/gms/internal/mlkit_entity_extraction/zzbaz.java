/*
 * Wraps a zzbay in zzg beside an int and a zzbfh. Its default instance is created once in the
 * static block and registered with zzbxk.zzaf. zzb hands out that instance, new objects, zzbaw
 * builders, metadata or a parser made on first use.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class zzbaz extends zzbxk implements zzbyu {
    private static final zzbaz zza;
    private int zzf;
    private zzbay zzg;
    private static volatile zzbzb zze;
    private int zzh;
    private zzbfh zzi;

    static {
        zzbaz defaultInstance = new zzbaz();
        zza = defaultInstance;
        zzbxk.zzaf(zzbaz.class, defaultInstance);
    }

    private zzbaz() {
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
                return new zzbaz();
            case 4:
                return new zzbaw(null);
            case 5:
                return zza;
            case 6:
                zzbzb parser = zze;
                // Because zze is volatile, threads can skip the lock once it is set. Only the
                // first callers lock and check again before storing a zzbxf.
                if (parser == null) {
                    synchronized (zzbaz.class) {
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

    static zzbaz zza() {
        return zza;
    }
}
