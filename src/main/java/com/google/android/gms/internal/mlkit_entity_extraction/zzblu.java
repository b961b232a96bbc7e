/*
 * Holds an int, a float and a String initialized per instance, and is the nested type used by
 * zzblw and zzbly; one default instance comes from the static block, and zzb returns it, fresh
 * instances, a zzblt, a zzac result or a shared parser.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class zzblu extends zzbxk implements zzbyu {
    private static final zzblu zza;
    private static volatile zzbzb zze;
    private int zzf;
    private float zzg;
    private String zzh = "";

    private zzblu() {
    }

    @Override
    protected final Object zzb(int i, Object obj, Object obj2) {
        int i2 = i - 1;
        if (i2 != 0) {
            if (i2 == 2) {
                return zzac(zza, "", new Object[]{"", "", ""});
            } else if (i2 == 3) {
                return new zzblu();
            } else {
                if (i2 == 4) {
                    return new zzblt(null);
                }
                if (i2 == 5) {
                    return zza;
                }
                if (i2 == 6) {
                    // The parser is created only on the first code-7 call, not in the static
                    // block, so a class that is never parsed never builds a zzbxf.
                    zzbzb parser = zze;
                    if (parser == null) {
                        synchronized (zzblu.class) {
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

    static zzblu zza() {
        return zza;
    }

    static {
        zzblu instance = new zzblu();
        zza = instance;
        zzbxk.zzaf(zzblu.class, instance);
    }
}
