/*
 * Holds an int and a boolean behind one shared default instance, with an override of zzbxk's zzb
 * that serves the numbered operations.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class zzbir extends zzbxk implements zzbyu {
    private static volatile zzbzb zze;
    private static final zzbir zza = new zzbir();

    private int zzf;
    private boolean zzg;

static zzbir zza() {
        return zza;
    }

    private zzbir() {
    }

    static {
        // Runs after zza is assigned because static initializers execute in source order, so zzaf
        // receives the constructed instance.
        zzaf(zzbir.class, zza);
    }

    @Override
    protected final Object zzb(int what, Object arg1, Object arg2) {
        switch (what - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return zzac(zza, "", new Object[] { "", "" });
            case 3:
                return new zzbir();
            case 4:
                return new zzbiq(null);
            case 5:
                return zza;
            case 6: {
                zzbzb parser = zze;
                if (parser == null) {
                    // Checking again under the class lock means only one zzbxf is ever stored in
                    // zze.
                    synchronized (zzbir.class) {
                        parser = zze;
                        if (parser == null) {
                            parser = new zzbxf(zza);
                            zze = parser;
                        }
                    }
                }
                return parser;
            }
        }
        throw null;
    }
}
