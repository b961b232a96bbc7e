/*
 * Holds one shared instance zza, registered with zzaf in the static block, and answers numbered
 * operation requests through zzb. The two access methods fill zzh and zzg while marking each in
 * the zzf bits, and zza() casts the result of zzO() on the shared instance to zzbhl.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class zzbho extends zzbxk implements zzbyu {
    private static volatile zzbzb zze;
    private static final zzbho zza = new zzbho();

    int zzf;
    zzbhk zzg;
    zzbhn zzh;
    private zzbhn zzi;
    private boolean zzj;

    /**
     * getClass() throws NullPointerException on a null value before any state changes; bit value 2
     * then records that zzh is set, so a zzf of 1 becomes 3.
     */
    static void access$4600(zzbho message, zzbhn value) {
        value.getClass();
        message.zzh = value;
        message.zzf |= 2;
    }

    /**
     * Same null check, but this one sets bit value 1, so the two setters mark their fields
     * independently of each other.
     */
    static void access$4900(zzbho message, zzbhk value) {
        value.getClass();
        message.zzg = value;
        message.zzf |= 1;
    }

public static zzbhl zza() {
        return (zzbhl) zza.zzO();
    }

    static zzbho zzc() {
        return zza;
    }

    private zzbho() {
    }

    static {
        zzaf(zzbho.class, zza);
    }

    @Override
    protected final Object zzb(int what, Object arg1, Object arg2) {
        // The code is shifted down by one to pick a case: what = 7 returns the lazily built
        // parser, while 2 or any unlisted code ends at throw null, which raises a
        // NullPointerException.
        switch (what - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return zzac(zza, "", new Object[] { "", "", "", "", "" });
            case 3:
                return new zzbho();
            case 4:
                return new zzbhl(null);
            case 5:
                return zza;
            case 6: {
                zzbzb parser = zze;
                if (parser == null) {
                    synchronized (zzbho.class) {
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
