/*
 * Turns an Application's state changes into an RxJava 2 Observable of AppState.
 */
package com.lordeto.appstate.adapter.rxjava2;

import android.app.Application;

import com.lordeto.appstate.AppState;
import com.lordeto.appstate.adapter.rxjava2.internal.AppStateObservableOnSubscribe;
import com.lordeto.appstate.internal.DefaultAppStateRecognizer;

import io.reactivex.Observable;

/**
 * A simple front end for using {@link AppStateObservableOnSubscribe}.
 */
public final class RxAppStateMonitor {
    public static Observable<AppState> monitor(Application application) {
        // Each monitor call makes one recognizer, and Observable.create reruns the subscribe logic
        // for every subscriber of that Observable.
        return Observable.create(new AppStateObservableOnSubscribe(new DefaultAppStateRecognizer(application)));
    }
}
