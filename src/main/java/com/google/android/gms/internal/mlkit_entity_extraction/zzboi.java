package com.google.android.gms.internal.mlkit_entity_extraction;

/**
 * Defines a final class with an int, a long, another int and three zzbxq fields, each initialised
 * by zzW(). Its zzb builds a nine-entry layout in which one shared zzboh.zza object fills three
 * slots, and otherwise serves the same numbered requests as its sibling classes.
 */
public final class zzboi extends zzbxk implements zzbyu {
    private static volatile zzbzb zze;
    private static final zzboi zza = new zzboi();
    private int zzf;
    private long zzg;
    private int zzk;
    private zzbxq zzh = zzW();
    private zzbxq zzi = zzW();
    private zzbxq zzj = zzW();

    private zzboi() {
    }

    static zzboi zza() {
        return zza;
    }

    @Override
    protected final Object zzb(int i, Object obj, Object otherObj) {
        switch (i - 1) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 2:
                Object[] objects = new Object[9];
                objects[0] = "";
                objects[1] = "";
                objects[2] = "";
                // zzboh.zza is read once into a local and placed at indices 3, 5 and 7, each one
                // slot after the strings at 2, 4 and 6.
                zzbxo verifier = zzboh.zza;
                objects[3] = verifier;
                objects[4] = "";
                objects[5] = verifier;
                objects[6] = "";
                objects[7] = verifier;
                objects[8] = "";
                return zzac(zza, "", objects);
            case 3:
                return new zzboi();
            case 4:
                return new zzbog(null);
            case 5:
                return zza;
            case 6:
                zzbzb parser = zze;
                if (parser == null) {
                    // Locking on the class object confines construction of the single zzbxf to one
                    // thread even under contention.
                    synchronized (zzboi.class) {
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
        zzbxk.zzaf(zzboi.class, zza);
    }
}
