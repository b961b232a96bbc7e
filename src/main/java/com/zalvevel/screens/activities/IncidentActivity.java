/*
 * Records an injury incident for the kids passed in, or shows an existing incident for editing or
 * read-only viewing. Creation starts the form at the current date and time with the signed-in
 * teacher as staff present. Edit mode then overwrites those fields from the inherited
 * dailyActivity. Save is gated by fieldsValid(), and a signature URL returned by the signature pad
 * can be one of its requirements. Saving sends edits to the inherited editActivity(), and new
 * incidents to either the V1 incident endpoint or the V2 bulk-activity endpoint. Both creation
 * paths can upload a photo first, and every request builder reads the shared calendar and
 * newPhotoUrl.
 */
package com.zalvevel.screens.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.zalvevel.R;
import com.zalvevel.custom_widgets.InfoMessageView;
import com.zalvevel.custom_widgets.labeled.LabeledTextWithImageView;
import com.zalvevel.databinding.ScreenActivityIncidentBinding;
import com.zalvevel.network.ErrorsHandler;
import com.zalvevel.network.api.ActivitiesApi;
import com.zalvevel.network.api.DailyActivitiesApi;
import com.zalvevel.network.models.DailyActivity;
import com.zalvevel.network.models.Incident;
import com.zalvevel.network.models.Kid;
import com.zalvevel.network.models.request_body_models.Request_Activiable;
import com.zalvevel.network.models.request_body_models.Request_CreateActivity;
import com.zalvevel.network.models.request_body_models.Request_CreateDailyActivity;
import com.zalvevel.network.models.request_body_models.Request_CreateIncident;
import com.zalvevel.screens.kiosk.siso.SignatureConfirmationActivity;
import com.zalvevel.utils.AmazonS3uploadHelper;
import com.zalvevel.utils.DateFormatHelper;
import com.zalvevel.utils.FieldValidators;
import com.zalvevel.utils.IntercomEventsHelper;
import com.zalvevel.utils.KeyboardScrollHelper;
import com.zalvevel.utils.ProgressDialogsHelper;
import com.zalvevel.utils.SoftKeyboardHelper;
import com.zalvevel.utils.ToastsHelper;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Depends on inherited state (selectedKids, dailyActivity, readOnly, saveBtn, staffOnlyCheck,
 * photoImageFile, newPhotoUrl, disposables) that the base screen supplies.
 */
public class IncidentActivity extends BaseEditActivity {

    ////////////
    /// DATA ///
    ////////////

    private ScreenActivityIncidentBinding binding;

    /**
     * Single source of the chosen date and time: set to now in setUpViews, replaced by the stored
     * incident time in edit mode, and read by all three request builders for both the activity
     * time and the incident time.
     */
    Calendar calendar;

    ///////////////////////////
    /// HELPER CONTRUCTORS ////
    ///////////////////////////

    public static Intent getIntent(Context context, ArrayList<Kid> selectedKids) {
        // ArrayList is Serializable, so this resolves to the Serializable overload of putExtra
        // under the key "keyKids".
        return new Intent(context, IncidentActivity.class).putExtra("keyKids", selectedKids);
    }

    //////////////////////////
    /// LIFECYCLE METHODS ////
    //////////////////////////

    @Override
    protected void setUpViewBinding() {
        binding = ScreenActivityIncidentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // readOnly is a boxed Boolean that may arrive unset; defaulting it here keeps the later
        // `!readOnly` and `if (readOnly)` from unboxing null.
        if (readOnly == null) readOnly = false;

        // Restores a signature captured before the activity was recreated; without it, a new
        // incident would need to be signed again to pass fieldsValid().
        if (savedInstanceState != null) {
            signatureURL = savedInstanceState.getString(SIGNATURE_URL_KEY);

        }

        // Runs after the signature URL is restored, so view setup and validation can see it.
        setUpViews();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saved so a rotation or process restart does not lose the signature collected from the
        // signature pad.
        outState.putString(SIGNATURE_URL_KEY, signatureURL);
    }

