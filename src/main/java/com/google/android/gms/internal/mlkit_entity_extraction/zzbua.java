/*
 * Callback for the file-group registration future; a failure is logged with its throwable at info
 * level and a success logs the returned Boolean.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

import com.newrelic.agent.android.instrumentation.LogInstrumentation;

final class zzbua implements zzaxc {
    zzbua(zzbuc mddModelManager) {
    }

    @Override
    public final void zza(Throwable th) {
        LogInstrumentation.i("MddModelManager", "Failed to register file groups.", th);
    }

    @Override
    public final void zzb(Object obj) {
        Boolean bool = (Boolean) obj;
        StringBuilder sb = new StringBuilder();
        sb.append("File groups registered: ");
        sb.append(bool);
        LogInstrumentation.i("MddModelManager", sb.toString());
    }
}
