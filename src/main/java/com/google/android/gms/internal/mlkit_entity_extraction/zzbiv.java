/*
 * Holds three zzbxu fields, each set from its own zzY() call whenever an instance is created. The
 * array given to zzac names zzbin.class three times, and the shared zza is registered through
 * zzaf.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class zzbiv extends zzbxk implements zzbyu {
    private static volatile zzbzb zze;
    private static final zzbiv zza = new zzbiv();

    private zzbxu zzf = zzY();
    private zzbxu zzg = zzY();
    private zzbxu zzh = zzY();

static zzbiv zza() {
        return zza;
    }

    private zzbiv() {
    }

    static {
        zzaf(zzbiv.class, zza);
    }

    @Override
    protected final Object zzb(int what, Object arg1, Object arg2) {
        switch (what - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return zzac(zza, "", new Object[] { "", zzbin.class, "", zzbin.class, "", zzbin.class });
            case 3:
                return new zzbiv();
            case 4:
                return new zzbiu(null);
            case 5:
                return zza;
            case 6: {
                zzbzb parser = zze;
                // The first code-7 call builds the parser; the synchronized recheck keeps racing
                // threads from replacing one another's zzbxf.
                if (parser == null) {
                    synchronized (zzbiv.class) {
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
        // Unmatched codes end in a NullPointerException.
        throw null;
    }
}
