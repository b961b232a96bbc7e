/*
 * Holds a zzazo in zzg with an int and a zzbfh, and keeps a single default built at class load.
 * Through zzb it hands out a parser that is created on the first code-7 request and reused
 * afterwards.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class zzazp extends zzbxk implements zzbyu {
    private static final zzazp zza;
    private static volatile zzbzb zze;
    private int zzf;
    private zzazo zzg;
    private int zzh;
    private zzbfh zzi;

    static {
        zzazp defaultInstance = new zzazp();
        zza = defaultInstance;
        zzbxk.zzaf(zzazp.class, defaultInstance);
    }

    private zzazp() {
    }

    @Override
    protected final Object zzb(int i, Object obj, Object obj2) {
        zzbzb created;
        // Case 1 is absent, so i = 2 lands in default and throws. By contrast, i = 1 yields the
        // byte 1, and i = 5 yields a new zzazm built with a null argument.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 3:
                return new zzazp();
            case 2:
                Object[] objArr = {"", "", "", ""};
                return zzac(zza, "", objArr);
            case 4:
                return new zzazm(null);
            case 5:
                return zza;
            case 6:
                zzbzb parser = zze;
                if (parser == null) {
                    synchronized (zzazp.class) {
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

    static zzazp zza() {
        return zza;
    }
}
