/*
 * Holds one shared instance zza, created at class load and handed to zzbxk.zzaf, with two int
 * fields, a float and a boolean. Its zzb serves integer codes: 1 gives the byte 1, 3 a zzac result
 * over zza and a five-element array, 4 a new zzbmv, 5 a new zzbmt, 6 zza, 7 a lazily made zzbxf in
 * zze.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class zzbmv extends zzbxk implements zzbyu {
    private static volatile zzbzb zze;
    private static final zzbmv zza = new zzbmv();
    private int zzf;
    private int zzg;
    private float zzh;
    private boolean zzi;

    static {
        zzbxk.zzaf(zzbmv.class, zza);
    }

    private zzbmv() {}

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
                            zzbzb parser = zzbmv.zze;
                            if (parser == null) {
                                // Lazily creates the shared parser under the class lock.
                                synchronized (zzbmv.class) {
                                    // Second null check under the lock: two threads may both see
                                    // null above, and only the first to enter creates the zzbxf,
                                    // while the other returns that same one.
                                    zzbzb created = zzbmv.zze;
                                    if (created == null) {
                                        created = new zzbxf(zza);
                                        zzbmv.zze = created;
                                    }
                                    return created;
                                }
                            }
                            return parser;
                        }
                        return zza;
                    }
                    return new zzbmt(null);
                }
                return new zzbmv();
            }
            // zzbmu.zza sits at index 2 among the string entries, and zzac receives the array in
            // this exact order.
            Object[] objects = {"", "", zzbmu.zza, "", ""};
            return zzac(zza,
                    "",
                    objects);
        }
        return (byte) 1;
    }

    static zzbmv zza() {
        return zza;
    }
}
