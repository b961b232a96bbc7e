/*
 * Screen for recording an observation about a set of kids: it shows date and time, staff present,
 * a description with an optional photo, and the milestone standards the user picked, then builds
 * the request body for the base edit activity to send. getIntent attaches the kids under
 * "keyKids". Standards arrive from MilestonesActivity through onActivityResult and survive
 * recreation through @State. In edit mode the existing dailyActivity fills the fields and the
 * calendar. When the body is built, each standard's measures are split by their indicator flag
 * into measure ids and indicator ids.
 */
package com.zalvevel.screens.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvevel.R;
import com.zalvevel.custom_widgets.labeled.LabeledTextWithImageView;
import com.zalvevel.databinding.ScreenActivityObservationBinding;
import com.zalvevel.network.models.DailyActivity;
import com.zalvevel.network.models.Kid;
import com.zalvevel.network.models.Measure;
import com.zalvevel.network.models.Standard;
import com.zalvevel.network.models.request_body_models.Request_CreateDailyActivity;
import com.zalvevel.screens.activities.milestones.MilestonesActivity;
import com.zalvevel.utils.CollectionsHelper;
import com.zalvevel.utils.DateFormatHelper;
import com.zalvevel.utils.KeyboardScrollHelper;
import com.zalvevel.utils.SoftKeyboardHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import icepick.State;

public class ObservationActivity extends BaseEditActivity {

    public static Intent getIntent(Context context, ArrayList<Kid> selectedKids) {
        return new Intent(context, ObservationActivity.class)
                .putExtra("keyKids", selectedKids);
    }

    /**
     * Request code that lets onActivityResult recognise the result coming back from
     * MilestonesActivity.
     */
    private static final int REQUEST_ADD_MILESTONES = 9999;

    private ScreenActivityObservationBinding binding;

    /**
     * Null until the user picks milestones or edit mode loads the stored ones; saved and restored
     * across recreation by the Icepick helper.
     */
    @State ArrayList<Standard> selectedStandards;

    /**
     * Holds the activity time sent in the request; it starts at "now", is overwritten in edit mode
     * and is handed to the time view's click listener.
     */
    private Calendar calendar;

    @Override
    protected void setUpViewBinding() {
        binding = ScreenActivityObservationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setUpViews uses binding, saveBtn and dailyActivity, which this class does not set
        // beforehand, so it has to run after super.onCreate.
        setUpViews();
    }

    @Override
    protected Request_CreateDailyActivity getRequestBody(boolean isCreating) {
        Request_CreateDailyActivity body = new Request_CreateDailyActivity();
        // Kid ids and the activity type are set only when creating, so an edit request leaves both
        // null and changes only the remaining fields.
        if (isCreating) {
            body.setKidIds(selectedKids);
        }
        DailyActivity dailyActivity = new DailyActivity();
        if (isCreating) {
            dailyActivity.setActivity_type("observation_activity");
        }
        // The time always comes from calendar, so it reflects either the creation moment, the
        // loaded activity time or whatever the time view changed.
        dailyActivity.setActivity_time(DateFormatHelper.formatAsRegularDateString(calendar.getTime()));
        dailyActivity.setIs_staff_only(true);
        dailyActivity.setNew_photo_url(newPhotoUrl);
        dailyActivity.setMeasure_ids(measureIds());
        dailyActivity.setIndicator_ids(indicatorIds());
        // The staff-present id is included only when the helper enables that feature; otherwise
        // the field stays unset.
        if (StaffPresentHelper.shouldUseStaffPresent()) {
            dailyActivity.setStaff_present_id(StaffPresentHelper.getSelection(binding.staffPresentLayout.staffPresentLs));
        }
        DailyActivity.DailyActivityData dailyActivityData = new DailyActivity.DailyActivityData();
        dailyActivityData.setDesc(binding.descriptionLet.getText());
        dailyActivity.setData(dailyActivityData);
        body.setDaily_activity(dailyActivity);
        return body;
    }

    @Override
    protected void onImageFileSelected() {
        drawNewPhoto(binding.descriptionLet);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result, such as the user backing out of milestones, leaves the
        // current selection untouched.
        if (resultCode != RESULT_OK) return;
        if (requestCode == REQUEST_ADD_MILESTONES) {
            // The returned list replaces the whole selection instead of merging with it, then the
            // milestone views are rebuilt.
            selectedStandards = (ArrayList<Standard>) data.getSerializableExtra("keyStandards");
            drawStandards();
        }
    }

    @Override
    protected void updateSaveBtnText() {
        // Returns quietly when there is no save button yet; otherwise the label reads "update" for
        // an existing activity and "add" for a new one.
        if (saveBtn == null) return;
        saveBtn.setText(dailyActivity != null ? R.string.screen_activity_observation_update_observation : R.string.screen_activity_observation_add_observation);
    }

