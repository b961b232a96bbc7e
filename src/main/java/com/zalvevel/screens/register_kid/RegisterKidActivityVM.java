/*
 * Runs the register and resend-invite requests for the registration screen and exposes their
 * results as LiveData, keeping every subscription in one CompositeDisposable.
 */
package com.zalvevel.screens.register_kid;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.zalvevel.network.ErrorsHandler;
import com.zalvevel.network.api.ParentApp_SchoolsManageApi;
import com.zalvevel.network.models.User;

import io.reactivex.disposables.CompositeDisposable;

import lombok.Getter;

public class RegisterKidActivityVM extends AndroidViewModel {
    @Getter private MutableLiveData<Boolean> isLoading = new MutableLiveData<>();
    @Getter private MutableLiveData<Boolean> inviteResent = new MutableLiveData<>();
    @Getter private MutableLiveData<User.Holder> userHolder = new MutableLiveData<>();

    private CompositeDisposable disposables = new CompositeDisposable();

    public RegisterKidActivityVM(@NonNull Application application) {
        super(application);
    }

    void registerKid(String parentRegistrationCode) {
        // Loading is set before the request and cleared in doFinally, which runs after success,
        // error or disposal, so the progress dialog is closed in each case.
        isLoading.postValue(true);
        disposables.add(ParentApp_SchoolsManageApi.Creator.registerKid(parentRegistrationCode)
                .doFinally(() -> isLoading.setValue(false))
                .subscribe(holder -> userHolder.postValue(holder), ErrorsHandler.onError(getApplication())));
    }

    void resendInvite(String email) {
        isLoading.postValue(true);
        // Only the response's success flag is posted; errors go to ErrorsHandler and leave
        // inviteResent unchanged.
        disposables.add(ParentApp_SchoolsManageApi.Creator.resendInvite(email)
                .doFinally(() -> isLoading.setValue(false))
                .subscribe(it -> inviteResent.postValue(it.isSuccessful()), ErrorsHandler.onError(getApplication())));
    }

    @Override
    protected void onCleared() {
        // Disposes pending requests so their callbacks no longer post into LiveData once the
        // screen is gone.
        disposables.clear();
        super.onCleared();
    }


}
