/*
 * Builder for zzbrj, started from its default instance. Each setter calls zzB, then a zzbrj static
 * setter on the held message, and returns itself for chaining.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class zzbri extends zzbxe implements zzbyu {
   zzbri(zzbrk ignored) {
      super(zzbrj.zzc());
   }

   public final zzbri zza(String value) {
      this.zzB();
      zzbrj.access$4600((zzbrj)this.zza, value);
      return this;
   }

   public final zzbri zzb(String value) {
      this.zzB();
      zzbrj.access$4900((zzbrj)this.zza, value);
      return this;
   }

   private zzbri() {
      super(null);
      throw null;
   }
}
