/*
 * Keeps one shared instance zza, built at class load and given to zzbxk.zzaf, with two int fields
 * and a zzbql. zzb answers integer codes: 1 returns the byte 1, 3 a zzac result over zza and a
 * four-element array, 4 a new zzbnl, 5 a new zzbnk, 6 zza, and 7 a zzbxf created once in zze.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class zzbnl extends zzbxk implements zzbyu {
    private static volatile zzbzb zze;
    private static final zzbnl zza = new zzbnl();
    private int zzf;
    private int zzg;
    private zzbql zzh;

    static {
        zzbxk.zzaf(zzbnl.class, zza);
    }

    private zzbnl() {}

    /**
     * Returns the same shared instance set during class initialization, so callers never receive
     * null here.
     */
    static zzbnl zza() {
        return zza;
    }

    @Override
    protected final Object zzb(int i, Object input, Object extra) {
        int index = i - 1;
        if (index != 0) {
            if (index != 2) {
                if (index != 3) {
                    if (index != 4) {
                        if (index != 5) {
                            if (index != 6) {
                                throw null;
                            }
                            // A null zze sends the thread into the locked branch, where it creates
                            // a zzbxf only if no other thread has stored one first.
                            zzbzb parser = zzbnl.zze;
                            if (parser == null) {
                                // Lazily creates the shared parser under the class lock.
                                synchronized (zzbnl.class) {
                                    zzbzb created = zzbnl.zze;
                                    if (created == null) {
                                        created = new zzbxf(zza);
                                        zzbnl.zze = created;
                                    }
                                    return created;
                                }
                            }
                            return parser;
                        }
                        return zza;
                    }
                    return new zzbnk(null);
                }
                return new zzbnl();
            }
            // zzbfi.zza is at index 2, between the string entries, and zzac receives the array in
            // this order.
            Object[] objects = {"", "", zzbfi.zza, ""};
            return zzac(zza, "", objects);
        }
        return (byte) 1;
    }
}
