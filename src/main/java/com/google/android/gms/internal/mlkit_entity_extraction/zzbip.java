/*
 * Holds a single String. The constructor starts zzg as non-null, the static block registers the
 * shared zza via zzaf, and zzb answers the coded operations.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class zzbip extends zzbxk implements zzbyu {
    private static volatile zzbzb zze;
    private static final zzbip zza = new zzbip();

    private int zzf;
    private String zzg;

static zzbip zza() {
        return zza;
    }

    private zzbip() {
        this.zzg = "";
    }

    static {
        zzaf(zzbip.class, zza);
    }

    @Override
    protected final Object zzb(int what, Object arg1, Object arg2) {
        // Subtracting one maps code 1 to case 0; code 2 has no case and falls through to throw
        // null.
        switch (what - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return zzac(zza, "", new Object[] { "", "" });
            case 3:
                return new zzbip();
            case 4:
                return new zzbio(null);
            case 5:
                return zza;
            case 6: {
                zzbzb parser = zze;
                if (parser == null) {
                    synchronized (zzbip.class) {
                        parser = zze;
                        if (parser == null) {
                            parser = new zzbxf(zza);
                            zze = parser;
                        }
                    }
                }
                // Once the parser exists, every caller gets the same cached object.
                return parser;
            }
        }
        throw null;
    }
}
