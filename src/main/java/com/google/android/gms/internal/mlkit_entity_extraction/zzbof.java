package com.google.android.gms.internal.mlkit_entity_extraction;

/**
 * Defines a final class holding an int and two floats, zzg and zzh, with a shared instance zza and
 * a private constructor. zzb answers numbered requests with a constant byte, a three-string layout
 * for zzac, new instances, zza, or a parser built once on demand.
 */
public final class zzbof extends zzbxk implements zzbyu {
    private static volatile zzbzb zze;
    private static final zzbof zza = new zzbof();
    private int zzf;
    private float zzg;
    private float zzh;

    private zzbof() {
    }

    static zzbof zza() {
        return zza;
    }

    @Override
    protected final Object zzb(int i, Object obj, Object otherObj) {
        switch (i - 1) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 2:
                return zzac(zza, "", new Object[]{"", "", ""});
            case 3:
                return new zzbof();
            case 4:
                return new zzboe(null);
            case 5:
                return zza;
            case 6:
                zzbzb parser = zze;
                // The unlocked check lets callers skip synchronisation once zze is set; the locked
                // re-check stops two threads from each creating a zzbxf.
                if (parser == null) {
                    synchronized (zzbof.class) {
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
                throw null;
        }
    }

    static {
        zzbxk.zzaf(zzbof.class, zza);
    }
}
