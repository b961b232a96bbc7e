/*
 * Defines a final class with two int fields whose zzb method serves a fixed set of numbered
 * requests, from a layout array naming zzbfi.zza to a lazily built shared parser. The private
 * constructor leaves case 3 of zzb and the shared zza as the only sources of instances.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class zzbnr extends zzbxk implements zzbyu {
    private static volatile zzbzb zze;
    private static final zzbnr zza = new zzbnr();

    private int zzf;
    private int zzg;

    private zzbnr() {
    }

    @Override
    protected final Object zzb(int i, Object obj, Object otherObj) {
        switch (i - 1) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 2:
                Object[] objects = {"", "", zzbfi.zza};
                return zzac(zza, "", objects);
            case 3:
                return new zzbnr();
            case 4:
                return new zzbnq(null);
            case 5:
                return zza;
            case 6:
                zzbzb parser = zze;
                if (parser == null) {
                    synchronized (zzbnr.class) {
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

    static zzbnr zza() {
        return zza;
    }

    static {
        // zza is set by its field initialiser, which runs before this block, so zzaf always
        // receives a non-null instance.
        zzbxk.zzaf(zzbnr.class, zza);
    }
}
