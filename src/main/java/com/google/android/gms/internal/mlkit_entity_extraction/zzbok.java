package com.google.android.gms.internal.mlkit_entity_extraction;

/**
 * Defines a final class with no instance fields, a private constructor and a shared instance zza
 * registered with zzbxk.zzaf at class load. Its zzb answers numbered requests and passes a null
 * layout array to zzac, matching its lack of fields.
 */
public final class zzbok extends zzbxk implements zzbyu {
    private static volatile zzbzb zze;
    private static final zzbok zza = new zzbok();

    private zzbok() {
    }

    static zzbok zza() {
        return zza;
    }

    @Override
    protected final Object zzb(int i, Object obj, Object otherObj) {
        switch (i - 1) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 2:
                return zzac(zza, "", null);
            case 3:
                return new zzbok();
            case 4:
                return new zzboj(null);
            case 5:
                return zza;
            case 6:
                zzbzb parser = zze;
                if (parser == null) {
                    synchronized (zzbok.class) {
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
                // Codes other than 1 and 3 through 7 reach this line and throw
                // NullPointerException.
                throw null;
        }
    }

    static {
        zzbxk.zzaf(zzbok.class, zza);
    }
}
