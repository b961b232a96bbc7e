package com.google.android.gms.internal.mlkit_entity_extraction;

/**
 * Defines a final class holding three ints, with a private constructor and one shared instance zza
 * registered with zzbxk.zzaf when the class loads. Its zzb method turns numbered requests into a
 * constant byte, a layout array that includes zzboc.zza, a fresh instance, a new zzbob, zza, or a
 * lazily created parser.
 */
public final class zzbod extends zzbxk implements zzbyu {
    private static volatile zzbzb zze;
    private static final zzbod zza = new zzbod();
    private int zzf;
    private int zzg;
    private int zzh;

    private zzbod() {
    }

    @Override
    protected final Object zzb(int i, Object obj, Object otherObj) {
        switch (i - 1) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 2:
                Object[] objects = {"", "", zzboc.zza, ""};
                return zzac(zza, "", objects);
            case 3:
                return new zzbod();
            case 4:
                return new zzbob(null);
            case 5:
                return zza;
            case 6:
                zzbzb parser = zze;
                if (parser == null) {
                    synchronized (zzbod.class) {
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
                // Any code without a case, including i of 2 or 0, ends here and throws
                // NullPointerException via throw null.
                throw null;
        }
    }

    static zzbod zza() {
        return zza;
    }

    static {
        zzbxk.zzaf(zzbod.class, zza);
    }
}
