/*
 * Two int fields, one shared zzbbw made at class initialization, and a zzb dispatcher whose code 3
 * passes a three-entry array ending in zzbfi.zza, together with the shared instance, to zzac.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class zzbbw extends zzbxk implements zzbyu {

    private static volatile zzbzb zze;
    private static final zzbbw zza;
    private int zzf;
    private int zzg;

    private zzbbw() {
    }

    static {
        zzbbw instance = new zzbbw();
        zza = instance;
        zzaf(zzbbw.class, instance);
    }

    /**
     * Returns the object built in the static block, never a new one, so repeated calls give the
     * identical reference.
     */
    static zzbbw zza() {
        return zza;
    }

    @Override // com.google.android.gms.internal.mlkit_entity_extraction.zzbxk
    protected final Object zzb(int i, Object obj, Object obj2) {
        zzbbw defaultInstance;
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objArr = {"", "", zzbfi.zza};
                return zzac(zza, "", objArr);
            case 3:
                return new zzbbw();
            case 4:
                return new zzbbv(null);
            case 5:
                defaultInstance = zza;
                return defaultInstance;
            case 6:
                zzbzb parser = zze;
                if (parser != null) {
                    return parser;
                }
                // The lock is the zzbbw Class object, so threads asking for code 7 at once take
                // turns and the null check below runs for one of them at a time.
                synchronized (zzbbw.class) {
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
