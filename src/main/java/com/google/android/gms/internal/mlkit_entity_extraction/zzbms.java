/*
 * Keeps one shared instance zza, built at class load and passed to zzbxk.zzaf, and answers
 * integer-coded requests in zzb. Code 1 returns the byte 1, code 3 a zzac result over zza and a
 * four-element array, code 4 a new zzbms, code 5 a new zzbmr, code 6 zza, and code 7 a zzbxf
 * created once and kept in zze.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class zzbms extends zzbxk implements zzbyu {
    private static volatile zzbzb zze;
    private static final zzbms zza = new zzbms();
    private int zzf;
    private zzbgi zzg;
    private zzbfz zzh;
    private zzbmv zzi;

    static {
        zzbxk.zzaf(zzbms.class, zza);
    }

    private zzbms() {}

    @Override
    protected final Object zzb(int i, Object input, Object extra) {
        int index = i - 1;
        if (index != 0) {
            if (index != 2) {
                if (index != 3) {
                    if (index != 4) {
                        if (index != 5) {
                            if (index != 6) {
                                throw null;
                            }
                            // The locked branch returns from inside the synchronized block; Java
                            // still releases the lock on that return, so the early exit is
                            // harmless.
                            zzbzb parser = zzbms.zze;
                            if (parser == null) {
                                // Lazily creates the shared parser under the class lock.
                                synchronized (zzbms.class) {
                                    zzbzb created = zzbms.zze;
                                    if (created == null) {
                                        created = new zzbxf(zza);
                                        zzbms.zze = created;
                                    }
                                    return created;
                                }
                            }
                            return parser;
                        }
                        return zza;
                    }
                    return new zzbmr(null);
                }
                // Together with the static zza field, this is one of only two places that build an
                // instance, because the constructor is private.
                return new zzbms();
            }
            Object[] objects = {"", "", "", ""};
            return zzac(zza,
                    "",
                    objects);
        }
        return (byte) 1;
    }

    static zzbms zza() {
        return zza;
    }
}
