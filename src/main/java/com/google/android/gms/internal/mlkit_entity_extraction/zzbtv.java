/*
 * Continuation that checks one downloaded file group. It calls zza on the zzaja with milliseconds,
 * and a null group gives a null result. Only state ordinal 1 returns the group. Ordinals 0, 2 and
 * 3 log the state and give null, and any other ordinal throws.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.common.model.RemoteModel;
import com.newrelic.agent.android.instrumentation.LogInstrumentation;

import java.util.concurrent.TimeUnit;

public final class zzbtv implements SuccessContinuation {
    public final zzaja zza;

    public zzbtv(zzbuc mddModelManager, RemoteModel remoteModel, zzaja maintenanceTask) {
        this.zza = maintenanceTask;
    }

    @Override
    public final Task then(Object obj) {
        zzah fileGroup = (zzah) obj;
        LogInstrumentation.i("MddModelManager", "getDownloadedFilesForModel(): started");
        LogInstrumentation.i("MddModelManager", "getDownloadedFilesForModel(): acquired result.");
        if (fileGroup != null) {
            // Runs only for a non-null group and before the zzaja call.
            zzaih.zzh(fileGroup.zzf());
        }
        this.zza.zza(TimeUnit.MILLISECONDS);
        if (fileGroup == null) {
            LogInstrumentation.e("MddModelManager", "getDownloadedFilesForModel(): Resulting file group empty.");
            return Tasks.forResult(null);
        }
        int ordinal = fileGroup.zzf().ordinal();
        // For ordinal 2 the state's zza() value is logged and the task finishes with null rather
        // than failing.
        if (ordinal == 0 || ordinal == 2 || ordinal == 3) {
            StringBuilder sb = new StringBuilder();
            sb.append("getDownloadedFilesForModel(): Resulting file not correctly downloaded. State: ");
            sb.append(fileGroup.zzf().zza());
            LogInstrumentation.e("MddModelManager", sb.toString());
            return Tasks.forResult(null);
        } else if (ordinal == 1) {
            return Tasks.forResult(fileGroup);
        } else {
            throw new RuntimeException(null, null);
        }
    }
}
