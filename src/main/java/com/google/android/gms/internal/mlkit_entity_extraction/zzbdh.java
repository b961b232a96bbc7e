/*
 * Declares a zzbxk subclass holding four int fields and a long, with a default instance registered
 * during class initialization. zzb serves numbered operations: a new instance, a zzbdf builder,
 * the default, a lazily cached parser, or a zzac result that draws on zzbdg and zzbfi.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class zzbdh extends zzbxk implements zzbyu {
    private int zzf;
    private int zzg;
    private int zzh;
    private long zzi;
    private int zzj;
    private static final zzbdh zza = new zzbdh();
    private static volatile zzbzb zze;

    static {
        zzbxk.zzaf(zzbdh.class, zza);
    }

    private zzbdh() {}

    static zzbdh zza() {
        return zza;
    }

    @Override
    protected final Object zzb(int method, Object arg0, Object arg1) {
        int op = method - 1;
        if (op == 0) {
            return (byte) 1;
        }
        if (op != 2) {
            if (op == 3) {
                return new zzbdh();
            }
            if (op == 4) {
                return new zzbdf(null);
            }
            if (op != 5) {
                if (op == 6) {
                    // Parser is created lazily with double-checked locking.
                    zzbzb parser = zze;
                    if (parser == null) {
                        synchronized (zzbdh.class) {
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
            return zza;
        }
        // Unlike the all-string arrays of its siblings, this seven-entry array carries zzbdg.zza
        // at index 2 and zzbfi.zza at index 6 among the strings passed to zzac.
        Object[] objects = {"", "", zzbdg.zza, "", "", "", zzbfi.zza};
        return zzac(zza, "", objects);
    }
}
