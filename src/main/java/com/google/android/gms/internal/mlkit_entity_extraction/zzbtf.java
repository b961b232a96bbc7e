/*
 * Success listener for the maintenance step of deleting a model; it calls zza on the maintenance
 * zzaja with milliseconds and logs that the step completed.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.mlkit.common.model.RemoteModel;
import com.newrelic.agent.android.instrumentation.LogInstrumentation;

import java.util.concurrent.TimeUnit;

public final class zzbtf implements OnSuccessListener {
    public final zzaja zza;

    public zzbtf(zzbuc mddModelManager, RemoteModel remoteModel, zzaja maintenanceTask) {
        this.zza = maintenanceTask;
    }

    @Override
    public final void onSuccess(Object obj) {
        this.zza.zza(TimeUnit.MILLISECONDS);
        LogInstrumentation.i("MddModelManager", "deleteDownloadedModel()->maintenance() completed");
    }
}
