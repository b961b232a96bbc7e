/*
 * Wraps one zzblu reference plus an int and is itself held by zzblz; the static block creates the
 * one default instance, and zzb maps codes 1 and 3 to 7 onto a flag byte, a zzac result, a new
 * instance, a zzblv, that default and a shared parser.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class zzblw extends zzbxk implements zzbyu {
    private static final zzblw zza;
    private static volatile zzbzb zze;
    private int zzf;
    private zzblu zzg;

    private zzblw() {
    }

    @Override
    protected final Object zzb(int i, Object obj, Object obj2) {
        int i2 = i - 1;
        if (i2 != 0) {
            if (i2 == 2) {
                return zzac(zza, "", new Object[]{"", ""});
            } else if (i2 == 3) {
                return new zzblw();
            } else {
                if (i2 == 4) {
                    return new zzblv(null);
                }
                if (i2 == 5) {
                    return zza;
                }
                if (i2 == 6) {
                    // Readers that find zze already set skip the lock, and volatile guarantees
                    // that they see the zzbxf fully constructed.
                    zzbzb parser = zze;
                    if (parser == null) {
                        synchronized (zzblw.class) {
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

    static zzblw zza() {
        return zza;
    }

    static {
        zzblw instance = new zzblw();
        zza = instance;
        zzbxk.zzaf(zzblw.class, instance);
    }
}
