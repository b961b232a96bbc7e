/*
 * Runs after the model registry reports whether it initialized. When it did, it collects the file
 * group name of every entry in zzd.zzp.zzc_3() and calls zzbuc.zzh for each one. It passes that
 * list to zzaxi.zzc and attaches zzbto on zzayb.zzb(), and zzbto returns TRUE. When it did not, it
 * returns an already finished FALSE.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

import com.google.mlkit.nl.entityextraction.internal.downloading.zzd;
import com.newrelic.agent.android.instrumentation.LogInstrumentation;

import java.util.Iterator;

public final class zzbtm implements zzawc {
    public final zzbuc zza;

    public zzbtm(zzbuc mddModelManager) {
        this.zza = mddModelManager;
    }

    @Override
    public final zzaxt zza(Object obj) {
        Boolean bool = (Boolean) obj;
        StringBuilder sb = new StringBuilder();
        sb.append("modelRegister initialized: ");
        sb.append(bool);
        LogInstrumentation.i("MddModelManager", sb.toString());
        // A null Boolean throws a NullPointerException here on unboxing.
        if (bool.booleanValue()) {
            zzamc fileGroupNamesBuilder = new zzamc();
            Iterator listIterator = ((zzamg) zzd.zzp.zzc_3()).listIterator(0);
            while (listIterator.hasNext()) {
                fileGroupNamesBuilder.zzf(((zzd) listIterator.next()).zzb());
            }
            zzbuc mddModelManager = this.zza;
            return zzaxi.zzc(zzakz.zzb(fileGroupNamesBuilder.zzi(), fileGroupName -> zzbuc.zzh(mddModelManager, (String) fileGroupName))).zza(new zzbto(), zzayb.zzb());
        }
        return zzaxi.zzj(Boolean.FALSE);
    }
}
