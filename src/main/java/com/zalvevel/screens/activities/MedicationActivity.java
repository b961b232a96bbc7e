/*
 * Records or edits a medication entry for the selected kids, with date, time, staff present, a
 * free-text description and an optional photo. setUpViews builds the form and the save handler
 * without waiting for list options, then fills it from the existing dailyActivity in edit mode.
 * The shared calendar holds the chosen time for both request builders. The saved data payload
 * carries only the description.
 */
package com.zalvevel.screens.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zalvevel.custom_widgets.labeled.LabeledTextWithImageView;
import com.zalvevel.databinding.ScreenActivityMedicationBinding;
import com.zalvevel.network.models.DailyActivity;
import com.zalvevel.network.models.Kid;
import com.zalvevel.network.models.request_body_models.Request_CreateActivity;
import com.zalvevel.network.models.request_body_models.Request_CreateDailyActivity;
import com.zalvevel.utils.DateFormatHelper;
import com.zalvevel.utils.KeyboardScrollHelper;
import com.zalvevel.utils.SoftKeyboardHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class MedicationActivity extends BaseEditActivity {

    /**
     * Holds the date and time that get saved. It is created in setUpViews, replaced from the
     * stored activity in edit mode, and read by both request builders.
     */
    private Calendar calendar;
    private ScreenActivityMedicationBinding binding;

    // public methods
    //----------------------------------------------------------------------------------------------
    public static Intent getIntent(Context context, ArrayList<Kid> selectedKids) {
        // Puts the selected kids into the "keyKids" extra so this screen receives them.
        return new Intent(context, MedicationActivity.class)
                .putExtra("keyKids", selectedKids);
    }

    // Override methods
    //----------------------------------------------------------------------------------------------
    @Override
    protected void setUpViewBinding() {
        // Inflates the layout and sets its root as the content view, so all later binding lookups
        // refer to views on screen.
        binding = ScreenActivityMedicationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs setUpViews after super.onCreate, because it relies on binding, saveBtn and
        // staffOnlyCheck being ready.
        super.onCreate(savedInstanceState);
        setUpViews();
    }

    @Override
    protected void onImageFileSelected() {
        // Shows the newly picked photo inside the description widget.
        drawNewPhoto(binding.descriptionLet);
    }

    // Other methods
    //----------------------------------------------------------------------------------------------
    private void setUpViews() {
        // This form has no list-driven fields, so setup runs without the list-options check that
        // other activity screens use.
        binding.studentImagesLayout.setKids(selectedKids);

        // Starts at the current moment. The time field below gets this same calendar, so a picked
        // time is what gets saved.
        calendar = Calendar.getInstance();

        binding.dateLtv.setText(DateFormatHelper.monthDayYearShort(calendar.getTime()));

        binding.timeLtv.setTime(calendar.getTime());
        binding.timeLtv.setUpOnClickListener(calendar);

        // Sets up the staff-present list for the current activity, which may be null when creating
        // a new entry.
        StaffPresentHelper.setUpStaffPresentLs(binding.staffPresentLayout.staffPresentLs, dailyActivity);
        updateSaveBtnText();
        // Hides the keyboard, then updates in edit mode or creates otherwise. fieldsValid always
        // passes here.
        saveBtn.setOnClickListener(v -> {
            if (fieldsValid()) {
                SoftKeyboardHelper.hide(saveBtn);
                if (isInEditMode()) {
                    editActivity();
                } else {
                    addActivity();
                }
            }
        });

        binding.descriptionLet.setListener(new LabeledTextWithImageView.Listener() {
            @Override
            public void onAddImageBtnClicked(View v) {
                showAddPhotoMenu(v);
            }

            @Override
            public void onRemoveImageBtnClicked() {
                binding.descriptionLet.clearImage();
                // Also clears the in-memory photo, so a removed picture is not uploaded.
                clearInMemoryImage(); // base class method
            }
        });

        // Scrolls the form on focus so the description stays visible while the keyboard is open.
        binding.descriptionLet.setOnFocusChangeListener(KeyboardScrollHelper.getListener(binding.scrollView));

        // Done last so stored values replace the current-time defaults set above.
        if (isInEditMode()) {
            fillActivityData();
        }
    }

    /**
     * Copies the stored activity into the form. Writing the parsed time into calendar keeps the
     * original time unless the user changes it.
     */
    private void fillActivityData() {
        binding.dateLtv.setText(DateFormatHelper
                .monthDayYearShort(DateFormatHelper.parseRegularApiDate(dailyActivity.getActivity_time())));
        Date date = DateFormatHelper.parseRegularApiDate(dailyActivity.getActivity_time());
        calendar.setTime(date);
        binding.timeLtv.setTime(date);
        StaffPresentHelper.setExistingStaffPresentValue(binding.staffPresentLayout.staffPresentLs, dailyActivity);
        binding.descriptionLet.setText(dailyActivity.getData().getDesc());
        // Restores the staff-only checkbox. Its value is converted back for the API with the
        // "medication_activity" key when saving.
        staffOnlyCheck.setChecked(dailyActivity.getIs_staff_only());
        if (dailyActivity.getPhoto_url() != null) {
            // A photo is drawn only when the stored activity has a URL.
            drawExistingPhoto(binding.descriptionLet);
        }
    }

    @Override
    protected Request_CreateDailyActivity getRequestBody(boolean needKidIds) {
        // Builds the older request shape. Kid ids and the activity type are included only when
        // needKidIds is true. The photo URL is passed even when null.
        final Request_CreateDailyActivity request = new Request_CreateDailyActivity();
        if (needKidIds) {
            request.setKidIds(selectedKids);
        }
        DailyActivity daily_activity = new DailyActivity();
        if (needKidIds) {
            daily_activity.setActivity_type("medication_activity");
        }
        daily_activity.setActivity_time(DateFormatHelper.formatAsRegularDateString(calendar.getTime()));
        daily_activity.setIs_staff_only(StaffOnlyHelper.valueForAPI(staffOnlyCheck, "medication_activity"));
        daily_activity.setNew_photo_url(newPhotoUrl);
        daily_activity.setStaff_present_id(StaffPresentHelper
                .getSelection(binding.staffPresentLayout.staffPresentLs));
        daily_activity.setData(getActivityData());
        request.setDaily_activity(daily_activity);
        return request;
    }

    @Override
    protected Request_CreateActivity getRequestBodyV2() {
        // Builds the newer request shape with kid ids, the type and teacher ids. A missing new
        // photo falls back to the existing activity's photo URL.
        final Request_CreateActivity request = new Request_CreateActivity();
        request.setKidIds(selectedKids);

        DailyActivity daily_activity = new DailyActivity();
        daily_activity.setActivity_type("medication_activity");
        daily_activity.setActivity_time(DateFormatHelper.formatAsRegularDateString(calendar.getTime()));
        // For a new entry with no picked photo, neither branch applies and no photo URL is set.
        if (newPhotoUrl != null) {
            daily_activity.setNew_photo_url(newPhotoUrl);
        } else if (dailyActivity != null) {
            daily_activity.setNew_photo_url(dailyActivity.getPhoto_url());
        }
        daily_activity.setApprovalStatus(StaffOnlyHelper.valueForAPI(staffOnlyCheck, "medication_activity"));
        request.setTeacher_ids(StaffPresentHelper
                .getStaffList(binding.staffPresentLayout.staffPresentLs));
        daily_activity.setData(getActivityData());
        request.setActivity(daily_activity);
        return request;
    }

    /**
     * The payload holds only the description text. No type, quantity or mood is set for
     * medication.
     */
    private DailyActivity.DailyActivityData getActivityData() {
        DailyActivity.DailyActivityData data = new DailyActivity.DailyActivityData();
        data.setDesc(binding.descriptionLet.getText());
        return data;
    }

    /**
     * Always true, so saving never stops on validation.
     */
    private boolean fieldsValid() {
        return true;
    }
}
