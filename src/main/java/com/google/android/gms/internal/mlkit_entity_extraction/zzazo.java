/*
 * Shares the int, zzbfz and boolean layout of zzazg and adds a zzbju field; zzazp holds one in
 * zzg. Its zzb returns the byte 1, a new zzazo, the zzac result built from the default and a
 * six-entry array, a zzazn, the default, or the shared parser.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class zzazo extends zzbxk implements zzbyu {
    private static final zzazo zza;
    private static volatile zzbzb zze;
    private int zzf;
    private int zzg;
    private zzbfz zzh;
    private boolean zzi;
    private zzbju zzj;

    static {
        zzazo defaultInstance = new zzazo();
        zza = defaultInstance;
        zzbxk.zzaf(zzazo.class, defaultInstance);
    }

    /**
     * The constructor is private, so new objects come only from the static block and from case 3
     * of zzb.
     */
    private zzazo() {
    }

    @Override
    protected final Object zzb(int i, Object obj, Object obj2) {
        zzbzb created;
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 3:
                return new zzazo();
            case 2:
                Object[] objArr = {"", "", zzbfi.zza, "", "", ""};
                return zzac(zza, "", objArr);
            case 4:
                return new zzazn(null);
            case 5:
                return zza;
            case 6:
                zzbzb parser = zze;
                if (parser == null) {
                    synchronized (zzazo.class) {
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

    static zzazo zza() {
        return zza;
    }
}
