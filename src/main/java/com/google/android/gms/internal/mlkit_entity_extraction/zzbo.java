/*
 * Defines a final class with many fields, several of which are written through static access
 * methods that take the target instance explicitly. access$6200, access$6700 and access$4900 set
 * zzg, zzh and zzr and mark each with a bit in zzf (1, 2 and 0x800), while access$4600 appends to
 * the list zzt. zzo reports bit 2, and zza and zzj expose the size and the zzt list itself. Unlike
 * its siblings, zzb returns a stored byte zzC instead of a fixed 1 and writes to it rather than
 * throwing on unlisted codes.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

import java.util.List;

public final class zzbo extends zzbxk implements zzbyu {
    private static volatile zzbzb zze;
    private static final zzbo zza = new zzbo();
    private zzcew zzA;
    private zzc zzB;
    int zzf;
    private int zzi;
    private zzbvr zzj;
    private zzbvr zzk;
    private zzbvr zzl;
    private zzcl zzm;
    private int zzn;
    private int zzo;
    private long zzp;
    private long zzq;
    zzbw zzr;
    private boolean zzs;
    private int zzu;
    private int zzw;
    private long zzx;
    /**
     * Starts at 2 and is replaced only by the default case of zzb, with 0 or 1; case 0 returns
     * whatever is stored.
     */
    private byte zzC = 2;
    String zzg = "";
    String zzh = "";
    zzbxu zzt = zzY();
    private zzbxu zzv = zzY();
    private String zzy = "";
    private zzbxu zzz = zzbxk.zzY();

    private zzbo() {
    }

    public static zzbn zze() {
        // zzO is called on the shared instance and its result is cast to zzbn, the same type that
        // case 4 of zzb constructs.
        return (zzbn) zza.zzO();
    }

    static void access$4600(zzbo message, zzbl value) {
        // getClass on value throws NullPointerException for null before the list is touched.
        value.getClass();
        zzbxu list = message.zzt;
        // Copy the list first if it is not mutable.
        if (!list.zzc()) {
            message.zzt = zzbxk.zzZ(list);
        }
        message.zzt.add(value);
    }

    static void access$4900(zzbo message, zzbw value) {
        value.getClass();
        message.zzr = value;
        // Example: after access$6200 and then this method, zzf holds 1 | 0x800, which is 0x801.
        message.zzf |= 0x800;
    }

    static void access$6200(zzbo message, String value) {
        value.getClass();
        message.zzf |= 1;
        message.zzg = value;
    }

    static void access$6700(zzbo message, String value) {
        value.getClass();
        message.zzf |= 2;
        message.zzh = value;
    }

    public final int zza() {
        return this.zzt.size();
    }

    @Override
    protected final Object zzb(int i, Object obj, Object otherObj) {
        switch (i - 1) {
            case 0:
                return Byte.valueOf(this.zzC);
            case 2:
                Object[] objects = {"", "", "", zzbl.class, "", "", "", "", "", zzbm.zza, "", "",
                        "", "", zzby.class, "", zzza.zza(), "", "", zzcm.zza, "", "", "", "",
                        "", "", "", ""};
                return zzac(zza, "", objects);
            case 3:
                return new zzbo();
            case 4:
                return new zzbn(null);
            case 5:
                return zza;
            case 6:
                zzbzb parser = zze;
                if (parser == null) {
                    synchronized (zzbo.class) {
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
                // Example: i of 2 maps to case 1 and lands here; a null obj stores 0, anything
                // else stores 1, and null is returned.
                this.zzC = obj == null ? (byte) 0 : (byte) 1;
                return null;
        }
    }

    static {
        zzbxk.zzaf(zzbo.class, zza);
    }

    static zzbo zzf() {
        return zza;
    }

    public final int zzc() {
        return this.zzi;
    }

    public final long zzd() {
        return this.zzx;
    }

    public final String zzg() {
        return this.zzg;
    }

    public final String zzh() {
        return this.zzh;
    }

    public final String zzi() {
        return this.zzy;
    }

    public final List zzj() {
        return this.zzt;
    }

    public final boolean zzo() {
        return (this.zzf & 2) != 0;
    }
}
