// Stand-in for the LaunchDarkly SDK (com.launchdarkly.sdk.android.FeatureFlagChangeListener).
package com.launchdarkly.sdk.android;

/** Told, on the main thread, that a flag's value changed after a refetch. */
public interface FeatureFlagChangeListener {
    void onFeatureFlagChange(String flagKey);
}