    private void setUpViews() {
        binding.studentImagesLayout.setKids(selectedKids);

        calendar = Calendar.getInstance();
        binding.dateLtv.setText(DateFormatHelper.monthDayYearShort(calendar.getTime()));
        binding.timeLtv.setTime(calendar.getTime());
        binding.timeLtv.setUpOnClickListener(calendar);

        StaffPresentHelper.setUpStaffPresentLs(binding.staffPresentLayout.staffPresentLs, dailyActivity);

        updateSaveBtnText();
        // Save goes to editActivity when an existing activity is loaded and to addActivity
        // otherwise, hiding the keyboard first.
        saveBtn.setOnClickListener(view -> {
            if (fieldsValid()) {
                SoftKeyboardHelper.hide(saveBtn);
                if (isInEditMode()) {
                    editActivity();
                }
                else {
                    addActivity();
                }
            }
        });

        binding.addMilestonesBtn.setOnClickListener(view -> startActivityForResult(MilestonesActivity.getIntent(self, selectedStandards), REQUEST_ADD_MILESTONES));
        binding.descriptionLet.setListener(new LabeledTextWithImageView.Listener() {
            @Override public void onAddImageBtnClicked(View anchorBtn) {
                showAddPhotoMenu(anchorBtn);
            }

            @Override public void onRemoveImageBtnClicked() {
                binding.descriptionLet.clearImage();
                clearInMemoryImage();
            }
        });

        binding.descriptionLet.setOnFocusChangeListener(KeyboardScrollHelper.getListener(binding.scrollView));

        // Edit-mode filling runs last so the stored values overwrite the "now" defaults set above.
        if (isInEditMode()) fillActivityData();
    }

    private void fillActivityData() {
        // The stored time string is parsed both for the date label and for calendar and the time
        // view, so all three show the same moment.
        binding.dateLtv.setText(DateFormatHelper.monthDayYearShort(DateFormatHelper.parseRegularApiDate(dailyActivity.getActivity_time())));
        Date date = DateFormatHelper.parseRegularApiDate(dailyActivity.getActivity_time());
        calendar.setTime(date);
        binding.timeLtv.setTime(date);
        StaffPresentHelper.setExistingStaffPresentValue(binding.staffPresentLayout.staffPresentLs, dailyActivity);
        binding.descriptionLet.setText(dailyActivity.getData().getDesc());
        if (dailyActivity.getPhoto_url() != null) {
            drawExistingPhoto(binding.descriptionLet);
        }
        // The stored standards become the current selection, so a save without changes sends the
        // same measure and indicator ids back.
        selectedStandards = (ArrayList<Standard>) dailyActivity.getStandards();
        drawStandards();
    }


    private boolean fieldsValid() {
        boolean valid = true;

        return valid;
    }

    /**
     * Collects ids of measures whose indicator flag is false; with no standards it returns an
     * empty list. For example, a standard with A (not an indicator) and B (indicator) gives [A]
     * here and [B] from indicatorIds.
     */
    private List<String> measureIds() {
        if (CollectionsHelper.isEmpty(selectedStandards)) return Collections.emptyList();
        List<String> measureIds = new ArrayList<>();
        for (Standard standard : selectedStandards) {
            for (Measure measure : standard.getMeasures()) {
                if (measure.getIsIndicator() == false) {
                    measureIds.add(measure.getId());
                }
            }
        }
        return measureIds;
    }

    /**
     * Mirror of measureIds that keeps only measures flagged as indicators, so every measure ends
     * up in exactly one of the two lists.
     */
    private List<String> indicatorIds() {
        if (CollectionsHelper.isEmpty(selectedStandards)) return Collections.emptyList();
        List<String> indicatorIds = new ArrayList<>();
        for (Standard standard : selectedStandards) {
            for (Measure measure : standard.getMeasures()) {
                if (measure.getIsIndicator()) {
                    indicatorIds.add(measure.getId());
                }
            }
        }
        return indicatorIds;
    }

    /**
     * Clears and rebuilds the milestone area from scratch, adding one inflated layout per standard
     * that lists each measure's full description. A divider goes between neighbouring measures
     * only, so a standard with three measures gets five children: measure, divider, measure,
     * divider, measure.
     */
    private void drawStandards() {
        binding.milestonesLayout.removeAllViews();
        // With a null or empty selection the area is simply left empty after the clear.
        if (CollectionsHelper.isEmpty(selectedStandards) == false) {
            LayoutInflater inflater = LayoutInflater.from(self);
            for (Standard standard : selectedStandards) {
                LinearLayout standardLayout = (LinearLayout) inflater.inflate(R.layout.list_item_standard, binding.milestonesLayout, false);
                for (int i=0, count=standard.getMeasures().size(); i<count; i++) {
                    Measure measure = standard.getMeasures().get(i);
                    TextView measureTv = (TextView) inflater.inflate(R.layout.list_item_measure, standardLayout, false);
                    measureTv.setText(measure.fullDescription());
                    standardLayout.addView(measureTv);
                    if (count > 1 && i != count-1) {
                        standardLayout.addView(inflater.inflate(R.layout.view_measure_divider, standardLayout, false));
                    }
                }
                binding.milestonesLayout.addView(standardLayout);
            }
        }
    }
}
