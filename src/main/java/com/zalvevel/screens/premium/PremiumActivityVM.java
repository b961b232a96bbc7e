/*
 * Holds the premium screen state as three LiveData values. On construction it reads the stored
 * user and flags home-center titles when the plan is not free and the user is home center.
 * subscriptionComplete refetches the profile, raising isLoading for the request's duration. It
 * copies the stored school lists into the response, saves the result and publishes it through
 * user.
 */
package com.zalvevel.screens.premium;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.zalvevel.base.BaseViewModel;
import com.zalvevel.network.ErrorsHandler;
import com.zalvevel.network.api.UserApiV3;
import com.zalvevel.network.models.User;
import com.zalvevel.utils.PremiumFeaturesHelper;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

public class PremiumActivityVM extends BaseViewModel {

    private MutableLiveData<Boolean> isLoading = new MutableLiveData<>();

    private MutableLiveData<User> user = new MutableLiveData<>();

    /**
     * Only ever set to true, once, in init; otherwise it stays without a value.
     */
    private MutableLiveData<Boolean> shouldUseHomeCenterTitles = new MutableLiveData<>();

    public PremiumActivityVM(@NonNull Application application) {
        super(application);

        init();
    }

    public MutableLiveData<Boolean> getIsLoading() {
        return isLoading;
    }

    public MutableLiveData<User> getUser() {
        return user;
    }

    public MutableLiveData<Boolean> getShouldUseHomeCenterTitles() {
        return shouldUseHomeCenterTitles;
    }

    private void init() {
        User user = UserDataStorage.getUser();
        // Without a stored user the title flag is never set.
        if (user == null) {
            return;
        }

        if (PremiumFeaturesHelper.isNotFreePlan() && PremiumFeaturesHelper.isHomeCenter(user)) {
            shouldUseHomeCenterTitles.setValue(true);
        }
    }

    /**
     * Called by the activity after the upgrade page returns RESULT_OK.
     */
    void subscriptionComplete() {
        fetchUserProfile();
    }

    private void fetchUserProfile() {
        User user = UserDataStorage.getUser();
        // With no stored user, no request is made and isLoading is left untouched.
        if (user == null) {
            return;
        }

        isLoading.setValue(true);

        // doFinally runs after both success and error, so the loading flag always drops back to
        // false once the request ends.
        disposables.add(UserApiV3.Creator.userProfile()
                .doFinally(() -> isLoading.setValue(false))
                .subscribe(userHolder -> {
                    // The profile response does not carry the schools, so keep the stored ones
                    User updatedUser = userHolder.getUser();
                    updatedUser.setTeacher_schools(user.getTeacher_schools());
                    updatedUser.setCarer_schools(user.getCarer_schools());

                    // Stored before publishing, so the activity finishes only after the updated
                    // user has been saved.
                    UserDataStorage.setUser(updatedUser);

                    this.user.setValue(updatedUser);
                }, ErrorsHandler.onError(getApplication())));
    }
}
