/*
 * View model behind the invite screen that exposes a loading flag and a one-shot success event for
 * the activity to observe. generateInvitation raises the flag, starts the API call, and clears the
 * flag in doFinally on both success and error. It fires the event only for a successful HTTP
 * response.
 */
package com.zalvevel.screens.admin_tools.admin_panel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.zalvevel.base.BaseViewModel;
import com.zalvevel.base.SingleLiveEvent;
import com.zalvevel.network.ErrorsHandler;
import com.zalvevel.network.api.CarersApi;

import retrofit2.HttpException;

public class InviteParentsActivityVM extends BaseViewModel {

    //---------------------------------------------Fields-----------------------------------------------------------------------------------------
    MutableLiveData<Boolean> isLoading = new MutableLiveData<>();
    /**
     * Fired through call() with no value; the activity reacts only to its arrival.
     */
    SingleLiveEvent<Void> invitationGenerated = new SingleLiveEvent<>();

    //---------------------------------------------Constructor-----------------------------------------------------------------------------------------
    public InviteParentsActivityVM(Application application) {
        super(application);
    }

    //------------------------------------------------Getters-----------------------------------------------------------------------------------------
    public MutableLiveData<Boolean> getIsLoading() {
        // The mutable LiveData itself is returned, not a read-only view.
        return isLoading;
    }

    public SingleLiveEvent<Void> getInvitationGenerated() {
        return invitationGenerated;
    }

    //---------------------------------------------Network methods-----------------------------------------------------------------------------------------
    void generateInvitation() {
        // setValue runs synchronously, so the dialog appears before the request starts; it must be
        // called on the main thread.
        isLoading.setValue(true);
        // The subscription goes into the base class's disposables, and doFinally resets loading
        // whether the call succeeds or fails.
        disposables.add(CarersApi.Creator.generateInvitation()
                .doFinally(() -> isLoading.setValue(false))
                .subscribe(response -> {
                    if (response.isSuccessful()) {
                        invitationGenerated.call();
                    } else {
                        // A non-2xx response becomes an HttpException that carries the status and
                        // body, instead of counting as success.
                        throw new HttpException(response);
                    }
                }, ErrorsHandler.onError(getApplication()))
        );
    }
}
