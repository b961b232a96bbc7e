package com.zalvevel.base;

import android.app.Application;
import android.content.Context;

import com.launchdarkly.sdk.android.LDClient;
import com.launchdarkly.sdk.android.LaunchDarklyException;
import com.lordeto.appstate.AppState;
import com.lordeto.appstate.adapter.rxjava2.RxAppStateMonitor;
import com.zalvevel.utils.IntercomHelper;
import com.zalvevel.utils.PendoHelper;
import com.zalvevel.utils.PrimroseSwitchHelper;
import com.zalvevel.utils.feature_flags.FeatureFlagHelper;
import com.zalvevel.utils.notifications.ChannelsHelper;

import org.greenrobot.eventbus.EventBus;


/**
 * The Application. Holds the app context for static helpers, starts the SDKs and tracks whether
 * any screen is visible.
 */
public class App extends Application {
    /**
     * After this long in the background, screens reload all their data on return.
     */
    private static final long FULL_UPDATE_AFTER_MILLIS = 5 * 60 * 1000;

    private static Context appContext;
    /**
     * True until the first screen starts, and whenever no screen is visible.
     */
    private static volatile boolean appInBackground = true;

    private long backgroundSinceMillis;
    private boolean wasInBackground;

    public static Context getAppContext() {
        return appContext;
    }

    public static boolean isAppInBackground() {
        return appInBackground;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();

        // Flags read false until the client is initialized.
        FeatureFlagHelper.getInstance().init(this);
        setUpPrimroseSwitch();
        PendoHelper.setUp(this);
        IntercomHelper.setUp(this);
        ChannelsHelper.setUpChannels(this);
        monitorAppState();
    }

    /**
     * The primrose flag logs the user out when it turns on while the app runs.
     */
    private void setUpPrimroseSwitch() {
        PrimroseSwitchHelper.getInstance().setListener(this);
        try {
            LDClient.get().registerFeatureFlagListener(PrimroseSwitchHelper.PRIMROSE_FEATURE_FLAG_KEY,
                    PrimroseSwitchHelper.getInstance().getListener());
        } catch (LaunchDarklyException e) {
            // The client failed to start; there are no flag changes to listen to.
        }
    }

    private void monitorAppState() {
        // States come on the main thread. The subscription lives as long as the process.
        RxAppStateMonitor.monitor(this)
                .subscribe(appState -> {
                    if (appState == AppState.BACKGROUND) {
                        appInBackground = true;
                        wasInBackground = true;
                        backgroundSinceMillis = System.currentTimeMillis();
                    } else if (appState == AppState.FOREGROUND) {
                        appInBackground = false;
                        // The first start is not a return.
                        if (wasInBackground) {
                            long away = System.currentTimeMillis() - backgroundSinceMillis;
                            EventBus.getDefault().post(new EventAppReturnsToForeground(away >= FULL_UPDATE_AFTER_MILLIS));
                        }
                    }
                });
    }
}
