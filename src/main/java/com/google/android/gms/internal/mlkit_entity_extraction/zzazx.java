/*
 * Embeds a zzazw in zzg along with an int and a zzbfh. It follows the shared pattern: a static
 * default, a private constructor, and a zzb switch on the code minus one.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class zzazx extends zzbxk implements zzbyu {
    private static final zzazx zza;
    private static volatile zzbzb zze;
    private int zzf;
    private zzazw zzg;
    private int zzh;
    private zzbfh zzi;

    static {
        zzazx defaultInstance = new zzazx();
        zza = defaultInstance;
        zzbxk.zzaf(zzazx.class, defaultInstance);
    }

    private zzazx() {
    }

    @Override
    protected final Object zzb(int i, Object obj, Object obj2) {
        zzbzb created;
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 3:
                return new zzazx();
            case 2:
                Object[] objArr = {"", "", "", ""};
                return zzac(zza, "", objArr);
            case 4:
                // Case 4 hands back a new zzazu given a null argument; no state of this object is
                // passed in.
                return new zzazu(null);
            case 5:
                return zza;
            case 6:
                zzbzb parser = zze;
                // On the first i = 7 call zze is null, so the thread takes the lock, rechecks, and
                // stores a zzbxf around zza. Later calls return the stored parser without locking.
                if (parser == null) {
                    synchronized (zzazx.class) {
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
                throw null;
        }
    }

    static zzazx zza() {
        return zza;
    }
}
