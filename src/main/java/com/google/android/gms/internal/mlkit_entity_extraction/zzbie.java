/*
 * Holds two ints and a zzbxu field that each instance sets from zzY(). zzb dispatches the
 * operation codes, and the static block registers the shared zza through zzaf.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class zzbie extends zzbxk implements zzbyu {
    private static volatile zzbzb zze;
    private static final zzbie zza = new zzbie();

    private int zzf;
    private int zzh;
    private zzbxu zzg = zzY();

static zzbie zza() {
        return zza;
    }

    private zzbie() {
    }

    static {
        zzaf(zzbie.class, zza);
    }

    @Override
    protected final Object zzb(int what, Object arg1, Object arg2) {
        switch (what - 1) {
            case 0:
                return (byte) 1;
            case 2:
                // The array given to zzac includes zzbil.class, which links that type into the
                // description built from zza.
                return zzac(zza, "", new Object[] { "", "", zzbil.class, "" });
            case 3:
                return new zzbie();
            case 4:
                return new zzbid(null);
            case 5:
                return zza;
            case 6: {
                zzbzb parser = zze;
                if (parser == null) {
                    synchronized (zzbie.class) {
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
        // Codes without a case, such as 2, end here with a NullPointerException.
        throw null;
    }
}