    @Override
    protected void onImageFileSelected() {
        drawNewPhoto(binding.additionalNote);
    }

    private static final String SIGNATURE_URL_KEY = "signatureUrl";
    /**
     * Request code that onActivityResult matches to recognise the signature pad's reply.
     */
    private static final int REQUEST_ADD_SIGNATURE = 9999;
    protected String signatureURL;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are ignored, so any earlier signatureURL is kept.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_ADD_SIGNATURE:
                    signatureURL = data.getStringExtra("keySignatureURL");
                    binding.signatureBtnTv.setVisibility(View.GONE);
                    // The signature may be the last missing requirement. For example, with
                    // signatures enabled, a new incident and nature of injury filled in, validity
                    // goes from false to true once the URL is non-empty.
                    setSaveBtnEnabled(fieldsValid());
                    break;
            }
        }
    }

    /////////////////////
    /// MAIN METHODS ////
    /////////////////////

    private void setUpViews() {
        // Only made visible here when the feature is on; otherwise the button keeps the visibility
        // the layout gives it.
        if (UserDataStorage.areIncidentDigitalSignaturesEnabled()) {
            binding.signatureBtn.setVisibility(View.VISIBLE);
        }

        // Starts disabled; it is re-evaluated only when the injury text changes, a signature
        // returns, or edit mode fills the form.
        setSaveBtnEnabled(false);

        binding.studentImagesLayout.setKids(selectedKids);

        calendar = Calendar.getInstance();

        binding.dateLtv.setText(DateFormatHelper.monthDayYearShort(calendar.getTime()));
        binding.timeLtv.setTime(calendar.getTime());
        binding.timeLtv.setUpOnClickListener(calendar);

        binding.staffPresentLs.setAdapter(schoolTeachers());
        // Pre-selects the signed-in teacher by id as the staff present.
        binding.staffPresentLs.setSelection(UserDataStorage.getUser().getTeacher().getId());

        updateSaveBtnText();

        // Edit mode takes precedence over the V1/V2 choice; only new incidents reach the two
        // creation paths.
        saveBtn.setOnClickListener(v -> {
            SoftKeyboardHelper.hide(saveBtn);
            if (isInEditMode()) {
                editActivity();
            } else {
                if (usingActivitiesV2()) {
                    addIncidentV2();
                } else {
                    addIncidentV1();
                }
            }
        });
        // Re-checks validity on every keystroke, since nature of injury is the one required text
        // field.
        binding.natureOfInjuryLet.setOnTextChangedListener(s -> setSaveBtnEnabled(fieldsValid()));

        binding.additionalNote.setListener(new LabeledTextWithImageView.Listener() {
            @Override
            public void onAddImageBtnClicked(View _view) {
                showAddPhotoMenu(_view);
            }

            @Override
            public void onRemoveImageBtnClicked() {
                binding.additionalNote.clearImage();
                // Clears both the shown image and the in-memory copy held by the base screen, so a
                // removed photo is not uploaded on save.
                clearInMemoryImage();
            }
        });

        // Scrolls the form when the note gains focus so the soft keyboard does not cover it.
        binding.additionalNote.setOnFocusChangeListener(KeyboardScrollHelper.getListener(binding.scrollView));

        binding.signatureBtn.setOnClickListener((__) -> openSignaturePad());

        // Runs after the defaults are set, so stored values overwrite the current date, time and
        // teacher selection.
        if (isInEditMode()) {
            fillActivityData();
        }
    }

    /**
     * Pairs the enabled state with a 200 ms fade to full or 40 % opacity, so a disabled button
     * also looks disabled.
     */
    private void setSaveBtnEnabled(boolean enabled) {
        if (enabled) {
            saveBtn.setEnabled(true);
            saveBtn.animate().alpha(1f).setDuration(200L).start();
        } else {
            saveBtn.setEnabled(false);
            saveBtn.animate().alpha(0.4f).setDuration(200L).start();
        }
    }

    private void openSignaturePad() {
        startActivityForResult(SignatureConfirmationActivity.getIntent(self, SignatureConfirmationActivity.LaunchType.INCIDENT_STAFF), REQUEST_ADD_SIGNATURE);
    }


    /**
     * The date label comes from the activity's activity_time, while the time and calendar come
     * from the incident's own time field. A later save therefore keeps the stored time unless the
     * user changes it.
     */
    private void fillActivityData() {
        binding.dateLtv.setText(DateFormatHelper.monthDayYearShort(DateFormatHelper.parseRegularApiDate(dailyActivity.getActivity_time())));
        Date _date = DateFormatHelper.parseRegularApiDate(dailyActivity.getActiviable().getTime());
        calendar.setTime(_date);
        binding.timeLtv.setTime(_date);
        binding.natureOfInjuryLet.setText(dailyActivity.getActiviable().getInjuryNature());
        binding.firstAidAdministeredLet.setText(dailyActivity.getActiviable().getFirstAid());
        binding.staffPresentLs.setSelection(dailyActivity.getActiviable().getTeacherId());
        binding.parentAreNotifiedCheck.setChecked(dailyActivity.getActiviable().getNotifyParent());
        binding.additionalNote.setText(dailyActivity.getActiviable().getOtherComments());

        staffOnlyCheck.setChecked(dailyActivity.getIs_staff_only());

        if (dailyActivity.getPhoto_url() != null) {
            drawExistingPhoto(binding.additionalNote);
        }

        // The signature button is hidden in edit mode, and fieldsValid() does not require a
        // signature there.
        binding.signatureBtn.setVisibility(View.GONE);
        // Bypasses fieldsValid(): an existing incident can be saved as loaded unless it is
        // read-only.
        setSaveBtnEnabled(!readOnly);

        if (readOnly) {
            disableAllFields();
        }
    }

    /**
     * Locks every input, then shows one of two warnings depending on whether the stored signature
     * has a signed_at time.
     */
    private void disableAllFields() {
        binding.dateLtv.setEditable(false);
        binding.timeLtv.setDisabled();
        binding.natureOfInjuryLet.setEditable(false);
        binding.firstAidAdministeredLet.setEditable(false);
        binding.staffPresentLs.setEditable(false);
        binding.parentAreNotifiedCheck.setEnabled(false);
        binding.additionalNote.setDisabled();

        staffOnlyCheck.setEnabled(false);

        binding.signatureBtn.setVisibility(View.GONE);

        if (dailyActivity.getActiviable().getSignature().getSigned_at() != null) {
            ToastsHelper.showCustom(self, R.string.activities_incident_unable_to_edit_signed, InfoMessageView.Type.WARNING);
        } else {
            ToastsHelper.showCustom(self, R.string.activities_incident_unable_to_edit, InfoMessageView.Type.WARNING);
        }
    }

    /**
     * A signature is required only when the feature is enabled and a new incident is being
     * created. For example, the feature on in edit mode needs only non-empty nature of injury.
     */
    private boolean fieldsValid() {

        if (UserDataStorage.areIncidentDigitalSignaturesEnabled()  && !isInEditMode()) {
            return FieldValidators.notEmpty(binding.natureOfInjuryLet)
                    && !TextUtils.isEmpty(signatureURL);
        } else {
            return FieldValidators.notEmpty(binding.natureOfInjuryLet);
        }
    }

    /////////////////////
    /// API METHODS  ///
    ////////////////////

    private void addIncidentV1() {

        // Shown before the request starts and dismissed in doFinally, so it closes on both success
        // and error.
        ProgressDialog dialog = ProgressDialogsHelper.show(self, R.string.progress_dialogs_creating);

        Consumer<Incident.Holder> success = _holder -> {
            IntercomEventsHelper.dailyActivityAdded();
            ToastsHelper.showCustom(self, R.string.activities_incident_added, InfoMessageView.Type.SUCCESS);
            setResult(Activity.RESULT_OK);
            finish();
        };

        // The request body is built inside flatMap, after newPhotoUrl has been set from the
        // upload. Building it earlier would send the request without the new photo URL.
        if (photoImageFile != null) {
            disposables.add(AmazonS3uploadHelper.uploadPhotoObservable(photoImageFile)
                    .flatMap(url -> {
                        newPhotoUrl = url.toString();
                        return DailyActivitiesApi.Creator.createIncident(getIncidentRequestBody());
                    })
                    .doFinally(dialog::dismiss)
                    .subscribe(success, ErrorsHandler.onError(self)));
        } else {
            // Without a new photo, the body is built at once with whatever newPhotoUrl currently
            // holds.
            disposables.add(DailyActivitiesApi.Creator.createIncident(getIncidentRequestBody())
                    .doFinally(dialog::dismiss)
                    .subscribe(success, ErrorsHandler.onError(self)));
        }
    }

    /**
     * Same flow as addIncidentV1, but it posts through the bulk activity endpoint and expects a
     * DailyActivity.Holder back.
     */
    private void addIncidentV2() {

        ProgressDialog dialog = ProgressDialogsHelper.show(self, R.string.progress_dialogs_creating);

        Consumer<DailyActivity.Holder> success = _holder -> {
            IntercomEventsHelper.dailyActivityAdded();
            ToastsHelper.showCustom(self, R.string.activities_incident_added, InfoMessageView.Type.SUCCESS);
            setResult(Activity.RESULT_OK);
            finish();
        };

        if (photoImageFile != null) {
            disposables.add(AmazonS3uploadHelper.uploadPhotoObservable(photoImageFile)
                    .flatMap(url -> {
                        newPhotoUrl = url.toString();
                        return ActivitiesApi.Creator.bulkCreateActivity(getRequestBodyV2());
                    })
                    .doFinally(dialog::dismiss)
                    .subscribe(success, ErrorsHandler.onError(self)));
        } else {
            disposables.add(ActivitiesApi.Creator.bulkCreateActivity(getRequestBodyV2())
                    .doFinally(dialog::dismiss)
                    .subscribe(success, ErrorsHandler.onError(self)));
        }
    }

    /**
     * Kid ids and the activity type are set only when _is_activity_creation is true, so an update
     * body carries just the editable fields.
     */
    @Override
    protected Request_CreateDailyActivity getRequestBody(boolean _is_activity_creation) {
        Request_CreateDailyActivity requestActivity = new Request_CreateDailyActivity();

        if (_is_activity_creation) { requestActivity.setKidIds(selectedKids); }

        DailyActivity dailyActivity = new DailyActivity();
        if (_is_activity_creation) { dailyActivity.setActivity_type("incident_activity"); }
        dailyActivity.setActivity_time(DateFormatHelper.formatAsRegularDateString(calendar.getTime()));
        dailyActivity.setIs_staff_only(StaffOnlyHelper.valueForAPI(staffOnlyCheck, "incident_activity"));
        dailyActivity.setNew_photo_url(newPhotoUrl);

        Incident incident = new Incident();
        incident.setInjury_nature(binding.natureOfInjuryLet.getText());
        incident.setFirst_aid(binding.firstAidAdministeredLet.getText());
        incident.setTeacher_id(binding.staffPresentLs.getSelectionOrEmpty_ForAPI());
        incident.setNotify_parent(binding.parentAreNotifiedCheck.isChecked());
        incident.setTime(DateFormatHelper.formatAsRegularDateString(calendar.getTime()));
        incident.setOther_comments(binding.additionalNote.getText());

        // Attaches a signature whenever the feature is enabled, including in edit mode, where
        // signatureURL may still be null.
        if (UserDataStorage.areIncidentDigitalSignaturesEnabled()) {
            incident.setSignature(new Incident.Signature(signatureURL));
        }

        requestActivity.setDaily_activity(dailyActivity);
        requestActivity.setIncident(incident);

        return requestActivity;
    }

    /**
     * Kid ids and the activity type are always set here, and the staff-only choice goes into the
     * approval status rather than an is_staff_only field.
     */
    @Override
    protected Request_CreateActivity getRequestBodyV2() {
        Request_CreateActivity requestActivity = new Request_CreateActivity();

        requestActivity.setKidIds(selectedKids);

        DailyActivity dailyActivity = new DailyActivity();
        dailyActivity.setActivity_type("incident_activity");
        dailyActivity.setApprovalStatus(StaffOnlyHelper.valueForAPI(staffOnlyCheck, "incident_activity"));

        // Staff are sent twice: as a teacher id list on the request and as the single selected
        // teacher_id on the incident.
        requestActivity.setTeacher_ids(StaffPresentHelper.getStaffList(binding.staffPresentLs));
        dailyActivity.setActivity_time(DateFormatHelper.formatAsRegularDateString(calendar.getTime()));

        // Keep the existing photo when editing and no new one was uploaded
        if (newPhotoUrl != null) {
            dailyActivity.setNew_photo_url(newPhotoUrl);
        } else if (this.dailyActivity != null) {
            dailyActivity.setNew_photo_url(this.dailyActivity.getPhoto_url());
        }

        Incident incident = new Incident();
        incident.setInjury_nature(binding.natureOfInjuryLet.getText());
        incident.setFirst_aid(binding.firstAidAdministeredLet.getText());
        incident.setNotify_parent(binding.parentAreNotifiedCheck.isChecked());
        incident.setTeacher_id(binding.staffPresentLs.getSelectionOrEmpty_ForAPI());
        incident.setTime(DateFormatHelper.formatAsRegularDateString(calendar.getTime()));
        incident.setOther_comments(binding.additionalNote.getText());

        if (UserDataStorage.areIncidentDigitalSignaturesEnabled()) {
            incident.setSignature(new Incident.Signature(signatureURL));
        }

        Request_Activiable requestActiviable = new Request_Activiable();
        requestActiviable.setIncident(incident);
        DailyActivity.DailyActivityData data = new DailyActivity.DailyActivityData();
        // The additional note is sent twice, as the incident's other_comments and as the
        // activity's data description.
        data.setDesc(binding.additionalNote.getText());

        dailyActivity.setData(data);

        requestActivity.setActiviable(requestActiviable);
        requestActivity.setActivity(dailyActivity);

        return requestActivity;
    }

    /**
     * V1 body: the staff-only flag and the photo URL are set on the incident itself rather than on
     * a daily activity.
     */
    private Request_CreateIncident getIncidentRequestBody() {
        Request_CreateIncident request = new Request_CreateIncident();

        request.setKidIds(selectedKids);

        Incident incident = new Incident();
        incident.setInjury_nature(binding.natureOfInjuryLet.getText());
        incident.setFirst_aid(binding.firstAidAdministeredLet.getText());
        incident.setTeacher_id(binding.staffPresentLs.getSelectionOrEmpty_ForAPI());
        incident.setNotify_parent(binding.parentAreNotifiedCheck.isChecked());
        incident.setTime(DateFormatHelper.formatAsRegularDateString(calendar.getTime()));
        incident.setOther_comments(binding.additionalNote.getText());
        incident.setIs_staff_only(StaffOnlyHelper.valueForAPI(staffOnlyCheck, "incident_activity"));
        incident.setPhoto_url(newPhotoUrl);

        if (UserDataStorage.areIncidentDigitalSignaturesEnabled()) {
            incident.setSignature(new Incident.Signature(signatureURL));
        }

        request.setIncident(incident);

        return request;
    }
}
