/*
 * Holds a zzbbk, an int and a zzbfh beside one shared zzbbl built in the static block; zzb returns
 * that instance for code 6, a fresh zzbbl for code 4, a new zzbbi for code 5, and for code 7 a
 * zzbxf wrapped around the shared instance.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class zzbbl extends zzbxk implements zzbyu {

    private static volatile zzbzb zze;
    private static final zzbbl zza;
    private int zzf;
    private zzbbk zzg;
    private int zzh;
    private zzbfh zzi;

    private zzbbl() {
    }

    static {
        zzbbl instance = new zzbbl();
        zza = instance;
        zzaf(zzbbl.class, instance);
    }

    static zzbbl zza() {
        return zza;
    }

    @Override // com.google.android.gms.internal.mlkit_entity_extraction.zzbxk
    protected final Object zzb(int i, Object obj, Object obj2) {
        zzbbl defaultInstance;
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objArr = {"", "", "", ""};
                return zzac(zza, "", objArr);
            case 3:
                return new zzbbl();
            case 4:
                return new zzbbi(null);
            case 5:
                defaultInstance = zza;
                return defaultInstance;
            case 6:
                zzbzb parser = zze;
                if (parser != null) {
                    return parser;
                }
                // Reading zze again under the class lock lets a thread that lost the race return
                // the value the winner stored, so only one zzbxf is ever created.
                synchronized (zzbbl.class) {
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
