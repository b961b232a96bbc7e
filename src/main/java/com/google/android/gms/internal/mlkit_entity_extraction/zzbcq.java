/*
 * Holds a zzbgi, a zzbcm and a zzbfz per instance and one shared zzbcq made at class
 * initialization, which zza() and code 6 of zzb return; other codes of zzb give a byte, a zzac
 * result, a new zzbcq or zzbcp, or one reused zzbxf.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class zzbcq extends zzbxk implements zzbyu {

    private static volatile zzbzb zze;
    private static final zzbcq zza;
    private int zzf;
    private zzbgi zzg;
    private zzbcm zzh;
    private zzbfz zzi;

    private zzbcq() {
    }

    static {
        zzbcq instance = new zzbcq();
        zza = instance;
        zzaf(zzbcq.class, instance);
    }

    static zzbcq zza() {
        return zza;
    }

    @Override // com.google.android.gms.internal.mlkit_entity_extraction.zzbxk
    protected final Object zzb(int i, Object obj, Object obj2) {
        zzbcq defaultInstance;
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                // Four entries go with the shared instance to zzac; the array is local, so it is
                // rebuilt on each code-3 call.
                Object[] objArr = {"", "", "", ""};
                return zzac(zza, "", objArr);
            case 3:
                return new zzbcq();
            case 4:
                return new zzbcp(null);
            case 5:
                defaultInstance = zza;
                return defaultInstance;
            case 6:
                zzbzb parser = zze;
                if (parser != null) {
                    return parser;
                }
                synchronized (zzbcq.class) {
                    parser = zze;
                    if (parser == null) {
                        parser = new zzbxf(zza);
                        zze = parser;
                    }
                }
                return parser;
            default:
                // Codes 0, 2 and anything above 7 reach this branch, where throw null raises
                // NullPointerException.
                throw null;
        }
    }
}
