/*
 * Shared base for screens that add, edit or view a daily activity for one or more kids. It takes
 * the kids and any existing activity from intent extras, sets up the staff-only and reminder
 * views, and saves through either the older daily-activities API or the newer activities API.
 * Subclasses build the request bodies and react to a chosen photo; any photo is uploaded first,
 * and its URL is stored in newPhotoUrl before the save request is built. The reminder time and
 * repeat ids live in fields and survive recreation through instance state. After a successful save
 * they drive RemindersHelper alarms for nap, bottle, bathroom and medication screens, and the
 * saved activity goes back to the caller under KEY_ACTIVITY.
 */
package com.zalvevel.screens.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.PopupMenu;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.ObjectKey;
import com.canhub.cropper.CropImage;
import com.zalvevel.R;
import com.zalvevel.base.BaseActivity;
import com.zalvevel.custom_widgets.InfoMessageView;
import com.zalvevel.custom_widgets.labeled.LabeledTextWithImageView;
import com.zalvevel.custom_widgets.prompt_spinner.IconSpinnerItem;
import com.zalvevel.network.ErrorsHandler;
import com.zalvevel.network.api.ActivitiesApi;
import com.zalvevel.network.api.DailyActivitiesApi;
import com.zalvevel.network.models.DailyActivity;
import com.zalvevel.network.models.Kid;
import com.zalvevel.network.models.Section;
import com.zalvevel.network.models.Teacher;
import com.zalvevel.network.models.request_body_models.Request_CreateActivity;
import com.zalvevel.network.models.request_body_models.Request_CreateDailyActivity;
import com.zalvevel.screens.activities.learning.LearningActivity;
import com.zalvevel.screens.activities.observations.ObservationActivity;
import com.zalvevel.screens.activities.reminders.ReminderData;
import com.zalvevel.screens.activities.reminders.RemindersHelper;
import com.zalvevel.screens.rating.RateAppActivity;
import com.zalvevel.screens.rating.helper.RateAppScreenHelper;
import com.zalvevel.utils.AmazonS3uploadHelper;
import com.zalvevel.utils.CameraAvailabilityHelper;
import com.zalvevel.utils.CropImageHelper;
import com.zalvevel.utils.DateFormatHelper;
import com.zalvevel.utils.FilesHelper;
import com.zalvevel.utils.IntentsHelper;
import com.zalvevel.utils.IntercomEventsHelper;
import com.zalvevel.utils.ProgressDialogsHelper;
import com.zalvevel.utils.ToastsHelper;
import com.zalvevel.utils.feature_flags.FeatureFlagHelper;
import com.zalvevel.utils.kt_helpers.CropResultAccessor;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements both dialog listeners so ReminderTimeDialog and RepeatReminderDialog report the
 * user's choices back through onMinutes and onRepeat.
 */
public abstract class BaseEditActivity extends BaseActivity implements ReminderTimeDialog.Listener, RepeatReminderDialog.Listener {

    /**
     * Keys for the instance-state bundle, kept apart from the intent extra keys below.
     */
    private static final String REMINDER_TIME_ID   = "reminderTimeId";
    private static final String REMINDER_REPEAT_ID = "reminderRepeatId";
    private static final String CAPTURED_PHOTO_FILE = "capturedPhotoFile";

    /**
     * Intent extra keys; these strings must match the ones the extra injector reads, and
     * KEY_ACTIVITY also carries the saved activity back in the result intent.
     */
    public static final String KEY_ACTIVITY    = "keyDailyActivity";
    public static final String KEY_ACTIVITY_ID = "keyDailyActivityId";
    protected static final String KEY_KIDS           = "keyKids";
    protected static final String KEY_IS_NAP_CHECK   = "keyIsNapCheck";
    protected static final String KEY_READ_ONLY      = "keyReadOnly";
    protected static final String KEY_ACTIVITIES_V2  = "keyActivitiesV2";

    /**
     * Null in add mode; isInEditMode and the save button label both depend on this field.
     */
    protected DailyActivity              dailyActivity;
    /**
     * Required extra; several methods call selectedKids.get(0), so the list needs at least one
     * kid.
     */
    protected ArrayList<Kid>             selectedKids;
    protected Boolean                    isNapCheck;
    protected Boolean                    readOnly;
    protected Boolean                    editActivitiesV2;
    /**
     * Assigned from the upload response right before the save request body is built.
     */
    protected String                     newPhotoUrl;
    /**
     * Cropped image waiting to be uploaded on save; null means no new photo was chosen.
     */
    protected File                       photoImageFile;
    private File                         capturedPhotoFile;
    /**
     * Reminder choices; while reminderTimeId is null, shouldSetReminder stays false.
     */
    protected Integer                    reminderTimeId;
    protected Integer                    reminderRepeatId;

