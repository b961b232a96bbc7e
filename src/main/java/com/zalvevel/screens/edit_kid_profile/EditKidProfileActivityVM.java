/*
 * Holds the state of the kid-profile editing screen. init loads the full profile once, and each
 * edit method then changes that same KidFull in place and sets it again so observers redraw.
 * Saving, avatar upload and deletion each call the API and report progress through their own flag:
 * isUpdating, isLoading and isDeleting. The parent-app flag decides which API the load, edit and
 * avatar calls use, and which fields go into a save. Until the profile has loaded, every edit,
 * upload, save and delete call returns without doing anything.
 */
package com.zalvevel.screens.edit_kid_profile;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.zalvevel.base.SingleLiveEvent;
import com.zalvevel.network.ErrorsHandler;
import com.zalvevel.network.api.KidsApi;
import com.zalvevel.network.api.ParentApp_KidsApi;
import com.zalvevel.network.models.CarerFull;
import com.zalvevel.network.models.Kid;
import com.zalvevel.network.models.KidFull;
import com.zalvevel.network.models.Permissions;
import com.zalvevel.network.models.Section;
import com.zalvevel.network.models.Tag;
import com.zalvevel.network.models.request_body_models.Request_EditKidProfile;
import com.zalvevel.screens.edit_kid_profile.carer.ParentCarerActivity;
import com.zalvevel.utils.AmazonS3uploadHelper;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.io.File;

import retrofit2.HttpException;

public class EditKidProfileActivityVM extends AndroidViewModel {

    /**
     * isLoading covers both the initial load and avatar uploads. isUpdating covers saves, and
     * isDeleting covers deletion.
     */
    MutableLiveData<Boolean> isLoading = new MutableLiveData<>();
    MutableLiveData<Boolean> isUpdating = new MutableLiveData<>();
    MutableLiveData<Boolean> isDeleting = new MutableLiveData<>();
    MutableLiveData<Boolean> canEditKid = new MutableLiveData<>();
    MutableLiveData<KidFull> kidFullProfile = new MutableLiveData<>();
    MutableLiveData<Kid> editedKid = new MutableLiveData<>();
    MutableLiveData<Kid> updatedAvatar = new MutableLiveData<>();

    /**
     * A one-shot signal that deletion succeeded; it carries no value.
     */
    SingleLiveEvent<Void> kidDeleted = new SingleLiveEvent<>();

    private CompositeDisposable disposables = new CompositeDisposable();

    public EditKidProfileActivityVM(@NonNull Application application) {
        super(application);
        // This is computed once, at construction, so permission changes made later are not
        // reflected. In the parent app an admin parent gets true; otherwise the result depends on
        // write permission for KIDS.
        canEditKid.setValue((isParentApp() && UserDataStorage.isParentAdmin()) ||
                            UserDataStorage.hasWritePermission(Permissions.Name.KIDS));
    }

