/*
 * Task failure callback that only logs the exception at error level under a fixed tag and message;
 * it neither rethrows nor retries.
 */
package com.google.mlkit.nl.smartreply.bundled.internal;

import com.google.android.gms.tasks.OnFailureListener;
import com.newrelic.agent.android.instrumentation.LogInstrumentation;

/**
 * Logs a failure to fetch the config.
 */
public final class FetchConfigFailureListener implements OnFailureListener {
    @Override
    public final void onFailure(Exception e) {
        LogInstrumentation.e("ThickPredictorModel", "Couldn't fetch config", e);
    }
}
