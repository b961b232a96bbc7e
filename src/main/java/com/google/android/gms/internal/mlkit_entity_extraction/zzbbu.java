/*
 * Keeps a zzbbs, an int and a float per instance plus one shared zzbbu from class initialization;
 * zzb hands out that instance, fresh zzbbu and zzbbt objects, a zzac result over a five-entry
 * array holding zzbbq.zza, or one lazily created zzbxf.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class zzbbu extends zzbxk implements zzbyu {

    private static volatile zzbzb zze;
    private static final zzbbu zza;
    private int zzf;
    private zzbbs zzg;
    private int zzh;
    private float zzi;

    private zzbbu() {
    }

    static {
        zzbbu instance = new zzbbu();
        zza = instance;
        zzaf(zzbbu.class, instance);
    }

    @Override // com.google.android.gms.internal.mlkit_entity_extraction.zzbxk
    protected final Object zzb(int i, Object obj, Object obj2) {
        zzbbu defaultInstance;
        switch (i - 1) {
            case 0:
                // No branch reads obj or obj2, so the result depends only on i; code 1 yields the
                // byte 1, boxed as a Byte because the return type is Object.
                return (byte) 1;
            case 2:
                Object[] objArr = {"", "", "", zzbbq.zza, ""};
                return zzac(zza, "", objArr);
            case 3:
                return new zzbbu();
            case 4:
                return new zzbbt(null);
            case 5:
                defaultInstance = zza;
                return defaultInstance;
            case 6:
                zzbzb parser = zze;
                if (parser != null) {
                    return parser;
                }
                synchronized (zzbbu.class) {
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

    static zzbbu zza() {
        return zza;
    }
}
