/*
 * Declares the same field types as zzbcj, a zzbgi, a zzbcm and a zzbfz, with one shared zzbco from
 * class initialization; zzb maps int codes to a byte, a zzac result, a new zzbco or zzbcn, the
 * shared instance, or a once-built zzbxf.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class zzbco extends zzbxk implements zzbyu {

    private static volatile zzbzb zze;
    private static final zzbco zza;
    private int zzf;
    private zzbgi zzg;
    private zzbcm zzh;
    private zzbfz zzi;

    private zzbco() {
    }

    static {
        zzbco instance = new zzbco();
        zza = instance;
        zzaf(zzbco.class, instance);
    }

    static zzbco zza() {
        return zza;
    }

    @Override // com.google.android.gms.internal.mlkit_entity_extraction.zzbxk
    protected final Object zzb(int i, Object obj, Object obj2) {
        zzbco defaultInstance;
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objArr = {"", "", "", ""};
                return zzac(zza, "", objArr);
            case 3:
                return new zzbco();
            case 4:
                return new zzbcn(null);
            case 5:
                defaultInstance = zza;
                return defaultInstance;
            case 6:
                zzbzb parser = zze;
                if (parser != null) {
                    return parser;
                }
                // Two threads racing past the first check line up here; the one that enters second
                // finds zze already set and returns it, leaving a single zzbxf.
                synchronized (zzbco.class) {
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
