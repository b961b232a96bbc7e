/*
 * Supplies compose transformers that run Observable, Single, Maybe and Completable work on the io
 * scheduler and deliver results on the Android main thread. All four apply the same three
 * operators in the same order.
 */
package com.zalvevel.utils;

import io.reactivex.CompletableTransformer;
import io.reactivex.MaybeTransformer;
import io.reactivex.ObservableTransformer;
import io.reactivex.SingleTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxHelpers {

    /**
     * retry(2) resubscribes up to twice after an error, so a failing source runs at most three
     * times before the error reaches the subscriber. subscribeOn comes after retry, so every retry
     * also subscribes on io. Any side effects in the source repeat on each retry.
     */
    public static <T> ObservableTransformer<T, T> doInBackgroundDeliverToUI() {
        return observable -> observable
                .retry(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> SingleTransformer<T, T> singleDoInBackgroundDeliverToUI() {
        return single -> single
                .retry(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> MaybeTransformer<T, T> maybeDoInBackgroundDeliverToUI() {
        return maybe -> maybe
                .retry(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static CompletableTransformer completableDoInBackgroundDeliverToUI() {
        return completable -> completable
                .retry(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
