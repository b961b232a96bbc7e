/*
 * Wraps a zzbae in zzg next to an int and a zzbfh, the same outer shape as zzazh, zzazl, zzazp,
 * zzazt, zzazx and zzbab. zzb dispatches on the code minus one.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class zzbaf extends zzbxk implements zzbyu {
    private static final zzbaf zza;
    private static volatile zzbzb zze;
    private int zzf;
    private zzbae zzg;
    private int zzh;
    private zzbfh zzi;

    static {
        zzbaf defaultInstance = new zzbaf();
        zza = defaultInstance;
        zzbxk.zzaf(zzbaf.class, defaultInstance);
    }

    private zzbaf() {
    }

    static zzbaf zza() {
        return zza;
    }

    @Override
    protected final Object zzb(int i, Object obj, Object obj2) {
        zzbzb created;
        // i = 1 gives the byte 1, i = 3 the zzac result, i = 4 a new zzbaf, i = 5 a zzbac, i = 6
        // the default, and i = 7 the parser.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 3:
                return new zzbaf();
            case 2:
                Object[] objArr = {"", "", "", ""};
                return zzac(zza, "", objArr);
            case 4:
                return new zzbac(null);
            case 5:
                return zza;
            case 6:
                // The parser wraps the default, so it depends on the static block having run,
                // which class initialisation ensures before zzb can execute.
                zzbzb parser = zze;
                if (parser == null) {
                    synchronized (zzbaf.class) {
                        created = zze;
                        if (created == null) {
                            zzbzb newParser = new zzbxf(zza);
                            zze = newParser;
                            created = newParser;
                        }
                    }
                    parser = created;
                }
                return parser;
            default:
                throw null;
        }
    }
}
