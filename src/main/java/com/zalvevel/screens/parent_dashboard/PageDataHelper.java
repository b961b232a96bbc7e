/*
 * Emits the given kid id once, paired with a timer tick, after a fixed delay, working on the
 * computation scheduler and delivering on the Android main thread.
 */
package com.zalvevel.screens.parent_dashboard;

import com.zalvevel.utils.tuples.Pair;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class PageDataHelper {

    private static final int DATA_UPDATE_DELAY_MILLIS = 350;

    /**
     * The timer emits a single tick, so zip yields exactly one pair and completes.
     */
    static Observable<Pair<Long, String>> dataUpdateTimer(String kidId) {
        return Observable
                .zip(
                        Observable.timer(DATA_UPDATE_DELAY_MILLIS, TimeUnit.MILLISECONDS),
                        Observable.just(kidId),
                        Pair.zipFunc()
                )
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
