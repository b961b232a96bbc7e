/*
 * A data type with one shared default instance, made and registered in the static block; zzb is a
 * single entry point that picks, by an integer code, what to return, from that instance to a zzbxf
 * parser built on first use and then shared.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class zzbla extends zzbxk implements zzbyu {
    private static final zzbla zza;
    private static volatile zzbzb zze;
    private int zzf;
    private int zzg;
    private long zzh;

    private zzbla() {
    }

    @Override
    protected final Object zzb(int i, Object obj, Object obj2) {
        // Codes start at 1: 1 gives byte 1, 3 the zzac result, 4 a new instance, 5 a zzbkz, 6 the
        // default instance and 7 the parser; 2 or any other value reaches throw null, which raises
        // NullPointerException.
        int i2 = i - 1;
        if (i2 != 0) {
            if (i2 == 2) {
                return zzac(zza, "", new Object[]{"", "", zzbfi.zza, ""});
            } else if (i2 == 3) {
                return new zzbla();
            } else {
                if (i2 == 4) {
                    return new zzbkz(null);
                }
                if (i2 == 5) {
                    return zza;
                }
                if (i2 == 6) {
                    zzbzb parser = zze;
                    if (parser == null) {
                        synchronized (zzbla.class) {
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

    static zzbla zza() {
        return zza;
    }

    static {
        zzbla instance = new zzbla();
        zza = instance;
        zzbxk.zzaf(zzbla.class, instance);
    }
}
