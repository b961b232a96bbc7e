/*
 * Holds one shared instance zza, with an int and a float field, created at class load and handed
 * to zzbxk.zzaf. Its zzb serves integer codes: 1 gives the byte 1, 3 a zzac result over zza and a
 * two-element array, 4 a new zzbnj, 5 a new zzbni, 6 zza, and 7 a zzbxf cached in zze; other codes
 * throw.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class zzbnj extends zzbxk implements zzbyu {
    private static volatile zzbzb zze;
    private static final zzbnj zza = new zzbnj();
    private int zzf;
    private float zzg;

    static {
        zzbxk.zzaf(zzbnj.class, zza);
    }

    private zzbnj() {}

    @Override
    protected final Object zzb(int i, Object input, Object extra) {
        // i = 6 gives index 5 and returns zza, while i = 4 gives index 3 and builds a fresh zzbnj
        // through the private constructor.
        int index = i - 1;
        if (index != 0) {
            if (index != 2) {
                if (index != 3) {
                    if (index != 4) {
                        if (index != 5) {
                            if (index != 6) {
                                throw null;
                            }
                            zzbzb parser = zzbnj.zze;
                            if (parser == null) {
                                // Lazily creates the shared parser under the class lock.
                                synchronized (zzbnj.class) {
                                    // Checked again under the lock, so two threads that both saw
                                    // null still end up with the same single zzbxf.
                                    zzbzb created = zzbnj.zze;
                                    if (created == null) {
                                        created = new zzbxf(zza);
                                        zzbnj.zze = created;
                                    }
                                    return created;
                                }
                            }
                            return parser;
                        }
                        return zza;
                    }
                    return new zzbni(null);
                }
                return new zzbnj();
            }
            Object[] objects = {"", ""};
            return zzac(zza, "", objects);
        }
        return (byte) 1;
    }

    static zzbnj zza() {
        return zza;
    }
}
