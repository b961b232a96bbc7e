/*
 * Continuation for listing downloaded models that receives the file groups, calls zza on the zzaja
 * with milliseconds and returns a finished task. A null list gives null. Otherwise the groups are
 * filtered with zzbtq, mapped with zzbtr for this manager and collected into a set.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.newrelic.agent.android.instrumentation.LogInstrumentation;

import java.util.HashSet;
import java.util.concurrent.TimeUnit;

public final class zzbtk implements SuccessContinuation {
    public final zzbuc zza;
    public final zzaja zzb;

    public zzbtk(zzbuc mddModelManager, zzaja maintenanceTask) {
        this.zza = mddModelManager;
        this.zzb = maintenanceTask;
    }

    @Override
    public final Task then(Object obj) {
        zzamg fileGroups = (zzamg) obj;
        LogInstrumentation.i("MddModelManager", "getDownloadedModels(): Started.");
        this.zzb.zza(TimeUnit.MILLISECONDS);
        // The zzaja call above runs before this check, so it happens for null input too.
        if (fileGroups == null) {
            LogInstrumentation.i("MddModelManager", "getDownloadedModels(): returned null");
            return Tasks.forResult(null);
        }
        zzbuc mddModelManager = this.zza;
        // Collecting into a HashSet drops results that map to the same value.
        return Tasks.forResult(new HashSet(zzakz.zzb(zzakz.zza(fileGroups, new zzbtq()), new zzbtr(mddModelManager))));
    }
}
