/*
 * Smallest type here, holding two ints and used as a field in zzblk, zzblm and zzblo; its static
 * block makes the shared default instance, and zzb answers numbered requests.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class zzblr extends zzbxk implements zzbyu {
    private static final zzblr zza;
    private static volatile zzbzb zze;
    private int zzf;
    private int zzg;

    private zzblr() {
    }

    @Override
    protected final Object zzb(int i, Object obj, Object obj2) {
        int i2 = i - 1;
        if (i2 != 0) {
            if (i2 == 2) {
                // Only three entries are passed, with zzblq.zza last, where several other types
                // here pass zzbfi.zza instead.
                return zzac(zza, "", new Object[]{"", "", zzblq.zza});
            } else if (i2 == 3) {
                return new zzblr();
            } else {
                if (i2 == 4) {
                    return new zzblp(null);
                }
                if (i2 == 5) {
                    return zza;
                }
                if (i2 == 6) {
                    zzbzb parser = zze;
                    if (parser == null) {
                        synchronized (zzblr.class) {
                            parser = zze;
                            if (parser == null) {
                                parser = new zzbxf(zza);
                                zze = parser;
                            }
                        }
                    }
                    return parser;
                }
                // Any unhandled code, including 2, ends in a NullPointerException from throw null
                // rather than a returned value.
                throw null;
            }
        } else {
            return (byte) 1;
        }
    }

    static zzblr zza() {
        return zza;
    }

    static {
        zzblr instance = new zzblr();
        zza = instance;
        zzbxk.zzaf(zzblr.class, instance);
    }
}
