/*
 * Pairs a zzbam in zzg with an int and a zzbfh. Its default instance is created once in the static
 * block and registered with zzbxk.zzaf before any zzb call can return it.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class zzban extends zzbxk implements zzbyu {
    private static final zzban zza;
    private int zzf;
    private zzbam zzg;
    private int zzh;
    private zzbfh zzi;

    static {
        zzban defaultInstance = new zzban();
        zza = defaultInstance;
        zzbxk.zzaf(zzban.class, defaultInstance);
    }

    private zzban() {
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
                return new zzban();
            case 4:
                return new zzbak(null);
            case 5:
                return zza;
            case 6:
                zzbzb parser = zze;
                // The first parser request builds a zzbxf around the default instance under the
                // class lock. Later calls see the non-null volatile zze and skip the lock.
                if (parser == null) {
                    synchronized (zzban.class) {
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

    static zzban zza() {
        return zza;
    }

    private static volatile zzbzb zze;
}
