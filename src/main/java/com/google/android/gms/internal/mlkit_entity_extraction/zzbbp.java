/*
 * Pairs a zzbbo field with an int and a zzbfh, keeps one shared zzbbp from class initialization,
 * and answers through zzb, whose int code chooses between fresh objects, the shared instance and a
 * zzbxf that is built on first request and reused afterward.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class zzbbp extends zzbxk implements zzbyu {

    private static volatile zzbzb zze;
    private static final zzbbp zza;
    private int zzf;
    private zzbbo zzg;
    private int zzh;
    private zzbfh zzi;

    private zzbbp() {
    }

    static {
        zzbbp instance = new zzbbp();
        zza = instance;
        zzaf(zzbbp.class, instance);
    }

    @Override // com.google.android.gms.internal.mlkit_entity_extraction.zzbxk
    protected final Object zzb(int i, Object obj, Object obj2) {
        zzbbp defaultInstance;
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objArr = {"", "", "", ""};
                return zzac(zza, "", objArr);
            case 3:
                // Each call with code 4 yields a distinct zzbbp; the constructor is private, so
                // only this class creates instances, here and in the static block.
                return new zzbbp();
            case 4:
                return new zzbbm(null);
            case 5:
                defaultInstance = zza;
                return defaultInstance;
            case 6:
                zzbzb parser = zze;
                if (parser != null) {
                    return parser;
                }
                synchronized (zzbbp.class) {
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

    static zzbbp zza() {
        return zza;
    }
}
