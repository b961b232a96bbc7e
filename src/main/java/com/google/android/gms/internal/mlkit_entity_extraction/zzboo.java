package com.google.android.gms.internal.mlkit_entity_extraction;

/**
 * Defines a final class holding an int and a zzboq reference, with a private constructor and a
 * shared instance zza handed to zzbxk.zzaf as the class loads. zzb maps numbered requests to a
 * constant byte, a two-string layout for zzac, new instances, zza, or a parser built once.
 */
public final class zzboo extends zzbxk implements zzbyu {
    private static volatile zzbzb zze;
    private static final zzboo zza = new zzboo();
    private int zzf;
    private zzboq zzg;

    private zzboo() {
    }

    static zzboo zza() {
        return zza;
    }

    @Override
    protected final Object zzb(int i, Object obj, Object otherObj) {
        switch (i - 1) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 2:
                return zzac(zza, "", new Object[]{"", ""});
            case 3:
                return new zzboo();
            case 4:
                return new zzbon(null);
            case 5:
                return zza;
            case 6:
                zzbzb parser = zze;
                if (parser == null) {
                    synchronized (zzboo.class) {
                        zzbzb current = zze;
                        parser = current;
                        if (current == null) {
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

    static {
        // Runs after the initialiser of zza, so the instance passed to zzaf is already
        // constructed.
        zzbxk.zzaf(zzboo.class, zza);
    }
}
