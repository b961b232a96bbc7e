/*
 * Continuation for the file-group step of deleting a model. It calls zza on the zzaja with
 * milliseconds, logs success or failure by the Boolean and always finishes with null, so a false
 * result does not fail the chain.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

import com.google.mlkit.common.model.RemoteModel;
import com.newrelic.agent.android.instrumentation.LogInstrumentation;

import java.util.concurrent.TimeUnit;

public final class zzbtz implements zzawc {
    public final zzaja zza;

    public zzbtz(zzbuc mddModelManager, RemoteModel remoteModel, zzaja task) {
        this.zza = task;
    }

    @Override
    public final zzaxt zza(Object obj) {
        this.zza.zza(TimeUnit.MILLISECONDS);
        if (((Boolean) obj).booleanValue()) {
            LogInstrumentation.i("MddModelManager", "deleteDownloadedModel()->addFileGroup() succeeded");
        } else {
            LogInstrumentation.e("MddModelManager", "deleteDownloadedModel()->addFileGroup() failed");
        }
        return zzaxi.zzj(null);
    }
}
