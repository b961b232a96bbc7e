/*
 * Carries zzbgi, zzbli and zzbfz references plus an int and a float; the static block builds the
 * one default instance, and zzb returns it, a fresh instance, a zzbld, a zzac result or a parser
 * created on first use, depending on the code.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class zzble extends zzbxk implements zzbyu {
    private static final zzble zza;
    private static volatile zzbzb zze;
    private int zzf;
    private zzbgi zzg;
    private zzbli zzh;
    private zzbfz zzi;
    private int zzj;
    private float zzk;

    private zzble() {
    }

    @Override
    protected final Object zzb(int i, Object obj, Object obj2) {
        // The code is shifted down by one, so code 7 lands on i2 == 6 and the parser branch, while
        // code 2 (i2 == 1) has no branch and throws.
        int i2 = i - 1;
        if (i2 != 0) {
            if (i2 == 2) {
                return zzac(zza, "", new Object[]{"", "", "", "", "", ""});
            } else if (i2 == 3) {
                return new zzble();
            } else {
                if (i2 == 4) {
                    return new zzbld(null);
                }
                if (i2 == 5) {
                    return zza;
                }
                if (i2 == 6) {
                    zzbzb parser = zze;
                    if (parser == null) {
                        synchronized (zzble.class) {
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

    static zzble zza() {
        return zza;
    }

    static {
        // The constructor is private, so this static block and the code-4 branch are the only
        // places in the class that create instances.
        zzble instance = new zzble();
        zza = instance;
        zzbxk.zzaf(zzble.class, instance);
    }
}
