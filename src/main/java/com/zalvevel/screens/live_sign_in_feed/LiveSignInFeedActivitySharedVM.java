/*
 * Loads the signed-in and signed-out lists and keeps each as a paged SisoKid.MultipleHolder in
 * LiveData, each list with its own fetch path. A fetch either starts over, clearing the stored
 * holder so the API gets a null page, or appends the next page to that holder. Each result's total
 * is rewritten to mark whether another page may follow. Loading flags are raised only for fresh
 * loads, and a swipe refresh ends through stopSwipeRefresh when each request finishes.
 */
package com.zalvevel.screens.live_sign_in_feed;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.zalvevel.base.BaseViewModel;
import com.zalvevel.base.SingleLiveEvent;
import com.zalvevel.network.ErrorsHandler;
import com.zalvevel.network.api.SisoTransferApi;
import com.zalvevel.network.models.SisoKid;
import com.zalvevel.utils.CollectionsHelper;

import java.util.ArrayList;

public class LiveSignInFeedActivitySharedVM extends BaseViewModel {

    /**
     * Fired once for each finished request, so one swipe refresh fires it twice, once per list.
     */
    SingleLiveEvent<Void> stopSwipeRefresh = new SingleLiveEvent<>();
    MutableLiveData<Boolean> isLoadingSignedIn = new MutableLiveData<>();
    MutableLiveData<Boolean> isLoadingSignedOut = new MutableLiveData<>();
    MutableLiveData<ArrayList<SisoKid>> sisoKids = new MutableLiveData<>();
    MutableLiveData<SisoKid.MultipleHolder> signedInSisoKids = new MutableLiveData<>();
    MutableLiveData<SisoKid.MultipleHolder> signedOutSisoKids = new MutableLiveData<>();

    public LiveSignInFeedActivitySharedVM(@NonNull Application application) {
        super(application);
        init();
    }

    public SingleLiveEvent<Void> getStopSwipeRefresh() {
        return stopSwipeRefresh;
    }

    public MutableLiveData<Boolean> getIsLoadingSignedIn() {
        return isLoadingSignedIn;
    }

    public MutableLiveData<Boolean> getIsLoadingSignedOut() {
        return isLoadingSignedOut;
    }

    public MutableLiveData<ArrayList<SisoKid>> getSisoKids() {
        return sisoKids;
    }

    public MutableLiveData<SisoKid.MultipleHolder> getSignedInSisoKids() {
        return signedInSisoKids;
    }

    public MutableLiveData<SisoKid.MultipleHolder> getSignedOutSisoKids() {
        return signedOutSisoKids;
    }

    private void init() {
        // At construction both holders are still null, so both lists are always fetched here.
        if (!hasLoadedSignedInSisoKids()) {
            fetchSignedInKids(false, false);
        }
        if (!hasLoadedSignedOutSisoKids()) {
            fetchSignedOutKids(false, false);
        }
    }

    private boolean hasLoadedSignedInSisoKids() {
        // A holder with an empty list counts as not loaded, so the next result replaces it instead
        // of being appended to it.
        return signedInSisoKids.getValue() != null && !CollectionsHelper.isEmpty(signedInSisoKids.getValue().getSiso_kids());
    }

    private boolean hasLoadedSignedOutSisoKids() {
        return signedOutSisoKids.getValue() != null && !CollectionsHelper.isEmpty(signedOutSisoKids.getValue().getSiso_kids());
    }

    void onFiltersUpdate() {
        fetchSignedInKids(false, false);
        fetchSignedOutKids(false, false);
    }

    void swipedToRefresh() {
        fetchSignedInKids(true, false);
        fetchSignedOutKids(true, false);
    }

    void loadMoreSignedIn() {
        fetchSignedInKids(false, true);
    }

    void loadMoreSignedOut() {
        fetchSignedOutKids(false, true);
    }

