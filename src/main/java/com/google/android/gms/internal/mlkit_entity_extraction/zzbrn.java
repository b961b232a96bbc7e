/*
 * Defines a message with five strings, each with its own presence bit in zzf. zzbrm builders set
 * them through the static access methods, which reject null before touching state. zzb serves
 * default and new instances, a new zzbrm, the zzac result and one shared parser.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class zzbrn extends zzbxk implements zzbyu {
   private static volatile zzbzb zze;
   private static final zzbrn zza = new zzbrn();
   /**
    * Bits are 1 for zzg, 2 for zzh, 4 for zzi, 8 for zzj and 16 for zzk. Setting zzi then zzj
    * leaves zzf at 4 | 8 = 12.
    */
   int zzf;
   String zzg = "";
   String zzh = "";
   String zzi = "";
   String zzj = "";
   String zzk = "";

   static {
      zzbxk.zzaf(zzbrn.class, zza);
   }

   private zzbrn() {
   }

   public static zzbrm zza() {
      return (zzbrm)zza.zzO();
   }

   static void access$4600(zzbrn message, String value) {
      // A null value throws here, before the bit is set, so this flag is only raised once the
      // field is written.
      value.getClass();
      message.zzf |= 4;
      message.zzi = value;
   }

   static void access$4900(zzbrn message, String value) {
      value.getClass();
      message.zzf |= 8;
      message.zzj = value;
   }

   static void access$6200(zzbrn message, String value) {
      value.getClass();
      message.zzf |= 2;
      message.zzh = value;
   }

   static void access$6700(zzbrn message, String value) {
      value.getClass();
      message.zzf |= 16;
      message.zzk = value;
   }

   static void access$6900(zzbrn message, String value) {
      value.getClass();
      message.zzf |= 1;
      message.zzg = value;
   }

   static zzbrn zzc() {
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
         Object[] objects = new Object[]{"", "", "", "", "", ""};
         return zzac(zza, "", objects);
      case 3:
         return new zzbrn();
      case 4:
         return new zzbrm(null);
      case 5:
         return zza;
      case 6:
         // Parser is created lazily, checked again under the class lock.
         zzbzb parser = zze;
         if (parser == null) {
            synchronized(zzbrn.class) {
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
