/*
 * Holds the room ratio list for the all-rooms dashboard and fetches it from the sections API. It
 * exposes a loading flag, a one-shot event that stops the swipe-refresh spinner, and the fetched
 * list, all as LiveData. loadData fetches only when no non-empty list is held yet, while swipe
 * refresh and roomsMayHaveChanged always refetch. Every fetch ends, on success or error, by
 * clearing the loading flag and firing the stop event.
 */
package com.zalvevel.screens.kids_list;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.zalvevel.base.BaseViewModel;
import com.zalvevel.base.SingleLiveEvent;
import com.zalvevel.network.ErrorsHandler;
import com.zalvevel.network.api.SectionsApi;
import com.zalvevel.network.models.Section;
import com.zalvevel.utils.CollectionsHelper;

import java.util.ArrayList;

public class AllRoomStatusDashboardVM extends BaseViewModel {

    MutableLiveData<Boolean> isLoading = new MutableLiveData<>();
    SingleLiveEvent<Void> stopSwipeRefresh = new SingleLiveEvent<>();
    MutableLiveData<ArrayList<Section>> sections = new MutableLiveData<>();

    public AllRoomStatusDashboardVM(Application application) {
        super(application);
    }

    public MutableLiveData<Boolean> getIsLoading() {
        return isLoading;
    }

    public SingleLiveEvent<Void> getStopSwipeRefresh() {
        return stopSwipeRefresh;
    }

    public MutableLiveData<ArrayList<Section>> getSections() {
        return sections;
    }

    public void loadData() {
        if (sections.getValue() != null && !CollectionsHelper.isEmpty(sections.getValue())) {
            return;
        }
        fetchAllRoomStatus(false);
    }

    void onSwipeToRefresh() {
        fetchAllRoomStatus(true);
    }

    public void roomsMayHaveChanged() {
        fetchAllRoomStatus(false);
    }

    private void fetchAllRoomStatus(boolean swipedToRefresh) {
        // A swipe refresh shows its own spinner, so it raises no loading flag of its own; it keeps
        // the flag true only if an earlier fetch had already set it. For example, a swipe with the
        // flag unset passes false, and a plain fetch always passes true.
        setLoading(!swipedToRefresh || Boolean.TRUE.equals(isLoading.getValue()));
        disposables.add(SectionsApi.Creator.sectionRatios()
                .doFinally(this::resetLoadingAndSwipeRefresh)
                .subscribe(holder -> {
                    sections.setValue(holder.getRatios());
                }, ErrorsHandler.onError(getApplication())));
    }

    private void resetLoadingAndSwipeRefresh() {
        setLoading(false);
        stopSwipeRefresh.call();
    }

    private void setLoading(boolean loading) {
        isLoading.setValue(loading);
    }
}
