/*
 * Holds the state of the photo confirmation screen and performs its network calls. One of
 * initForCreate or initForEdit must run first: it sets the kids, the files or the existing
 * activity, the date, the staff-only flag and the editing flag that the other methods read. send
 * posts only the first file, either by uploading a local file to S3 and then creating the photo,
 * or by referencing a cloud photo by id. On success, send queues the remaining files for
 * background upload and fires a completion event. update sends the edit through one of three
 * endpoints and publishes the returned activity in updatedPhoto. Each request is kept in a
 * disposable set cleared with the view model, and loading stays true while a request runs.
 */
package com.zalvevel.screens.camera.photo.confirm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.zalvevel.base.SingleLiveEvent;
import com.zalvevel.network.ErrorsHandler;
import com.zalvevel.network.api.ActivitiesApi;
import com.zalvevel.network.api.DailyActivitiesApi;
import com.zalvevel.network.api.PhotosApi;
import com.zalvevel.network.models.DailyActivity;
import com.zalvevel.network.models.Kid;
import com.zalvevel.network.models.request_body_models.Request_Activiable;
import com.zalvevel.network.models.request_body_models.Request_CreateActivity;
import com.zalvevel.network.models.request_body_models.Request_CreateDailyActivity;
import com.zalvevel.network.models.request_body_models.Request_CreatePhoto;
import com.zalvevel.screens.activities.StaffOnlyHelper;
import com.zalvevel.screens.camera.PreviewFileHolder;
import com.zalvevel.utils.AmazonS3uploadHelper;
import com.zalvevel.utils.CollectionsHelper;
import com.zalvevel.utils.DateFormatHelper;
import com.zalvevel.utils.IntercomEventsHelper;
import com.zalvevel.utils.feature_flags.FeatureFlagHelper;

import io.reactivex.disposables.CompositeDisposable;

