/*
 * Holds a float among its int fields. Other code reaches it through the shared zza, which the
 * static block registers via zzaf, and through the coded zzb dispatcher.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class zzbhw extends zzbxk implements zzbyu {
    private static volatile zzbzb zze;
    private static final zzbhw zza = new zzbhw();

    private int zzf;
    private int zzg;
    private float zzh;
    private int zzi;
    private int zzj;

static zzbhw zza() {
        return zza;
    }

    private zzbhw() {
    }

    static {
        zzaf(zzbhw.class, zza);
    }

    @Override
    protected final Object zzb(int what, Object arg1, Object arg2) {
        switch (what - 1) {
            case 0:
                // Code 1 answers with byte 1 every time, whatever the fields hold.
                return (byte) 1;
            case 2:
                return zzac(zza, "", new Object[] { "", "", zzbhv.zza, "", "", "" });
            case 3:
                return new zzbhw();
            case 4:
                return new zzbhu(null);
            case 5:
                return zza;
            case 6: {
                // The parser is built on the first code-7 call and kept in the volatile zze, so
                // later calls return it without taking the lock.
                zzbzb parser = zze;
                if (parser == null) {
                    synchronized (zzbhw.class) {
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
