/*
 * Wraps a zzazk in zzg together with an int and a zzbfh, and reaches zzbxk through zzb and the
 * static default accessor zza(). The class registers its default in the static block as it
 * initialises.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class zzazl extends zzbxk implements zzbyu {
    private static final zzazl zza;
    private static volatile zzbzb zze;
    private int zzf;
    private zzazk zzg;
    private int zzh;
    private zzbfh zzi;

    static {
        zzazl defaultInstance = new zzazl();
        zza = defaultInstance;
        zzbxk.zzaf(zzazl.class, defaultInstance);
    }

    private zzazl() {
    }

    @Override
    protected final Object zzb(int i, Object obj, Object obj2) {
        zzbzb created;
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 3:
                return new zzazl();
            case 2:
                Object[] objArr = {"", "", "", ""};
                return zzac(zza, "", objArr);
            case 4:
                return new zzazi(null);
            case 5:
                return zza;
            case 6:
                zzbzb parser = zze;
                if (parser == null) {
                    // Locking on zzazl.class and reading zze again means only the first thread to
                    // arrive builds a zzbxf. Because zze is volatile, threads that skip the lock
                    // still see a fully published parser.
                    synchronized (zzazl.class) {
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

    static zzazl zza() {
        return zza;
    }
}
