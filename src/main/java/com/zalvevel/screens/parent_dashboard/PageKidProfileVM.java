/*
 * A view model for a kid profile page that keeps two copies of each kid's data. The first is a
 * per-kid cache of the last fetched or saved state (kidProfiles). The second is a clone of that
 * cache entry, exposed through kidProfile, which the field-edit methods change in place while
 * setting hasChanges. Selecting a kid either fetches the profile or, if it is cached, re-shows the
 * cached data after PageDataHelper's timer fires. Saving sends the edited copy, stores a clone of
 * it as the new baseline and posts EventKidUpdated. Resetting re-clones the baseline, and carer,
 * parent and picture updates are written to both copies so a reset keeps them.
 */
package com.zalvevel.screens.parent_dashboard;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.zalvevel.R;
import com.zalvevel.base.BaseViewModel;
import com.zalvevel.base.SingleLiveEvent;
import com.zalvevel.custom_widgets.InfoMessageView;
import com.zalvevel.network.ErrorsHandler;
import com.zalvevel.network.api.ParentApp_KidsApi;
import com.zalvevel.network.models.CarerFull;
import com.zalvevel.network.models.KidFull;
import com.zalvevel.network.models.User;
import com.zalvevel.network.models.request_body_models.Request_EditKidProfile;
import com.zalvevel.screens.edit_kid_profile.EditKidProfileViewsHelper;
import com.zalvevel.screens.edit_kid_profile.carer.ParentCarerActivity;
import com.zalvevel.utils.AmazonS3uploadHelper;
import com.zalvevel.utils.GsonCloneHelper;
import com.zalvevel.utils.ToastsHelper;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class PageKidProfileVM extends BaseViewModel {

    private MutableLiveData<Boolean> isLoading = new MutableLiveData<>();
    private MutableLiveData<Boolean> isSaving = new MutableLiveData<>();
    private MutableLiveData<Boolean> isSavingExternal = new MutableLiveData<>();
    private MutableLiveData<Boolean> canEditKid = new MutableLiveData<>();
    private MutableLiveData<KidFull> kidProfile = new MutableLiveData<>();
    private SingleLiveEvent<CarerFull> addPhoneNumberToCarer = new SingleLiveEvent<>();
    private SingleLiveEvent<String> croppedFilePath = new SingleLiveEvent<>();
    private SingleLiveEvent<Void> shouldShowProfilePicPopup = new SingleLiveEvent<>();
    private SingleLiveEvent<Void> triedToSaveKidDataNotValid = new SingleLiveEvent<>();

    private String currentKidId;
    private Disposable dataUpdateDelayDisposable;
    /**
     * Set by every field-edit method and cleared on kid selection, after a successful save, and
     * when hasUnsavedChanges reports it.
     */
    private boolean hasChanges = false;
    /**
     * Baseline per kid id: it holds server data or the last saved state, never the object held by
     * kidProfile, so unsaved edits do not leak into it.
     */
    private HashMap<String, KidFull> kidProfiles = new HashMap<>();

    public PageKidProfileVM(Application app) {
        super(app);
        // Computed once, when the view model is created, from the stored admin flag.
        canEditKid.setValue(canEdit());
    }

    public MutableLiveData<Boolean> getIsLoading() {
        return isLoading;
    }

    public MutableLiveData<Boolean> getIsSaving() {
        return isSaving;
    }

    public MutableLiveData<Boolean> getIsSavingExternal() {
        return isSavingExternal;
    }

    public MutableLiveData<Boolean> getCanEditKid() {
        return canEditKid;
    }

    public MutableLiveData<KidFull> getKidProfile() {
        return kidProfile;
    }

    public SingleLiveEvent<CarerFull> getAddPhoneNumberToCarer() {
        return addPhoneNumberToCarer;
    }

    public SingleLiveEvent<String> getCroppedFilePath() {
        return croppedFilePath;
    }

    public SingleLiveEvent<Void> getShouldShowProfilePicPopup() {
        return shouldShowProfilePicPopup;
    }

    public SingleLiveEvent<Void> getTriedToSaveKidDataNotValid() {
        return triedToSaveKidDataNotValid;
    }

    /**
     * Reading the flag consumes it. The first call after an edit returns true and clears it, so an
     * immediate second call returns false.
     */
    boolean hasUnsavedChanges() {
        if (hasChanges) {
            hasChanges = false;
            return true;
        }
        return false;
    }

    boolean canEdit() {
        return UserDataStorage.isParentAdmin();
    }

    private void setKidProfile(KidFull kid) {
        // The clone is made on the io scheduler and set on the main thread, so kidProfile always
        // receives a separate object from the one passed in. Until that clone arrives, kidProfile
        // may still show the previous value.
        disposables.add(cloneKidObservable(kid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(snapshot -> kidProfile.setValue(snapshot)
            , (e) -> {
                ErrorsHandler.onError(getApplication()).accept(e);
                FirebaseCrashlytics.getInstance().recordException(e);
            }));
    }

    private static Observable<KidFull> cloneKidObservable(KidFull kid) {
        return Observable.create(emitter -> {
            // The copy from GsonCloneHelper is what lets edits to the displayed profile stay apart
            // from the cached baseline.
            KidFull snapshot = GsonCloneHelper.copy(kid, KidFull.class);
            emitter.onNext(snapshot);
            emitter.onComplete();
        });
    }

    void onKidSelect(String newKidId) {
        // Edits to the previous kid are dropped without saving. currentKidId is set before the
        // fetch or timer starts because both callbacks compare against it.
        hasChanges = false;
        currentKidId = newKidId;
        if (hasKidProfile(newKidId))
            scheduleDataUpdate(newKidId);
        else
            fetchKidProfile(newKidId);
    }

    // we have cached we might need to update it
    private void scheduleDataUpdate(String currentKidId) {
        // Cancels any pending timer so that, after quick switches between kids, only the latest
        // selection can fire.
        if (dataUpdateDelayDisposable != null && !dataUpdateDelayDisposable.isDisposed())
            dataUpdateDelayDisposable.dispose();

        dataUpdateDelayDisposable = PageDataHelper.dataUpdateTimer(currentKidId)
                .subscribe(pair -> {
                    // The kid id is read back from the pair so the callback can skip a kid the
                    // user has already left.
                    String kidId = pair.getSecond();
                    // kid is still opened
                    if (this.currentKidId.equals(kidId) && hasKidProfile(kidId))
                        setKidProfile(kidProfiles.get(kidId)); // this will cause updates in UI
                });
    }

    void profilePicReminderWasRead() {
        shouldShowProfilePicPopup.call();
    }

    private boolean hasKidProfile(String kidId) {
        // A key with no cached entry reads as null, so such a key counts as not cached.
        return kidProfiles.get(kidId) != null;
    }

    //-- fetch

    private void fetchKidProfile(String kidId) {
        // Cleared in doFinally, so the loading flag drops on both success and error.
        isLoading.setValue(true);
        disposables.add(ParentApp_KidsApi.Creator.kidFullProfile(kidId)
                .doFinally(() -> isLoading.setValue(false))
                .subscribe(result -> {
                    // The result is shown only if the kid is still selected, but it is cached
                    // either way. For example, if A is selected and then B is selected before A's
                    // response arrives, A is cached while B stays on screen.
                    if (kidId.equals(currentKidId))
                        setKidProfile(result.getKid());
                    kidProfiles.put(kidId, result.getKid());
                }, ErrorsHandler.onError(getApplication())));
    }

    //-- save

    void saveKidProfile(boolean isExternalCall) {
        // Saves the displayed copy including its edits, and does nothing while no profile has been
        // shown.
        KidFull kid = kidProfile.getValue();
        if (kid == null)
            return;
        // The id is captured now so a kid switch during the request still stores the result under
        // the kid that was saved.
        String kidId = currentKidId;
        // External saves come from shouldSaveUnsavedChanges and drive a separate progress flag
        // from saves started on this page.
        if (isExternalCall)
            isSavingExternal.setValue(true);
        else
            isSaving.setValue(true);
        disposables.add(
            ParentApp_KidsApi.Creator.editKid(kid.getId(), kidProfile(kid))
                .doFinally(() -> {
                    if (isExternalCall)
                        isSavingExternal.setValue(false);
                    else
                        isSaving.setValue(false);
                })
                .subscribe(result -> {
                    EventBus.getDefault().post(new EventKidUpdated(result.getKid()));
                    // The cache receives a clone of the locally edited copy that was sent, not the
                    // server's result, so later edits to the displayed copy do not change the new
                    // baseline.
                    kidProfiles.put(kidId, GsonCloneHelper.copy(kid, KidFull.class));
                    ToastsHelper.showCustom(getApplication(), getApplication().getString(R.string.screen_edit_kid_saved, result.getKid().getName()), InfoMessageView.Type.SUCCESS);
                    // Cleared only on success; a failed save leaves the flag set.
                    hasChanges = false;
                }, (e) -> {
                    ErrorsHandler.onError(getApplication()).accept(e);
                    FirebaseCrashlytics.getInstance().recordException(e);
                }));
    }

    /**
     * Only these nine text fields are sent. The picture, carers and parents are not part of this
     * request.
     */
    private Request_EditKidProfile.Holder kidProfile(KidFull kid) {
        Request_EditKidProfile request = new Request_EditKidProfile();
        request.setFirst_name(kid.getFirst_name());
        request.setLast_name(kid.getLast_name());
        request.setDob(kid.getDob());
        request.setMedications(kid.getMedications());
        request.setAllergy(kid.getAllergy());
        request.setStreet_address(kid.getStreet_address());
        request.setCity(kid.getCity());
        request.setState(kid.getState());
        request.setZip(kid.getZip());
        Request_EditKidProfile.Holder holder = new Request_EditKidProfile.Holder();
        holder.setKid(request);
        return holder;
    }

    //-------- carers and parents

    void updateCarer(CarerFull carer, ParentCarerActivity.ResultType resultType) {
        // Applies the change to the displayed copy and republishes it so observers redraw. No edit
        // flag is set for carer or parent changes.
        KidFull kid;
        kid = kidProfile.getValue();
        if (kid != null) {
            kid.updateCarer(carer, resultType);
            kidProfile.setValue(kid);
        }
        // The cache entry is updated separately because the displayed copy is a clone; without
        // this, a reset or delayed refresh would bring back the old carers.
        if (hasKidProfile(currentKidId))
            kidProfiles.get(currentKidId).updateCarer(carer, resultType);
    }

    /**
     * Uses the same two-copy update as updateCarer.
     */
    void addCarer(CarerFull carer) {
        KidFull kid = kidProfile.getValue();
        if (kid != null) {
            kid.addCarer(carer);
            kidProfile.setValue(kid);
        }
        if (hasKidProfile(currentKidId))
            kidProfiles.get(currentKidId).addCarer(carer);
    }

    /**
     * Uses the same two-copy update as updateCarer, for parents.
     */
    void updateParent(CarerFull parent, ParentCarerActivity.ResultType resultType) {
        KidFull kid = kidProfile.getValue();
        if (kid != null) {
            kid.updateParent(parent, resultType);
            kidProfile.setValue(kid);
        }
        if (hasKidProfile(currentKidId))
            kidProfiles.get(currentKidId).updateParent(parent, resultType);
    }

    void addParent(CarerFull parent) {
        KidFull kid = kidProfile.getValue();
        if (kid != null) {
            kid.addParent(parent);
            kidProfile.setValue(kid);
        }
        if (hasKidProfile(currentKidId))
            kidProfiles.get(currentKidId).addParent(parent);
    }

    //--------

    void firstNameChanged(String firstName) {
        // Field edits change the displayed copy in place without setValue, so observers are not
        // notified. Edits made before a profile has arrived are ignored.
        KidFull kid = kidProfile.getValue();
        if (kid == null)
            return;
        kid.setFirst_name(firstName);
        hasChanges = true;
    }

    void lastNameChanged(String lastName) {
        KidFull kid = kidProfile.getValue();
        if (kid == null)
            return;
        kid.setLast_name(lastName);
        hasChanges = true;
    }

    /**
     * Same in-place edit pattern as the name setters, here for the date of birth.
     */
    void setDob(String dob) {
        KidFull kid = kidProfile.getValue();
        if (kid == null)
            return;
        kid.setDob(dob);
        hasChanges = true;
    }

    void medicationChanged(String newMedication) {
        KidFull kid = kidProfile.getValue();
        if (kid == null)
            return;
        kid.setMedications(newMedication);
        hasChanges = true;
    }

    void allergiesChanged(String newAllergies) {
        KidFull kid = kidProfile.getValue();
        if (kid == null)
            return;
        kid.setAllergy(newAllergies);
        hasChanges = true;
    }

    void addressChanged(String newAddress) {
        KidFull kid = kidProfile.getValue();
        if (kid == null)
            return;
        kid.setStreet_address(newAddress);
        hasChanges = true;
    }

    void cityChanged(String newCity) {
        KidFull kid = kidProfile.getValue();
        if (kid == null)
            return;
        kid.setCity(newCity);
        hasChanges = true;
    }

    void stateChanged(String newState) {
        KidFull kid = kidProfile.getValue();
        if (kid == null)
            return;
        kid.setState(newState);
        hasChanges = true;
    }

    void zipChanged(String newZip) {
        KidFull kid = kidProfile.getValue();
        if (kid == null)
            return;
        kid.setZip(newZip);
        hasChanges = true;
    }

    void addPhoneNumber(CarerFull carerFull) {
        addPhoneNumberToCarer.setValue(carerFull);
    }

    void shouldSaveUnsavedChanges() {
        // A valid profile is saved as an external call. An invalid one is reported both through
        // EventBus and through this view model's own event.
        if (EditKidProfileViewsHelper.isProfileDataValid(kidProfile.getValue()))
            saveKidProfile(true);
        else {
            EventBus.getDefault().post(new EventTriedToSaveKidDataNotValid());
            triedToSaveKidDataNotValid.call();
        }
    }

    void shouldResetUnsavedChanges() {
        // Discards edits by re-cloning the baseline. hasChanges is not cleared here.
        if (hasKidProfile(currentKidId))
            setKidProfile(kidProfiles.get(currentKidId));
    }

    //----

    void uploadAvatar(File newAvatar) {
        // Uses the cached baseline, not the displayed copy, so unsaved field edits are neither
        // sent nor touched here. Only the picture URL returned by the server is written back into
        // the cache and the displayed copy.
        String kidId = currentKidId;
        KidFull kid = kidProfiles.get(kidId);
        // Nothing happens if the current kid has no cached entry.
        if (kid != null) {
            isLoading.setValue(true);
            // Uploads the file first, then sends an edit request carrying only the new picture
            // URL.
            disposables.add(AmazonS3uploadHelper.kidProfilePicObservable(newAvatar)
                    .flatMap(newAvatarUrl -> {
                        Request_EditKidProfile.Holder avatar = kidAvatarRequestBody(newAvatarUrl.toString());
                        return ParentApp_KidsApi.Creator.editKid(kid.getId(), avatar);
                    })
                    .doFinally(() -> isLoading.setValue(false))
                    .subscribe(result -> {
                        // The server's returned URL is used, not the uploaded one.
                        kid.setProfile_pic_url(result.getKid().getProfile_pic_url());
                        kidProfiles.put(kidId, kid);
                        KidFull shown = kidProfile.getValue();
                        // The displayed copy is updated only if that kid is still selected, and
                        // setValue makes the new picture appear.
                        if (shown != null && kidId.equals(currentKidId)) {
                            shown.setProfile_pic_url(kid.getProfile_pic_url());
                            kidProfile.setValue(shown);
                        }
                        // The event is built from the cached kid via toKid, whereas a field save
                        // posts the server's result.
                        EventBus.getDefault().post(new EventKidUpdated(kid.toKid()));
                    }, ErrorsHandler.onError(getApplication())));
        }
    }

    private Request_EditKidProfile.Holder kidAvatarRequestBody(String newAvatarUrl) {
        Request_EditKidProfile request = new Request_EditKidProfile();
        request.setNew_profile_pic_url(newAvatarUrl);
        Request_EditKidProfile.Holder body = new Request_EditKidProfile.Holder();
        body.setKid(request);
        return body;
    }

    void croppedPath(String path) {
        croppedFilePath.setValue(path);
    }

    //----

    void onUserUpdate() {
        // Propagates the stored user's carer picture to the current kid. Nothing happens without a
        // user or carer.
        User user = UserDataStorage.getUser();
        if (user != null && user.getCarer() != null) {
            updateParentPicInKidProfile(user.getCarer());
            updateParentPicInKidsMap(user.getCarer());
        }
    }

    void updateParentPicInKidProfile(CarerFull parent) {
        KidFull kid = kidProfile.getValue();
        if (kid != null) {
            kid.updateParentProfilePic(parent);
            kidProfile.setValue(kid);
        }
    }

    void updateParentPicInKidsMap(CarerFull parent) {
        // Only the current kid's cached entry is updated; other cached kids keep the old picture
        // until refetched.
        if (hasKidProfile(currentKidId))
            kidProfiles.get(currentKidId).updateParentProfilePic(parent);
    }
}
