/*
 * Declares a zzbxk subclass with four private instance fields and one shared default instance
 * registered at class load. It is reached through zzb: op 0 yields the byte 1, op 3 a fresh
 * instance, op 4 a zzbct builder, op 5 the shared default, op 6 a parser cached in zze, and op 2
 * whatever zzac builds.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class zzbcu extends zzbxk implements zzbyu {
    private int zzf;
    private zzbgi zzg;
    private zzbcm zzh;
    private zzbfz zzi;
    private static final zzbcu zza = new zzbcu();
    private static volatile zzbzb zze;

    static {
        zzbxk.zzaf(zzbcu.class, zza);
    }

    private zzbcu() {}

    static zzbcu zza() {
        return zza;
    }

    @Override
    protected final Object zzb(int method, Object arg0, Object arg1) {
        // Method 1 maps to op 0, while method 2 becomes op 1, which no branch accepts, so it
        // reaches throw null and raises NullPointerException.
        int op = method - 1;
        if (op == 0) {
            return (byte) 1;
        }
        if (op != 2) {
            if (op == 3) {
                return new zzbcu();
            }
            if (op == 4) {
                return new zzbct(null);
            }
            if (op != 5) {
                if (op == 6) {
                    // Parser is created lazily with double-checked locking.
                    zzbzb parser = zze;
                    if (parser == null) {
                        synchronized (zzbcu.class) {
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
        Object[] objects = {"", "", "", ""};
        return zzac(zza, "", objects);
    }
}
