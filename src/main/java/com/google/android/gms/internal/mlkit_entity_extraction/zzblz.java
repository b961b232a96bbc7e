/*
 * Aggregates zzbgi, zzbgr, zzblw and zzbly references; it keeps one default instance from the
 * static block and answers zzb codes with it, with new instances, a zzbls, a zzac result or a
 * parser built on first use.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class zzblz extends zzbxk implements zzbyu {
    private static final zzblz zza;
    private static volatile zzbzb zze;
    private int zzf;
    private zzbgi zzg;
    private zzbgr zzh;
    private zzblw zzi;
    private zzbly zzj;

    private zzblz() {
    }

    @Override
    protected final Object zzb(int i, Object obj, Object obj2) {
        int i2 = i - 1;
        // Branch order differs from the other types here but the mapping is the same: code 1
        // returns byte 1 first, code 3 falls to the final else for zzac, and code 2 or any unknown
        // code throws.
        if (i2 == 0) {
            return (byte) 1;

        } else if (i2 != 2) {
            if (i2 == 3) {
                return new zzblz();
            }

            if (i2 == 4) {
                return new zzbls(null);
            }
            if (i2 == 5) {
                return zza;
            }
            if (i2 == 6) {
                zzbzb parser = zze;
                if (parser == null) {
                    synchronized (zzblz.class) {
                        parser = zze;
                        if (parser == null) {
                            parser = new zzbxf(zza);
                            zze = parser;
                        }
                    }
                }
                return parser;
            }
            throw null;
        } else {
            return zzac(zza, "", new Object[]{"", "", "", "", ""});
        }
    }

    static zzblz zza() {
        return zza;
    }

    static {
        zzblz instance = new zzblz();
        zza = instance;
        zzbxk.zzaf(zzblz.class, instance);
    }
}