    protected TextView                  saveBtn;
    protected TextView                  staffOnlyTv;
    protected AppCompatCheckBox         staffOnlyCheck;
    protected AppCompatCheckBox         reminderCheck;
    protected View                      reminderMinutesContainer;
    protected TextView                  reminderMinutesTv;
    protected TextView                  reminderMinutesLabel1Tv;
    protected TextView                  repeatReminderTv;

    /**
     * The V2 flag decides whether editActivity splits or updates through the activities API or
     * updates through the daily-activities API.
     */
    public static Intent getIntentForEdit(AppCompatActivity context, ArrayList<Kid> selectedKids, DailyActivity dailyActivity, Class activityClass, Boolean editActivitiesV2) {
        return new Intent(context, activityClass)
                .putExtra(KEY_KIDS, selectedKids)
                .putExtra(KEY_ACTIVITY, dailyActivity)
                .putExtra(KEY_ACTIVITIES_V2, editActivitiesV2);
    }

    /**
     * Sets the read-only extra to true and leaves out the V2 flag, so editActivitiesV2 stays null
     * on the opened screen.
     */
    public static Intent getIntentForView(AppCompatActivity context, ArrayList<Kid> selectedKids, DailyActivity dailyActivity, Class activityClass) {
        return new Intent(context, activityClass)
                .putExtra(KEY_KIDS, selectedKids)
                .putExtra(KEY_ACTIVITY, dailyActivity)
                .putExtra(KEY_READ_ONLY, true);
    }

