/*
 * Carries two zzbho fields, a long and a zzbxq, with one shared zzbca built at class
 * initialization; zzb answers by int code with a byte, a zzac result, a new zzbca or zzbbz, the
 * shared instance, or a single zzbxf created on first request.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class zzbca extends zzbxk implements zzbyu {

    private static volatile zzbzb zze;
    private static final zzbca zza;
    private int zzf;
    private zzbho zzg;
    private zzbho zzh;
    private long zzj;
    private zzbxq zzi;

    private zzbca() {
        // Runs for every instance, including the shared one and each made by code 4, so zzi starts
        // as whatever zzW returns rather than the default null.
        this.zzi = zzW();
    }

    static {
        zzbca instance = new zzbca();
        zza = instance;
        zzaf(zzbca.class, instance);
    }

    static zzbca zza() {
        return zza;
    }

    @Override // com.google.android.gms.internal.mlkit_entity_extraction.zzbxk
    protected final Object zzb(int i, Object obj, Object obj2) {
        zzbca defaultInstance;
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objArr = {"", "", "", "", zzbfi.zza, ""};
                return zzac(zza, "", objArr);
            case 3:
                return new zzbca();
            case 4:
                return new zzbbz(null);
            case 5:
                defaultInstance = zza;
                return defaultInstance;
            case 6:
                zzbzb parser = zze;
                if (parser != null) {
                    return parser;
                }
                synchronized (zzbca.class) {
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
