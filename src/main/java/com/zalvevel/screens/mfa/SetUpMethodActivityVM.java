/*
 * Holds the loading flag and the received secret for SetUpMethodActivity and performs the set-up
 * request. init must run before setUpMethod because it stores the kind that selects the endpoint.
 * For "authenticator", init requests straight away. isLoading is set true before subscribing and
 * false in doFinally after either outcome. On success the response's secret goes into otpSecret,
 * and errors go to ErrorsHandler with the application context.
 */
package com.zalvevel.screens.mfa;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.zalvevel.base.BaseViewModel;
import com.zalvevel.network.ErrorsHandler;
import com.zalvevel.network.api.MfaApi;
import com.zalvevel.network.models.OtpSecret;
import com.zalvevel.network.models.request_body_models.Request_CreateMfaMethod;

import io.reactivex.Observable;

public class SetUpMethodActivityVM extends BaseViewModel {

    MutableLiveData<Boolean> isLoading = new MutableLiveData<>();
    MutableLiveData<String> otpSecret = new MutableLiveData<>();
    private String kind;

    public SetUpMethodActivityVM(Application application) {
        super(application);
    }

    public MutableLiveData<Boolean> getIsLoading() {
        return isLoading;
    }

    public MutableLiveData<String> getOtpSecret() {
        return otpSecret;
    }

    void init(String kind) {
        this.kind = kind;
        if (kind.equals("authenticator")) setUpMethod(null);
    }

    void setUpMethod(String identifier) {
        Observable<OtpSecret> methodObservable = methodObservable(identifier, kind);
        // For an unrecognised kind no request is made and the loading flag is never touched.
        if (methodObservable == null) return;
        isLoading.setValue(true);
        disposables.add(methodObservable
                .doFinally(() -> isLoading.setValue(false))
                .subscribe(value -> otpSecret.setValue(value.getOtp_secret()),
                        ErrorsHandler.onError(getApplication()))
        );
    }

    private Observable<OtpSecret> methodObservable(String identifier, String clientKind) {
        switch (clientKind) {
            case "authenticator":
                // The authenticator request sends an empty identifier and ignores the identifier
                // argument.
                return MfaApi.Creator.setUpApp(new Request_CreateMfaMethod("authenticator", ""));
            case "sms":
                return MfaApi.Creator.setUpSms(new Request_CreateMfaMethod("sms", identifier));
            case "email":
                return MfaApi.Creator.setUpEmail(new Request_CreateMfaMethod("email", identifier));
            default:
                return null;
        }
    }

}
