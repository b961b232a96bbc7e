/*
 * Shows a form for recording or editing a bathroom entry for the selected kids. setUpViews wires
 * the form so that the type selector swaps the sub-type list and shows diaper size and cream only
 * for "Diaper". In edit mode, fillActivityData then restores the stored values. One Calendar holds
 * the chosen date and time; it is handed to the time field and read when both request bodies are
 * built from getActivityData.
 */
package com.zalvevel.screens.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.zalvevel.R;
import com.zalvevel.custom_widgets.labeled.LabeledTextWithImageView;
import com.zalvevel.databinding.ScreenActivityBathroomBinding;
import com.zalvevel.network.models.DailyActivity;
import com.zalvevel.network.models.Kid;
import com.zalvevel.network.models.request_body_models.Request_CreateActivity;
import com.zalvevel.network.models.request_body_models.Request_CreateDailyActivity;
import com.zalvevel.screens.kids_list.EventRequestDashboardUpdate;
import com.zalvevel.utils.DateFormatHelper;
import com.zalvevel.utils.KeyboardScrollHelper;
import com.zalvevel.utils.SoftKeyboardHelper;
import com.zalvevel.utils.ViewHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BathroomActivity extends BaseEditActivity {
    private ScreenActivityBathroomBinding binding;
    private Calendar calendar;
    /**
     * The sub-type and size strings are compared by exact equality with stored values in
     * fillActivityData, so a stored value missing from these lists is not restored.
     */
    private ArrayList<String> pottySubTypes = new ArrayList<>(Arrays.asList("Pee", "BM", "Tried"));
    private ArrayList<String> diaperSubTypes = new ArrayList<>(Arrays.asList("Wet", "BM", "BM & Wet", "Dry", "Dry & BM Tried"));
    private ArrayList<String> diaperSizes = new ArrayList<>(Arrays.asList("N", "1", "2", "3", "4", "5", "6", "7"));
    /**
     * fillActivityData selects the type by its index in this list.
     */
    private ArrayList<String> bathroomTypes = new ArrayList<>(Arrays.asList("Diaper", "Potty"));

    public static Intent getIntent(Context context, ArrayList<Kid> kids) {
        return new Intent(context, BathroomActivity.class)
                .putExtra("keyKids", kids)
                ;
    }

    @Override
    protected void setUpViewBinding() {
        binding = ScreenActivityBathroomBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setUpViews();
    }

    @Override
    protected void onImageFileSelected() {
        drawNewPhoto(binding.descriptionLet);
    }

    /**
     * Posts EventRequestDashboardUpdate on the default EventBus before the screen finishes.
     */
    @Override
    protected void doBeforeFinish() {
        EventBus.getDefault().post(new EventRequestDashboardUpdate());
    }

    private void setUpViews() {
        binding.studentImagesLayout.setKids(selectedKids);

        binding.bathroomTypeLs.setAdapter(bathroomTypes);
        // Every type change rebuilds the sub-type list and the diaper field visibility.
        binding.bathroomTypeLs.setOnSelectedItemListener((selectedItem, position) -> {
            setUpSubTypeViews(selectedItem);
        });

        // Applied once for the initial selection, so the sub-type list and diaper fields match it
        // before any change.
        setUpSubTypeViews(binding.bathroomTypeLs.getSelectedItem());

        binding.diaperSizeLs.setAdapter(diaperSizes);

        // The calendar starts at the current time and must exist before fillActivityData, which
        // overwrites it with the stored time.
        calendar = Calendar.getInstance();

        binding.dateLtv.setText(DateFormatHelper.monthDayYearShort(calendar.getTime()));
        binding.timeLtv.setTime(calendar.getTime());
        binding.timeLtv.setUpOnClickListener(calendar);

        StaffPresentHelper.setUpStaffPresentLs(binding.staffPresentLayout.staffPresentLs, dailyActivity);

        updateSaveBtnText();
        // Save hides the keyboard, then edits or creates depending on isInEditMode.
        saveBtn.setOnClickListener(view -> {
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
            public void onAddImageBtnClicked(View view) {
                showAddPhotoMenu(view);
            }

            @Override
            public void onRemoveImageBtnClicked() {
                binding.descriptionLet.clearImage();
                clearInMemoryImage();
            }
        });

        binding.descriptionLet.setOnFocusChangeListener(KeyboardScrollHelper.getListener(binding.scrollView));

        // Filling runs last, so stored values replace the defaults set above.
        if (isInEditMode()) {
            fillActivityData();
        }
    }

    /**
     * Any item other than "Diaper" is treated as potty: the potty sub-types are loaded and the
     * diaper size and cream are hidden.
     */
    private void setUpSubTypeViews(Object item) {
        binding.bathroomSubtypeLs.setLabel(item.equals("Diaper") ? R.string.screen_activity_bathroom_diaper_type : R.string.screen_activity_bathroom_potty_type);

        binding.bathroomSubtypeLs.setAdapter(item.equals("Diaper") ? diaperSubTypes : pottySubTypes);

        ViewHelpers.setVisibility(item.equals("Diaper") ? View.VISIBLE : View.GONE, binding.diaperSizeLs, binding.diaperCreamLayout);
    }

    private void fillActivityData() {
        binding.dateLtv.setText(DateFormatHelper.monthDayYearShort(DateFormatHelper.parseRegularApiDate(dailyActivity.getActivity_time())));

        Date date = DateFormatHelper.parseRegularApiDate(dailyActivity.getActivity_time());
        calendar.setTime(date);
        binding.timeLtv.setTime(date);

        StaffPresentHelper.setExistingStaffPresentValue(binding.staffPresentLayout.staffPresentLs, dailyActivity);

        binding.descriptionLet.setText(dailyActivity.getData().getDesc());

        String bathroomType = dailyActivity.getData().getType();

        // Only a stored type found in bathroomTypes restores the type, sub-type and diaper fields;
        // an unknown type leaves the defaults in place.
        for (int i = 0; i < bathroomTypes.size(); i++) {
            if (bathroomTypes.get(i).equals(bathroomType)) {
                binding.bathroomTypeLs.setSelection(i);

                // Called directly so the matching sub-type list is in place before its position is
                // looked up.
                setUpSubTypeViews(bathroomType);

                String bathroomSubType = dailyActivity.getData().getSub_type();
                int subTypePosition = subTypePosition(bathroomType.equals("Diaper") ? diaperSubTypes : pottySubTypes, bathroomSubType);
                if (subTypePosition != -1) {
                    // The sub-type and diaper size selections are posted with a 300 ms delay, so
                    // they are applied later on the view's message queue, not during this pass.
                    binding.bathroomSubtypeLs.postDelayed(() -> binding.bathroomSubtypeLs.setSelection(subTypePosition)
                            , 300);
                }

                // The diaper size is restored only when it is one of diaperSizes, and the cream
                // check only when the stored flag is non-null.
                if (bathroomType.equals("Diaper")) {
                    //fill diaper sizes and diaper cream
                    if (!TextUtils.isEmpty(dailyActivity.getData().getDiaper_size()) && diaperSizes.contains(dailyActivity.getData().getDiaper_size())) {
                        binding.diaperSizeLs.postDelayed(() -> {
                            binding.diaperSizeLs.setSelection(dailyActivity.getData().getDiaper_size());
                        }, 300);
                    }

                    if (dailyActivity.getData().getDiaper_cream() != null) {
                        binding.diaperCreamCheck.setChecked(dailyActivity.getData().getDiaper_cream());
                    }
                }
            }
        }

        staffOnlyCheck.setChecked(dailyActivity.getIs_staff_only());

        if (dailyActivity.getPhoto_url() != null) {
            drawExistingPhoto(binding.descriptionLet);
        }
    }

    /**
     * Returns the index of the first exact match, or -1; for example, "Dry" in diaperSubTypes
     * gives 3.
     */
    private int subTypePosition(List<String> keys, String text) {
        for (int i = 0; i < keys.size(); i++) {
            if (keys.get(i).equals(text)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * initial marks a create request, and only then are the kid ids and activity type set. Either
     * way the body carries the time, staff-only value, new photo URL, staff present and data.
     */
    @Override
    protected Request_CreateDailyActivity getRequestBody(boolean initial) {
        Request_CreateDailyActivity request = new Request_CreateDailyActivity();
        if (initial) {
            request.setKidIds(selectedKids);
        }

        DailyActivity body = new DailyActivity();

        if (initial) {
            body.setActivity_type("bathroom_activity");
        }

        body.setActivity_time(DateFormatHelper.formatAsRegularDateString(calendar.getTime()));
        body.setIs_staff_only(StaffOnlyHelper.valueForAPI(staffOnlyCheck, "bathroom_activity"));

        body.setNew_photo_url(newPhotoUrl);

        body.setStaff_present_id(StaffPresentHelper.getSelection(binding.staffPresentLayout.staffPresentLs));

        body.setData(getActivityData());

        request.setDaily_activity(body);

        return request;
    }

    @Override
    protected Request_CreateActivity getRequestBodyV2() {
        Request_CreateActivity request = new Request_CreateActivity();

        request.setKidIds(selectedKids);

        DailyActivity body = new DailyActivity();
        body.setActivity_type("bathroom_activity");
        body.setActivity_time(DateFormatHelper.formatAsRegularDateString(calendar.getTime()));

        // Without a newly picked photo, the edited activity's existing photo URL is sent, so an
        // edit keeps its photo; a create with no photo leaves it unset.
        if (newPhotoUrl != null) {
            body.setNew_photo_url(newPhotoUrl);
        } else {
            if (dailyActivity != null)
                body.setNew_photo_url(dailyActivity.getPhoto_url());
        }

        // Here the staff-only choice goes into the approval status, and the staff present are sent
        // as a teacher id list.
        body.setApprovalStatus(StaffOnlyHelper.valueForAPI(staffOnlyCheck, "bathroom_activity"));

        request.setTeacher_ids(StaffPresentHelper.getStaffList(binding.staffPresentLayout.staffPresentLs));

        body.setData(getActivityData());

        request.setActivity(body);

        return request;
    }

    private DailyActivity.DailyActivityData getActivityData() {

        DailyActivity.DailyActivityData data = new DailyActivity.DailyActivityData();

        // The cast holds because the type selector is filled with the bathroomTypes strings.
        data.setType((String) binding.bathroomTypeLs.getSelectedItem());
        data.setSub_type(binding.bathroomSubtypeLs.getSelectionOrEmpty_ForAPI());

        // Size and cream are set only for diaper entries; potty entries leave them unset.
        if (binding.bathroomTypeLs.getSelectedItem().equals("Diaper")) {
            data.setDiaper_size(binding.diaperSizeLs.getSelectionOrEmpty_ForAPI());
            data.setDiaper_cream(binding.diaperCreamCheck.isChecked());
        }

        data.setDesc(binding.descriptionLet.getText());
        return data;
    }

    private boolean fieldsValid() {
        return true;
    }
}
