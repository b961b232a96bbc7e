/*
 * Supplies SelectKidsActivity with a loading flag and the kid list as LiveData. At construction it
 * takes the list from BundleSingleton, or fetches it from KidsApi when the singleton holds null.
 * It also subscribes to the KidsRepository list and error streams, so any later list emitted there
 * replaces the current value. Each subscription is added to the base class's disposables.
 */
package com.zalvevel.screens.select_kids;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.zalvevel.base.BaseViewModel;
import com.zalvevel.data.KidsRepository;
import com.zalvevel.network.ErrorsHandler;
import com.zalvevel.network.api.KidsApi;
import com.zalvevel.network.models.Kid;
import com.zalvevel.utils.BundleSingleton;

import java.util.ArrayList;

public class SelectKidsActivityVM extends BaseViewModel {

    MutableLiveData<Boolean> isLoading = new MutableLiveData<>();
    MutableLiveData<ArrayList<Kid>> kids = new MutableLiveData<>();

    public SelectKidsActivityVM(Application application) {
        super(application);
        init();
    }

    public MutableLiveData<Boolean> getIsLoading() {
        return isLoading;
    }

    public MutableLiveData<ArrayList<Kid>> getKids() {
        return kids;
    }

    private void init() {
        // Only null triggers a fetch; an empty list from the singleton is published as is.
        if(BundleSingleton.getInstance().getKids() == null) fetchKidsList();
        else kids.setValue(BundleSingleton.getInstance().getKids());
        setUpKidsObserver();
        setUpKidsErrorsObserver();
    }

    /**
     * doFinally resets the loading flag after both success and error, which also dismisses the
     * activity's progress dialog.
     */
    private void fetchKidsList() {
        isLoading.setValue(true);
        disposables.add(KidsApi.Creator.kids(true)
                .doFinally(() -> isLoading.setValue(false))
                .subscribe(
                        kidsHolder -> kids.setValue(kidsHolder.getKids()),
                        ErrorsHandler.onError(getApplication()))
        );
    }

    /**
     * Every list the repository emits overwrites kids, so whichever arrives last, fetch or
     * repository, is what the activity shows.
     */
    private void setUpKidsObserver() {
        disposables.add(KidsRepository.getInstance().getKids()
                .subscribe(kidsHolder -> kids.setValue(kidsHolder.getKids()),
                        ErrorsHandler.onError(getApplication()))
        );
    }

    /**
     * Repository errors go to the same handler as fetch errors; the kid list keeps its current
     * value.
     */
    private void setUpKidsErrorsObserver() {
        disposables.add(KidsRepository.getInstance().getErrors()
                .subscribe(ErrorsHandler.onError(getApplication()))
        );
    }
}
