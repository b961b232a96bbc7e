/*
 * Stores two ints, a float and a zzbho reference, and serves as a nested field type in zzblc,
 * zzble and zzblg; zzb is the single dispatch point, returning a flag byte, a zzac result, a new
 * zzbli, a zzblh, the shared default or the zzbxf parser built on first use.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class zzbli extends zzbxk implements zzbyu {
    private static final zzbli zza;
    private static volatile zzbzb zze;
    private int zzf;
    private int zzg;
    private float zzh;
    private zzbho zzi;

    private zzbli() {
    }

    @Override
    protected final Object zzb(int i, Object obj, Object obj2) {
        int i2 = i - 1;
        if (i2 != 0) {
            if (i2 == 2) {
                return zzac(zza, "", new Object[]{"", "", "", ""});
            } else if (i2 == 3) {
                return new zzbli();
            } else {
                if (i2 == 4) {
                    return new zzblh(null);
                }
                if (i2 == 5) {
                    return zza;
                }
                if (i2 == 6) {
                    zzbzb parser = zze;
                    if (parser == null) {
                        synchronized (zzbli.class) {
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
            // Code 1 always returns byte 1 here, with no field checks, and the value is boxed to
            // Byte because the return type is Object.
            return (byte) 1;
        }
    }

    static zzbli zza() {
        return zza;
    }

    static {
        zzbli instance = new zzbli();
        zza = instance;
        zzbxk.zzaf(zzbli.class, instance);
    }
}
