/*
 * Wraps a zzbo obtained from zzbo.zzf() and offers four chaining setters, each calling zzB() first
 * and then a static zzbo access method on the held zza.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class zzbn extends zzbxe implements zzbyu {
    zzbn(zzbz unused) {
        super(zzbo.zzf());
    }

    public final zzbn zza(zzbl item) {
        zzB();
        zzbo.access$4600((zzbo) zza, item);
        return this;
    }

    public final zzbn zzb(zzbt builder) {
        zzB();
        // Passes the result of the zzbt's zzy(), cast to zzbw, rather than the zzbt itself.
        zzbo.access$4900((zzbo) zza, (zzbw) builder.zzy());
        return this;
    }

    public final zzbn zzc(String s) {
        zzB();
        zzbo.access$6200((zzbo) zza, s);
        return this;
    }

    public final zzbn zzd(String s) {
        zzB();
        zzbo.access$6700((zzbo) zza, s);
        return this;
    }

    // Never used; always throws.
    private zzbn() {
        super(null);
        throw null;
    }
}
