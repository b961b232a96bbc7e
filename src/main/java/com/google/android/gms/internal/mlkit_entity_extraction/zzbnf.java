/*
 * Holds one shared instance zza, created at class load and given to zzbxk.zzaf, with a zzbgi,
 * three ints and a zzbxu from zzY(). Its zzb answers integer codes: 1 gives the byte 1, 3 a zzac
 * result over zza and an eight-element array, 4 a new zzbnf, 5 a new zzbnb, 6 zza, and 7 a zzbxf
 * kept in zze.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class zzbnf extends zzbxk implements zzbyu {
    private static volatile zzbzb zze;
    private static final zzbnf zza = new zzbnf();
    private int zzf;
    private zzbgi zzg;
    private int zzi;
    private int zzj;
    private int zzk;
    private zzbxu zzh = zzY();

    static {
        // Runs after zza is initialized, because static initializers execute in textual order, so
        // zzbxk.zzaf never sees null.
        zzbxk.zzaf(zzbnf.class, zza);
    }

    private zzbnf() {}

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
                            zzbzb parser = zzbnf.zze;
                            if (parser == null) {
                                zzbzb created;
                                // Lazily creates the shared parser under the class lock.
                                synchronized (zzbnf.class) {
                                    created = zzbnf.zze;
                                    if (created == null) {
                                        created = new zzbxf(zza);
                                        zzbnf.zze = created;
                                    }
                                }
                                return created;
                            }
                            return parser;
                        }
                        return zza;
                    }
                    return new zzbnb(null);
                }
                return new zzbnf();
            }
            // zzbne.class sits at index 3 and zzbnc.zza at index 5; zzac reads the entries by
            // position, so reordering them changes what it receives.
            Object[] objects = {"", "", "", zzbne.class, "", zzbnc.zza, "", ""};
            return zzac(zza,
                    "",
                    objects);
        }
        return (byte) 1;
    }

    static zzbnf zza() {
        return zza;
    }
}