    /**
     * isAdding is true when called from addActivityV1 and false when called from the older edit
     * path.
     */
    protected abstract Request_CreateDailyActivity getRequestBody(boolean isAdding);
    protected abstract Request_CreateActivity getRequestBodyV2();
    protected abstract void onImageFileSelected();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            // Bundle.getInt returns 0 for a missing key, and a key is missing when its id was null
            // at save time, so a null id comes back as 0.
            reminderTimeId = savedInstanceState.getInt(REMINDER_TIME_ID);
            reminderRepeatId = savedInstanceState.getInt(REMINDER_REPEAT_ID);
            capturedPhotoFile = (File) savedInstanceState.getSerializable(CAPTURED_PHOTO_FILE);
        }

        // Both calls return early unless the reminder views and selectedKids are already set at
        // this point.
        setUpDefaultReminderTimeId();
        setUpDefaultReminderValues();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if (reminderTimeId != null) {
            outState.putInt(REMINDER_TIME_ID, reminderTimeId);
        }

        if (reminderRepeatId != null) {
            outState.putInt(REMINDER_REPEAT_ID, reminderRepeatId);
        }
        // Stored even when null, so a restore gives null when no capture is pending.
        outState.putSerializable(CAPTURED_PHOTO_FILE, capturedPhotoFile);
    }

    @Override
    protected void findViewsById() {
        super.findViewsById();

        saveBtn = findViewById(R.id.screen_activity_save_btn);

        staffOnlyTv = findViewById(R.id.screen_activity_staff_only_tv);
        staffOnlyCheck = findViewById(R.id.screen_activity_staff_only_check);

        reminderCheck = findViewById(R.id.screen_activity_reminder_check);
        reminderMinutesContainer = findViewById(R.id.screen_activity_reminder_minutes_container);
        reminderMinutesTv = findViewById(R.id.screen_activity_reminder_minutes_tv);
        repeatReminderTv = findViewById(R.id.screen_activity_repeat_reminder_tv);
        reminderMinutesLabel1Tv = findViewById(R.id.screen_activity_reminder_minutes_label1_tv);
    }

    @Override
    protected void doAfterViewBinding() {
        super.doAfterViewBinding();

        // getDaType returns an empty string for subclasses it does not list.
        StaffOnlyHelper.setUpStaffOnlyViews(staffOnlyTv, staffOnlyCheck, getDaType());

        if (reminderCheck != null) {
            // Whenever the reminder checkbox exists, the repeat id is reset to 1 here, replacing
            // any value restored earlier.
            reminderRepeatId = 1;
            setUpReminderLabels(reminderCheck.isChecked());
            setUpReminderClickListeners(reminderCheck.isChecked());

            // Toggling the checkbox recolours the labels and attaches or removes the dialog click
            // listeners.
            reminderCheck.setOnCheckedChangeListener(
                    (buttonView, isChecked) -> {
                        setUpReminderLabels(reminderCheck.isChecked());
                        setUpReminderClickListeners(reminderCheck.isChecked());
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results from the camera, gallery or cropper are ignored.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            // cropped image result
            case CropImageHelper.CROP_REQUEST_CODE: {
                // A missing crop result is skipped without changing photoImageFile.
                CropImage.ActivityResult result = data.getParcelableExtra(CropImage.CROP_IMAGE_EXTRA_RESULT);
                if (result != null) {
                    // An empty path ends handling without touching photoImageFile, so any earlier
                    // image stays selected.
                    String photoFilePath = CropResultAccessor.Companion.getUriFilePath(self, result);
                    if (TextUtils.isEmpty(photoFilePath)) return;
                    photoImageFile = new File(photoFilePath);
                    onImageFileSelected();
                }
                break;
            }
            // photo taken with the camera
            case IntentsHelper.REQUEST_CAPTURE_IMAGE: {
                // capturedPhotoFile is set in takePhoto before the camera starts and is kept in
                // instance state, so a capture survives the screen's recreation.
                if (capturedPhotoFile == null) break;
                CropImageHelper.startCropping(self, capturedPhotoFile);
                break;
            }
            // image picked from the gallery
            case IntentsHelper.REQUEST_PICK_IMAGE: {
                // Gallery picks go straight to the cropper; only the crop result sets
                // photoImageFile.
                CropImageHelper.startCropping(self, data.getData());
                break;
            }
        }
    }

    @Override
    public void onMinutes(int timeId) {
        // Screens without a reminder time view ignore the callback.
        if (reminderMinutesTv == null) return;

        reminderMinutesTv.setText(RemindersHelper.reminderTimeString(self, timeId, isStartOfNap()));
        reminderTimeId = timeId;

        // The chosen time is saved per type in the RemindersHelper singleton so
        // setUpDefaultReminderTimeId offers it next time; any screen that is not a nap, bottle or
        // bathroom screen stores it as the medication time.
        if (self instanceof NapActivity) {
            if (isStartOfNap()) {
                RemindersHelper.getInstance().setNapCheckTimeId(timeId);
            } else {
                RemindersHelper.getInstance().setNapTimeId(timeId);
            }
        } else if (self instanceof BottlesActivity) {
            RemindersHelper.getInstance().setBottleTimeId(timeId);
        } else if (self instanceof BathroomActivity) {
            RemindersHelper.getInstance().setBathroomTimeId(timeId);
        } else {
            RemindersHelper.getInstance().setMedicationTimeId(timeId);
        }
    }

    @Override
    public void onRepeat(int repeatId) {
        if (repeatReminderTv == null) return;

        repeatReminderTv.setText(RemindersHelper.repeatReminderString(self, repeatId));
        reminderRepeatId = repeatId;

        // The label next to the time switches between repeating and one-time wording.
        if (RemindersHelper.isRepeating(reminderRepeatId)) {
            reminderMinutesLabel1Tv.setText(R.string.activities_repeating_nap_check);
        } else {
            reminderMinutesLabel1Tv.setText(R.string.activities_one_time_nap_check);
        }
    }

    /**
     * The feature flag is read on every call, so a change applies to the next save.
     */
    protected boolean usingActivitiesV2() {
        return FeatureFlagHelper.getInstance().checkFeatureFlag("mobile-activities");
    }

    /**
     * Maps the concrete screen class to the activity-type string that is compared with room
     * dashboard settings and passed to StaffOnlyHelper; unlisted classes get an empty string.
     */
    private String getDaType() {
        if (self instanceof BathroomActivity) {
            return "bathroom_activity";
        } else if (self instanceof BottlesActivity) {
            return "bottle_activity";
        } else if (self instanceof IncidentActivity) {
            return "incident_activity";
        } else if (self instanceof MealsActivity) {
            return "meal_activity";
        } else if (self instanceof MedicationActivity) {
            return "medication_activity";
        } else if (self instanceof MoodActivity) {
            return "mood_activity";
        } else if (self instanceof NameToFaceActivity) {
            return "name_to_face_activity";
        } else if (self instanceof NapActivity) {
            return "nap_activity";
        } else if (self instanceof NotesActivity) {
            return "note_activity";
        } else if (self instanceof ObservationActivity) {
            return "observation_activity";
        } else if (self instanceof LearningActivity) {
            return "learning_activity";
        }
        return "";
    }

    /**
     * Loads the per-type time last chosen through onMinutes; a nap screen reads the nap-check time
     * when it is starting a nap and the nap time otherwise.
     */
    private void setUpDefaultReminderTimeId() {
        if (reminderMinutesTv == null || selectedKids == null) return;

        if (self instanceof NapActivity) {
            if (isStartOfNap()) {
                reminderTimeId = RemindersHelper.getInstance().getNapCheckTimeId();
            } else {
                reminderTimeId = RemindersHelper.getInstance().getNapTimeId();
            }
        } else if (self instanceof BottlesActivity) {
            reminderTimeId = RemindersHelper.getInstance().getBottleTimeId();
        } else if (self instanceof BathroomActivity) {
            reminderTimeId = RemindersHelper.getInstance().getBathroomTimeId();
        } else {
            reminderTimeId = RemindersHelper.getInstance().getMedicationTimeId();
        }

        reminderMinutesTv.setText(RemindersHelper.reminderTimeString(self, reminderTimeId, isStartOfNap()));
    }

    /**
     * Replaces the defaults with the room's dashboard settings, but only when every selected kid
     * is signed into the same room and that room has its dashboard enabled.
     */
    protected void setUpDefaultReminderValues() {
        if (reminderMinutesTv == null || selectedKids == null || reminderCheck == null) return;

        if (isStartOfNap()) {
            reminderMinutesLabel1Tv.setText(R.string.activities_repeating_nap_check);
        }

        // The first kid's room stands for all of them; allKidsSameRoom confirms this below.
        Section selectedRoom = UserDataStorage.getSectionById(selectedKids.get(0).getSigned_in_section_id());

        if (allKidsSameRoom() && selectedRoom != null && selectedRoom.isDashboardEnabled()) {
            // The loop stops at the first setting that applies, so later settings for the same
            // type are ignored.
            for (int i = 0; i < selectedRoom.getDashboard_settings().size(); i++) {
                if (getDaType().equals(selectedRoom.getDashboard_settings().get(i).getActivity_type()) && selectedRoom.getDashboard_settings().get(i).getReminders_enabled()) {
                    // Starting a nap turns the reminder on with the dashboard interval and maps
                    // the repeat flag to repeat id 1 when true or 2 when false; onRepeat then
                    // updates the labels.
                    if (isStartOfNap()) {
                        reminderCheck.setChecked(true);
                        reminderTimeId = RemindersHelper.getDashboardReminderTimeId(selectedRoom.getDashboard_settings().get(i).getInterval(), true);
                        if (selectedRoom.getDashboard_settings().get(i).getRepeat()) {
                            reminderRepeatId = 1;
                        } else {
                            reminderRepeatId = 2;
                        }
                        onRepeat(reminderRepeatId);
                    } else {
                        // Ending a nap uses the restart interval and turns the reminder on only if
                        // that interval is above zero; other screens use the plain interval.
                        if (this instanceof NapActivity) {
                            Float restartInterval = selectedRoom.getDashboard_settings().get(i).getRestart_interval();
                            if (restartInterval != null && restartInterval > 0) {
                                reminderCheck.setChecked(true);
                                reminderTimeId = RemindersHelper.getDashboardReminderTimeId(restartInterval, false);
                            }

                        } else {
                            reminderCheck.setChecked(true);
                            reminderTimeId = RemindersHelper.getDashboardReminderTimeId(selectedRoom.getDashboard_settings().get(i).getInterval(), false);
                        }
                    }

                    reminderMinutesTv.setText(RemindersHelper.reminderTimeString(self, reminderTimeId, isStartOfNap()));
                    break;

                } else if (this instanceof NapActivity && !isStartOfNap() && getDaType().equals(selectedRoom.getDashboard_settings().get(i).getActivity_type())) {
                    // A nap being ended still gets a reminder from a positive restart interval,
                    // even when the matching setting has reminders disabled.
                    Float restartInterval = selectedRoom.getDashboard_settings().get(i).getRestart_interval();
                    if (restartInterval != null && restartInterval > 0) {
                        reminderCheck.setChecked(true);
                        reminderTimeId = RemindersHelper.getDashboardReminderTimeId(restartInterval, false);
                        reminderMinutesTv.setText(RemindersHelper.reminderTimeString(self, reminderTimeId, isStartOfNap()));
                        break;
                    }
                }
            }
        }
    }

    /**
     * Switches the time label to remind-me-in wording. On a nap screen whose room has the
     * dashboard enabled, it also turns the reminder on using the first setting with a restart
     * interval above zero, whatever that setting's activity type. Needs a non-empty selectedKids
     * and existing reminder views.
     */
    protected void setEndNapReminderValues() {
        reminderMinutesLabel1Tv.setText(R.string.activities_remind_me_in);

        Section selectedRoom = UserDataStorage.getSectionById(selectedKids.get(0).getSigned_in_section_id());

        if (self instanceof NapActivity && selectedRoom != null && selectedRoom.isDashboardEnabled()) {
            for (int i = 0; i < selectedRoom.getDashboard_settings().size(); i++) {
                Float restartInterval = selectedRoom.getDashboard_settings().get(i).getRestart_interval();
                if (restartInterval != null && restartInterval > 0) {
                    reminderCheck.setChecked(true);
                    reminderTimeId = RemindersHelper.getDashboardReminderTimeId(restartInterval, false);
                    reminderMinutesTv.setText(RemindersHelper.reminderTimeString(self, reminderTimeId, false));
                    break;
                }
            }
        }
    }

    /**
     * Example: section ids a, a, b give false at the third kid; a null id on the first kid gives
     * false at once.
     */
    private boolean allKidsSameRoom() {
        String signedInSectionId = selectedKids.get(0).getSigned_in_section_id();
        for (int i = 0; i < selectedKids.size(); i++) {
            if (signedInSectionId == null) return false;

            if (!signedInSectionId.equals(selectedKids.get(i).getSigned_in_section_id())) {
                return false;
            }
        }
        return true;
    }

    /**
     * True only on a nap screen that is starting a nap. In edit mode this needs no parsable end
     * time and every selected kid napping. In add mode it needs no selected kid napping: adding
     * for two awake kids gives true, but if one of them is napping it gives false and the screen
     * treats the nap as ending.
     */
    private boolean isStartOfNap() {
        if (!(self instanceof NapActivity)) return false;

        if (isInEditMode()) {
            if (DateFormatHelper.parseNapTime(dailyActivity.getData().getEnd_time()) != null) return false;

            for (int i = 0; i < selectedKids.size(); i++) {
                if (!selectedKids.get(i).getIs_napping()) {
                    return false;
                }
            }

            return true;

        } else {
            for (int i = 0; i < selectedKids.size(); i++) {
                if (selectedKids.get(i).getIs_napping()) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * When enabled, the texts use the accent and secondary colours; when disabled, each reminder
     * text uses the hint colour.
     */
    private void setUpReminderLabels(boolean enabled) {
        if (reminderMinutesTv != null && reminderMinutesLabel1Tv != null) {
            reminderMinutesTv.setTextColor(getResources().getColor(enabled ? R.color.colorAccent : R.color.t_dark_hint));
            reminderMinutesLabel1Tv.setTextColor(getResources().getColor(enabled ? R.color.t_dark_secondary : R.color.t_dark_hint));
        }

        if (repeatReminderTv != null) {
            repeatReminderTv.setTextColor(getResources().getColor(enabled ? R.color.colorAccent : R.color.t_dark_hint));
        }
    }

    private void setUpReminderClickListeners(boolean enabled) {
        if (reminderMinutesTv != null) {
            if (enabled) {
                // reminderTimeId is read when the view is clicked, so the dialog opens on the
                // latest choice.
                View.OnClickListener minutesListener = view -> ReminderTimeDialog.show(self, reminderTimeId, isStartOfNap());
                reminderMinutesTv.setEnabled(true);
                reminderMinutesTv.setOnClickListener(minutesListener);
            } else {
                reminderMinutesTv.setEnabled(false);
                reminderMinutesTv.setOnClickListener(null);
            }
        }

        if (repeatReminderTv != null) {
            if (enabled) {
                View.OnClickListener repeatListener = view -> RepeatReminderDialog.show(self, reminderRepeatId);
                repeatReminderTv.setEnabled(true);
                repeatReminderTv.setOnClickListener(repeatListener);
            } else {
                repeatReminderTv.setEnabled(false);
                repeatReminderTv.setOnClickListener(null);
            }
        }
    }

    /**
     * Only nap, bottle, bathroom and medication screens set alarms, and only when the checkbox is
     * ticked and a time has been chosen.
     */
    protected boolean shouldSetReminder() {
        if (self instanceof NapActivity || self instanceof BottlesActivity || self instanceof BathroomActivity || self instanceof MedicationActivity) {
            return reminderCheck != null && reminderCheck.isChecked() && reminderTimeId != null;
        }
        return false;
    }

    /**
     * A name-to-face screen with isNapCheck true counts as a nap check; other name-to-face screens
     * fall through to MEDICATION, as does any screen not listed.
     */
    private RemindersHelper.Type getReminderType() {
        if (self instanceof NapActivity) {
            if (isStartOfNap()) {
                return RemindersHelper.Type.NAP_CHECK;
            } else {
                return RemindersHelper.Type.NAP;
            }
        } else if (self instanceof NameToFaceActivity) {
            if (isNapCheck != null && isNapCheck) {
                return RemindersHelper.Type.NAP_CHECK;
            }
        }

        if (self instanceof BottlesActivity) {
            return RemindersHelper.Type.BOTTLE;
        } else if (self instanceof BathroomActivity) {
            return RemindersHelper.Type.BATHROOM;
        }

        return RemindersHelper.Type.MEDICATION;
    }

    /**
     * The save path is chosen by the mobile-activities feature flag; both paths finish the screen
     * on success.
     */
    protected void addActivity() {
        if (usingActivitiesV2()) {
            addActivityV2();
        } else {
            addActivityV1();
        }
    }

    private void addActivityV1() {
        ProgressDialog progress = ProgressDialogsHelper.show(self, R.string.progress_dialogs_creating);

        // On success this notifies name-to-face listeners, shows a toast, may open the rating
        // screen, logs the event, resets alarms and returns the first activity to the caller; the
        // response list must hold at least one activity.
        Consumer<DailyActivity.MultipleHolder> onSuccess = response -> {
            if (self instanceof NameToFaceActivity) {
                notifyNameToFaceAdded(response.getDaily_activities());
            }

            ToastsHelper.showCustom(self, (self instanceof IncidentActivity) ? R.string.activities_incident_added : R.string.activities_activity_added, InfoMessageView.Type.SUCCESS);
            DailyActivity dailyActivity = response.getDaily_activities().get(0);
            showRateAppIfNeeded();
            IntercomEventsHelper.dailyActivityAdded();
            handleReminders(dailyActivity);
            doBeforeFinish();
            setResult(AppCompatActivity.RESULT_OK, new Intent().putExtra(KEY_ACTIVITY, dailyActivity));
            finish();
        };

        // With a photo, the upload runs first and the create request is built inside flatMap,
        // after newPhotoUrl holds the upload result; doFinally closes the progress dialog on both
        // success and error.
        if (photoImageFile != null) {
            disposables.add(AmazonS3uploadHelper.uploadPhotoObservable(photoImageFile)
                    .flatMap(response -> {
                        newPhotoUrl = response.toString();
                        return DailyActivitiesApi.Creator.createDailyActivity(getRequestBody(true));
                    })
                    .doFinally(progress::dismiss)
                    .subscribe(onSuccess, ErrorsHandler.onError(self)));
        } else {
            disposables.add(DailyActivitiesApi.Creator.createDailyActivity(getRequestBody(true))
                    .doFinally(progress::dismiss)
                    .subscribe(onSuccess, ErrorsHandler.onError(self)));
        }
    }

    private void addActivityV2() {
        ProgressDialog progress = ProgressDialogsHelper.show(self, R.string.progress_dialogs_creating);

        // V2 returns a single activity, so name-to-face screens are notified through the
        // single-activity path.
        Consumer<DailyActivity.Holder> onSuccess = response -> {
            if (self instanceof NameToFaceActivity) {
                notifyNameToFaceEdited(response.getDailyActivity());
            }

            ToastsHelper.showCustom(self, (self instanceof IncidentActivity) ? R.string.activities_incident_added : R.string.activities_activity_added, InfoMessageView.Type.SUCCESS);
            DailyActivity dailyActivity = response.getDailyActivity();
            showRateAppIfNeeded();
            IntercomEventsHelper.dailyActivityAdded();
            handleReminders(dailyActivity);
            doBeforeFinish();
            setResult(AppCompatActivity.RESULT_OK, new Intent().putExtra(KEY_ACTIVITY, dailyActivity));
            finish();
        };

        if (photoImageFile != null) {
            disposables.add(AmazonS3uploadHelper.uploadPhotoObservable(photoImageFile)
                    .flatMap(response -> {
                        newPhotoUrl = response.toString();
                        return ActivitiesApi.Creator.createActivity(getRequestBodyV2());
                    })
                    .doFinally(progress::dismiss)
                    .subscribe(onSuccess, ErrorsHandler.onError(self)));
        } else {
            disposables.add(ActivitiesApi.Creator.createActivity(getRequestBodyV2())
                    .doFinally(progress::dismiss)
                    .subscribe(onSuccess, ErrorsHandler.onError(self)));
        }
    }

    /**
     * For a name-to-face nap check, the existing nap-check reminder for these kids is read, then
     * removed, and re-armed with the same time and repeat id 1 only if it was repeating. In every
     * other case, this type's reminder is cleared for the kids and a new alarm is set only when
     * shouldSetReminder allows it.
     */
    private void handleReminders(DailyActivity dailyActivity) {
        if (self instanceof NameToFaceActivity && isNapCheck != null && isNapCheck) {
            String napCheckKey = RemindersHelper.getInstance().getNapCheckReminderKey(selectedKids);
            ReminderData napCheckReminderData = RemindersHelper.getInstance().getRemindersData().get(napCheckKey);
            RemindersHelper.getInstance().removeByKidAndType(selectedKids, RemindersHelper.Type.NAP_CHECK);

            if (napCheckReminderData != null && napCheckReminderData.getRepeat()) {
                reminderTimeId = napCheckReminderData.getTimeId();
                // The alarm covers only kids who are currently signed in, while the removal above
                // covered all selected kids.
                RemindersHelper.setAlarm(self, RemindersHelper.Type.NAP_CHECK, dailyActivity.getId(), reminderTimeId, 1, getSignedInKids(), true);
            }

        } else {
            RemindersHelper.getInstance().removeByKidAndType(selectedKids, getReminderType());
            if (shouldSetReminder()) {
                RemindersHelper.setAlarm(self, getReminderType(), dailyActivity.getId(), reminderTimeId, reminderRepeatId, getSignedInKids(), isStartOfNap());
            }
        }
    }

    private void showRateAppIfNeeded() {
        // Incident screens never show the rating prompt.
        if (self instanceof IncidentActivity) return;

        if (RateAppScreenHelper.getInstance().getStaffRatingShowingCondition().isTimeToShow()) {
            self.startActivity(RateAppActivity.getIntent(self));
        }
    }

    /**
     * Saves changes to dailyActivity, which must be set, and unboxes editActivitiesV2, which must
     * be non-null. With the flag true, selecting fewer kids than the activity has participants
     * splits it: 2 of 5 selected calls splitActivity, while 5 of 5 calls updateActivity. With the
     * flag false, the older daily-activities update is used.
     */
    protected void editActivity() {
        ProgressDialog progress = ProgressDialogsHelper.show(self, R.string.progress_dialogs_updating);

        Consumer<DailyActivity.Holder> onSuccess = holder -> {
            if (self instanceof NameToFaceActivity) {
                notifyNameToFaceEdited(holder.getDailyActivity());
            }

            // Existing alarms of this type for the selected kids are cleared before any new one is
            // set, so unticking the reminder removes the old alarm.
            RemindersHelper.getInstance().removeByKidAndType(selectedKids, getReminderType());
            if (shouldSetReminder()) {
                RemindersHelper.setAlarm(self, getReminderType(), holder.getDailyActivity().getId(), reminderTimeId, reminderRepeatId, getSignedInKids(), isStartOfNap());
            }

            doBeforeFinish();
            // Returns both the id of the activity that was opened and the activity the server sent
            // back.
            setResult(Activity.RESULT_OK, new Intent().putExtra(KEY_ACTIVITY_ID, dailyActivity.getId()).putExtra(KEY_ACTIVITY, holder.getDailyActivity()));
            finish();
        };

        if (editActivitiesV2) {
            if (selectedKids.size() < dailyActivity.getActivity_participants().size()) {
                if (photoImageFile != null) {
                    disposables.add(AmazonS3uploadHelper.uploadPhotoObservable(photoImageFile)
                            .flatMap(response -> {
                                newPhotoUrl = response.toString();
                                return ActivitiesApi.Creator.splitActivity(dailyActivity.getId(), getRequestBodyV2(), dailyActivity.getYearMonthDayString());
                            })
                            .doFinally(progress::dismiss)
                            .subscribe(onSuccess, ErrorsHandler.onError(self)));
                } else {
                    disposables.add(ActivitiesApi.Creator.splitActivity(dailyActivity.getId(), getRequestBodyV2(), dailyActivity.getYearMonthDayString())
                            .doFinally(progress::dismiss)
                            .subscribe(onSuccess, ErrorsHandler.onError(self)));
                }

            } else {
                if (photoImageFile != null) {

                    disposables.add(AmazonS3uploadHelper.uploadPhotoObservable(photoImageFile)
                            .flatMap(response -> {
                                newPhotoUrl = response.toString();
                                return ActivitiesApi.Creator.updateActivity(dailyActivity.getId(), getRequestBodyV2(), dailyActivity.getYearMonthDayString());
                            })
                            .doFinally(progress::dismiss)
                            .subscribe(onSuccess, ErrorsHandler.onError(self)));
                } else {
                    disposables.add(ActivitiesApi.Creator.updateActivity(dailyActivity.getId(), getRequestBodyV2(), dailyActivity.getYearMonthDayString())
                            .doFinally(progress::dismiss)
                            .subscribe(onSuccess, ErrorsHandler.onError(self)));
                }
            }
        } else {
            if (photoImageFile != null) {

                disposables.add(AmazonS3uploadHelper.uploadPhotoObservable(photoImageFile)
                        .flatMap(response -> {
                            newPhotoUrl = response.toString();
                            return DailyActivitiesApi.Creator.updateDailyActivity(dailyActivity.getId(), dailyActivity.getYearMonthDayString(), getRequestBody(false));
                        })
                        .doFinally(progress::dismiss)
                        .subscribe(onSuccess, ErrorsHandler.onError(self)));
            } else {

                disposables.add(DailyActivitiesApi.Creator.updateDailyActivity(dailyActivity.getId(), dailyActivity.getYearMonthDayString(), getRequestBody(false))
                        .doFinally(progress::dismiss)
                        .subscribe(onSuccess, ErrorsHandler.onError(self)));
            }
        }
    }

    /**
     * Hook that runs after alarms are handled and before the result is set; it does nothing by
     * default.
     */
    protected void doBeforeFinish() {}

    /**
     * Keeps only kids whose signed-in flag is set; the result can be empty.
     */
    private ArrayList<Kid> getSignedInKids() {
        ArrayList<Kid> signedInKids = new ArrayList<>();

        for (Kid kid : selectedKids) {
            if (kid.getIs_signed_in()) {
                signedInKids.add(kid);
            }
        }

        return signedInKids;
    }

    /**
     * Wraps each stored teacher as a spinner item of id and name, keeping the stored order.
     */
    protected ArrayList<IconSpinnerItem> schoolTeachers() {
        ArrayList<Teacher> schoolTeachers = UserDataStorage.getSchoolTeachers();
        ArrayList<IconSpinnerItem> spinnerTeachers = new ArrayList<>();

        for (int i = 0; i < schoolTeachers.size(); i++) {
            Teacher teacher = schoolTeachers.get(i);
            spinnerTeachers.add(new IconSpinnerItem(teacher.getId(), teacher.getName()));
        }

        return spinnerTeachers;
    }

    private void notifyNameToFaceEdited(DailyActivity dailyActivity) {
        // Wraps the single activity in a one-item list so both name-to-face paths post the same
        // event.
        notifyNameToFaceAdded(new ArrayList<DailyActivity>() {{ add(dailyActivity); }});
    }

    /**
     * Posts a map from kid id to activity time on the default EventBus; if a kid appears twice,
     * the later activity's time wins.
     */
    private void notifyNameToFaceAdded(ArrayList<DailyActivity> dailyActivities) {
        HashMap<String, String> kidsInfo = new HashMap<>();

        for (DailyActivity da : dailyActivities) {
            kidsInfo.put(da.getKid_id(), da.getActivity_time());
        }

        EventBus.getDefault().post(new EventNameToFaceEdited(kidsInfo));
    }

    /**
     * Choosing the camera returns false and shows a toast when no camera is available; the chosen
     * image later arrives in onActivityResult.
     */
    protected void showAddPhotoMenu(View v) {
        PopupMenu popupMenu = new PopupMenu(self, v);
        popupMenu.inflate(R.menu.change_photo);

        popupMenu.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == R.id.change_photo_camera) {
                if (CameraAvailabilityHelper.isCameraAvailable(self)) {
                    takePhoto();
                    return true;
                } else {
                    CameraAvailabilityHelper.noCameraToast(self);
                    return false;
                }
            } else if (item.getItemId() == R.id.change_photo_gallery) {
                openGallery();
                return true;
            }
            return false;
        });

        popupMenu.show();
    }

    protected void takePhoto() {
        capturedPhotoFile = FilesHelper.createPhotoFile(self);
        IntentsHelper.requestPermissionAndCaptureImage(self, capturedPhotoFile);
    }

    protected void openGallery() {
        IntentsHelper.requestPermissionAndPickImage(self);
    }

    protected void drawNewPhoto(LabeledTextWithImageView photoIv) {
        // A fresh random signature gives Glide a new cache key on each call, so a new crop at a
        // reused file path is loaded again instead of served from cache.
        UUID uuid = UUID.randomUUID();
        Glide.with(self).load(photoImageFile)
                .signature(new ObjectKey(uuid))
                .placeholder(R.drawable.rect_light_grey)
                .error(R.color.light_grey_bg)
                .into(photoIv.getImageView());
        photoIv.setImageVisible();
    }

    protected void drawExistingPhoto(LabeledTextWithImageView photoIv) {
        Glide.with(self).load(dailyActivity.getPhoto_url())
                .placeholder(R.drawable.rect_light_grey)
                .error(R.color.light_grey_bg)
                .into(photoIv.getImageView());
        photoIv.setImageVisible(false);
    }

    /**
     * The label reads update in edit mode and add otherwise; nothing happens without a save
     * button.
     */
    protected void updateSaveBtnText() {
        if (saveBtn == null) return;
        saveBtn.setText((dailyActivity != null) ? R.string.activities_update_activity : R.string.activities_add_activity);
    }

    protected boolean isInEditMode() {
        return dailyActivity != null;
    }

    /**
     * Drops the selected photo so a later save skips the upload, and resets newPhotoUrl to an
     * empty string.
     */
    protected void clearInMemoryImage() {
        photoImageFile = null;
        newPhotoUrl = "";
    }
}
