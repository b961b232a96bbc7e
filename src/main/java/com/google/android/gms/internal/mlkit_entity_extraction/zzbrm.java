/*
 * Builder for zzbrn, started from its default instance. It has five setters, and each one calls
 * zzB, then writes one of the message's five strings through its static access methods.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class zzbrm extends zzbxe implements zzbyu {
   zzbrm(zzbrr ignored) {
      super(zzbrn.zzc());
   }

   public final zzbrm zza(String value) {
      this.zzB();
      zzbrn.access$4600((zzbrn)this.zza, value);
      return this;
   }

   public final zzbrm zzb(String value) {
      this.zzB();
      zzbrn.access$4900((zzbrn)this.zza, value);
      return this;
   }

   public final zzbrm zzc(String value) {
      this.zzB();
      zzbrn.access$6200((zzbrn)this.zza, value);
      return this;
   }

   public final zzbrm zzd(String value) {
      this.zzB();
      zzbrn.access$6700((zzbrn)this.zza, value);
      return this;
   }

   public final zzbrm zze(String value) {
      this.zzB();
      zzbrn.access$6900((zzbrn)this.zza, value);
      return this;
   }

   private zzbrm() {
      super(null);
      // Always throws, so the package constructor is the only way to make one.
      throw null;
   }
}
