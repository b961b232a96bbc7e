/*
 * Mixes object references with two zzbxq fields, and each instance sets those fields with its own
 * zzW() calls when it is built. Every construction, the shared zza and each case-3 instance alike,
 * therefore runs zzW() twice.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class zzbia extends zzbxk implements zzbyu {
    private static volatile zzbzb zze;
    private static final zzbia zza = new zzbia();

    private int zzf;
    private zzbgi zzg;
    private zzbrt zzh;
    private zzbxq zzi = zzW();
    private zzbxq zzj = zzW();
    private zzbfz zzk;

static zzbia zza() {
        return zza;
    }

    private zzbia() {
    }

    static {
        // This block comes after zza is assigned, and static initializers run top to bottom, so
        // zzaf receives the finished shared instance.
        zzaf(zzbia.class, zza);
    }

    @Override
    protected final Object zzb(int what, Object arg1, Object arg2) {
        switch (what - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return zzac(zza, "", new Object[] { "", "", "", "", zzbhx.zza, "", zzbhy.zza, "" });
            case 3:
                return new zzbia();
            case 4:
                return new zzbhz(null);
            case 5:
                return zza;
            case 6: {
                zzbzb parser = zze;
                if (parser == null) {
                    synchronized (zzbia.class) {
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
