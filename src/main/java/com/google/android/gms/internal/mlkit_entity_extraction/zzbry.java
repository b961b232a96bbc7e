/*
 * Defines a message type with a flag word, three ints, two booleans and a float. zzb serves
 * one-based ids with the default instance given to zzbxk.zzaf, new instances or a new zzbru. It
 * can also return the zzac result over a table carrying zzbrx.zza, zzbrw.zza and zzbrv.zza, or a
 * lazily created parser.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class zzbry extends zzbxk implements zzbyu {
   private static volatile zzbzb zze;
   private static final zzbry zza = new zzbry();
   private int zzf;
   private int zzg;
   private int zzh;
   private int zzi;
   private boolean zzj;
   private boolean zzk;
   private float zzl;

   static {
      zzbxk.zzaf(zzbry.class, zza);
   }

   private zzbry() {
   }

   static zzbry zza() {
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
         Object[] objects = new Object[]{"", "", zzbrx.zza, "", zzbrw.zza, "", zzbrv.zza, "", "", ""};
         return zzac(zza, "", objects);
      case 3:
         return new zzbry();
      case 4:
         return new zzbru(null);
      case 5:
         return zza;
      case 6:
         // Parser is created lazily, checked again under the class lock.
         zzbzb parser = zze;
         // The fast path reads the volatile field without locking. Only callers that find null
         // take the class lock.
         if (parser == null) {
            synchronized(zzbry.class) {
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
