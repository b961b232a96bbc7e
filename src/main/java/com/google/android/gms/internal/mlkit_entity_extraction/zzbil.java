/*
 * Refers to a zzbit and a zzbiv and holds a long. Like its siblings it keeps one registered
 * default zza and handles creation, builders and parsing through zzb.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class zzbil extends zzbxk implements zzbyu {
    private static volatile zzbzb zze;
    private static final zzbil zza = new zzbil();

    private int zzf;
    private zzbit zzg;
    private zzbiv zzh;
    private long zzi;

static zzbil zza() {
        return zza;
    }

    private zzbil() {
    }

    static {
        zzaf(zzbil.class, zza);
    }

    @Override
    protected final Object zzb(int what, Object arg1, Object arg2) {
        // For example, what = 6 gives case 5 and returns zza itself, while what = 5 gives case 4
        // and a new zzbik.
        switch (what - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return zzac(zza, "", new Object[] { "", "", "", "" });
            case 3:
                return new zzbil();
            case 4:
                return new zzbik(null);
            case 5:
                return zza;
            case 6: {
                zzbzb parser = zze;
                if (parser == null) {
                    synchronized (zzbil.class) {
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
        // Reached only when none of the cases matched the shifted code.
        throw null;
    }
}
