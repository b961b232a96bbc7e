/*
 * Keeps one shared default instance of the class, registers it with zzbxk while the class loads,
 * and answers each request through zzb, which maps an integer code to a result such as a new
 * object, the default, or a parser built around the default. zzazh holds an instance of this type
 * in its zzg field.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class zzazg extends zzbxk implements zzbyu {
    private static final zzazg zza;
    private static volatile zzbzb zze;
    private int zzf;
    private int zzg;
    private zzbfz zzh;
    private boolean zzi;

    static {
        zzazg defaultInstance = new zzazg();
        zza = defaultInstance;
        zzbxk.zzaf(zzazg.class, defaultInstance);
    }

    private zzazg() {
    }

    @Override
    protected final Object zzb(int i, Object obj, Object obj2) {
        zzbzb created;
        // Codes arrive one higher than the case labels. For example, i = 7 reaches case 6 and
        // yields the parser, and i = 4 reaches case 3 and yields a fresh instance.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 3:
                return new zzazg();
            case 2:
                Object[] objArr = {"", "", zzbfi.zza, "", ""};
                return zzac(zza, "", objArr);
            case 4:
                return new zzazf(null);
            case 5:
                return zza;
            case 6:
                zzbzb parser = zze;
                if (parser == null) {
                    synchronized (zzazg.class) {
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

    static zzazg zza() {
        return zza;
    }
}
