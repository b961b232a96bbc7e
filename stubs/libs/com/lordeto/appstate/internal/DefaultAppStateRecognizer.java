// Stand-in for the app-state monitor library (com.lordeto.appstate.internal.DefaultAppStateRecognizer).
package com.lordeto.appstate.internal;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.res.Configuration;
import android.os.Bundle;

import com.lordeto.appstate.AppState;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells its listeners when the app goes to the foreground (its first started activity) or to the
 * background (its last started activity stops, except for a configuration change, or the UI is
 * hidden). Watches the application only while it has listeners; callbacks come on the main thread.
 */
public class DefaultAppStateRecognizer implements Application.ActivityLifecycleCallbacks, ComponentCallbacks2 {

    public interface Listener {
        void onAppStateChanged(AppState state);
    }

    private final Application application;
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private int startedActivities;
    private AppState state = AppState.BACKGROUND;

    public DefaultAppStateRecognizer(Application application) {
        this.application = application;
    }

    public synchronized void addListener(Listener listener) {
        if (listeners.isEmpty()) {
            application.registerActivityLifecycleCallbacks(this);
            application.registerComponentCallbacks(this);
        }
        listeners.add(listener);
    }

    public synchronized void removeListener(Listener listener) {
        if (listeners.remove(listener) && listeners.isEmpty()) {
            application.unregisterActivityLifecycleCallbacks(this);
            application.unregisterComponentCallbacks(this);
        }
    }

    private void moveTo(AppState newState) {
        if (state == newState) return;
        state = newState;
        for (Listener listener : listeners) listener.onAppStateChanged(newState);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedActivities++;
        moveTo(AppState.FOREGROUND);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedActivities = Math.max(0, startedActivities - 1);
        if (startedActivities == 0 && !activity.isChangingConfigurations()) moveTo(AppState.BACKGROUND);
    }

    @Override
    public void onTrimMemory(int level) {
        if (level == TRIM_MEMORY_UI_HIDDEN) moveTo(AppState.BACKGROUND);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public void onLowMemory() {
    }
}
