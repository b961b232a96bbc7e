/*
 * Immutable logging options made of a library name, a Firelog flag and a Firelog event type, with
 * value-based equals, hashCode and toString.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

final class zzbsj extends zzbsm {
    private final boolean zzb;
    private final int zzc;
    private final String zza;

    zzbsj(String libraryName, boolean enableFirelog, int firelogEventType, zzbsi constructorMarker) {
        this.zza = libraryName;
        this.zzb = enableFirelog;
        this.zzc = firelogEventType;
    }

    @Override
    public final int zza() {
        return this.zzc;
    }

    @Override
    public final String zzb() {
        return this.zza;
    }

    @Override
    public final boolean zzc() {
        return this.zzb;
    }

    @Override
    public final String toString() {
        int i = this.zzc;
        StringBuilder sb = new StringBuilder();
        sb.append("MLKitLoggingOptions{libraryName=");
        sb.append(this.zza);
        sb.append(", enableFirelog=");
        sb.append(this.zzb);
        sb.append(", firelogEventType=");
        sb.append(i);
        sb.append("}");
        return sb.toString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Compares through the zzbsm getters, so any zzbsm with the same three values is equal to
        // this one.
        if (obj instanceof zzbsm) {
            zzbsm options = (zzbsm) obj;
            if (this.zza.equals(options.zzb()) && this.zzb == options.zzc() && this.zzc == options.zza()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Mixes the fields with the multiplier 1000003, and the flag adds 1231 for true or 1237
        // for false, the same values Boolean.hashCode uses.
        return ((((this.zza.hashCode() ^ 1000003) * 1000003) ^ (true != this.zzb ? 1237 : 1231)) * 1000003) ^ this.zzc;
    }
}
