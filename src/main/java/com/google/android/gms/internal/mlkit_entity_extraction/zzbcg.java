/*
 * Stores seven int fields and one shared zzbcg created at class initialization; zzb answers by int
 * code with the byte 1, a zzac result, a new zzbcg or zzbcd, the shared instance, or a zzbxf built
 * once under the class lock.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class zzbcg extends zzbxk implements zzbyu {

    private static volatile zzbzb zze;
    private static final zzbcg zza;
    private int zzf;
    private int zzg;
    private int zzh;
    private int zzi;
    private int zzj;
    private int zzk;
    private int zzl;

    private zzbcg() {
    }

    static {
        zzbcg instance = new zzbcg();
        zza = instance;
        zzaf(zzbcg.class, instance);
    }

    static zzbcg zza() {
        return zza;
    }

    @Override // com.google.android.gms.internal.mlkit_entity_extraction.zzbxk
    protected final Object zzb(int i, Object obj, Object obj2) {
        zzbcg defaultInstance;
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                // Nine entries, with zzbce.zza at index 2 and zzbcf.zza at index 4, are passed
                // with the shared instance to zzac; the array is local, so each code-3 call builds
                // it anew.
                Object[] objArr = {"", "", zzbce.zza, "", zzbcf.zza, "", "", "", ""};
                return zzac(zza, "", objArr);
            case 3:
                return new zzbcg();
            case 4:
                return new zzbcd(null);
            case 5:
                defaultInstance = zza;
                return defaultInstance;
            case 6:
                zzbzb parser = zze;
                if (parser != null) {
                    return parser;
                }
                synchronized (zzbcg.class) {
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
