/*
 * Backs a kiosk screen that lists kids with a name search and an unlock step gated by email and
 * password. Kids come from the BundleSingleton cache at construction or from KidsApi. Every change
 * to kids goes through setKidsValue, so the current filterQuery is reapplied each time. The screen
 * reads state through the LiveData getters and drives the model through swipedToRefresh,
 * checkDataUpdates, onFilterQueryTextChanged and tryToUnlock, with subscriptions kept in the base
 * class's disposables.
 */
package com.zalvevel.screens.kiosk.parent_kiosk;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.zalvevel.base.BaseViewModel;
import com.zalvevel.base.SingleLiveEvent;
import com.zalvevel.network.ErrorsHandler;
import com.zalvevel.network.api.KidsApi;
import com.zalvevel.network.api.SisoApi;
import com.zalvevel.network.models.Kid;
import com.zalvevel.utils.BundleSingleton;

import java.util.ArrayList;

public class ParentKioskActivityVM extends BaseViewModel {
    /**
     * kids is the last loaded list, and filteredKids is only ever set from filterKids over kids
     * and the stored query.
     */
    MutableLiveData<ArrayList<Kid>>   kids         = new MutableLiveData<>();
    MutableLiveData<ArrayList<Kid>>   filteredKids = new MutableLiveData<>();
    MutableLiveData<Boolean>          isTryingToUnlock       = new MutableLiveData<>();
    SingleLiveEvent<Boolean>          shouldUnlock           = new SingleLiveEvent<>();
    SingleLiveEvent<Boolean>          shouldStopSwipeRefresh = new SingleLiveEvent<>();
    MutableLiveData<Boolean>          isLoadingKids          = new MutableLiveData<>();
    MutableLiveData<String>           filterQuery            = new MutableLiveData<>();

    public MutableLiveData<ArrayList<Kid>> getKids() {
        return kids;
    }

    public MutableLiveData<ArrayList<Kid>> getFilteredKids() {
        return filteredKids;
    }

    public MutableLiveData<Boolean> getIsTryingToUnlock() {
        return isTryingToUnlock;
    }

    public SingleLiveEvent<Boolean> getShouldUnlock() {
        return shouldUnlock;
    }

    public SingleLiveEvent<Boolean> getShouldStopSwipeRefresh() {
        return shouldStopSwipeRefresh;
    }

    public MutableLiveData<Boolean> getIsLoadingKids() { return isLoadingKids; }

    public MutableLiveData<String> getFilterQuery() {
        return filterQuery;
    }

    public ParentKioskActivityVM(Application application) {
        super(application);
        init();
    }

    private void init() {
        // A cached list skips the network call and the loading indicator entirely.
        if (BundleSingleton.getInstance().getKids() == null) {
            fetchKids(false);
        } else {
            setKidsValue(BundleSingleton.getInstance().getKids());
        }
    }

    private void fetchKids(boolean forcedBySwipe) {
        // A swipe refresh already shows its own spinner, so only a non-swipe load toggles
        // isLoadingKids. doFinally ends whichever indicator was started, on success or error.
        if (!forcedBySwipe) isLoadingKids.setValue(true);

        disposables.add(
            KidsApi.Creator
                .kids(true)
                .doFinally(() -> {
                    if (forcedBySwipe) {
                        shouldStopSwipeRefresh.call();
                    } else {
                        isLoadingKids.setValue(false);
                    }
                })
                .subscribe(
                    holder -> setKidsValue(holder.getKids()),
                    ErrorsHandler.onError(getApplication())
                )
        );
    }

    private void setKidsValue(ArrayList<Kid> sourceKids) {
        this.kids.setValue(sourceKids);
        // Reapplying the stored query keeps the search result after a refresh: with query "an",
        // the new list is narrowed again to matching names.
        this.filteredKids.setValue(filterKids(filterQuery.getValue()));
    }

    private ArrayList<Kid> filterKids(String query) {
        // An empty or null query returns the same list object held in kids, not a copy.
        if (TextUtils.isEmpty(query)) {
            return kids.getValue();
        }

        ArrayList<Kid> filteredKids = new ArrayList<>();

        if (kids.getValue() != null) {
            // Both sides are lowercased, so the match is a case-insensitive substring test: "An"
            // matches "Hannah" and "Andy" but not "Ben".
            query = query.toLowerCase();

            for (Kid kid : kids.getValue()) {
                if (kid.getName().toLowerCase().contains(query)) {
                    filteredKids.add(kid);
                }
            }
        }

        return filteredKids;
    }


    void swipedToRefresh() { fetchKids(true); }
    void checkDataUpdates() { fetchKids(false); }

    void onFilterQueryTextChanged(String query) {
        // TextUtils.equals treats two nulls as equal, so an unchanged query causes no refiltering
        // or LiveData update.
        if (!TextUtils.equals(query, this.filterQuery.getValue())) {
            this.filterQuery.setValue(query);
            this.filteredKids.setValue(filterKids(query));
        }
    }

    void tryToUnlock(String email, String password) {
        // isTryingToUnlock stays true from here until the auth call finishes or fails. Only a
        // successful response emits shouldUnlock, and errors go to ErrorsHandler.
        this.isTryingToUnlock.setValue(true);

        disposables.add(
            SisoApi.Creator
                .auth(email, password)
                .doFinally(() -> isTryingToUnlock.setValue(false))
                .subscribe(
                    this.shouldUnlock::call,
                    ErrorsHandler.onError(getApplication())
                )
        );
    }
}
