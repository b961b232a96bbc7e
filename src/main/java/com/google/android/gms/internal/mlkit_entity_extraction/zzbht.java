/*
 * Keeps three int fields and one shared default zza registered through zzaf. zzb maps codes 1 and
 * 3 to 7 onto a marker byte, the zzac description, a new instance, a zzbhs builder, zza itself and
 * the parser.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class zzbht extends zzbxk implements zzbyu {
    private static volatile zzbzb zze;
    private static final zzbht zza = new zzbht();

    private int zzf;
    private int zzg;
    private int zzh;

static zzbht zza() {
        return zza;
    }

    private zzbht() {
    }

    static {
        zzaf(zzbht.class, zza);
    }

    @Override
    protected final Object zzb(int what, Object arg1, Object arg2) {
        switch (what - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return zzac(zza, "", new Object[] { "", "", zzboa.zza, "", zzbfi.zza });
            case 3:
                return new zzbht();
            case 4:
                return new zzbhs(null);
            case 5:
                return zza;
            case 6: {
                zzbzb parser = zze;
                if (parser == null) {
                    synchronized (zzbht.class) {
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
        // Reached for code 2 and for any code outside 1 to 7; throwing null raises a
        // NullPointerException instead of returning a value.
        throw null;
    }
}
