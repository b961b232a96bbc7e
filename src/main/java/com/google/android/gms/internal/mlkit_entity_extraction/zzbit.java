/*
 * Holds seven int fields. zzb supplies a marker byte, the zzac description, fresh instances, zzbis
 * builders, the shared zza and a lazily built parser.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class zzbit extends zzbxk implements zzbyu {
    private static volatile zzbzb zze;
    private static final zzbit zza = new zzbit();

    private int zzf;
    private int zzg;
    private int zzh;
    private int zzi;
    private int zzj;
    private int zzk;
    private int zzl;

static zzbit zza() {
        return zza;
    }

    private zzbit() {
    }

    static {
        zzaf(zzbit.class, zza);
    }

    @Override
    protected final Object zzb(int what, Object arg1, Object arg2) {
        // For example, what = 4 yields case 3 and a new zzbit whose ints are all zero, since the
        // constructor leaves Java's defaults in place.
        switch (what - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return zzac(zza, "", new Object[] { "", "", "", "", "", "", "" });
            case 3:
                return new zzbit();
            case 4:
                return new zzbis(null);
            case 5:
                return zza;
            case 6: {
                zzbzb parser = zze;
                if (parser == null) {
                    synchronized (zzbit.class) {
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
        // Any other code, including 2 and 8, raises a NullPointerException here.
        throw null;
    }
}
