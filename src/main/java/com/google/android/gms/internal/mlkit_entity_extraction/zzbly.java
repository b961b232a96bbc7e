/*
 * Holds only a zzbxu field seeded from zzY() and passes zzblu.class with the default instance to
 * zzac; a static block builds that default, and zzb dispatches numbered requests to it, to new
 * instances, to a zzblx or to a shared parser.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class zzbly extends zzbxk implements zzbyu {
    private static final zzbly zza;
    private static volatile zzbzb zze;
    /**
     * Set per instance by the initializer, so the default instance and every instance from code 4
     * each get their own zzY() result.
     */
    private zzbxu zzf = zzY();

    private zzbly() {
    }

    @Override
    protected final Object zzb(int i, Object obj, Object obj2) {
        int i2 = i - 1;
        if (i2 != 0) {
            if (i2 == 2) {
                return zzac(zza, "", new Object[]{"", zzblu.class});
            } else if (i2 == 3) {
                return new zzbly();
            } else {
                if (i2 == 4) {
                    return new zzblx(null);
                }
                if (i2 == 5) {
                    return zza;
                }
                if (i2 == 6) {
                    zzbzb parser = zze;
                    if (parser == null) {
                        synchronized (zzbly.class) {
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

    static zzbly zza() {
        return zza;
    }

    static {
        zzbly instance = new zzbly();
        zza = instance;
        zzbxk.zzaf(zzbly.class, instance);
    }
}
