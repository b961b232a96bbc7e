/*
 * Keeps one zzbbk made during class initialization, handed to zzaf and returned by zza(), and
 * answers requests through zzb, which picks its result from an int code: a byte, a zzac result, a
 * new zzbbk, a new zzbbj, the shared instance, or a zzbxf built once and then reused.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class zzbbk extends zzbxk implements zzbyu {

    private static volatile zzbzb zze;
    private static final zzbbk zza;
    private int zzf;
    private int zzg;
    private boolean zzh;
    private zzbfz zzi;
    private zzbql zzj;

    private zzbbk() {
    }

    static {
        zzbbk instance = new zzbbk();
        zza = instance;
        zzaf(zzbbk.class, instance);
    }

    static zzbbk zza() {
        return zza;
    }

    @Override // com.google.android.gms.internal.mlkit_entity_extraction.zzbxk
    protected final Object zzb(int i, Object obj, Object obj2) {
        zzbbk defaultInstance;
        // The code is shifted down by one, so i = 7 reaches case 6, while i = 2 becomes case 1,
        // which has no label and falls to default, where throw null raises NullPointerException.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objArr = {"", "", zzbfi.zza, "", "", ""};
                return zzac(zza, "", objArr);
            case 3:
                return new zzbbk();
            case 4:
                return new zzbbj(null);
            case 5:
                defaultInstance = zza;
                return defaultInstance;
            case 6:
                zzbzb parser = zze;
                if (parser != null) {
                    return parser;
                }
                synchronized (zzbbk.class) {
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
