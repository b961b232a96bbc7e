/*
 * Holds the search screen's state as LiveData and runs paged kid searches through SearchApi,
 * passing each page through KidsListFormatter before storing it. A generation counter ties every
 * request to the search that started it, so replies from a search that was replaced or cleared are
 * dropped. Pages after the first are appended to the same holder, which is then posted again.
 */
package com.zalvevel.screens.kids_list;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.zalvevel.base.BaseViewModel;
import com.zalvevel.network.ErrorsHandler;
import com.zalvevel.network.api.SearchApi;
import com.zalvevel.network.models.Kid;
import com.zalvevel.utils.CollectionsHelper;

public class KidsSearchActivityVM extends BaseViewModel {

    MutableLiveData<Boolean> isLoading = new MutableLiveData<>();
    MutableLiveData<Boolean> clearBtnVisible = new MutableLiveData<>();
    MutableLiveData<Boolean> isContentVisible = new MutableLiveData<>();
    MutableLiveData<Kid.MultipleHolder> kids = new MutableLiveData<>();
    String filterQuery;
    /**
     * Incremented by each new search and each clear. A reply is applied only if the counter still
     * equals the value captured when its request began.
     */
    private int searchGeneration;

    public KidsSearchActivityVM(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<Boolean> getIsLoading() {
        return isLoading;
    }

    public MutableLiveData<Boolean> getClearBtnVisible() {
        return clearBtnVisible;
    }

    public MutableLiveData<Boolean> getIsContentVisible() {
        return isContentVisible;
    }

    public MutableLiveData<Kid.MultipleHolder> getKids() {
        return kids;
    }

    void onKeystroke(String searchValue) {
        clearBtnVisible.setValue(!searchValue.trim().isEmpty());
    }

    void onSearch(String searchString) {
        clearBtnVisible.setValue(!searchString.trim().isEmpty());
        filterQuery = searchString;
        search(searchString, false);
    }

    void onClearSearch() {
        filterQuery = "";
        // Bumping the generation makes any in-flight reply for the cleared query be ignored.
        searchGeneration++;
        clearBtnVisible.setValue(false);
        isContentVisible.setValue(false);
        kids.setValue(null);
    }

    private void search(String query, boolean isNextPage) {
        if (!isNextPage) {
            // A new search clears the holder first, so getNextPage returns null and the first page
            // is requested.
            searchGeneration++;
            kids.setValue(null);
        }
        final int generation = searchGeneration;

        // A next-page request stops here when the last loaded page said no more results exist.
        if (isNextPage && kids.getValue() != null && !kids.getValue().canLoadMore()) {
            return;
        }

        if (!isNextPage) {
            // The blocking loading dialog is shown only for a first page. Later pages rely on the
            // adapter's progress row.
            isLoading.setValue(true);
        }

        disposables.add(
                SearchApi.Creator.kidSearch(query, getNextPage())
                        .map(KidsListFormatter.refineLightweightResponse(getApplication()))
                        .doFinally(() -> {
                            // doFinally runs after success or error. Say search "ann" gets
                            // generation 1 and a new search makes it 2: when the first reply
                            // arrives, neither its spinner reset nor its data is applied.
                            if (generation == searchGeneration) {
                                isLoading.setValue(false);
                            }
                        })
                        .subscribe(loadedKids -> {
                            if (generation == searchGeneration) {
                                saveLoadedKids(loadedKids);
                            }
                        }, ErrorsHandler.onError(getApplication()))
        );
    }

    private Integer getNextPage() {
        if (kids.getValue() == null) {
            return null;
        } else {
            // The next page is one past the last loaded, so page 2 gives 3. Null is passed when
            // nothing is loaded yet.
            return kids.getValue().getPage() + 1;
        }
    }

    private void saveLoadedKids(Kid.MultipleHolder loadedKids) {
        isContentVisible.setValue(true);
        Kid.MultipleHolder currentData = kids.getValue();
        // With existing rows the new page is merged into the same holder and re-posted so
        // observers redraw. Otherwise the loaded holder becomes the value.
        if (currentData != null && !CollectionsHelper.isEmpty(currentData.getKids())) {
            currentData.addLoadedData(loadedKids);
            kids.setValue(currentData);

        } else {
            kids.setValue(loadedKids);
        }
    }

    void loadMoreResults() {
        search(filterQuery, true);
    }

    void onKidUpdate(Kid kid) {
        Kid.MultipleHolder kids = this.kids.getValue();
        if (kids == null || CollectionsHelper.isEmpty(kids.getKids())) {
            return;
        }

        for (int i = 0, kidsSize = kids.getKids().size(); i < kidsSize; i++) {
            Kid holderKid = kids.getKids().get(i);
            // Matches by id and swaps in the returned kid. The holder is re-posted even when no id
            // matches.
            if (holderKid.getId().equals(kid.getId())) {
                // Room status is computed locally, so refresh it for the updated kid before replacing it in the list
                KidsListFormatter.fillRoomStatus(getApplication(), kid);
                kids.getKids().set(i, kid);
                break;
            }
        }

        this.kids.setValue(kids);
    }

}
