/*
 * Backs the edit-profile screen: it loads the user profile and school sites (plus the MFA methods
 * when the multi-factor-auth feature flag is on), saves profile edits and avatar uploads, and
 * publishes the results through LiveData fields that the screen observes. init must run first; it
 * picks which fetch to make and, under the flag, starts a single debounced subscription that sends
 * MFA switch changes to the server. Each Rx chain goes into the base class's disposables and
 * drives isLoading or isSaving through doFinally. Every successful profile fetch or save also
 * writes the user into UserDataStorage.
 */
package com.zalvevel.screens.edit_user_profile;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.zalvevel.base.BaseViewModel;
import com.zalvevel.base.SingleLiveEvent;
import com.zalvevel.network.ErrorsHandler;
import com.zalvevel.network.api.AuthApiV2;
import com.zalvevel.network.api.MfaApi;
import com.zalvevel.network.api.UserApi;
import com.zalvevel.network.api.UserApiV3;
import com.zalvevel.network.models.Authenticator;
import com.zalvevel.network.models.User;
import com.zalvevel.network.models.request_body_models.Request_EditUser;
import com.zalvevel.utils.AmazonS3uploadHelper;
import com.zalvevel.utils.CollectionsHelper;
import com.zalvevel.utils.UserSessionTrackHelper;
import com.zalvevel.utils.feature_flags.FeatureFlagHelper;
import com.zalvevel.utils.tuples.Pair;
import com.zalvevel.utils.tuples.Triplet;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

import java.io.File;
import java.util.concurrent.TimeUnit;

public class EditUserProfileActivityVM extends BaseViewModel {

    /**
     * Quiet period for the switch debounce: only a value followed by 500 ms without another change
     * is sent.
     */
    private static final int MFA_CLICK_THRESHOLD_MILLIS = 500;

    private final MutableLiveData<Boolean> isLoading = new MutableLiveData<>();
    private final MutableLiveData<Boolean> isSaving = new MutableLiveData<>();
    private final MutableLiveData<String> profilePicUrl = new MutableLiveData<>();
    /**
     * Carries no data; setting null still notifies observers that a save finished.
     */
    private final MutableLiveData<Void> profileEdited = new MutableLiveData<>();
    /**
     * Asks the screen to turn the switch back off when MFA is enabled with no method registered.
     */
    private final SingleLiveEvent<Void> shouldResetMfaSwitch = new SingleLiveEvent<>();
    /**
     * Carries the MFA state the server accepted, so the screen can show a matching toast.
     */
    private final SingleLiveEvent<Boolean> showMfaToggleToast = new SingleLiveEvent<>();

    private final MutableLiveData<User> user = new MutableLiveData<>();
    private final MutableLiveData<Authenticator.MultipleHolder> authenticators = new MutableLiveData<>();
    /**
     * A BehaviorSubject keeps the latest switch value.
     */
    private final BehaviorSubject<Boolean> mfaEnabled = BehaviorSubject.create();
    /**
     * Guards setUpMfaEnabledObserver so that calling init again on the same instance does not
     * subscribe to mfaEnabled twice.
     */
    private boolean mfaObserverStarted;

    public EditUserProfileActivityVM(Application app) {
        super(app);
    }

    // LIVE DATA HOLDERS

    public MutableLiveData<Boolean> getIsLoading() {
        return isLoading;
    }

    public MutableLiveData<Boolean> getIsSaving() {
        return isSaving;
    }

    public MutableLiveData<String> getProfilePicUrl() {
        return profilePicUrl;
    }

    public MutableLiveData<Void> getProfileEdited() {
        return profileEdited;
    }

    public SingleLiveEvent<Void> getShouldResetMfaSwitch() {
        return shouldResetMfaSwitch;
    }

    public SingleLiveEvent<Boolean> getShowMfaToggleToast() {
        return showMfaToggleToast;
    }

    public MutableLiveData<User> getUser() {
        return user;
    }

