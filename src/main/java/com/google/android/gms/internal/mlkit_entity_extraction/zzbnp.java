/*
 * Defines a final class holding two ints, a long and a zzbql reference, reachable only through the
 * shared instance zza or through zzb, since the constructor is private. zzb supplies a constant
 * byte, a layout array for zzac, new instances, zza, or a single parser created on first request.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class zzbnp extends zzbxk implements zzbyu {
    private static volatile zzbzb zze;
    private static final zzbnp zza = new zzbnp();

    private int zzf;
    private int zzg;
    private long zzh;
    private zzbql zzi;

    private zzbnp() {
    }

    static zzbnp zza() {
        return zza;
    }

    @Override
    protected final Object zzb(int i, Object obj, Object otherObj) {
        switch (i - 1) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 2:
                Object[] objects = {"", "", zzbfi.zza, "", ""};
                return zzac(zza, "", objects);
            case 3:
                return new zzbnp();
            case 4:
                return new zzbno(null);
            case 5:
                return zza;
            case 6:
                // zze is volatile and read once into a local; re-reading it under the class lock
                // means racing threads all end up with the same zzbxf around zza.
                zzbzb parser = zze;
                if (parser == null) {
                    synchronized (zzbnp.class) {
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
        zzbxk.zzaf(zzbnp.class, zza);
    }
}
