/*
 * Decides whether an automatic logout is due by combining a remote feature flag with a locally
 * stored switch that defaults to true. Recording a user entrance turns the switch off, but only
 * while the flag is on. enableAutoLogout turns it back on, and every change is written to private
 * shared preferences. getListener returns null until setListener has built the flag-change
 * listener.
 */
package com.zalvevel.utils;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.zalvevel.base.App;
import com.zalvevel.utils.feature_flags.FeatureFlagHelper;
import com.launchdarkly.sdk.android.FeatureFlagChangeListener;

public class PrimroseSwitchHelper {
    public static final String PRIMROSE_FEATURE_FLAG_KEY = "enable_mobile_primrose_environment_workflow";

    private static final String SHARED_PREFS_NAME = "primroseSwitchHelper";
    private static final String KEY_AUTO_LOG_OUT = "keyDisableAutoLogout";

    private static PrimroseSwitchHelper instance;
    private Boolean isLogoutEnabled;

    private FeatureFlagChangeListener listener;

    public FeatureFlagChangeListener getListener() {
        return listener;
    }

    /**
     * Created lazily on first use, and the stored switch is read at that moment.
     */
    public static PrimroseSwitchHelper getInstance() {
        if (instance == null) {
            instance = new PrimroseSwitchHelper();
        }
        return instance;
    }

    private SharedPreferences getSharedPreferences() {
        return App.getAppContext().getSharedPreferences(SHARED_PREFS_NAME, Context.MODE_PRIVATE);
    }

    private PrimroseSwitchHelper() {
        restoreState();
    }

    private void restoreState() {
        // Reads true when nothing has been stored yet, so a fresh install starts with logout
        // enabled.
        isLogoutEnabled = getSharedPreferences().getBoolean(KEY_AUTO_LOG_OUT, true);
    }

    public boolean shouldLogout() {
        // Both must hold. With the flag off, this returns false whatever was stored.
        return FeatureFlagHelper.getInstance().checkFeatureFlag(PRIMROSE_FEATURE_FLAG_KEY) && isLogoutEnabled;
    }

    public void logUserEntrance() {
        if (!FeatureFlagHelper.getInstance().checkFeatureFlag(PRIMROSE_FEATURE_FLAG_KEY)) {
            return;
        }
        // Updated in memory first, then persisted asynchronously through apply.
        isLogoutEnabled = false;
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putBoolean(KEY_AUTO_LOG_OUT, isLogoutEnabled);
        editor.apply();
    }

    public void setListener(Application application) {
        // Logs out whenever the changed flag evaluates true, checking whichever key the change was
        // reported for.
        listener = flagKey -> {
            if (FeatureFlagHelper.getInstance().checkFeatureFlag(flagKey)) {
                LogoutHelper.logout(application);
            }
        };
    }

    public void enableAutoLogout() {
        isLogoutEnabled = true;
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putBoolean(KEY_AUTO_LOG_OUT, isLogoutEnabled);
        editor.apply();
    }
}
