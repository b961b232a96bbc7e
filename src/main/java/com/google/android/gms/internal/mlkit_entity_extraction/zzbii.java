/*
 * Holds two ints and a String. Only the shared zza is handed out directly; everything else goes
 * through the coded zzb dispatcher.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class zzbii extends zzbxk implements zzbyu {
    private static volatile zzbzb zze;
    private static final zzbii zza = new zzbii();

    private int zzf;
    private int zzg;
    private int zzi;
    private String zzh;

static zzbii zza() {
        return zza;
    }

    private zzbii() {
        // Sets zzh here so every instance, zza included, starts with a String rather than Java's
        // default null.
        this.zzh = "";
    }

    static {
        zzaf(zzbii.class, zza);
    }

    @Override
    protected final Object zzb(int what, Object arg1, Object arg2) {
        switch (what - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return zzac(zza, "", new Object[] { "", "", "", "" });
            case 3:
                return new zzbii();
            case 4:
                return new zzbih(null);
            case 5:
                return zza;
            case 6: {
                // Sets up the parser lazily: an unlocked read of the volatile zze, a locked
                // recheck, and then a single zzbxf wrapping zza is stored.
                zzbzb parser = zze;
                if (parser == null) {
                    synchronized (zzbii.class) {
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
