// Stand-in for the app-state monitor library
// (com.lordeto.appstate.adapter.rxjava2.internal.AppStateObservableOnSubscribe).
package com.lordeto.appstate.adapter.rxjava2.internal;

import com.lordeto.appstate.AppState;
import com.lordeto.appstate.internal.DefaultAppStateRecognizer;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/** Emits each app state change to a subscriber until it disposes. */
public final class AppStateObservableOnSubscribe implements ObservableOnSubscribe<AppState> {
    private final DefaultAppStateRecognizer recognizer;

    public AppStateObservableOnSubscribe(DefaultAppStateRecognizer recognizer) {
        this.recognizer = recognizer;
    }

    @Override
    public void subscribe(ObservableEmitter<AppState> emitter) {
        DefaultAppStateRecognizer.Listener listener = emitter::onNext;
        emitter.setCancellable(() -> recognizer.removeListener(listener));
        recognizer.addListener(listener);
    }
}
