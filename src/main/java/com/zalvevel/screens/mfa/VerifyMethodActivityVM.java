/*
 * Holds the network work and result state for the verify-method screen. verifyCode sends kind,
 * code and secret, and fires methodAdded once on success. resendCode asks for a new code for sms
 * or email, publishes the returned secret and fires newCodeSent. isLoading is true while either
 * request runs. Subscriptions go into the inherited disposables, and failures go to ErrorsHandler.
 */
package com.zalvevel.screens.mfa;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.zalvevel.base.BaseViewModel;
import com.zalvevel.base.SingleLiveEvent;
import com.zalvevel.network.ErrorsHandler;
import com.zalvevel.network.api.MfaApi;
import com.zalvevel.network.models.OtpSecret;
import com.zalvevel.network.models.request_body_models.Request_CreateMfaMethod;
import com.zalvevel.network.models.request_body_models.Request_VerifyMfaMethod;

import io.reactivex.Observable;

public class VerifyMethodActivityVM extends BaseViewModel {

    MutableLiveData<Boolean> isLoading;
    SingleLiveEvent<Void> methodAdded;
    MutableLiveData<String> otpSecret;
    SingleLiveEvent<Void> newCodeSent;

    public VerifyMethodActivityVM(Application application) {
        super(application);
        isLoading = new MutableLiveData<>();
        methodAdded = new SingleLiveEvent<>();
        otpSecret = new MutableLiveData<>();
        newCodeSent = new SingleLiveEvent<>();
    }

    public MutableLiveData<Boolean> getIsLoading() {
        return isLoading;
    }

    public SingleLiveEvent<Void> getMethodAdded() {
        return methodAdded;
    }

    public MutableLiveData<String> getOtpSecret() {
        return otpSecret;
    }

    public SingleLiveEvent<Void> getNewCodeSent() {
        return newCodeSent;
    }

    /**
     * The code is checked for length by the screen before this is called. isLoading is set
     * synchronously, so the dialog appears before the request starts.
     */
    void verifyCode(String kind, String authCode, String authSecret) {
        isLoading.setValue(true);
        disposables.add(MfaApi.Creator.verifyNewMethod(getBody(kind, authCode, authSecret))
                .doFinally(() -> isLoading.setValue(false))
                .subscribe(() -> methodAdded.call(), ErrorsHandler.onError(getApplication())));
    }

    private Request_VerifyMfaMethod getBody(String kind, String authCode, String authSecret) {
        return new Request_VerifyMfaMethod(kind, authCode, authSecret);
    }


    void resendCode(String kind, String identifier) {
        Observable<OtpSecret> observable = methodObservable(identifier, kind);
        // For kinds with no request (for example "authenticator"), this returns without touching
        // isLoading, so no dialog flashes.
        if (observable == null) {
            return;
        }

        isLoading.setValue(true);
        disposables.add(observable
                .doFinally(() -> isLoading.setValue(false))
                .subscribe(otpSecret -> {
                    // The secret is published before newCodeSent fires, so the screen holds the
                    // new secret by the time the "code sent" toast shows.
                    this.otpSecret.setValue(otpSecret.getOtp_secret());
                    this.newCodeSent.call();
                }, ErrorsHandler.onError(getApplication())));
    }

    private Observable<OtpSecret> methodObservable(String identifier, String kind) {
        Observable<OtpSecret> observable = null;
        // Only "sms" and "email" build a request, using the same kind string and the identifier.
        // Any other kind returns null.
        switch (kind) {
            case "sms":
                observable = MfaApi.Creator.setUpSms(new Request_CreateMfaMethod("sms", identifier));
                break;
            case "email":
                observable = MfaApi.Creator.setUpEmail(new Request_CreateMfaMethod("email", identifier));
                break;
        }
        return observable;
    }
}
