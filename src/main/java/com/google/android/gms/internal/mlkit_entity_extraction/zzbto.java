package com.google.android.gms.internal.mlkit_entity_extraction;

import com.newrelic.agent.android.instrumentation.LogInstrumentation;

import java.util.concurrent.Callable;

public final class zzbto implements Callable {
    @Override
    public final Object call() {
        // Reading the static field makes sure zzbuc is initialized.
        int ignored = zzbuc.zzc;
        LogInstrumentation.i("MddModelManager", "registerFileGroups(): Done.");
        // Always reports true once reached.
        return Boolean.TRUE;
    }
}
