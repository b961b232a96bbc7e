/*
 * Loads the pickup carers of one kid and turns a chosen carer into a one-shot PinSearch event.
 * fetchPickup raises isLoadingPickup and calls the kid-search API. It maps the response through
 * SisoKidSearch.fillData into a carer list, publishes that list to pickup and clears the flag in
 * doFinally. sisoInfo wraps a carer in a new PinSearch and emits it through pinSearch for the
 * activity to act on. Errors go to the application-level ErrorsHandler.
 */
package com.zalvevel.screens.kiosk.parent_kiosk;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.zalvevel.base.BaseViewModel;
import com.zalvevel.base.SingleLiveEvent;
import com.zalvevel.network.ErrorsHandler;
import com.zalvevel.network.api.SisoApi;
import com.zalvevel.network.models.CarerFull;
import com.zalvevel.network.models.PinSearch;
import com.zalvevel.network.models.SisoKidSearch;
import com.zalvevel.utils.CollectionsHelper;

import java.util.ArrayList;

public class KioskPickupListActivityVM extends BaseViewModel {

    MutableLiveData<ArrayList<CarerFull>> pickup = new MutableLiveData<>();
    MutableLiveData<Boolean> isLoadingPickup = new MutableLiveData<>();

    SingleLiveEvent<PinSearch> pinSearch = new SingleLiveEvent<>();

    public KioskPickupListActivityVM(Application application) {
        super(application);
    }

    public MutableLiveData<ArrayList<CarerFull>> getPickup() {
        return pickup;
    }

    public MutableLiveData<Boolean> getIsLoadingPickup() {
        return isLoadingPickup;
    }

    public SingleLiveEvent<PinSearch> getPinSearch() {
        return pinSearch;
    }

    void init(String kidId) {

        // load pickup list only if it was not loaded before
        if (CollectionsHelper.isEmpty(pickup.getValue())) {
            fetchPickup(kidId);
        }
    }

    private void fetchPickup(String kidId) {
        isLoadingPickup.setValue(Boolean.TRUE);
        disposables.add(SisoApi.Creator.kidSearch(kidId)
                .map(SisoKidSearch.fillData())
                .doFinally(() -> isLoadingPickup.setValue(Boolean.FALSE))
                .subscribe(data -> {
                    pickup.setValue(data);
                }, ErrorsHandler.onError(getApplication())));
    }

    void sisoInfo(CarerFull carer) {
        pinSearch.setValue(pinSearch(carer));
    }

    /**
     * Only the carer is filled in; every other PinSearch field keeps its default.
     */
    private PinSearch pinSearch(CarerFull carer) {
        PinSearch pinSearch = new PinSearch();
        pinSearch.setCarer(carer);
        return pinSearch;
    }
}
