/*
 * Holds a boolean, a zzbfz and a zzbli among its fields in a zzbxk subclass with one shared
 * default instance, created and registered with zzbxk.zzaf when the class loads. Callers reach
 * everything through zzb, which returns the default instance, a new instance, a zzbah builder,
 * field metadata or a parser built on first use.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class zzbai extends zzbxk implements zzbyu {
    private static final zzbai zza;
    private int zzf;
    private boolean zzh;
    private zzbfz zzi;
    private zzbli zzj;
    private int zzg;
    private static volatile zzbzb zze;

    static {
        zzbai defaultInstance = new zzbai();
        zza = defaultInstance;
        zzbxk.zzaf(zzbai.class, defaultInstance);
    }

    private zzbai() {
    }

    @Override
    protected final Object zzb(int methodId, Object firstArgument, Object secondArgument) {
        // Cases are offset by one: methodId 1 yields the byte 1 and methodId 7 the parser. Any id
        // without a case hits throw null, which raises a NullPointerException.
        switch (methodId - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] messageInfo = {"", "", zzbfi.zza, "", "", ""};
                return zzac(zza, "", messageInfo);
            case 3:
                return new zzbai();
            case 4:
                return new zzbah(null);
            case 5:
                return zza;
            case 6:
                zzbzb parser = zze;
                // The first read of zze takes no lock. Only a null result locks and checks again,
                // so only one zzbxf is ever stored.
                if (parser == null) {
                    synchronized (zzbai.class) {
                        parser = zze;
                        if (parser == null) {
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

    static zzbai zza() {
        return zza;
    }
}
