/*
 * Keeps one shared instance that loads kids from the network and republishes the results through
 * hot streams. Callers subscribe to getKids, getKid or getErrors first, then call a request
 * method, and the response or failure is pushed to the matching subject. PublishSubject replays
 * nothing, so only subscribers present when a response arrives receive it.
 */
package com.zalvevel.data;

import com.zalvevel.network.api.KidsApi;
import com.zalvevel.network.api.KidsApiV2;
import com.zalvevel.network.models.Kid;
import com.zalvevel.utils.feature_flags.FeatureFlagHelper;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class KidsRepository {

    private static KidsRepository instance;

    private PublishSubject<Kid.MultipleHolder> kidsSubject = PublishSubject.create();
    private PublishSubject<Kid.Holder> kidSubject = PublishSubject.create();
    private PublishSubject<Throwable> errorSubject = PublishSubject.create();

    public static KidsRepository getInstance() {
        if (instance == null) {
            instance = new KidsRepository();
        }
        return instance;
    }

    public Observable<Kid.MultipleHolder> getKids() {
        return kidsSubject.hide();
    }

    public Observable<Kid.Holder> getKid() {
        return kidSubject.hide();
    }

    public Observable<Throwable> getErrors() {
        return errorSubject.hide();
    }

    public void requestKidsListUpdate() {
        loadKids();
    }

    public void requestKidUpdate(String kidId) {
        loadKid(kidId);
    }

    /**
     * The flag is read on every list load, so a change to it picks the KidsApiV2 or KidsApi call
     * from the next request onward.
     */
    private Observable<Kid.MultipleHolder> kidsObservable() {
        if (FeatureFlagHelper.getInstance().checkFeatureFlag("kids-v2-endpoints")) {
            return KidsApiV2.Creator.kids(true);
        } else {
            return KidsApi.Creator.kids(true);
        }
    }

    private void loadKids() {
        // Failures reach errorSubject as ordinary items, so a network error terminates none of the
        // three streams.
        kidsObservable().subscribe(kidHolder -> kidsSubject.onNext(kidHolder), throwable -> errorSubject.onNext(throwable));
    }

    private void loadKid(String kidId) {
        KidsApi.Creator.kidProfile(kidId).subscribe(kidHolder -> kidSubject.onNext(kidHolder), throwable -> errorSubject.onNext(throwable));
    }

    /**
     * Replaces all three subjects. Observables obtained before this call stay tied to the old
     * subjects and get nothing further, so callers must fetch them again.
     */
    public void reset() {
        kidsSubject = PublishSubject.create();
        kidSubject = PublishSubject.create();
        errorSubject = PublishSubject.create();
    }
}
