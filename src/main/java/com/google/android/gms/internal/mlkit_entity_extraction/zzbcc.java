/*
 * Holds a long, a zzbrt and two ints per instance and keeps one shared zzbcc from class
 * initialization; zzb returns, by int code, fresh zzbcc or zzbcb objects, the shared instance, or
 * a zzbxf that the first request builds and later ones reuse.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class zzbcc extends zzbxk implements zzbyu {

    private static volatile zzbzb zze;
    private static final zzbcc zza;
    private int zzf;
    private long zzg;
    private zzbrt zzh;
    private int zzi;
    private int zzj;

    private zzbcc() {
    }

    static {
        zzbcc instance = new zzbcc();
        zza = instance;
        zzaf(zzbcc.class, instance);
    }

    static zzbcc zza() {
        return zza;
    }

    @Override // com.google.android.gms.internal.mlkit_entity_extraction.zzbxk
    protected final Object zzb(int i, Object obj, Object obj2) {
        zzbcc defaultInstance;
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                // Seven entries, two of them static values (zzboa.zza at index 4, zzbfi.zza at
                // index 6), go with the shared instance to zzac, whose result is returned as is.
                Object[] objArr = {"", "", "", "", zzboa.zza, "", zzbfi.zza};
                return zzac(zza, "", objArr);
            case 3:
                return new zzbcc();
            case 4:
                return new zzbcb(null);
            case 5:
                defaultInstance = zza;
                return defaultInstance;
            case 6:
                zzbzb parser = zze;
                if (parser != null) {
                    return parser;
                }
                synchronized (zzbcc.class) {
                    parser = zze;
                    if (parser == null) {
                        parser = new zzbxf(zza);
                        zze = parser;
                    }
                }
                return parser;
            default:
                throw null;
        }
    }
}
