/*
 * Builder for zzbro, started from its default instance. zza appends one zzbrn item to the
 * message's list, while zzb through zze each set one string field. Each method calls zzB before
 * writing and returns the builder.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class zzbrl extends zzbxe implements zzbyu {
   zzbrl(zzbrr ignored) {
      super(zzbro.zzc());
   }

   public final zzbrl zza(zzbrn item) {
      this.zzB();
      zzbro.access$4600((zzbro)this.zza, item);
      return this;
   }

   public final zzbrl zzb(String value) {
      this.zzB();
      zzbro.access$4900((zzbro)this.zza, value);
      return this;
   }

   public final zzbrl zzc(String value) {
      this.zzB();
      zzbro.access$6200((zzbro)this.zza, value);
      return this;
   }

   public final zzbrl zzd(String value) {
      this.zzB();
      zzbro.access$6700((zzbro)this.zza, value);
      return this;
   }

   public final zzbrl zze(String value) {
      this.zzB();
      zzbro.access$6900((zzbro)this.zza, value);
      return this;
   }

   private zzbrl() {
      super(null);
      // Always throws, so builders are made through the package constructor.
      throw null;
   }
}
