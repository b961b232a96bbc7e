/*
 * Holds two ints and one shared zzbcm made at class initialization; zzb selects by int code among
 * a byte, a zzac result over a four-entry array ending in zzbcl.zza, a new zzbcm or zzbck, the
 * shared instance, and a single zzbxf.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class zzbcm extends zzbxk implements zzbyu {

    private static volatile zzbzb zze;
    private static final zzbcm zza;
    private int zzf;
    private int zzg;
    private int zzh;

    private zzbcm() {
    }

    static {
        // Runs once at class initialization; zza is assigned before zzaf receives the instance, so
        // zza() and code 6 of zzb return a non-null object from then on.
        zzbcm instance = new zzbcm();
        zza = instance;
        zzaf(zzbcm.class, instance);
    }

    static zzbcm zza() {
        return zza;
    }

    @Override // com.google.android.gms.internal.mlkit_entity_extraction.zzbxk
    protected final Object zzb(int i, Object obj, Object obj2) {
        zzbcm defaultInstance;
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objArr = {"", "", "", zzbcl.zza};
                return zzac(zza, "", objArr);
            case 3:
                return new zzbcm();
            case 4:
                return new zzbck(null);
            case 5:
                defaultInstance = zza;
                return defaultInstance;
            case 6:
                zzbzb parser = zze;
                if (parser != null) {
                    return parser;
                }
                synchronized (zzbcm.class) {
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
