/*
 * Defines a final class with a private constructor and a single shared instance, zza, which the
 * static block hands to zzbxk.zzaf when the class loads. Its zzb method answers numbered requests
 * with a constant byte, a field layout passed to zzac, a fresh instance, a new zzbnm, zza itself,
 * or one lazily built parser.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class zzbnn extends zzbxk implements zzbyu {
    private static volatile zzbzb zze;
    private static final zzbnn zza = new zzbnn();

    private int zzf;
    private zzbgi zzg;
    private zzbfz zzh;
    private zzbql zzi;
    private zzbxu zzj = zzY();
    private zzbxp zzk = zzV();

    private zzbnn() {
    }

    static zzbnn zza() {
        return zza;
    }

    @Override
    protected final Object zzb(int i, Object obj, Object otherObj) {
        // Codes are shifted down by one, so i of 1 selects case 0; any i outside 1 and 3 through 7
        // reaches the default and throws NullPointerException.
        switch (i - 1) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 2:
                Object[] objects = {"", "", "", "", "", zzbqh.class, ""};
                return zzac(zza, "", objects);
            case 3:
                return new zzbnn();
            case 4:
                return new zzbnm(null);
            case 5:
                return zza;
            case 6:
                zzbzb parser = zze;
                if (parser == null) {
                    synchronized (zzbnn.class) {
                        zzbzb current = zze;
                        parser = current;
                        if (current == null) {
                            parser = new zzbxf(zza);
                            zze = parser;
                        }
                    }
                }
                return parser;
            default:
                throw null;
        }
    }

    static {
        zzbxk.zzaf(zzbnn.class, zza);
    }
}
