/*
 * Holds one shared instance zza, passed to zzbxk.zzaf at class load, alongside five int fields and
 * a zzbxq taken from zzW(). Its zzb answers integer codes: 1 gives the byte 1, 3 a zzac result
 * over zza and an eleven-element array carrying four zzbxo references, 4 a new zzbmq, 5 a new
 * zzbml, 6 zza, 7 a zzbxf cached in zze; other codes throw.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class zzbmq extends zzbxk implements zzbyu {
    private static volatile zzbzb zze;
    private static final zzbmq zza = new zzbmq();
    private int zzf;
    private int zzg;
    private int zzh;
    private int zzi;
    private int zzk;
    private zzbxq zzj = zzW();

    static {
        zzbxk.zzaf(zzbmq.class, zza);
    }

    private zzbmq() {}

    @Override
    protected final Object zzb(int i, Object input, Object extra) {
        // For example i = 7 gives index 6 and returns the cached zzbxf, while i = 1 gives index 0
        // and returns the byte 1.
        int index = i - 1;
        if (index != 0) {
            if (index != 2) {
                if (index != 3) {
                    if (index != 4) {
                        if (index != 5) {
                            if (index != 6) {
                                throw null;
                            }
                            zzbzb parser = zzbmq.zze;
                            if (parser == null) {
                                zzbzb created;
                                // Lazily creates the shared parser under the class lock.
                                synchronized (zzbmq.class) {
                                    created = zzbmq.zze;
                                    if (created == null) {
                                        created = new zzbxf(zzbmq.zza);
                                        zzbmq.zze = created;
                                    }
                                }
                                return created;
                            }
                            return parser;
                        }
                        return zzbmq.zza;
                    }
                    return new zzbml(null);
                }
                return new zzbmq();
            }
            // Fixed size 11, and every slot is filled below; zzac takes the entries by position,
            // so inserting or moving one shifts every later entry.
            Object[] objects = new Object[11];
            objects[0] = "";
            objects[1] = "";
            objects[2] = zzbmm.zza;
            objects[3] = "";
            // firstVerifier is stored twice, at indexes 4 and 6, while secondVerifier and
            // thirdVerifier follow at 8 and 10.
            zzbxo firstVerifier = zzbmo.zza;
            zzbxo secondVerifier = zzbmn.zza;
            zzbxo thirdVerifier = zzbmp.zza;
            objects[4] = firstVerifier;
            objects[5] = "";
            objects[6] = firstVerifier;
            objects[7] = "";
            objects[8] = secondVerifier;
            objects[9] = "";
            objects[10] = thirdVerifier;
            return zzac(zzbmq.zza,
                    "",
                    objects);
        }
        return (byte) 1;
    }

    static zzbmq zza() {
        return zza;
    }
}
