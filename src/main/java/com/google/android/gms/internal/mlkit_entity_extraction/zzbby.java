/*
 * Holds a zzbgi, a zzbho, a long, a float and a zzbfz per instance, with one shared zzbby built at
 * class initialization; zzb picks, by int code, a byte, a zzac result, a new zzbby or zzbbx, the
 * shared instance, or a reused zzbxf.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class zzbby extends zzbxk implements zzbyu {

    private static volatile zzbzb zze;
    private static final zzbby zza;
    private int zzf;
    private zzbgi zzg;
    private zzbho zzh;
    private long zzi;
    private float zzj;
    private zzbfz zzk;

    private zzbby() {
    }

    static {
        zzbby instance = new zzbby();
        zza = instance;
        zzaf(zzbby.class, instance);
    }

    static zzbby zza() {
        return zza;
    }

    @Override // com.google.android.gms.internal.mlkit_entity_extraction.zzbxk
    protected final Object zzb(int i, Object obj, Object obj2) {
        zzbby defaultInstance;
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objArr = {"", "", "", "", "", ""};
                return zzac(zza, "", objArr);
            case 3:
                return new zzbby();
            case 4:
                return new zzbbx(null);
            case 5:
                defaultInstance = zza;
                return defaultInstance;
            case 6:
                zzbzb parser = zze;
                if (parser != null) {
                    return parser;
                }
                synchronized (zzbby.class) {
                    parser = zze;
                    if (parser == null) {
                        parser = new zzbxf(zza);
                        zze = parser;
                    }
                }
                return parser;
            default:
                // Codes outside 1 and 3 to 7, such as 0, 2 or 8, arrive here, and throw null
                // raises NullPointerException instead of returning a value.
                throw null;
        }
    }
}
