/*
 * Carries an int, a boolean and a zzbfz, in the same order as zzazw's first three fields, and is
 * held by zzbaf in zzg. Its behaviour sits in the static registration, the zza() accessor and the
 * zzb code switch.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class zzbae extends zzbxk implements zzbyu {
    private static final zzbae zza;
    private static volatile zzbzb zze;
    private int zzf;
    private int zzg;
    private boolean zzh;
    private zzbfz zzi;

    static {
        // Registration with zzbxk.zzaf happens once, when the class initialises, and uses the
        // object just stored in zza.
        zzbae defaultInstance = new zzbae();
        zza = defaultInstance;
        zzbxk.zzaf(zzbae.class, defaultInstance);
    }

    private zzbae() {
    }

    static zzbae zza() {
        return zza;
    }

    @Override
    protected final Object zzb(int i, Object obj, Object obj2) {
        zzbzb created;
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 3:
                return new zzbae();
            case 2:
                // Five entries with zzbfi.zza third, the same shape as the arrays of zzazg and
                // zzazs.
                Object[] objArr = {"", "", zzbfi.zza, "", ""};
                return zzac(zza, "", objArr);
            case 4:
                return new zzbad(null);
            case 5:
                return zza;
            case 6:
                zzbzb parser = zze;
                if (parser == null) {
                    synchronized (zzbae.class) {
                        created = zze;
                        if (created == null) {
                            zzbzb newParser = new zzbxf(zza);
                            zze = newParser;
                            created = newParser;
                        }
                    }
                    parser = created;
                }
                return parser;
            default:
                throw null;
        }
    }
}
