/*
 * Stores two ints, two booleans, a float and a zzbho reference, and is the nested type held by
 * zzbmb. The static block creates and registers the one default instance, and zzb serves numbered
 * requests for it, for new instances, a zzbmc, a zzac result or a parser.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class zzbme extends zzbxk implements zzbyu {
    private static final zzbme zza;
    private static volatile zzbzb zze;
    private int zzf;
    private int zzg;
    private boolean zzh;
    private boolean zzi;
    private int zzj;
    private float zzk;
    private zzbho zzl;

    private zzbme() {
    }

    @Override
    protected final Object zzb(int i, Object obj, Object obj2) {
        int i2 = i - 1;
        if (i2 != 0) {
            if (i2 == 2) {
                // Eight entries go with the default instance; zzbmd.zza sits third, the way
                // zzblq.zza sits last in zzblr.
                return zzac(zza, "", new Object[]{"", "", zzbmd.zza, "", "", "", "", ""});
            } else if (i2 == 3) {
                return new zzbme();
            } else {
                if (i2 == 4) {
                    return new zzbmc(null);
                }
                if (i2 == 5) {
                    return zza;
                }
                if (i2 == 6) {
                    // Double-checked locking on zzbme.class keeps concurrent first callers to one
                    // zzbxf, while later calls read the volatile field without locking.
                    zzbzb parser = zze;
                    if (parser == null) {
                        synchronized (zzbme.class) {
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

    static zzbme zza() {
        return zza;
    }

    static {
        zzbme instance = new zzbme();
        zza = instance;
        zzbxk.zzaf(zzbme.class, instance);
    }
}
