/*
 * Holds a zzbli, two longs and two fields initialized from zzW() and zzY(); one default instance
 * is made once in the static block, and zzb serves numbered requests for it, new instances, a
 * zzblf, a zzac result or the parser.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class zzblg extends zzbxk implements zzbyu {
    private static final zzblg zza;
    private static volatile zzbzb zze;
    private int zzf;
    private zzbli zzg;
    private long zzi;
    private long zzj;
    /**
     * Field initializers run on every construction, the default instance included, so each
     * instance gets its own zzW() and zzY() results before zzb can hand it out.
     */
    private zzbxq zzh = zzW();
    private zzbxu zzk = zzY();

    private zzblg() {
    }

    @Override
    protected final Object zzb(int i, Object obj, Object obj2) {
        int i2 = i - 1;
        if (i2 != 0) {
            if (i2 == 2) {
                // The array is eight entries long and ends with zzbod.class, passed as a class
                // object along with zzbfi.zza.
                return zzac(zza, "", new Object[]{"", "", "", zzbfi.zza, "", "", "", zzbod.class});
            } else if (i2 == 3) {
                return new zzblg();
            } else {
                if (i2 == 4) {
                    return new zzblf(null);
                }
                if (i2 == 5) {
                    return zza;
                }
                if (i2 == 6) {
                    zzbzb parser = zze;
                    if (parser == null) {
                        synchronized (zzblg.class) {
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
            }
        } else {
            return (byte) 1;
        }
    }

    static zzblg zza() {
        return zza;
    }

    static {
        zzblg instance = new zzblg();
        zza = instance;
        zzbxk.zzaf(zzblg.class, instance);
    }
}
