/*
 * Supplies the kid list and loading flag for MessagesActivity. On construction it uses kids parked
 * in BundleSingleton or, if there are none, fetches them from KidsApi, and onFiltersChanged
 * refetches. In the parent app only active kids are published; elsewhere the list passes through
 * unchanged.
 */
package com.zalvevel.screens.messages;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.zalvevel.base.BaseViewModel;
import com.zalvevel.network.ErrorsHandler;
import com.zalvevel.network.api.KidsApi;
import com.zalvevel.network.models.Kid;
import com.zalvevel.utils.BundleSingleton;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

import java.util.ArrayList;

public class MessagesActivityVM extends BaseViewModel {
    MutableLiveData<Boolean> isLoading = new MutableLiveData<>();
    MutableLiveData<ArrayList<Kid>> kids = new MutableLiveData<>();

    public MessagesActivityVM(Application application) {
        super(application);
        // Runs once per view-model instance, so a configuration change that reuses the instance
        // does not reload.
        init();
    }

    public MutableLiveData<Boolean> getIsLoading() {
        return isLoading;
    }

    public MutableLiveData<ArrayList<Kid>> getKids() {
        return kids;
    }

    void onFiltersChanged() {
        fetchKidsList();
    }

    private void init() {
        // Null means no list was handed over by MessagesActivity.getIntent, so kids are fetched;
        // an empty list is used as it is.
        if (BundleSingleton.getInstance().getKids() == null)
            fetchKidsList();
        else
            setKidsValue(BundleSingleton.getInstance().getKids());
    }

    private void fetchKidsList() {
        isLoading.setValue(true);
        // doFinally clears the loading flag after success, error or disposal, so the progress
        // dialog closes in each case.
        disposables.add(KidsApi.Creator.kids(true)
                .doFinally(() -> isLoading.setValue(false))
                .subscribe(response -> setKidsValue(response.getKids()), ErrorsHandler.onError(getApplication())));
    }

    private void setKidsValue(ArrayList<Kid> kids) {
        this.kids.setValue(getFilteredKids(kids));
    }

    private ArrayList<Kid> getFilteredKids(ArrayList<Kid> kids) {
        // E.g. three kids with one inactive publish two in the parent app and all three elsewhere.
        if (!UserDataStorage.isParentApp())
            return kids;

        ArrayList<Kid> filteredKids = new ArrayList<>();
        for (Kid kid : kids) {
            if (kid.isActive())
                filteredKids.add(kid);
        }

        return filteredKids;
    }
}
