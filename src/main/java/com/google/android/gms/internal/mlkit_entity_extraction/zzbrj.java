/*
 * Defines a message with two strings whose presence is tracked in the bit word zzf. zzbri builders
 * write them through the two static setters. zzb serves the usual one-based requests, including a
 * lazily built parser.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class zzbrj extends zzbxk implements zzbyu {
   private static volatile zzbzb zze;
   private static final zzbrj zza = new zzbrj();
   /**
    * Bit 1 marks zzg as set and bit 2 marks zzh, so setting both gives 3.
    */
   int zzf;
   String zzg = "";
   String zzh = "";

   static {
      zzbxk.zzaf(zzbrj.class, zza);
   }

   private zzbrj() {
   }

   public static zzbri zza() {
      return (zzbri)zza.zzO();
   }

   static void access$4600(zzbrj message, String value) {
      // Rejects null with a NullPointerException before the flag or field changes, so a failed
      // call leaves the message untouched.
      value.getClass();
      message.zzf |= 2;
      message.zzh = value;
   }

   static void access$4900(zzbrj message, String value) {
      value.getClass();
      message.zzf |= 1;
      message.zzg = value;
   }

   static zzbrj zzc() {
      return zza;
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
         Object[] objects = new Object[]{"", "", ""};
         return zzac(zza, "", objects);
      case 3:
         return new zzbrj();
      case 4:
         return new zzbri(null);
      case 5:
         return zza;
      case 6:
         // Parser is created lazily, checked again under the class lock.
         zzbzb parser = zze;
         if (parser == null) {
            synchronized(zzbrj.class) {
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
}
