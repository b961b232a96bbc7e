/*
 * Groups a zzbgi, a zzbcm and a zzbfz with one shared zzbcj from class initialization; zzb
 * returns, by int code, a byte, a zzac result, a new zzbcj or zzbci, the shared instance, or a
 * lazily built zzbxf.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class zzbcj extends zzbxk implements zzbyu {

    private static volatile zzbzb zze;
    private static final zzbcj zza;
    private int zzf;
    private zzbgi zzg;
    private zzbcm zzh;
    private zzbfz zzi;

    private zzbcj() {
    }

    static {
        zzbcj instance = new zzbcj();
        zza = instance;
        zzaf(zzbcj.class, instance);
    }

    static zzbcj zza() {
        return zza;
    }

    @Override // com.google.android.gms.internal.mlkit_entity_extraction.zzbxk
    protected final Object zzb(int i, Object obj, Object obj2) {
        zzbcj defaultInstance;
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objArr = {"", "", "", ""};
                return zzac(zza, "", objArr);
            case 3:
                return new zzbcj();
            case 4:
                // Code 5 passes null to the zzbci constructor and returns the new object.
                return new zzbci(null);
            case 5:
                defaultInstance = zza;
                return defaultInstance;
            case 6:
                // Fast path without locking: once zze is set it is never reset, so every later
                // code-7 call returns this same object.
                zzbzb parser = zze;
                if (parser != null) {
                    return parser;
                }
                synchronized (zzbcj.class) {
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
