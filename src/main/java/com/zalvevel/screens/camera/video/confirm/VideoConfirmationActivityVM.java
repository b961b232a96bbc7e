/*
 * Holds the video confirmation screen's state as LiveData and performs its create and edit
 * actions. Either initForCreate or initForEdit must run first. Both fill kids, calendar,
 * isStaffOnly and isEditing, plus either files or the existing dailyActivity. send stores the
 * caption and staff id, keeps loading true for one second on the main thread, then fires
 * onStartBackgroundUpload with the files. update stores the same input, calls one of three server
 * endpoints and publishes the returned activity through updatedVideo. Every subscription goes into
 * one CompositeDisposable, which is cleared along with the view model.
 */
package com.zalvevel.screens.camera.video.confirm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.zalvevel.base.SingleLiveEvent;
import com.zalvevel.network.ErrorsHandler;
import com.zalvevel.network.api.ActivitiesApi;
import com.zalvevel.network.api.DailyActivitiesApi;
import com.zalvevel.network.models.DailyActivity;
import com.zalvevel.network.models.Kid;
import com.zalvevel.network.models.request_body_models.Request_Activiable;
import com.zalvevel.network.models.request_body_models.Request_CreateActivity;
import com.zalvevel.network.models.request_body_models.Request_CreateDailyActivity;
import com.zalvevel.network.models.request_body_models.Request_CreateVideo;
import com.zalvevel.screens.activities.StaffOnlyHelper;
import com.zalvevel.screens.camera.PreviewFileHolder;
import com.zalvevel.utils.DateFormatHelper;
import com.zalvevel.utils.IntercomEventsHelper;
import com.zalvevel.utils.feature_flags.FeatureFlagHelper;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class VideoConfirmationActivityVM extends AndroidViewModel {
	MutableLiveData<ArrayList<PreviewFileHolder>> files = new MutableLiveData<>();
	/**
	 * Set by send after its delay. The activity answers by starting the upload service and
	 * finishing.
	 */
	SingleLiveEvent<ArrayList<PreviewFileHolder>> onStartBackgroundUpload = new SingleLiveEvent<>();
	MutableLiveData<ArrayList<Kid>> kids = new MutableLiveData<>();
	MutableLiveData<Calendar> calendar = new MutableLiveData<>();
	MutableLiveData<Boolean> loading = new MutableLiveData<>();
	MutableLiveData<DailyActivity> dailyActivity = new MutableLiveData<>();
	MutableLiveData<Boolean> isEditing = new MutableLiveData<>();
	MutableLiveData<DailyActivity> updatedVideo = new MutableLiveData<>();

	/**
	 * Written only by send and update. Read afterwards by the request builders and the activity's
	 * upload handler.
	 */
	MutableLiveData<String> description = new MutableLiveData<>();
	MutableLiveData<String> staffPresentId = new MutableLiveData<>();

	MutableLiveData<Boolean> isStaffOnly = new MutableLiveData<>();


	private CompositeDisposable disposables = new CompositeDisposable();


	public VideoConfirmationActivityVM(@NonNull Application application) {
		super(application);
	}

	@Override
	protected void onCleared() {
		// Clearing disposes pending timers and requests, so their callbacks stop writing LiveData
		// once the screen is gone.
		disposables.clear();
		super.onCleared();
	}

	public MutableLiveData<ArrayList<PreviewFileHolder>> getFiles() {
		return files;
	}

	public SingleLiveEvent<ArrayList<PreviewFileHolder>> getOnStartBackgroundUpload() {
		return onStartBackgroundUpload;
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

	public MutableLiveData<DailyActivity> getDailyActivity() {
		return dailyActivity;
	}

	public MutableLiveData<Boolean> getIsEditing() {
		return isEditing;
	}

	public MutableLiveData<DailyActivity> getUpdatedVideo() {
		return updatedVideo;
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

		// Starts checked only when video_activity is forced staff-only and the user is not an
		// admin.
		isStaffOnly.setValue(StaffOnlyHelper.isForceStaffOnly("video_activity") && !StaffOnlyHelper.isAdmin());

		isEditing.setValue(false);
	}

	void initForEdit(ArrayList<Kid> kids, DailyActivity dailyActivity) {
		this.kids.setValue(kids);

		this.dailyActivity.setValue(dailyActivity);

		// The API's activity time seeds the calendar that is shown and sent back, so an edit keeps
		// the original date and time unless the user changes it.
		Date date = DateFormatHelper.parseRegularApiDate(dailyActivity.getActivity_time());
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);

		this.calendar.setValue(calendar);

		// && binds tighter than ||. The flag is true when it is forced for a non-admin, or when
		// the existing activity was already staff-only.
		isStaffOnly.setValue(StaffOnlyHelper.isForceStaffOnly("video_activity") && !StaffOnlyHelper.isAdmin() || dailyActivity.getIs_staff_only());

		isEditing.setValue(true);
	}

	boolean isInEditMode() {
		// A null value before any init counts as create mode.
		return isEditing.getValue() != null && isEditing.getValue();
	}

	void setIsStaffOnly(boolean value) {
		isStaffOnly.setValue(value);
	}

	void send(String description, String staffId) {
		this.description.setValue(description);
		this.staffPresentId.setValue(staffId);
		loading.setValue(true);

		//emulate sending activity

		disposables.add(Completable.timer(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread()).subscribe(() -> {

			IntercomEventsHelper.dailyActivityAdded();

			loading.setValue(false);


			onStartBackgroundUpload.setValue(files.getValue());
		}));
	}

	void update(String description, String staffId) {
		this.description.setValue(description);
		this.staffPresentId.setValue(staffId);

		// The input is stored even when there is no activity, but then no loading state or request
		// follows.
		if (dailyActivity.getValue() == null) return;

		loading.setValue(true);

		// With the mobile-activities flag on, the ActivitiesApi is used with a
		// Request_CreateActivity body. Otherwise DailyActivitiesApi receives a
		// Request_CreateDailyActivity body.
		if(FeatureFlagHelper.getInstance().checkFeatureFlag("mobile-activities")){
			// Fewer selected kids than current participants sends a split request instead of an
			// in-place update. For example, 2 kids against 3 participants goes to splitActivity,
			// while 3 against 3 goes to updateActivity.
			if(kids.getValue().size() < dailyActivity.getValue().getActivity_participants().size()){
				// In each branch, doFinally clears loading on success and on error. Success
				// publishes the server's activity to updatedVideo, and errors go to ErrorsHandler.
				disposables.add(ActivitiesApi.Creator.splitActivity(dailyActivity.getValue().getId(),
						getRequestBody_EditV2(),
						dailyActivity.getValue().getYearMonthDayString())
						.doFinally(() -> loading.setValue(false))
						.subscribe(response -> updatedVideo.setValue(response.getDailyActivity()), ErrorsHandler.onError(getApplication())));
			}else{
				disposables.add(ActivitiesApi.Creator.updateActivity(dailyActivity.getValue().getId(),
						getRequestBody_EditV2(),
						dailyActivity.getValue().getYearMonthDayString())
						.doFinally(() -> loading.setValue(false))
						.subscribe(response -> updatedVideo.setValue(response.getDailyActivity()), ErrorsHandler.onError(getApplication())));
			}

		}else{
			disposables.add(DailyActivitiesApi.Creator.updateDailyActivity(dailyActivity.getValue().getId(),
					dailyActivity.getValue().getYearMonthDayString(),
					getRequestBody_Edit())
					.doFinally(() -> loading.setValue(false))
					.subscribe(response -> updatedVideo.setValue(response.getDailyActivity()), ErrorsHandler.onError(getApplication())));
		}


	}

	private Request_CreateDailyActivity getRequestBody_Edit() {
		Request_CreateDailyActivity request = new Request_CreateDailyActivity();
		DailyActivity dailyActivity = new DailyActivity();
		// This body carries only time, staff-only flag, staff id and caption, with no kids or
		// files.
		dailyActivity.setActivity_time(DateFormatHelper.formatAsRegularDateString(calendar.getValue().getTime()));
		dailyActivity.setIs_staff_only(isStaffOnly.getValue());
		dailyActivity.setStaff_present_id(staffPresentId.getValue());

		Request_CreateVideo.VideoRequest videoRequest = new Request_CreateVideo.VideoRequest();
		videoRequest.setCaption(this.description.getValue());

		request.setDaily_activity(dailyActivity);
		request.setVideo(videoRequest);

		return request;
	}

	private Request_CreateActivity getRequestBody_EditV2() {
		Request_CreateActivity request = new Request_CreateActivity();
		// The current kids list is attached as given, so the split or update targets exactly the
		// kids shown on screen.
		request.setKidIds(kids.getValue());
		DailyActivity dailyActivity = new DailyActivity();
		dailyActivity.setActivity_type("note_activity"); //note to show as a video
		dailyActivity.setActivity_time(DateFormatHelper.formatAsRegularDateString(calendar.getValue().getTime()));
		dailyActivity.setApprovalStatus(isStaffOnly.getValue());
		dailyActivity.setComment(description.getValue());

		Request_CreateVideo.VideoRequest videoRequest = new Request_CreateVideo.VideoRequest();
		videoRequest.setCaption(this.description.getValue());

		Request_Activiable activiable = new Request_Activiable();
		activiable.setVideo(videoRequest);

		ArrayList<String> staff = new ArrayList<>();
		// The teacher list holds the staff id only when it is non-null and non-empty. Otherwise an
		// empty list is sent.
		if(staffPresentId.getValue() != null && !staffPresentId.getValue().equals("")) staff.add(staffPresentId.getValue());
		request.setTeacher_ids(staff);
		request.setActiviable(activiable);
		request.setActivity(dailyActivity);

		return request;
	}
}
