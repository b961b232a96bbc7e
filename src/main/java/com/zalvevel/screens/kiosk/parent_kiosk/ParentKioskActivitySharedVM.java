/*
 * Holds the parent kiosk's list of kids and splits it into signed-in and signed-out lists, each
 * narrowed by a case-insensitive name search. Kids arrive from a cached bundle, from a network
 * fetch whose endpoint a feature flag chooses, or from the shared repository stream. Every one of
 * these paths goes through setKidsValue, which republishes the raw list and rebuilds both filtered
 * lists and their counts. Views observe the LiveData fields and call the package-private methods
 * for refresh, search, unlock and kid taps. Network subscriptions are kept in disposables.
 */
package com.zalvevel.screens.kiosk.parent_kiosk;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.zalvevel.base.BaseViewModel;
import com.zalvevel.base.SingleLiveEvent;
import com.zalvevel.data.KidsRepository;
import com.zalvevel.network.ErrorsHandler;
import com.zalvevel.network.api.KidsApi;
import com.zalvevel.network.api.KidsApiV2;
import com.zalvevel.network.api.SisoApi;
import com.zalvevel.network.models.Kid;
import com.zalvevel.utils.BundleSingleton;
import com.zalvevel.utils.CollectionsHelper;
import com.zalvevel.utils.feature_flags.FeatureFlagHelper;

import io.reactivex.Observable;

import java.util.ArrayList;

public class ParentKioskActivitySharedVM extends BaseViewModel {

    MutableLiveData<ArrayList<Kid>> kids = new MutableLiveData<>();
    MutableLiveData<Boolean> isTryingToUnlock = new MutableLiveData<>();
    /**
     * Emitted through call() only after the auth request succeeds.
     */
    SingleLiveEvent<Boolean> shouldUnlock = new SingleLiveEvent<>();
    /**
     * Carries no meaningful value: fetchKids sets it to null, and observers only react to the
     * change.
     */
    MutableLiveData<Boolean> shouldStopSwipeRefresh = new MutableLiveData<>();
    SingleLiveEvent<Void> shouldUpdateEmptyView = new SingleLiveEvent<>();
    SingleLiveEvent<Kid> onKidClick = new SingleLiveEvent<>();
    //loader
    MutableLiveData<Boolean> isLoadingKids = new MutableLiveData<>();
    //search kid by name
    MutableLiveData<String> filterQuery = new MutableLiveData<>();
    MutableLiveData<ArrayList<Kid>> filteredKids = new MutableLiveData<>();
    MutableLiveData<ArrayList<Kid>> filteredSignedInKids = new MutableLiveData<>();
    MutableLiveData<ArrayList<Kid>> filteredSignedOutKids = new MutableLiveData<>();
    /**
     * Sizes of the lists after the search filter is applied, not of the raw signed-in/out split.
     */
    MutableLiveData<Integer> signedInKidsCount = new MutableLiveData<>();
    MutableLiveData<Integer> signedOutKidsCount = new MutableLiveData<>();

    public ParentKioskActivitySharedVM(Application app) {
        super(app);
        init();
    }

    public MutableLiveData<ArrayList<Kid>> getKids() {
        return kids;
    }

    public MutableLiveData<Boolean> getIsTryingToUnlock() {
        return isTryingToUnlock;
    }

    public SingleLiveEvent<Boolean> getShouldUnlock() {
        return shouldUnlock;
    }

    public MutableLiveData<Boolean> getShouldStopSwipeRefresh() {
        return shouldStopSwipeRefresh;
    }

    public SingleLiveEvent<Void> getShouldUpdateEmptyView() {
        return shouldUpdateEmptyView;
    }

    public SingleLiveEvent<Kid> getOnKidClick() {
        return onKidClick;
    }

    public MutableLiveData<Boolean> getIsLoadingKids() {
        return isLoadingKids;
    }

    public MutableLiveData<String> getFilterQuery() {
        return filterQuery;
    }

    public MutableLiveData<ArrayList<Kid>> getFilteredKids() {
        return filteredKids;
    }

    public MutableLiveData<ArrayList<Kid>> getFilteredSignedInKids() {
        return filteredSignedInKids;
    }

    public MutableLiveData<ArrayList<Kid>> getFilteredSignedOutKids() {
        return filteredSignedOutKids;
    }

    public MutableLiveData<Integer> getSignedInKidsCount() {
        return signedInKidsCount;
    }

    public MutableLiveData<Integer> getSignedOutKidsCount() {
        return signedOutKidsCount;
    }

    private void init() {
        // With the v2 endpoints the cached bundle list is bypassed and kids are always fetched;
        // otherwise the cached list is reused when it is non-null.
        if(usingKidsV2()){
            fetchKids(false);
        }else{
            if (BundleSingleton.getInstance().getKids() == null) {
                fetchKids(false);
            } else {
                setKidsValue(BundleSingleton.getInstance().getKids());
            }
        }

        // Subscribed after the initial load, so later repository emissions replace whatever list
        // the fetch or the cache produced.
        setUpKidsObserver();
    }

    private void setUpKidsObserver() {
        disposables.add(
                KidsRepository.getInstance().getKids()
                        .subscribe(kidsHolder -> setKidsValue(kidsHolder.getKids()),
                                ErrorsHandler.onError(getApplication()))
        );
    }

