/*
 * Defines a final class with two ints, a boolean and a String zzi, plus a shared instance zza
 * passed to zzbxk.zzaf when the class loads. zzb returns a constant byte, a layout array for zzac
 * that includes zzbnv.zza, new instances, zza, or a lazily created parser.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class zzbnw extends zzbxk implements zzbyu {
    private static volatile zzbzb zze;
    private static final zzbnw zza = new zzbnw();
    private int zzf;
    private int zzg;
    private boolean zzh;
    private String zzi = "";

    private zzbnw() {
    }

    static zzbnw zza() {
        return zza;
    }

    @Override
    protected final Object zzb(int i, Object obj, Object otherObj) {
        switch (i - 1) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 2:
                Object[] objects = {"", "", zzbnv.zza, "", ""};
                return zzac(zza, "", objects);
            case 3:
                return new zzbnw();
            case 4:
                return new zzbnu(null);
            case 5:
                return zza;
            case 6:
                zzbzb parser = zze;
                // Only the first caller that still finds zze null under the class lock builds the
                // zzbxf; later callers skip the lock once the volatile field is set.
                if (parser == null) {
                    synchronized (zzbnw.class) {
                        zzbzb current = zze;
                        parser = current;
                        if (current == null) {
                            parser = new zzbxf(zza);
                            zze = parser;
                        }
                    }
                }
                return parser;
            default:
                throw null;
        }
    }

    static {
        zzbxk.zzaf(zzbnw.class, zza);
    }
}
