/*
 * Carries the widest field set of these types: an int, a zzbfz, a boolean, a zzbed, a second int
 * and three floats. zzazl holds one of it in zzg. Requests go through zzb, which switches on the
 * code minus one.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class zzazk extends zzbxk implements zzbyu {
    private static final zzazk zza;
    private static volatile zzbzb zze;
    private int zzf;
    private int zzg;
    private zzbfz zzh;
    private boolean zzi;
    private zzbed zzj;
    private float zzk;
    private float zzl;
    private int zzm;
    private float zzn;

    static {
        zzazk defaultInstance = new zzazk();
        zza = defaultInstance;
        zzbxk.zzaf(zzazk.class, defaultInstance);
    }

    private zzazk() {
    }

    @Override
    protected final Object zzb(int i, Object obj, Object obj2) {
        zzbzb created;
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 3:
                return new zzazk();
            case 2:
                // The ten-entry array is passed with the default to zzac. Its third slot is
                // zzbfi.zza, the same object the other zzbfz-bearing types in this package place
                // in that position.
                Object[] objArr = {"", "", zzbfi.zza, "", "", "", "", "", "", ""};
                return zzac(zza, "", objArr);
            case 4:
                return new zzazj(null);
            case 5:
                return zza;
            case 6:
                zzbzb parser = zze;
                if (parser == null) {
                    synchronized (zzazk.class) {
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

    static zzazk zza() {
        return zza;
    }
}
