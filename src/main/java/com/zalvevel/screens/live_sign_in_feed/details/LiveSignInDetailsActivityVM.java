/*
 * Holds the loading state and the fully fetched version of one sign-in record for the details
 * screen, keeping both across configuration changes.
 */
package com.zalvevel.screens.live_sign_in_feed.details;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.zalvevel.base.BaseViewModel;
import com.zalvevel.network.ErrorsHandler;
import com.zalvevel.network.api.SisoTransferApi;
import com.zalvevel.network.models.SisoKid;

public class LiveSignInDetailsActivityVM extends BaseViewModel {
    private SisoKid sisoKid;
    MutableLiveData<Boolean> isLoading = new MutableLiveData<>();
    MutableLiveData<SisoKid> fullSisoKids = new MutableLiveData<>();

    public MutableLiveData<Boolean> getIsLoading() {
        return isLoading;
    }

    public MutableLiveData<SisoKid> getFullSisoKids() {
        return fullSisoKids;
    }

    public LiveSignInDetailsActivityVM(Application application) {
        super(application);
    }

    /**
     * Stores the record every time but fetches only while fullSisoKids is still empty, so a
     * recreated activity reuses the earlier result.
     */
    void init(final SisoKid sisoKid) {
        this.sisoKid = sisoKid;
        if (fullSisoKids.getValue() == null) {
            fetchFullSisoKid();
        }
    }

    private void fetchFullSisoKid() {
        // With no record, nothing is requested and isLoading keeps its previous value.
        if (sisoKid == null) return;
        isLoading.setValue(true);
        disposables.add(
                SisoTransferApi.Creator.detailedKidSignIn(sisoKid.getId())
                        .doFinally(() -> isLoading.setValue(false))
                        .subscribe(holder -> fullSisoKids.setValue(holder.getSiso_kid()),
                                ErrorsHandler.onError(getApplication()))
        );
    }
}
