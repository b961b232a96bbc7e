/*
 * One shared zzbbo is created in the static block and passed to zzaf; zzb turns codes 1, 3, 4, 5,
 * 6 and 7 into the byte 1, a zzac result over a seven-entry array, a new zzbbo, a new zzbbn, the
 * shared instance, and a zzbxf made once.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class zzbbo extends zzbxk implements zzbyu {

    /**
     * Volatile so the unlocked first read in zzb cannot see a reference to a zzbxf before another
     * thread's construction of it is visible.
     */
    private static volatile zzbzb zze;
    private static final zzbbo zza;
    private int zzf;
    private int zzg;
    private boolean zzh;
    private boolean zzi;
    private zzbfz zzj;
    private zzbnw zzk;

    private zzbbo() {
    }

    static {
        zzbbo instance = new zzbbo();
        zza = instance;
        zzaf(zzbbo.class, instance);
    }

    @Override // com.google.android.gms.internal.mlkit_entity_extraction.zzbxk
    protected final Object zzb(int i, Object obj, Object obj2) {
        zzbbo defaultInstance;
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objArr = {"", "", zzbfi.zza, "", "", "", ""};
                return zzac(zza, "", objArr);
            case 3:
                return new zzbbo();
            case 4:
                return new zzbbn(null);
            case 5:
                defaultInstance = zza;
                return defaultInstance;
            case 6:
                zzbzb parser = zze;
                if (parser != null) {
                    return parser;
                }
                synchronized (zzbbo.class) {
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

    static zzbbo zza() {
        return zza;
    }
}
