/*
 * Holds two int fields, one shared default instance zza, and a zzb dispatcher that also creates
 * zzbib builders and the cached parser.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class zzbic extends zzbxk implements zzbyu {
    private static volatile zzbzb zze;
    private static final zzbic zza = new zzbic();

    private int zzf;
    private int zzg;

static zzbic zza() {
        return zza;
    }

    private zzbic() {
    }

    static {
        zzaf(zzbic.class, zza);
    }

    @Override
    protected final Object zzb(int what, Object arg1, Object arg2) {
        switch (what - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return zzac(zza, "", new Object[] { "", "", zzbfi.zza });
            case 3:
                // Case 3 (code 4) is the only route to fresh instances, because the constructor is
                // private.
                return new zzbic();
            case 4:
                return new zzbib(null);
            case 5:
                return zza;
            case 6: {
                zzbzb parser = zze;
                // A null zze means no parser exists yet; checking again inside the synchronized
                // block stops two threads from both assigning one.
                if (parser == null) {
                    synchronized (zzbic.class) {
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
