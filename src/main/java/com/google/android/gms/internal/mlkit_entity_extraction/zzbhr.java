/*
 * Holds three int fields behind a private constructor, so zzb is the only way other code gets new
 * instances. The static block hands the shared zza to zzaf, and zza() returns that same object.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class zzbhr extends zzbxk implements zzbyu {
    private static volatile zzbzb zze;
    private static final zzbhr zza = new zzbhr();

    private int zzf;
    private int zzg;
    private int zzh;

static zzbhr zza() {
        return zza;
    }

    private zzbhr() {
    }

    static {
        zzaf(zzbhr.class, zza);
    }

    @Override
    protected final Object zzb(int what, Object arg1, Object arg2) {
        switch (what - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return zzac(zza, "", new Object[] { "", "", zzbhq.zza, "", zzbfi.zza });
            case 3:
                return new zzbhr();
            case 4:
                return new zzbhp(null);
            case 5:
                return zza;
            case 6: {
                // Double-checked locking: the volatile zze is read once without the lock and
                // checked again under the class lock, so callers racing on the first request still
                // build a single zzbxf around zza.
                zzbzb parser = zze;
                if (parser == null) {
                    synchronized (zzbhr.class) {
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
