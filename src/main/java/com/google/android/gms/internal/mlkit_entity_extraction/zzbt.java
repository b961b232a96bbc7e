/*
 * Builder for a zzbw message; zza calls zzB and then sets the event code on the wrapped message.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class zzbt extends zzbxe implements zzbyu {
    zzbt(zzbz markerType) {
        super(zzbw.zzc());
    }

    public final zzbt zza(int eventCode) {
        zzB();
        zzbw.access$4600((zzbw) this.zza, eventCode);
        return this;
    }
}
