/*
 * Wraps a zzbaa in zzg with an int and a zzbfh. Its default is built and registered at class load.
 * zzb returns, by code, the byte 1, a fresh zzbab, the zzac result, a zzazy, the default or the
 * parser.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class zzbab extends zzbxk implements zzbyu {
    private static final zzbab zza;
    private static volatile zzbzb zze;
    private int zzf;
    private zzbaa zzg;
    private int zzh;
    private zzbfh zzi;

    static {
        zzbab defaultInstance = new zzbab();
        zza = defaultInstance;
        zzbxk.zzaf(zzbab.class, defaultInstance);
    }

    private zzbab() {
    }

    static zzbab zza() {
        return zza;
    }

    @Override
    protected final Object zzb(int i, Object obj, Object obj2) {
        zzbzb created;
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 3:
                return new zzbab();
            case 2:
                Object[] objArr = {"", "", "", ""};
                return zzac(zza, "", objArr);
            case 4:
                return new zzazy(null);
            case 5:
                return zza;
            case 6:
                zzbzb parser = zze;
                // A null here only means no parser has been stored yet; after the first creation
                // this branch is skipped.
                if (parser == null) {
                    synchronized (zzbab.class) {
                        created = zze;
                        if (created == null) {
                            zzbzb newParser = new zzbxf(zza);
                            zze = newParser;
                            created = newParser;
                        }
                    }
                    parser = created;
                }
                return parser;
            default:
                // Codes other than 1 and 3 through 7 end here with a NullPointerException.
                throw null;
        }
    }
}
