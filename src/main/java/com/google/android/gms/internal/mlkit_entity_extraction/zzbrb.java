/*
 * Defines a message type with a flag word and two strings, wired like the other message types. The
 * static block passes the default instance to zzbxk.zzaf. zzb maps one-based ids to the default,
 * new instances, a new zzbra, the zzac result or the shared parser.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class zzbrb extends zzbxk implements zzbyu {
   private static volatile zzbzb zze;
   private static final zzbrb zza = new zzbrb();
   private int zzf;
   private String zzg = "";
   private String zzh = "";

   static {
      zzbxk.zzaf(zzbrb.class, zza);
   }

   private zzbrb() {
   }

   static zzbrb zza() {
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
         return new zzbrb();
      case 4:
         return new zzbra(null);
      case 5:
         return zza;
      case 6:
         // Parser is created lazily, checked again under the class lock.
         zzbzb parser = zze;
         if (parser == null) {
            synchronized(zzbrb.class) {
               parser = zze;
               if (parser == null) {
                  // The parser is bound to the default instance. The null check inside the lock
                  // keeps two racing threads from each publishing one.
                  parser = new zzbxf(zza);
                  zze = parser;
               }
            }
         }
         return parser;
      }
   }
}
