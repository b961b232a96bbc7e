/*
 * Wraps a zzazs in zzg beside an int and a zzbfh. zzb answers the integer codes, building the
 * zzbxf parser around the static default on first demand.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class zzazt extends zzbxk implements zzbyu {
    private static final zzazt zza;
    private static volatile zzbzb zze;
    private int zzf;
    private zzazs zzg;
    private int zzh;
    private zzbfh zzi;

    static {
        zzazt defaultInstance = new zzazt();
        zza = defaultInstance;
        zzbxk.zzaf(zzazt.class, defaultInstance);
    }

    private zzazt() {
    }

    /**
     * No copy is made: callers of zza() and of zzb with i = 6 share the one object created while
     * the class loaded.
     */
    static zzazt zza() {
        return zza;
    }

    @Override
    protected final Object zzb(int i, Object obj, Object obj2) {
        zzbzb created;
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 3:
                return new zzazt();
            case 2:
                // The four-entry array goes to zzac with the default. Unlike the arrays of the
                // inner types, it carries no zzbfi.zza entry.
                Object[] objArr = {"", "", "", ""};
                return zzac(zza, "", objArr);
            case 4:
                return new zzazq(null);
            case 5:
                return zza;
            case 6:
                zzbzb parser = zze;
                if (parser == null) {
                    synchronized (zzazt.class) {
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
