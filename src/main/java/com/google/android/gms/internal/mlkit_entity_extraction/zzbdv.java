/*
 * Provides chained setters over a zzbdw: each calls zzB(), passes this.zza cast to zzbdw to a
 * static zzbdw accessor, then returns this.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class zzbdv extends zzbxe implements zzbyu {
    private zzbdv() {
        super(null);
        // Not meant to be called.
        throw null;
    }

    public final zzbdv zza(boolean value) {
        zzB();
        zzbdw.access$4900((zzbdw) this.zza, value);
        return this;
    }

    public final zzbdv zzb(String value) {
        zzB();
        zzbdw.access$4600((zzbdw) this.zza, value);
        return this;
    }

    public final zzbdv zzc(int value) {
        zzB();
        zzbdw.access$6200((zzbdw) this.zza, value);
        return this;
    }

    /**
     * marker is never read; this constructor seeds the base class with zzbdw.zzc().
     */
    zzbdv(zzbrc marker) {
        super(zzbdw.zzc());
    }
}
