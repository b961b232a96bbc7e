/*
 * Defines a message read from bytes by zzf, holding four lists, two strings, two ints and a float.
 * Getters read these fields, and three checks test bits of zzf. zzb follows the same one-based
 * request scheme as the other message types, with a zzac table that includes the zzcdl and zzcdf
 * classes.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

import java.util.List;

public final class zzbrq extends zzbxk implements zzbyu {
   private static volatile zzbzb zze;
   private static final zzbrq zza = new zzbrq();
   private int zzf;
   private int zzl;
   private int zzm;
   private float zzn;
   private zzbxu zzg = zzbxk.zzY();
   private zzbxu zzh = zzY();
   private String zzi = "";
   private String zzj = "";
   private zzbxu zzk = zzbxk.zzY();
   private zzbxu zzo = zzY();

   static {
      zzbxk.zzaf(zzbrq.class, zza);
   }

   private zzbrq() {
   }

   /**
    * Parses the bytes against the default instance using the given registry, and may throw zzbxx
    * as declared.
    */
   public static zzbrq zzf(byte[] bytes, zzbwu registry) throws zzbxx {
      return (zzbrq)zzbxk.zzU(zza, bytes, registry);
   }

   @Override
   protected final Object zzb(int methodId, Object arg0, Object arg1) {
      switch(methodId - 1) {
      case 0:
         return (byte)1;
      case 1:
      default:
         throw null;
      case 2:
         Object[] objects = new Object[]{"", "", "", "", "", "", "", "", zzcdl.class, "", "", zzcdf.class};
         return zzac(zza, "", objects);
      case 3:
         return new zzbrq();
      case 4:
         return new zzbrp(null);
      case 5:
         return zza;
      case 6:
         // Parser is created lazily, checked again under the class lock.
         zzbzb parser = zze;
         if (parser == null) {
            synchronized(zzbrq.class) {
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

   static zzbrq zze() {
      return zza;
   }

   public final float zza() {
      return this.zzn;
   }

   public final int zzc() {
      return this.zzl;
   }

   public final int zzd() {
      return this.zzm;
   }

   public final String zzg() {
      return this.zzi;
   }

   public final String zzh() {
      return this.zzj;
   }

   /**
    * List getters return the field object directly rather than a wrapper made here.
    */
   public final List zzi() {
      return this.zzo;
   }

   public final List zzj() {
      return this.zzk;
   }

   public final List zzk() {
      return this.zzh;
   }

   @Deprecated
   public final List zzl() {
      return this.zzg;
   }

   /**
    * These are bit tests on zzf: zzm uses 16, zzn uses 4 and zzo uses 8. A flag word of 12 makes
    * zzn and zzo true and zzm false.
    */
   public final boolean zzm() {
      return (this.zzf & 16) != 0;
   }

   public final boolean zzn() {
      return (this.zzf & 4) != 0;
   }

   public final boolean zzo() {
      return (this.zzf & 8) != 0;
   }
}
