/*
 * Holds two ints and a String. The constructor gives the String a non-null start, and zzb hands
 * out zza, new instances, zzbim builders and a cached parser.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class zzbin extends zzbxk implements zzbyu {
    private static volatile zzbzb zze;
    private static final zzbin zza = new zzbin();

    private int zzf;
    private int zzh;
    private String zzg;

static zzbin zza() {
        return zza;
    }

    private zzbin() {
        this.zzg = "";
    }

    static {
        zzaf(zzbin.class, zza);
    }

    @Override
    protected final Object zzb(int what, Object arg1, Object arg2) {
        switch (what - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return zzac(zza, "", new Object[] { "", "", "" });
            case 3:
                return new zzbin();
            case 4:
                return new zzbim(null);
            case 5:
                return zza;
            case 6: {
                // zze stays null until the first code-7 request; the second read inside the lock
                // prevents a duplicate zzbxf when threads race.
                zzbzb parser = zze;
                if (parser == null) {
                    synchronized (zzbin.class) {
                        parser = zze;
                        if (parser == null) {
                            parser = new zzbxf(zza);
                            zze = parser;
                        }
                    }
                }
                return parser;
            }
        }
        throw null;
    }
}
