/*
 * Defines a message type with one zzbxq field made by zzW. The static block passes its default
 * instance to zzbxk.zzaf. zzb answers one-based ids with that instance, new instances, a new
 * zzbrs, the zzac result over a table holding zzbvi.zza(), or one parser created on first request.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class zzbrt extends zzbxk implements zzbyu {
   private static volatile zzbzb zze;
   private static final zzbrt zza = new zzbrt();
   /**
    * There is no flag word here, so the single field has no presence bit.
    */
   private zzbxq zzf = zzW();

   static {
      zzbxk.zzaf(zzbrt.class, zza);
   }

   private zzbrt() {
   }

   static zzbrt zza() {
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
         Object[] objects = new Object[]{"", zzbvi.zza()};
         return zzac(zza, "", objects);
      case 3:
         return new zzbrt();
      case 4:
         return new zzbrs(null);
      case 5:
         return zza;
      case 6:
         // Parser is created lazily, checked again under the class lock.
         zzbzb parser = zze;
         if (parser == null) {
            synchronized(zzbrt.class) {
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
