/*
 * Creates or edits a note activity for a set of kids. It fills the form with the current time, or
 * in edit mode with the stored activity, and requires a description. It then builds the request
 * bodies the base class sends. The Calendar field is shared state: the time view writes into it
 * and both request builders read its time, so it stays one instance for the screen's life. The
 * first request format leaves out kid ids and the activity type when editing, while the second
 * always carries them.
 */
package com.zalvevel.screens.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zalvevel.R;
import com.zalvevel.custom_widgets.labeled.LabeledTextWithImageView;
import com.zalvevel.databinding.ScreenActivityNotesBinding;
import com.zalvevel.network.models.DailyActivity;
import com.zalvevel.network.models.Kid;
import com.zalvevel.network.models.request_body_models.Request_CreateActivity;
import com.zalvevel.network.models.request_body_models.Request_CreateDailyActivity;
import com.zalvevel.utils.DateFormatHelper;
import com.zalvevel.utils.FieldValidators;
import com.zalvevel.utils.KeyboardScrollHelper;
import com.zalvevel.utils.SoftKeyboardHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class NotesActivity extends BaseEditActivity {
    private ScreenActivityNotesBinding binding;
    private Calendar calendar;

    /**
     * The kid list goes into the intent under the key keyKids.
     */
    public static Intent getIntent(Context context, ArrayList<Kid> selectedKids) {
        return new Intent(context, NotesActivity.class).putExtra("keyKids", selectedKids);
    }

    @Override
    protected void setUpViewBinding() {
        binding = ScreenActivityNotesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setUpViews reads binding, selectedKids and dailyActivity, so it runs after
        // super.onCreate rather than before.
        setUpViews();
    }

    @Override
    protected void onImageFileSelected() {
        drawNewPhoto(binding.descriptionLet);
    }

    private void setUpViews() {
        //images
        binding.studentImagesLayout.setKids(selectedKids);
        //date,time
        calendar = Calendar.getInstance();
        // The calendar, created just above with the current moment, feeds both labels; in edit
        // mode fillActivityData later moves it to the stored time.
        binding.dateLtv.setText(DateFormatHelper.monthDayYearShort(calendar.getTime()));
        binding.timeLtv.setTime(calendar.getTime());
        // The time view gets this same Calendar instance, so a time picked there is what both
        // request builders later format.
        binding.timeLtv.setUpOnClickListener(calendar);
        //staff present
        StaffPresentHelper.setUpStaffPresentLs(binding.staffPresentLayout.staffPresentLs, dailyActivity);
        //button text
        updateSaveBtnText();
        //save btn listener
        saveBtn.setOnClickListener(view -> {
            // When validation fails nothing is sent and the keyboard stays open; otherwise edit or
            // add is chosen by whether an existing activity is being edited.
            if (fieldsValid()) {
                SoftKeyboardHelper.hide(saveBtn);
                if (isInEditMode()) {
                    editActivity();
                } else {
                    addActivity();
                }
            }
        });
        //photo
        binding.descriptionLet.setListener(new LabeledTextWithImageView.Listener() {
            @Override
            public void onAddImageBtnClicked(View view) {
                showAddPhotoMenu(view);
            }

            @Override
            public void onRemoveImageBtnClicked() {
                // Both the preview in the description view and the in-memory image are cleared, so
                // the view and the held image stay in step.
                binding.descriptionLet.clearImage();
                clearInMemoryImage();
            }
        });
        //keyboard
        binding.descriptionLet.setOnFocusChangeListener(KeyboardScrollHelper.getListener(binding.scrollView));
        //data
        if (isInEditMode()) {
            // Runs last, after the staff spinner already has its list, so the stored staff
            // selection can be matched against it.
            fillActivityData();
        }
    }

    private void fillActivityData() {
        binding.dateLtv.setText(DateFormatHelper.monthDayYearShort(DateFormatHelper.parseRegularApiDate(dailyActivity.getActivity_time())));
        Date date = DateFormatHelper.parseRegularApiDate(dailyActivity.getActivity_time());
        // setTime changes the shared Calendar in place instead of replacing it, so the time view,
        // which holds this instance, edits the stored time.
        calendar.setTime(date);
        binding.timeLtv.setTime(date);
        StaffPresentHelper.setExistingStaffPresentValue(binding.staffPresentLayout.staffPresentLs, dailyActivity);
        binding.descriptionLet.setText(dailyActivity.getData().getDesc());
        staffOnlyCheck.setChecked(dailyActivity.getIs_staff_only());
        if (dailyActivity.getPhoto_url() != null) {
            drawExistingPhoto(binding.descriptionLet);
        }
    }

    /**
     * Only the description is required; an empty one puts an error on that field and blocks
     * saving.
     */
    private boolean fieldsValid() {
        //description
        if (!FieldValidators.notEmpty(binding.descriptionLet)) {
            binding.descriptionLet.setError(getString(R.string.validation_enter_description));
            return false;
        }
        return true;
    }

    @Override
    protected Request_CreateDailyActivity getRequestBody(boolean isCreating) {
        Request_CreateDailyActivity request = new Request_CreateDailyActivity();
        // Kid ids and the activity type go in only when creating; an edit sends just the fields
        // that can change.
        if (isCreating) {
            request.setKidIds(selectedKids);
        }

        DailyActivity activityBody = new DailyActivity();
        if (isCreating) {
            activityBody.setActivity_type("note_activity");
        }
        activityBody.setActivity_time(DateFormatHelper.formatAsRegularDateString(calendar.getTime()));
        // True whenever staff-only is forced for note activities and the user is not an admin,
        // whatever the checkbox shows.
        activityBody.setIs_staff_only(StaffOnlyHelper.valueForAPI(staffOnlyCheck, "note_activity"));
        activityBody.setNew_photo_url(newPhotoUrl);
        // An empty string is sent when the none entry is selected.
        activityBody.setStaff_present_id(StaffPresentHelper.getSelection(binding.staffPresentLayout.staffPresentLs));

        activityBody.setData(getActivityData());
        request.setDaily_activity(activityBody);
        return request;
    }
    @Override
    protected Request_CreateActivity getRequestBodyV2() {
        Request_CreateActivity request = new Request_CreateActivity();
        request.setKidIds(selectedKids);
        DailyActivity activityBody = new DailyActivity();
        activityBody.setActivity_type("note_activity");
        activityBody.setActivity_time(DateFormatHelper.formatAsRegularDateString(calendar.getTime()));
        // With no newly picked photo, an edited activity resends its existing photo URL; a new
        // activity with no photo leaves it unset.
        if(newPhotoUrl != null) {
            activityBody.setNew_photo_url(newPhotoUrl);
        } else {
            if(dailyActivity != null)
                activityBody.setNew_photo_url(dailyActivity.getPhoto_url());
        }
        // In this format the staff-only value is carried in the approval status field.
        activityBody.setApprovalStatus(StaffOnlyHelper.valueForAPI(staffOnlyCheck, "note_activity"));
        // Staff present goes as a list here: empty for the none entry, otherwise the one selected
        // id.
        request.setTeacher_ids(StaffPresentHelper.getStaffList(binding.staffPresentLayout.staffPresentLs));
        activityBody.setData(getActivityData());
        request.setActivity(activityBody);
        return request;
    }



    /**
     * Wraps the description text as the data payload both request formats share.
     */
    private DailyActivity.DailyActivityData getActivityData() {
        DailyActivity.DailyActivityData data = new DailyActivity.DailyActivityData();
        data.setDesc(binding.descriptionLet.getText());
        return data;
    }
}
