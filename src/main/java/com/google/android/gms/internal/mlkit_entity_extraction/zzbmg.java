/*
 * Keeps one shared instance zza, built at class load and handed to zzbxk.zzaf, and answers
 * integer-coded requests in zzb. Code 1 returns the byte 1, code 3 returns a zzac result over zza
 * and a fixed array, code 4 a new zzbmg, code 5 a new zzbmf, code 6 zza itself, and code 7 the
 * zzbxf cached in zze; any other code throws.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class zzbmg extends zzbxk implements zzbyu {
    private static volatile zzbzb zze;
    /**
     * Declared above the static block, and static initializers run in textual order, so zza is
     * already set when zzbxk.zzaf receives it.
     */
    private static final zzbmg zza = new zzbmg();
    private int zzf;
    private zzbgi zzg;
    private zzbfz zzh;
    private zzbme zzi;
    private zzbxu zzj = zzY();

    static {
        zzbxk.zzaf(zzbmg.class, zza);
    }

    private zzbmg() {}

    @Override
    protected final Object zzb(int i, Object input, Object extra) {
        // Shifts the code down by one. For example i = 3 gives index 2 and reaches zzac, while i =
        // 2 or i = 8 reaches throw null, which raises a NullPointerException.
        int index = i - 1;
        if (index != 0) {
            if (index != 2) {
                if (index != 3) {
                    if (index != 4) {
                        if (index != 5) {
                            if (index != 6) {
                                throw null;
                            }
                            zzbzb parser = zzbmg.zze;
                            if (parser == null) {
                                zzbzb created;
                                // Lazily creates the shared parser under the class lock.
                                synchronized (zzbmg.class) {
                                    created = zzbmg.zze;
                                    if (created == null) {
                                        created = new zzbxf(zza);
                                        zzbmg.zze = created;
                                    }
                                }
                                return created;
                            }
                            return parser;
                        }
                        return zza;
                    }
                    return new zzbmf(null);
                }
                return new zzbmg();
            }
            Object[] objects = {"", "", "", "", "", zzbhw.class};
            return zzac(zza,
                    "",
                    objects);
        }
        return (byte) 1;
    }

    static zzbmg zza() {
        return zza;
    }
}
