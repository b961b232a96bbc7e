/*
 * Uses the same dispatch scheme as zzazg, one level up: this type keeps a zzazg in zzg beside an
 * int and a zzbfh. Its zzb answers codes with a new zzazh, a zzaze from case 4, the shared
 * default, or the lazily made parser.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class zzazh extends zzbxk implements zzbyu {
    private static final zzazh zza;
    private static volatile zzbzb zze;
    private int zzf;
    private zzazg zzg;
    private int zzh;
    private zzbfh zzi;

    static {
        zzazh defaultInstance = new zzazh();
        zza = defaultInstance;
        zzbxk.zzaf(zzazh.class, defaultInstance);
    }

    private zzazh() {
    }

    @Override
    protected final Object zzb(int i, Object obj, Object obj2) {
        zzbzb created;
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 3:
                return new zzazh();
            case 2:
                Object[] objArr = {"", "", "", ""};
                return zzac(zza, "", objArr);
            case 4:
                return new zzaze(null);
            case 5:
                return zza;
            case 6:
                zzbzb parser = zze;
                // The unlocked read is the fast path once the parser exists. The second read under
                // the class lock stops two threads that both saw null from each building a zzbxf.
                if (parser == null) {
                    synchronized (zzazh.class) {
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

    static zzazh zza() {
        return zza;
    }
}
