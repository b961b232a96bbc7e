/*
 * Orders its fields differently from zzazg, putting the boolean before zzbfz, and adds a zzbfs and
 * two more ints; zzazx holds one in zzg. Object creation, the default and a lazily shared parser
 * are all reached through zzb by code.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class zzazw extends zzbxk implements zzbyu {
    private static final zzazw zza;
    private static volatile zzbzb zze;
    private int zzf;
    private int zzg;
    private boolean zzh;
    private zzbfz zzi;
    private zzbfs zzj;
    private int zzk;
    private int zzl;

    static {
        zzazw defaultInstance = new zzazw();
        zza = defaultInstance;
        zzbxk.zzaf(zzazw.class, defaultInstance);
    }

    private zzazw() {
    }

    @Override
    protected final Object zzb(int i, Object obj, Object obj2) {
        zzbzb created;
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 3:
                return new zzazw();
            case 2:
                // This array has eight entries, with zzbfi.zza again third, and is passed along
                // with the default to zzac for case 2, that is, i = 3.
                Object[] objArr = {"", "", zzbfi.zza, "", "", "", "", ""};
                return zzac(zza, "", objArr);
            case 4:
                return new zzazv(null);
            case 5:
                return zza;
            case 6:
                zzbzb parser = zze;
                if (parser == null) {
                    synchronized (zzazw.class) {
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
                // throw null raises a NullPointerException for codes outside 1 and 3 through 7.
                throw null;
        }
    }

    static zzazw zza() {
        return zza;
    }
}