    private void fetchSignedInKids(boolean swipedToRefresh, boolean loadingNextPage) {
        if (!loadingNextPage) {
            // Clearing first makes getNextSignInPage return null and makes the response replace
            // the list rather than extend it.
            signedInSisoKids.setValue(null);
        }
        // A next-page request stops here when the stored holder reports no more pages. With no
        // holder it goes on and asks for a null page.
        if (loadingNextPage && signedInSisoKids.getValue() != null && !signedInSisoKids.getValue().canLoadMore()) {
            return;
        }
        // Only fresh loads raise the flag; swipe refresh and paging leave it unchanged.
        if (!swipedToRefresh && !loadingNextPage) {
            isLoadingSignedIn.setValue(true);
        }
        disposables.add(SisoTransferApi.Creator.kidSignIns(true, getNextSignInPage())
            .doFinally(() -> {
                isLoadingSignedIn.setValue(false);
                if (swipedToRefresh) {
                    stopSwipeRefresh.call();
                }
            })
            .subscribe(this::saveLoadedSignedInSisoKids, ErrorsHandler.onError(getApplication())));
    }

    /**
     * Same steps as fetchSignedInKids, applied to the sign-out holder and flag, with kidSignIns
     * called with false.
     */
    private void fetchSignedOutKids(boolean swipedToRefresh, boolean loadingNextPage) {
        if (!loadingNextPage) {
            signedOutSisoKids.setValue(null);
        }
        if (loadingNextPage && signedOutSisoKids.getValue() != null && !signedOutSisoKids.getValue().canLoadMore()) {
            return;
        }
        if (!swipedToRefresh && !loadingNextPage) {
            isLoadingSignedOut.setValue(true);
        }
        disposables.add(SisoTransferApi.Creator.kidSignIns(false, getNextSignOutPage())
            .doFinally(() -> {
                isLoadingSignedOut.setValue(false);
                if (swipedToRefresh) {
                    stopSwipeRefresh.call();
                }
            })
            .subscribe(this::saveLoadedSignedOutSisoKids, ErrorsHandler.onError(getApplication())));
    }

    private Integer getNextSignInPage() {
        // Null while nothing is stored; otherwise one past the stored page, so a stored page 2
        // requests page 3.
        if (signedInSisoKids.getValue() == null) {
            return null;
        }
        return signedInSisoKids.getValue().getPage() + 1;
    }

    private Integer getNextSignOutPage() {
        if (signedOutSisoKids.getValue() == null) {
            return null;
        }
        return signedOutSisoKids.getValue().getPage() + 1;
    }

    private void saveLoadedSignedInSisoKids(SisoKid.MultipleHolder loadedSisoKids) {
        // a page shorter than the page size means there is nothing more to load
        if (loadedSisoKids.getSiso_kids().size() < loadedSisoKids.getPerPage()) {
            loadedSisoKids.setTotal(0);
        } else {
            loadedSisoKids.setTotal(Integer.MAX_VALUE);
        }
        if (hasLoadedSignedInSisoKids()) {
            SisoKid.MultipleHolder multipleHolder = signedInSisoKids.getValue();
            if (multipleHolder != null) {
                multipleHolder.addLoadedSisoKids(loadedSisoKids);
            }
            // Set again so observers hear about the appended entries even though the holder object
            // is the same.
            signedInSisoKids.setValue(multipleHolder);
        } else {
            signedInSisoKids.setValue(loadedSisoKids);
        }
    }

    /**
     * Same handling as saveLoadedSignedInSisoKids, applied to the sign-out holder.
     */
    private void saveLoadedSignedOutSisoKids(SisoKid.MultipleHolder loadedSisoKids) {
        // a page shorter than the page size means there is nothing more to load
        if (loadedSisoKids.getSiso_kids().size() < loadedSisoKids.getPerPage()) {
            loadedSisoKids.setTotal(0);
        } else {
            loadedSisoKids.setTotal(Integer.MAX_VALUE);
        }
        if (hasLoadedSignedOutSisoKids()) {
            SisoKid.MultipleHolder multipleHolder = signedOutSisoKids.getValue();
            if (multipleHolder != null) {
                multipleHolder.addLoadedSisoKids(loadedSisoKids);
            }
            signedOutSisoKids.setValue(multipleHolder);
        } else {
            signedOutSisoKids.setValue(loadedSisoKids);
        }
    }
}
