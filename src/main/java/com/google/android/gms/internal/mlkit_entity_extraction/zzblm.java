/*
 * Like zzblk plus a long: it holds a zzblr, two ints and a long, exposes a single default instance
 * set up in the static block, and routes numbered requests through zzb.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class zzblm extends zzbxk implements zzbyu {
    private static final zzblm zza;
    private static volatile zzbzb zze;
    private int zzf;
    private zzblr zzg;
    private int zzh;
    private long zzi;

    private zzblm() {
    }

    @Override
    protected final Object zzb(int i, Object obj, Object obj2) {
        int i2 = i - 1;
        if (i2 != 0) {
            if (i2 == 2) {
                // Five entries are passed with the default instance, and zzbfi.zza appears fourth
                // among them.
                return zzac(zza,
                        "",
                        new Object[]{"", "", "", zzbfi.zza, ""});
            } else if (i2 == 3) {
                return new zzblm();
            } else {
                if (i2 == 4) {
                    return new zzbll(null);
                }
                if (i2 == 5) {
                    return zza;
                }
                if (i2 == 6) {
                    zzbzb parser = zze;
                    if (parser == null) {
                        synchronized (zzblm.class) {
                            parser = zze;
                            if (parser == null) {
                                parser = new zzbxf(zza);
                                zze = parser;
                            }
                        }
                    }
                    return parser;
                }
                // throw null raises NullPointerException for code 2 and for any code above 7 or
                // below 1, since no branch matches them.
                throw null;
            }
        } else {
            return (byte) 1;
        }
    }

    static zzblm zza() {
        return zza;
    }

    static {
        zzblm instance = new zzblm();
        zza = instance;
        zzbxk.zzaf(zzblm.class, instance);
    }
}
