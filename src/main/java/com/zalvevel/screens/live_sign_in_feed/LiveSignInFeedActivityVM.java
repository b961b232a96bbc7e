/*
 * Holds one loading flag that LiveSignInFeedActivity observes to show or dismiss its progress
 * dialog.
 */
package com.zalvevel.screens.live_sign_in_feed;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.zalvevel.base.BaseViewModel;

public class LiveSignInFeedActivityVM extends BaseViewModel {

    MutableLiveData<Boolean> isLoading = new MutableLiveData<>();

    public LiveSignInFeedActivityVM(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<Boolean> getIsLoading() {
        return isLoading;
    }
}
