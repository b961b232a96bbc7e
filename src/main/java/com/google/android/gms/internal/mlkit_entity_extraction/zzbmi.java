/*
 * Holds one shared instance zza, created at class load and passed to zzbxk.zzaf, and serves
 * integer-coded requests in zzb. Code 1 gives the byte 1, code 3 a zzac result built from zza and
 * an eight-element array, code 4 a new zzbmi, code 5 a new zzbmh, code 6 zza, and code 7 a zzbxf
 * cached in zze; other codes throw.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class zzbmi extends zzbxk implements zzbyu {
    /**
     * Volatile, so a zzbxf stored inside the synchronized block is seen fully built by threads
     * that later read this field without taking the lock.
     */
    private static volatile zzbzb zze;
    private static final zzbmi zza = new zzbmi();
    private int zzf;
    private zzbme zzg;
    private int zzh;
    private long zzi;
    private long zzj;
    private zzbxu zzk = zzY();

    static {
        zzbxk.zzaf(zzbmi.class, zza);
    }

    private zzbmi() {}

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
                            zzbzb parser = zzbmi.zze;
                            if (parser == null) {
                                zzbzb created;
                                // Lazily creates the shared parser under the class lock.
                                synchronized (zzbmi.class) {
                                    created = zzbmi.zze;
                                    if (created == null) {
                                        created = new zzbxf(zza);
                                        zzbmi.zze = created;
                                    }
                                }
                                return created;
                            }
                            return parser;
                        }
                        return zza;
                    }
                    return new zzbmh(null);
                }
                return new zzbmi();
            }
            // Position matters: zzbfi.zza sits at index 3 and zzbod.class at index 7, and zzac
            // receives the entries in exactly this order together with zza.
            Object[] objects = {"", "", "", zzbfi.zza, "", "", "", zzbod.class};
            return zzac(zza,
                    "",
                    objects);
        }
        return (byte) 1;
    }

    static zzbmi zza() {
        return zza;
    }
}
