/*
 * Defines a message with a list of zzbrn items and four strings, with the strings tracked by bits
 * in zzf. zzbrl builders fill it through the static access methods. zzb serves default and new
 * instances, a new zzbrl, the zzac result over a table that includes zzbrn.class, and a lazily
 * built parser.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class zzbro extends zzbxk implements zzbyu {
   private static volatile zzbzb zze;
   private static final zzbro zza = new zzbro();
   /**
    * Bits are 1 for zzh, 2 for zzi, 4 for zzj and 8 for zzk.
    */
   int zzf;
   /**
    * The list has no presence bit. It starts as zzY's result and is replaced by a zzZ copy on the
    * first add whose zzc check is false.
    */
   zzbxu zzg = zzY();
   String zzh = "";
   String zzi = "";
   String zzj = "";
   String zzk = "";

   static {
      zzbxk.zzaf(zzbro.class, zza);
   }

   private zzbro() {
   }

   public static zzbrl zza() {
      return (zzbrl)zza.zzO();
   }

   static void access$4600(zzbro message, zzbrn item) {
      item.getClass();
      zzbxu list = message.zzg;
      // Copy the list before adding if it is not mutable.
      if (!list.zzc()) {
         message.zzg = zzbxk.zzZ(list);
      }

      // Adds through the field, not the local, so the item lands in the replacement list when a
      // copy was made.
      message.zzg.add(item);
   }

   static void access$4900(zzbro message, String value) {
      value.getClass();
      message.zzf |= 1;
      message.zzh = value;
   }

   static void access$6200(zzbro message, String value) {
      value.getClass();
      message.zzf |= 4;
      message.zzj = value;
   }

   static void access$6700(zzbro message, String value) {
      value.getClass();
      message.zzf |= 8;
      message.zzk = value;
   }

   static void access$6900(zzbro message, String value) {
      value.getClass();
      message.zzf |= 2;
      message.zzi = value;
   }

   static zzbro zzc() {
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
         Object[] objects = new Object[]{"", "", zzbrn.class, "", "", "", ""};
         return zzac(zza, "", objects);
      case 3:
         return new zzbro();
      case 4:
         return new zzbrl(null);
      case 5:
         return zza;
      case 6:
         // Parser is created lazily, checked again under the class lock.
         zzbzb parser = zze;
         if (parser == null) {
            synchronized(zzbro.class) {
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
