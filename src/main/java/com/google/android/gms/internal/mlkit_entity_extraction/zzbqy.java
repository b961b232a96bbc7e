/*
 * Defines a message type with three ints and a long, set up like its siblings. The static block
 * hands the shared default instance to zzbxk.zzaf. zzb maps one-based request ids to that
 * instance, fresh instances, a new zzbqx, the zzac result for its object table, or a parser built
 * on first request.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class zzbqy extends zzbxk implements zzbyu {
   private static volatile zzbzb zze;
   private static final zzbqy zza = new zzbqy();
   private int zzf;
   private int zzg;
   private long zzh;
   private int zzi;

   static {
      zzbxk.zzaf(zzbqy.class, zza);
   }

   private zzbqy() {
   }

   static zzbqy zza() {
      return zza;
   }

   @Override
   protected final Object zzb(int methodId, Object arg0, Object arg1) {
      switch(methodId - 1) {
      case 0:
         return (byte)1;
      case 1:
      default:
         // Case 1 and any id outside 1 to 7 throw a NullPointerException, because throwing null
         // does so.
         throw null;
      case 2:
         Object[] objects = new Object[]{"", "", zzbqz.zza, "", "", zzbfi.zza};
         return zzac(zza, "", objects);
      case 3:
         return new zzbqy();
      case 4:
         return new zzbqx(null);
      case 5:
         return zza;
      case 6:
         // Parser is created lazily, checked again under the class lock.
         zzbzb parser = zze;
         if (parser == null) {
            synchronized(zzbqy.class) {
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