import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public class PhotoConfirmationActivityVM extends AndroidViewModel {


    /**
     * Carries the files after the first, which the screen hands to the upload service.
     */
    SingleLiveEvent<ArrayList<PreviewFileHolder>> onStartBackgroundUpload = new SingleLiveEvent<>();
    MutableLiveData<ArrayList<PreviewFileHolder>> files = new MutableLiveData<>();
    MutableLiveData<ArrayList<Kid>> kids = new MutableLiveData<>();
    MutableLiveData<Calendar> calendar = new MutableLiveData<>();
    MutableLiveData<Boolean> loading = new MutableLiveData<>();
    /**
     * Payload-free event that fires once per successful create.
     */
    SingleLiveEvent<Void> onLoadingCompleted = new SingleLiveEvent<>();

    MutableLiveData<DailyActivity> dailyActivity = new MutableLiveData<>();
    MutableLiveData<Boolean> isEditing = new MutableLiveData<>();
    /**
     * Set only from the response of an update request.
     */
    MutableLiveData<DailyActivity> updatedPhoto = new MutableLiveData<>();
    /**
     * description, staffPresentId and isStaffOnly hold the user input captured at send or update
     * time, which the screen reads back when starting the background upload.
     */
    MutableLiveData<String> description = new MutableLiveData<>();
    MutableLiveData<String> staffPresentId = new MutableLiveData<>();
    MutableLiveData<Boolean> isStaffOnly = new MutableLiveData<>();

    private CompositeDisposable disposables = new CompositeDisposable();

    public PhotoConfirmationActivityVM(@NonNull Application application) {
        super(application);
    }

    @Override
    protected void onCleared() {
        // Cancels pending requests, so their callbacks stop touching this view model's LiveData.
        disposables.clear();
        super.onCleared();
    }

    public SingleLiveEvent<ArrayList<PreviewFileHolder>> getOnStartBackgroundUpload() {
        return onStartBackgroundUpload;
    }

    public MutableLiveData<ArrayList<PreviewFileHolder>> getFiles() {
        return files;
    }

    public MutableLiveData<ArrayList<Kid>> getKids() {
        return kids;
    }

    public MutableLiveData<Calendar> getCalendar() {
        return calendar;
    }

    public MutableLiveData<Boolean> getLoading() {
        return loading;
    }

    public SingleLiveEvent<Void> getOnLoadingCompleted() {
        return onLoadingCompleted;
    }

    public MutableLiveData<DailyActivity> getDailyActivity() {
        return dailyActivity;
    }

    public MutableLiveData<Boolean> getIsEditing() {
        return isEditing;
    }

    public MutableLiveData<DailyActivity> getUpdatedPhoto() {
        return updatedPhoto;
    }

    public MutableLiveData<String> getDescription() {
        return description;
    }

    public MutableLiveData<String> getStaffPresentId() {
        return staffPresentId;
    }

    public MutableLiveData<Boolean> getIsStaffOnly() {
        return isStaffOnly;
    }

    void initForCreate(ArrayList<Kid> kids, ArrayList<PreviewFileHolder> files) {
        this.kids.setValue(kids);
        this.files.setValue(files);
        calendar.setValue(Calendar.getInstance());
        // Forced on only when the photo_activity setting forces staff-only and the user is not an
        // admin; otherwise it starts false.
        this.isStaffOnly.setValue(StaffOnlyHelper.isForceStaffOnly("photo_activity") && !StaffOnlyHelper.isAdmin());
        isEditing.setValue(false);
    }

    void initForEdit(ArrayList<Kid> kids, DailyActivity dailyActivity) {
        this.kids.setValue(kids);
        this.dailyActivity.setValue(dailyActivity);
        // The existing activity time seeds the editable calendar.
        final Date parsedDate = DateFormatHelper.parseRegularApiDate(dailyActivity.getActivity_time());
        final Calendar cl = Calendar.getInstance();
        cl.setTime(parsedDate);
        calendar.setValue(cl);
        // Because && binds tighter than ||, this evaluates as (forced and not admin) or the
        // activity's own flag. For example, for an admin, the result is simply the saved flag.
        this.isStaffOnly.setValue(StaffOnlyHelper.isForceStaffOnly("photo_activity")
                                          && !StaffOnlyHelper.isAdmin()
                                          || dailyActivity.getIs_staff_only());
        isEditing.setValue(true);
    }

    boolean isInEditMode() {
        // A null value counts as not editing.
        return isEditing.getValue() != null && isEditing.getValue();
    }

    void setIsStaffOnly(boolean isStaffOnly) {
        this.isStaffOnly.setValue(isStaffOnly);
    }

    void send(String description, String staffPresentId) {
        // Returns silently, without raising loading, when kids or files are null or empty.
        if (CollectionsHelper.isEmpty(kids.getValue()) || CollectionsHelper.isEmpty(files.getValue())) {
            return;
        }
        this.description.setValue(description);
        this.staffPresentId.setValue(staffPresentId);
        final List<String> kidIds = Kid.getIds(kids.getValue());
        // Only the first file is posted here; its type selects the cloud or the local path.
        final PreviewFileHolder mainImage = files.getValue().get(0);
        if (mainImage.getType() == PreviewFileHolder.Type.CLOUD_PHOTO) {
            sendFirstImage_Cloud(kidIds, mainImage);
        } else {
            sendFirstImage_Local(kidIds, mainImage);
        }
    }

    // upload the file to S3, then create the photo with the resulting URL
    private void sendFirstImage_Local(List<String> kidIds, PreviewFileHolder file) {
        // doFinally clears loading on both success and error.
        loading.setValue(true);
        disposables.add(
                AmazonS3uploadHelper.uploadPhotoObservable(file.getFile())
                        .flatMap(url -> PhotosApi.Creator.createPhoto(getRequestBody_SendLocalPhoto(kidIds, url)))
                        .doFinally(() -> loading.setValue(false))
                        .subscribe(pair -> finishLoading(),
                                ErrorsHandler.onError(getApplication())));
    }

    private void sendFirstImage_Cloud(List<String> kidIds, PreviewFileHolder mainImage) {
        loading.setValue(true);
        disposables.add(
                PhotosApi.Creator.updatePhoto(getRequestBody_SendCloudPhoto(kidIds, mainImage))
                        .doFinally(() -> loading.setValue(false))
                        .subscribe(dailyActivity -> {
                            finishLoading();
                        }, ErrorsHandler.onError(getApplication())));
    }

    /**
     * The body carries the uploaded URL string, the caption, the formatted date and the staff-only
     * flag, plus a daily activity only when a staff member is selected.
     */
    private Request_CreatePhoto getRequestBody_SendLocalPhoto(List<String> kidIds, URL photoUrl) {
        final Request_CreatePhoto res = new Request_CreatePhoto();
        res.setDaily_activity(dailyActivityWithStaffPresent());
        res.setKid_ids(kidIds);
        res.setPhoto(new Request_CreatePhoto.PhotoRequest(
                photoUrl.toString(),
                this.description.getValue(),
                DateFormatHelper.formatAsRegularDateString(calendar.getValue().getTime()),
                isStaffOnly.getValue()));
        return res;
    }

    private Request_CreatePhoto getRequestBody_SendCloudPhoto(List<String> kidIds, PreviewFileHolder mainImage) {
        final Request_CreatePhoto res = new Request_CreatePhoto();
        res.setDaily_activity(dailyActivityWithStaffPresent());
        res.setKid_ids(kidIds);
        // A cloud photo is referenced by its single id, so the photo's URL is sent as null.
        res.setPhoto_ids(Collections.singletonList(mainImage.getCloudPhoto().getId()));
        res.setPhoto(new Request_CreatePhoto.PhotoRequest(
                null,
                description.getValue(),
                DateFormatHelper.formatAsRegularDateString(calendar.getValue().getTime()),
                isStaffOnly.getValue()));
        return res;
    }

    @Nullable
    private DailyActivity dailyActivityWithStaffPresent() {
        // Returns null when the selection is null or empty, so the request then carries no daily
        // activity.
        if (!TextUtils.isEmpty(staffPresentId.getValue())) {
            final DailyActivity dailyActivity = new DailyActivity();
            dailyActivity.setStaff_present_id(staffPresentId.getValue());
            return dailyActivity;
        }
        return null;
    }

    private void finishLoading() {
        // The upload event is dispatched before the completion event, whose handler finishes the
        // screen.
        passFilesToBackgroundService();
        onLoadingCompleted.call();
        IntercomEventsHelper.dailyActivityAdded();
    }

    private void passFilesToBackgroundService() {
        final ArrayList<PreviewFileHolder> files = this.files.getValue();
        // One file means nothing is left to upload. With three files, the first is removed from
        // the same list the files LiveData holds, and the remaining two are emitted.
        if (!CollectionsHelper.isEmpty(files)) {
            if (files.size() == 1)
                return;
            files.remove(0);
            onStartBackgroundUpload.setValue(files);
        }
    }

    /**
     * The input is stored before the null check, and with no activity it returns without raising
     * loading.
     */
    void update(String description, String staffPresentId) {
        this.description.setValue(description);
        this.staffPresentId.setValue(staffPresentId);
        if (dailyActivity.getValue() == null) return;
        loading.setValue(true);
        // With the flag on, the new activities API is used. Selecting fewer kids than the
        // activity's participants splits it; for example, 2 kids out of 3 participants goes to
        // splitActivity. Otherwise the activity is updated in place.
        if (FeatureFlagHelper.getInstance().checkFeatureFlag("mobile-activities")) {
            if (kids.getValue().size() < dailyActivity.getValue().getActivity_participants().size()) {
                disposables.add(ActivitiesApi.Creator.splitActivity(dailyActivity.getValue().getId(), getRequestBody_EditPhotoV2(), dailyActivity.getValue().getYearMonthDayString())
                        .doFinally(() -> loading.setValue(false))
                        .subscribe(response -> {
                            updatedPhoto.setValue(response.getDailyActivity());
                        }, ErrorsHandler.onError(getApplication())));
            } else {
                disposables.add(ActivitiesApi.Creator.updateActivity(dailyActivity.getValue().getId(), getRequestBody_EditPhotoV2(), dailyActivity.getValue().getYearMonthDayString())
                        .doFinally(() -> loading.setValue(false))
                        .subscribe(response -> {
                            updatedPhoto.setValue(response.getDailyActivity());
                        }, ErrorsHandler.onError(getApplication())));
            }
        } else {
            // With the flag off, the older endpoint receives the time, staff-only flag, staff id
            // and caption, but no kid ids.
            disposables.add(DailyActivitiesApi.Creator.updateDailyActivity(dailyActivity.getValue().getId(), dailyActivity.getValue().getYearMonthDayString(), getRequestBody_EditPhoto())
                    .doFinally(() -> loading.setValue(false))
                    .subscribe(response -> {
                        updatedPhoto.setValue(response.getDailyActivity());
                    }, ErrorsHandler.onError(getApplication())));
        }
    }

    /**
     * Builds the body for the older endpoint, sending the caption through a photo request that has
     * no URL.
     */
    private Request_CreateDailyActivity getRequestBody_EditPhoto() {
        final Request_CreateDailyActivity res = new Request_CreateDailyActivity();
        final DailyActivity activity = new DailyActivity();
        activity.setActivity_time(DateFormatHelper.formatAsRegularDateString(this.calendar.getValue().getTime()));
        activity.setIs_staff_only(isStaffOnly.getValue());
        activity.setStaff_present_id(staffPresentId.getValue());
        final Request_CreatePhoto.PhotoRequest photoRequest = new Request_CreatePhoto.PhotoRequest();
        photoRequest.setCaption(description.getValue());
        res.setDaily_activity(activity);
        res.setPhoto(photoRequest);
        return res;
    }

    /**
     * Builds the body for the new API. requireNonNull throws if the kids or the calendar are
     * unset.
     */
    private Request_CreateActivity getRequestBody_EditPhotoV2() {
        final Request_CreateActivity res = new Request_CreateActivity();
        res.setKidIds(Objects.requireNonNull(kids.getValue()));
        final DailyActivity activity = new DailyActivity();
        activity.setActivity_type("note_activity");
        activity.setActivity_time(DateFormatHelper.formatAsRegularDateString(Objects.requireNonNull(calendar.getValue()).getTime()));
        // Only an explicit TRUE sets approval status; a null flag counts as false.
        activity.setApprovalStatus(Boolean.TRUE.equals(isStaffOnly.getValue()));
        activity.setComment(description.getValue());
        final Request_CreatePhoto.PhotoRequest photoRequest = new Request_CreatePhoto.PhotoRequest();
        photoRequest.setCaption(description.getValue());
        final Request_Activiable activiable = new Request_Activiable();
        activiable.setPhoto(photoRequest);
        // teacher_ids is an empty list, not null, when no staff member is selected.
        final ArrayList<String> staffId = new ArrayList<>();
        if (staffPresentId.getValue() != null && !staffPresentId.getValue().equals("")) {
            staffId.add(staffPresentId.getValue());
        }
        res.setTeacher_ids(staffId);
        res.setActiviable(activiable);
        res.setActivity(activity);
        return res;
    }

}
