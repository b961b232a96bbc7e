/*
 * Defines a final class with nine instance fields, seven of them ints, whose zzb method serves
 * numbered requests for a constant byte, a ten-entry layout for zzac, new instances, the shared
 * zza, or a single lazily built parser. The static block registers zza with zzbxk.zzaf at class
 * load.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class zzbnz extends zzbxk implements zzbyu {
    private static volatile zzbzb zze;
    private static final zzbnz zza = new zzbnz();
    private int zzf;
    private zzbgi zzg;
    private zzbrb zzh;
    private int zzi;
    private int zzj;
    private int zzk;
    private int zzl;
    private int zzm;
    private int zzn;

    private zzbnz() {
    }

    static zzbnz zza() {
        return zza;
    }

    @Override
    protected final Object zzb(int i, Object obj, Object otherObj) {
        switch (i - 1) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 2:
                // zzbny.zza is the ninth of the ten entries and the only non-string object in the
                // array.
                Object[] objects = {"", "", "", "", "", "", "", "", zzbny.zza, ""};
                return zzac(zza, "", objects);
            case 3:
                return new zzbnz();
            case 4:
                return new zzbnx(null);
            case 5:
                return zza;
            case 6:
                zzbzb parser = zze;
                if (parser == null) {
                    synchronized (zzbnz.class) {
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
        zzbxk.zzaf(zzbnz.class, zza);
    }
}
