package com.google.android.gms.internal.mlkit_entity_extraction;

/**
 * Defines a final class without instance fields whose only instances come from zzb or the shared
 * zza, since the constructor is private. zzb serves a constant byte, a zzac layout built from a
 * null array, a fresh instance, a new zzbol, zza, or a single lazily created parser.
 */
public final class zzbom extends zzbxk implements zzbyu {
    private static volatile zzbzb zze;
    private static final zzbom zza = new zzbom();

    private zzbom() {
    }

    static zzbom zza() {
        return zza;
    }

    @Override
    protected final Object zzb(int i, Object obj, Object otherObj) {
        switch (i - 1) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 2:
                return zzac(zza, "", null);
            case 3:
                return new zzbom();
            case 4:
                return new zzbol(null);
            case 5:
                return zza;
            case 6:
                zzbzb parser = zze;
                // The volatile zze is checked without the lock first and again inside it, so at
                // most one zzbxf is ever published.
                if (parser == null) {
                    synchronized (zzbom.class) {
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
        zzbxk.zzaf(zzbom.class, zza);
    }
}