    public MutableLiveData<Boolean> getIsLoading() { return isLoading; }
    public MutableLiveData<Boolean> getIsUpdating() { return isUpdating; }
    public MutableLiveData<Boolean> getIsDeleting() { return isDeleting; }
    public MutableLiveData<Boolean> getCanEditKid() { return canEditKid; }
    public MutableLiveData<KidFull> getKidFullProfile() { return kidFullProfile; }
    public MutableLiveData<Kid> getEditedKid() { return editedKid; }
    public MutableLiveData<Kid> getUpdatedAvatar() { return updatedAvatar; }
    public SingleLiveEvent<Void> getKidDeleted() { return kidDeleted; }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Clearing disposes any in-flight requests, so their callbacks stop touching LiveData
        // after the view model is gone.
        disposables.clear();
    }

    void init(Kid kid) {
        // The fetch runs only while no profile is held, so a retained view model keeps its loaded
        // and possibly edited profile when init is called again.
        if (kidFullProfile.getValue() == null) fetchKidFullProfile(kid.getId());
    }

    boolean canEditKid() {
        // A null value counts as no permission.
        return canEditKid.getValue() != null && canEditKid.getValue();
    }

    /**
     * Unlike canEditKid, this is evaluated on each call and checks the CARERS permission.
     */
    boolean canEditCarers() {
        return (isParentApp() && UserDataStorage.isParentAdmin()) ||
               UserDataStorage.hasWritePermission(Permissions.Name.CARERS);
    }

    /**
     * The parent app can always display carers; otherwise either read or write permission for
     * CARERS is enough.
     */
    boolean canDisplayCarers() {
        return isParentApp() ||
               UserDataStorage.hasReadPermission(Permissions.Name.CARERS) ||
               UserDataStorage.hasWritePermission(Permissions.Name.CARERS);
    }

    boolean isParentApp() {
        return UserDataStorage.isParentApp();
    }

    boolean shouldShowSaveBtn() {
        // The save button needs both a loaded profile and edit permission.
        return kidFullProfile.getValue() != null && canEditKid();
    }

    private void fetchKidFullProfile(String kidId) {
        isLoading.setValue(true);

        // Parent-app builds use the parent kids API, and all others use the general kids API.
        Observable<KidFull.Holder> observable =
                isParentApp() ?
                        ParentApp_KidsApi.Creator.kidFullProfile(kidId) :
                        KidsApi.Creator.kidFullProfile(kidId);

        disposables.add(observable
                .doFinally(() -> isLoading.setValue(false))
                .subscribe(kidHolder -> kidFullProfile.setValue(kidHolder.getKid()),
                           ErrorsHandler.onError(getApplication())));
    }

    /**
     * Changes the loaded KidFull in place and sets the same instance again so LiveData observers
     * are notified. It does nothing before the profile has loaded. The field setters below follow
     * the same pattern.
     */
    void updateCarer(CarerFull carer, ParentCarerActivity.ResultType resultType) {
        KidFull kidFull = kidFullProfile.getValue();
        if (kidFull == null) return;

        kidFull.updateCarer(carer, resultType);
        kidFullProfile.setValue(kidFull);
    }

    void addCarer(CarerFull carer) {
        KidFull kidFull = kidFullProfile.getValue();
        if (kidFull == null) return;

        kidFull.addCarer(carer);
        kidFullProfile.setValue(kidFull);
    }

    void updateParent(CarerFull parent, ParentCarerActivity.ResultType resultType) {
        KidFull kidFull = kidFullProfile.getValue();
        if (kidFull == null) return;

        kidFull.updateParent(parent, resultType);
        kidFullProfile.setValue(kidFull);
    }

    void addParent(CarerFull carer) {
        KidFull kidFull = kidFullProfile.getValue();
        if (kidFull == null) return;

        kidFull.addParent(carer);
        kidFullProfile.setValue(kidFull);
    }

    void firstNameChanged(String firstName) {
        KidFull kidFull = kidFullProfile.getValue();
        if (kidFull == null) return;

        kidFull.setFirst_name(firstName);
        kidFullProfile.setValue(kidFull);
    }

    void lastNameChanged(String lastName) {
        KidFull kidFull = kidFullProfile.getValue();
        if (kidFull == null) return;

        kidFull.setLast_name(lastName);
        kidFullProfile.setValue(kidFull);
    }

    void medicationChanged(String medication){
        KidFull kidFull = kidFullProfile.getValue();
        if (kidFull == null) return;

        kidFull.setMedications(medication);
        kidFullProfile.setValue(kidFull);
    }

    void allergiesChanged(String allergies) {
        KidFull kidFull = kidFullProfile.getValue();
        if (kidFull == null) return;

        kidFull.setAllergy(allergies);
        kidFullProfile.setValue(kidFull);
    }

    void notesChanged(String notes) {
        KidFull kidFull = kidFullProfile.getValue();
        if (kidFull == null) return;

        kidFull.setNote(notes);
        kidFullProfile.setValue(kidFull);
    }

    void addressChanged(String address) {
        KidFull kidFull = kidFullProfile.getValue();
        if (kidFull == null) return;

        kidFull.setStreet_address(address);
        kidFullProfile.setValue(kidFull);
    }

    void cityChanged(String city) {
        KidFull kidFull = kidFullProfile.getValue();
        if (kidFull == null) return;

        kidFull.setCity(city);
        kidFullProfile.setValue(kidFull);
    }

    void stateChanged(String state) {
        KidFull kidFull = kidFullProfile.getValue();
        if (kidFull == null) return;

        kidFull.setState(state);
        kidFullProfile.setValue(kidFull);
    }

    void zipChanged(String zip) {
        KidFull kidFull = kidFullProfile.getValue();
        if (kidFull == null) return;

        kidFull.setZip(zip);
        kidFullProfile.setValue(kidFull);
    }

    void roomChanged(Object item) {
        // An item that is not a Section is ignored, and the room stays unchanged.
        if (item instanceof Section) {
            KidFull kidFull = kidFullProfile.getValue();
            if (kidFull != null) {
                kidFull.setSection((Section) item);
                kidFullProfile.setValue(kidFull);
            }
        }
    }

    void setDob(String updatedDob) {
        KidFull kidFull = kidFullProfile.getValue();
        if (kidFull == null) return;

        kidFull.setDob(updatedDob);
        kidFullProfile.setValue(kidFull);
    }

    void scheduleDayClicked(String newDayKey) {
        KidFull kidFull = kidFullProfile.getValue();
        if (kidFull == null) return;

        // Toggling means a second click on the same day key undoes the first.
        kidFull.toggleScheduleDay(newDayKey);
        kidFullProfile.setValue(kidFull);
    }

    void tagClicked(Tag tag) {
        KidFull kidFull = kidFullProfile.getValue();
        if (kidFull == null) return;

        kidFull.toggleTag(tag);
        kidFullProfile.setValue(kidFull);
    }

    void uploadAvatar(File avatarFile) {
        KidFull kidFull = kidFullProfile.getValue();
        // The KidFull captured here is the instance updated when the upload finishes.
        if (kidFull == null) return;

        isLoading.setValue(true);

        // The file is uploaded first; flatMap sends the edit request only after the upload emits
        // the picture URL.
        disposables.add(AmazonS3uploadHelper.kidProfilePicObservable(avatarFile)
                .flatMap(url -> {
                    Request_EditKidProfile.Holder body = kidAvatarRequestBody(url.toString());

                    String kidId = kidFull.getId();

                    return isParentApp() ?
                            ParentApp_KidsApi.Creator.editKid(kidId, body) :
                            KidsApi.Creator.editKid(kidId, body);
                })
                .doFinally(() -> isLoading.setValue(false))
                .subscribe(kidHolder -> {
                    // Only the picture URL is copied into kidFull, so other unsaved edits held
                    // there are kept.
                    updatedAvatar.setValue(kidHolder.getKid());
                    kidFull.setProfile_pic_url(kidHolder.getKid().getProfile_pic_url());
                    kidFullProfile.setValue(kidFull);
                }, ErrorsHandler.onError(getApplication())));
    }

    private Request_EditKidProfile.Holder kidAvatarRequestBody(String url) {
        Request_EditKidProfile request = new Request_EditKidProfile();
        // The request sets only the new picture URL and leaves every other field of
        // Request_EditKidProfile unset.
        request.setNew_profile_pic_url(url);

        Request_EditKidProfile.Holder holder = new Request_EditKidProfile.Holder();
        holder.setKid(request);

        return holder;
    }

    void editKidProfile(Request_EditKidProfile request) {
        KidFull kidFull = kidFullProfile.getValue();
        if (kidFull == null) return;

        // Saving reports progress through isUpdating, separately from load and upload progress.
        isUpdating.setValue(true);

        String kidId = kidFull.getId();
        Request_EditKidProfile.Holder body = kidProfileRequestBody(request);

        Observable<Kid.Holder> observable =
                isParentApp() ?
                        ParentApp_KidsApi.Creator.editKid(kidId, body) :
                        KidsApi.Creator.editKid(kidId, body);

        disposables.add(observable
                .doFinally(() -> isUpdating.setValue(false))
                .subscribe(holder -> editedKid.setValue(holder.getKid()),
                           ErrorsHandler.onError(getApplication())));
    }

    /**
     * Fills the caller's request from the current profile. The date of birth is always copied,
     * while the schedule and tag ids are copied only outside the parent app. If the profile is
     * null, the request is wrapped unchanged.
     */
    private Request_EditKidProfile.Holder kidProfileRequestBody(Request_EditKidProfile request) {
        KidFull kidFull = kidFullProfile.getValue();
        if (kidFull != null) {
            if (!isParentApp()) {
                request.setTime_schedule(kidFull.getTime_schedule());
                request.setTag_ids(kidFull.getTagsIds());
            }
            request.setDob(kidFull.getDob());
        }

        Request_EditKidProfile.Holder holder = new Request_EditKidProfile.Holder();
        holder.setKid(request);

        return holder;
    }

    void deleteKidProfile() {
        KidFull kidFull = kidFullProfile.getValue();
        if (kidFull == null) return;

        isDeleting.setValue(true);

        // Deletion goes through KidsApi whatever the app mode.
        disposables.add(KidsApi.Creator.deleteKid(kidFull.getId())
                .doFinally(() -> isDeleting.setValue(false))
                .subscribe(response -> {
                    // A response that is not successful is thrown as HttpException inside the
                    // success callback, and RxJava routes that to the error consumer, so it
                    // reaches the same ErrorsHandler as a network failure.
                    if (response.isSuccessful()) kidDeleted.call();
                    else throw new HttpException(response);
                }, ErrorsHandler.onError(getApplication())));
    }
}
