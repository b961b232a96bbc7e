/*
 * Defines a final class holding an int and three object references, zzg, zzh and zzi, with a
 * private constructor and a shared instance zza registered with zzbxk.zzaf at load time. zzb
 * answers the same numbered requests as its sibling classes and throws NullPointerException for
 * any other code.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class zzbnt extends zzbxk implements zzbyu {
    private static volatile zzbzb zze;
    private static final zzbnt zza = new zzbnt();

    private int zzf;
    private zzbgi zzg;
    private zzbfz zzh;
    private zzbnw zzi;

    private zzbnt() {
    }

    static zzbnt zza() {
        return zza;
    }

    @Override
    protected final Object zzb(int i, Object obj, Object otherObj) {
        switch (i - 1) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 2:
                // The layout array here holds only four strings, with no class or shared-object
                // entries mixed in.
                return zzac(zza, "", new Object[]{"", "", "", ""});
            case 3:
                return new zzbnt();
            case 4:
                return new zzbns(null);
            case 5:
                return zza;
            case 6:
                zzbzb parser = zze;
                if (parser == null) {
                    synchronized (zzbnt.class) {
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
        zzbxk.zzaf(zzbnt.class, zza);
    }
}
