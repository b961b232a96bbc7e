/*
 * Keeps a single shared instance zza, built at class load and given to zzbxk.zzaf, and answers
 * integer-coded requests in zzb. Code 1 returns the byte 1, code 3 a zzac result over zza and a
 * seven-element array, code 4 a new zzbmk, code 5 a new zzbmj, code 6 zza, and code 7 a zzbxf
 * created once and cached in zze.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class zzbmk extends zzbxk implements zzbyu {
    private static volatile zzbzb zze;
    private static final zzbmk zza = new zzbmk();
    private int zzf;
    private zzbgi zzg;
    private zzbfz zzh;
    private zzbmq zzi;
    private long zzj;
    private long zzk;
    private long zzl;

    static {
        // Runs after zza is assigned, since static initializers run in textual order, so
        // zzbxk.zzaf gets a non-null instance here.
        zzbxk.zzaf(zzbmk.class, zza);
    }

    private zzbmk() {}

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
                            // Reads the volatile field once into a local; only when it is null
                            // does the thread take the lock and check again, so zze is assigned at
                            // most once.
                            zzbzb parser = zzbmk.zze;
                            if (parser == null) {
                                zzbzb created;
                                // Lazily creates the shared parser under the class lock.
                                synchronized (zzbmk.class) {
                                    created = zzbmk.zze;
                                    if (created == null) {
                                        created = new zzbxf(zza);
                                        zzbmk.zze = created;
                                    }
                                }
                                return created;
                            }
                            return parser;
                        }
                        return zza;
                    }
                    return new zzbmj(null);
                }
                return new zzbmk();
            }
            Object[] objects = {"", "", "", "", "", "", ""};
            return zzac(zza,
                    "",
                    objects);
        }
        return (byte) 1;
    }

    static zzbmk zza() {
        return zza;
    }
}