    public MutableLiveData<Authenticator.MultipleHolder> getAuthenticators() {
        return authenticators;
    }

    // FIRST-TIME INITIALIZATION

    void init() {
        if (FeatureFlagHelper.getInstance().checkFeatureFlag("multi-factor-auth")) {
            // A user already held means the data survived and no refetch is needed.
            if (user.getValue() == null) {
                fetchData();
            }
            // Runs even when the user is already loaded; the flag keeps this to one subscription.
            setUpMfaEnabledObserver();
        } else {
            if (user.getValue() == null) {
                fetchUserProfile();
            }
        }
    }

    // NETWORK ACTIVITY

    private void fetchUserProfile() {
        isLoading.setValue(true);
        // Both requests must succeed for zip to emit; if either fails, only the error handler runs
        // and no user is published.
        disposables.add(
                Observable.zip(UserApiV3.Creator.userProfile(),
                        AuthApiV2.Creator.sites(),
                        Pair.zipFunc())
                .doFinally(() -> isLoading.setValue(false))
                        .subscribe(pair -> {
                            User u = pair.getFirst().getUser();
                            // Site lists come from the second call and are attached to the user
                            // before it is stored and published.
                            u.setTeacher_schools(pair.getSecond().getStaff_sites());
                            u.setCarer_schools(pair.getSecond().getParent_sites());
                            UserDataStorage.setUser(u);
                            this.user.setValue(u);
                        }, ErrorsHandler.onError(getApplication()))
        );
    }

    /**
     * Same as fetchUserProfile, with the authenticators request added as a third zipped source, so
     * all three must succeed before either LiveData is set.
     */
    private void fetchData() {
        isLoading.setValue(true);
        disposables.add(
                Observable.zip(
                        UserApiV3.Creator.userProfile(),
                        AuthApiV2.Creator.sites(),
                        MfaApi.Creator.getAuthenticators(),
                        Triplet.zipFunc())
                        .doFinally(() -> isLoading.setValue(false))
                        .subscribe(result -> {
                            User u = result.getFirst().getUser();
                            u.setTeacher_schools(result.getSecond().getStaff_sites());
                            u.setCarer_schools(result.getSecond().getParent_sites());
                            UserDataStorage.setUser(u);
                            this.user.setValue(u);
                            this.authenticators.setValue(result.getThird());
                        }, ErrorsHandler.onError(getApplication()))
        );
    }

    private void fetchAuthenticators() {
        isLoading.setValue(true);
        disposables.add(
                MfaApi.Creator.getAuthenticators()
                        .doFinally(() -> isLoading.setValue(false))
                        .subscribe(
                                authenticators::setValue,
                                ErrorsHandler.onError(getApplication()))
        );
    }

    /**
     * The server's reply to the edit is enriched with a fresh sites call, then stored and sent to
     * session tracking before profileEdited fires. The in-memory user LiveData is left as it was.
     */
    void editUserProfile(Request_EditUser editUser) {
        isSaving.setValue(true);
        disposables.add(
                UserApi.Creator.editUserProfile(editUser)
                        .observeOn(Schedulers.io())
                        .flatMap(holder -> AuthApiV2.Creator.sites()
                                .map(schools -> {
                                    holder.getUser().setTeacher_schools(schools.getStaff_sites());
                                    holder.getUser().setCarer_schools(schools.getParent_sites());
                                    return holder;
                                }))
                        .observeOn(AndroidSchedulers.mainThread())
                        .doFinally(() -> isSaving.setValue(false))
                        .subscribe(holder -> {
                            UserDataStorage.setUser(holder.getUser());
                            UserSessionTrackHelper.updateUser(holder.getUser());
                            // Fires only after storage and tracking are updated, so the screen
                            // reacts to the saved state.
                            profileEdited.setValue(null);
                        }, ErrorsHandler.onError(getApplication()))
        );
    }

