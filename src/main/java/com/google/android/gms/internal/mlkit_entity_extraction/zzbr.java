/*
 * Defines a message type holding two strings, a long, an int, a flag word and a zzbg. Its default
 * instance goes to zzbxk.zzaf as the class loads. zzb hands out that instance, new instances, a
 * new zzbp, the zzac result over the default and its table, or one lazily built parser.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class zzbr extends zzbxk implements zzbyu {
   private static volatile zzbzb zze;
   private static final zzbr zza = new zzbr();
   private int zzf;
   private long zzh;
   private int zzj;
   private zzbg zzk;
   /**
    * Strings start empty rather than null, so fresh and default instances read as empty text.
    */
   private String zzg = "";
   private String zzi = "";

   static {
      zzbxk.zzaf(zzbr.class, zza);
   }

   private zzbr() {
   }

   static zzbr zza() {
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
         Object[] objects = new Object[]{"", "", "", "", "", zzbq.zza, ""};
         return zzac(zza, "", objects);
      case 3:
         return new zzbr();
      case 4:
         return new zzbp(null);
      case 5:
         return zza;
      case 6:
         // Parser is created lazily, checked again under the class lock.
         zzbzb parser = zze;
         if (parser == null) {
            synchronized(zzbr.class) {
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
