/*
 * Combines zzbgi, zzblr and zzbfz references with a zzbxu field that starts from zzY(); the static
 * block fixes the one default instance, and zzb returns it, new instances, a zzbln, a zzac result
 * or a shared parser, depending on the code.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class zzblo extends zzbxk implements zzbyu {
    private static final zzblo zza;
    private static volatile zzbzb zze;
    private int zzf;
    private zzbgi zzg;
    private zzblr zzh;
    private zzbfz zzi;
    private zzbxu zzj = zzY();

    private zzblo() {
    }

    @Override
    protected final Object zzb(int i, Object obj, Object obj2) {
        int i2 = i - 1;
        if (i2 != 0) {
            if (i2 == 2) {
                // zzbgg.class is the last of six entries, given as a class object together with
                // the default instance.
                return zzac(zza, "", new Object[]{"", "", "", "", "", zzbgg.class});
            } else if (i2 == 3) {
                return new zzblo();
            } else {
                if (i2 == 4) {
                    return new zzbln(null);
                }
                if (i2 == 5) {
                    return zza;
                }
                if (i2 == 6) {
                    // Every caller after the first gets the same zzbxf; the first call wraps the
                    // default instance, so the parser is tied to zza.
                    zzbzb parser = zze;
                    if (parser == null) {
                        synchronized (zzblo.class) {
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

    static zzblo zza() {
        return zza;
    }

    static {
        zzblo instance = new zzblo();
        zza = instance;
        zzbxk.zzaf(zzblo.class, instance);
    }
}