    /**
     * Builds an edit request that sets only the new profile picture URL.
     */
    private Request_EditUser userAvatarRequestBody(String url) {
        Request_EditUser requestBody = new Request_EditUser();
        requestBody.setNew_profile_pic_url(url);
        return requestBody;
    }

    void uploadProfilePic(File avatar) {
        // Without a loaded profile the upload is skipped silently and no loading state is shown.
        if (user.getValue() == null) return;
        isLoading.setValue(true);
        // The file is uploaded first, and the URL it yields is then sent as a profile edit. The
        // URL shown comes from the server's reply, not from the upload.
        disposables.add(
                AmazonS3uploadHelper.userProfilePicObservable(avatar)
                        .flatMap(url -> UserApi.Creator.editUserProfile(userAvatarRequestBody(url.toString())))
                        .doFinally(() -> isLoading.setValue(false))
                        .subscribe(holder -> {
                                User u = holder.getUser();
                                UserDataStorage.setUser(u);
                                profilePicUrl.setValue(u.getProfile_pic_url());
                            }, ErrorsHandler.onError(getApplication()))

        );
    }

    // BINDERS

    boolean transfersDisabled() {
        return UserDataStorage.areTransfersDisabled();
    }

    /**
     * Called after a method is added, so the list is reloaded from the server rather than patched
     * locally.
     */
    void onNewMfaMethod() {
        fetchAuthenticators();
    }

    /**
     * Enabling with a loaded but empty method list resets the switch and sends nothing. If the
     * list has not loaded yet, the value passes through. A null value is ignored.
     */
    void onMfaSwitchValue(Boolean value) {
        if (value != null && value &&
                authenticators.getValue() != null && CollectionsHelper.isEmpty(authenticators.getValue().getMfa_methods())) {
            shouldResetMfaSwitch.call();
        } else if (value != null) {
            mfaEnabled.onNext(value);
        }
    }

    private void setUpMfaEnabledObserver() {
        if (mfaObserverStarted) return;
        mfaObserverStarted = true;
        // throttleWithTimeout lets only the last value of a burst through. For example, on, off,
        // on within 300 ms sends a single true. flatMap maps each server reply back to the value
        // that was sent.
        disposables.add(
                mfaEnabled
                        .throttleWithTimeout(MFA_CLICK_THRESHOLD_MILLIS, TimeUnit.MILLISECONDS)
                        .flatMap(value -> MfaApi.Creator.updateMfaSetting(value).map(resp -> value))
                        .subscribe(showMfaToggleToast::setValue,
                                ErrorsHandler.onError(getApplication()))
        );
    }

    /**
     * The local list is changed only after the server confirms the delete.
     */
    void attemptToDeleteMfaMethod(String id) {
        isLoading.setValue(true);
        disposables.add(
                MfaApi.Creator.deleteMethod(id)
                        .doFinally(() -> isLoading.setValue(false))
                        .subscribe(() -> onMfaMethodRemoval(id), ErrorsHandler.onError(getApplication()))
        );
    }

    private void onMfaMethodRemoval(String id) {
        Authenticator.MultipleHolder auths = authenticators.getValue();
        // Nothing to remove when the list is not loaded or already empty.
        if (auths == null || CollectionsHelper.isEmpty(auths.getMfa_methods())) return;
        final int size = auths.getMfa_methods().size();
        for (int i = 0; i < size; i++) {
            if (id.equals(auths.getMfa_methods().get(i).getId())) {
                // Removes only the first matching id, in place, then sets the same holder again so
                // observers are notified. Breaking right away keeps the loop from reading past the
                // shortened list.
                auths.getMfa_methods().remove(i);
                authenticators.setValue(auths);
                break;
            }
        }
        // Removing the last method reports MFA as off, for example going from one method to zero.
        if (CollectionsHelper.isEmpty(authenticators.getValue().getMfa_methods())) {
            showMfaToggleToast.setValue(false);
        }
    }
}
