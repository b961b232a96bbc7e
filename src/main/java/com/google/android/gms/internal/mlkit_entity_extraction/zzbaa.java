/*
 * Follows zzazg's int, zzbfz and boolean layout and adds a zzbkt field; zzbab holds one in zzg.
 * The static block builds and registers the default, and zzb serves each code-driven request.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class zzbaa extends zzbxk implements zzbyu {
    private static final zzbaa zza;
    private static volatile zzbzb zze;
    private int zzf;
    private int zzg;
    private zzbfz zzh;
    private boolean zzi;
    private zzbkt zzj;

    static {
        zzbaa defaultInstance = new zzbaa();
        zza = defaultInstance;
        zzbxk.zzaf(zzbaa.class, defaultInstance);
    }

    private zzbaa() {
    }

    /**
     * Gives package callers the registered default without going through zzb.
     */
    static zzbaa zza() {
        return zza;
    }

    @Override
    protected final Object zzb(int i, Object obj, Object obj2) {
        zzbzb created;
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 3:
                return new zzbaa();
            case 2:
                // Six entries, matching zzazo's array shape, with zzbfi.zza in the third slot.
                Object[] objArr = {"", "", zzbfi.zza, "", "", ""};
                return zzac(zza, "", objArr);
            case 4:
                return new zzazz(null);
            case 5:
                return zza;
            case 6:
                zzbzb parser = zze;
                if (parser == null) {
                    // Each type locks on its own class, so parser creation here never waits on
                    // another type's lock.
                    synchronized (zzbaa.class) {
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