    private boolean usingKidsV2(){

        // The flag is read afresh on each call rather than stored here.
        return FeatureFlagHelper.getInstance().checkFeatureFlag("kids-v2-endpoints");
    }
    /**
     * Picks the kids source: the v2 kiosk endpoint when the flag is on, otherwise the v1 kids call
     * with true as its argument.
     */
    private Observable<Kid.MultipleHolder> kidsObservable() {

        if(usingKidsV2()){
            return KidsApiV2.Creator.kidsForKiosk();
        }

        return KidsApi.Creator.kids(true);
    }

    /**
     * A swipe refresh leaves the full-screen loader off because the swipe layout shows its own
     * spinner. doFinally then clears whichever indicator was raised, after success, error or
     * disposal alike. Errors go to ErrorsHandler and leave the current list untouched.
     */
    private void fetchKids(boolean forcedBySwipe) {
        if (!forcedBySwipe) {
            isLoadingKids.setValue(true);
        }
        disposables.add(
                kidsObservable()
                        .doFinally(() -> {
                            if (forcedBySwipe) {
                                shouldStopSwipeRefresh.setValue(null);
                            } else {
                                isLoadingKids.setValue(false);
                            }
                        })
                        .subscribe(kidsHolder -> setKidsValue(kidsHolder.getKids()),
                                ErrorsHandler.onError(getApplication()))
        );
    }

    /**
     * Single entry point for new data: it stores the raw list, then rebuilds the filtered lists so
     * they never lag behind kids.
     */
    public void setKidsValue(ArrayList<Kid> kids) {
        this.kids.setValue(kids);
        filterKids();
    }


    private void filterKids() {
        separateBySisoAndFilterKids(kids.getValue());
    }

    /**
     * Returns sourceList itself when the query is null or empty. Otherwise it returns a new list
     * of kids whose lower-cased name contains the lower-cased query; for example, query "An" keeps
     * "Daniel" but drops "Bob". A null source with a non-empty query yields an empty list.
     */
    private ArrayList<Kid> filter(ArrayList<Kid> sourceList) {
        String query = filterQuery.getValue();
        if (TextUtils.isEmpty(query)) {
            return sourceList;
        }

        ArrayList<Kid> filteredList = new ArrayList<>();
        if (sourceList != null) {
            final String lowerCaseQuery = query.toLowerCase();

            for (Kid kid : sourceList) {
                final String name = kid.getName().toLowerCase();
                if (name.contains(lowerCaseQuery)) {
                    filteredList.add(kid);
                }
            }
        }

        return filteredList;
    }

    /**
     * Splits on getIs_signed_in before filtering, so the counts reflect search hits within each
     * group. For example, three kids with two signed in give lists of two and one before the query
     * is applied. A null or empty source still publishes two empty lists and zero counts, so pages
     * clear their old content.
     */
    private void separateBySisoAndFilterKids(ArrayList<Kid> sourceList) {
        ArrayList<Kid> signedInKids = new ArrayList<>();
        ArrayList<Kid> signedOutKids = new ArrayList<>();

        if (CollectionsHelper.isEmpty(sourceList)) {
            setSignedInKids(signedInKids);
            setSignedOutKids(signedOutKids);
            return;
        }

        for (Kid kid : sourceList) {
            if (kid.getIs_signed_in()) {
                signedInKids.add(kid);
            } else {
                signedOutKids.add(kid);
            }
        }

        setSignedInKids(signedInKids);
        setSignedOutKids(signedOutKids);
    }

    /**
     * filter returns either this same list or a new one, so the published count always matches the
     * published list.
     */
    private void setSignedInKids(ArrayList<Kid> signedInKids) {
        signedInKids = filter(signedInKids);
        filteredSignedInKids.setValue(signedInKids);
        signedInKidsCount.setValue(signedInKids.size());
    }

    private void setSignedOutKids(ArrayList<Kid> signedOutKids) {
        signedOutKids = filter(signedOutKids);
        filteredSignedOutKids.setValue(signedOutKids);
        signedOutKidsCount.setValue(signedOutKids.size());
    }

    //region callbacks from views
    void swipedToRefresh() {
        // Passes true so that only the swipe spinner, not the full-screen loader, tracks this
        // request.
        fetchKids(true);
    }

    void checkDataUpdates() {
        // Reloads with the full-screen loader shown.
        fetchKids(false);
    }

    void onFilterQueryTextChanged(String query) {
        // Ignores a repeat of the current query, so the same text neither refilters nor refreshes
        // the empty view; null and an empty string still count as different.
        if (!TextUtils.equals(query, filterQuery.getValue())) {
            filterQuery.setValue(query);
            filterKids();
            // Tells pages to recompute their empty-view message, which depends on whether a query
            // is now present.
            shouldUpdateEmptyView.call();
        }
    }

    boolean hasSearchQuery() {
        return !TextUtils.isEmpty(filterQuery.getValue());
    }

    void tryToUnlock(String email, String password) {
        // isTryingToUnlock stays true from the request until it completes or fails; only success
        // emits shouldUnlock, while failures go to ErrorsHandler.
        isTryingToUnlock.setValue(true);
        disposables.add(
                SisoApi.Creator.auth(email, password)
                        .doFinally(() -> isTryingToUnlock.setValue(false))
                        .subscribe(() -> shouldUnlock.call(), ErrorsHandler.onError(getApplication()))
        );
    }

    void onKidClick(Kid kid) {
        onKidClick.setValue(kid);
    }
    //endregion
}
