/*
 * Holds a boolean, a zzbnj and a zzbfz among its fields, with a single default instance registered
 * with zzbxk.zzaf during class initialisation. zzb routes each request to the default instance, a
 * new object, a zzbbf builder, metadata or a parser created on first use.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class zzbbg extends zzbxk implements zzbyu {
    private static final zzbbg zza;
    private int zzf;
    private boolean zzi;
    private zzbnj zzj;
    private zzbfz zzh;
    private int zzg;
    private static volatile zzbzb zze;

    static {
        zzbbg defaultInstance = new zzbbg();
        zza = defaultInstance;
        zzbxk.zzaf(zzbbg.class, defaultInstance);
    }

    private zzbbg() {
    }

    @Override
    protected final Object zzb(int methodId, Object firstArgument, Object secondArgument) {
        switch (methodId - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] messageInfo = {"", "", zzbfi.zza, "", "", ""};
                return zzac(zza, "", messageInfo);
            case 3:
                return new zzbbg();
            case 4:
                return new zzbbf(null);
            case 5:
                return zza;
            case 6:
                zzbzb parser = zze;
                if (parser == null) {
                    synchronized (zzbbg.class) {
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

    /**
     * Gives direct access to the default instance that zzb also returns for methodId 6, without
     * going through the switch. The static block sets it before any caller can reach this method.
     */
    static zzbbg zza() {
        return zza;
    }
}
