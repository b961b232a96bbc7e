/*
 * Records a nap for the selected kids with an optional start time and end time. Each time is shown
 * by a time view whose selected state decides whether that time is sent. For a new entry, the
 * kids' napping flags choose which times start selected; in edit mode, the stored start and end
 * decide instead. Saving needs at least one selected time and, when both are selected, a start
 * before the end. The request builders send selected times as formatted strings and unselected
 * ones as empty strings, and doBeforeFinish asks KidsRepository to refresh when exactly one time
 * was recorded.
 */
package com.zalvevel.screens.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zalvevel.R;
import com.zalvevel.custom_widgets.InfoMessageView;
import com.zalvevel.custom_widgets.labeled.LabeledTextWithImageView;
import com.zalvevel.data.KidsRepository;
import com.zalvevel.databinding.ScreenActivityNapBinding;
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

public class NapActivity extends BaseEditActivity {

    /**
     * Hours added to the start to form the default end time in setUpViews.
     */
    private static final int NAP_DEFAULT_LENGTH_HOURS = 1;

    private ScreenActivityNapBinding binding;

    /**
     * Both calendars are handed to their time views and read by validation and the request
     * builders. endCalendar is replaced in selectTimePanelsIfNeeded, which rehooks the end view to
     * the new instance.
     */
    private Calendar startCalendar;
    private Calendar endCalendar;

    public static Intent getIntent(Context context, ArrayList<Kid> kids) {
        return new Intent(context, NapActivity.class)
                .putExtra("keyKids", kids);
    }

    @Override
    protected void setUpViewBinding() {
        binding = ScreenActivityNapBinding.inflate(getLayoutInflater());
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
     * Exactly one selected time, tested with exclusive or, triggers a refresh: a single kid is
     * refreshed alone, while more kids refresh the whole list. With both times or neither
     * selected, nothing is requested.
     */
    @Override
    protected void doBeforeFinish() {
        if (binding.startTimeLtv.isSelected() ^ binding.endTimeLtv.isSelected()) {
            if (selectedKids.size() == 1) {
                String kidId = selectedKids.get(0).getId();
                KidsRepository.getInstance().requestKidUpdate(kidId);
            } else {
                KidsRepository.getInstance().requestKidsListUpdate();
            }
        }
    }

    private void setUpViews() {
        binding.studentImagesLayout.setKids(selectedKids);
        startCalendar = Calendar.getInstance();
        endCalendar = Calendar.getInstance();
        binding.dateLtv.setText(DateFormatHelper.monthDayYearShort(startCalendar.getTime()));
        // End time defaults to one hour after start unless that would pass midnight
        int currentHour = startCalendar.get(Calendar.HOUR_OF_DAY);
        // Example: a start at 14:35 gives an end of 15:35, while at 23:10 the end stays 23:10,
        // because hour 24 would roll into the next day.
        if (currentHour <= 22) {
            endCalendar.set(Calendar.HOUR_OF_DAY, currentHour + NAP_DEFAULT_LENGTH_HOURS);
        } else {
            endCalendar.set(Calendar.HOUR_OF_DAY, currentHour);
        }
        // Copying the minute keeps the default end exactly one hour after the start.
        endCalendar.set(Calendar.MINUTE, startCalendar.get(Calendar.MINUTE));
        binding.startTimeLtv.setTime(startCalendar.getTime());
        binding.startTimeLtv.setUpOnClickListener(startCalendar);
        binding.endTimeLtv.setTime(endCalendar.getTime());
        binding.endTimeLtv.setUpOnClickListener(endCalendar);
        StaffPresentHelper.setUpStaffPresentLs(binding.staffPresentLayout.staffPresentLs, dailyActivity);

        updateSaveBtnText();
        // fieldsValid shows a warning and blocks the request when the chosen times are unusable.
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

        // Saving stays enabled while either time is selected; the other view's current state is
        // read on each toggle.
        binding.startTimeLtv.setListener(aBoolean -> setSaveBtnEnabled(aBoolean || binding.endTimeLtv.isSelected()));
        binding.endTimeLtv.setListener(aBoolean -> {
            setSaveBtnEnabled(aBoolean || binding.startTimeLtv.isSelected());
            // Selecting an end time hides the nap-check reminder views and switches to end-of-nap
            // reminder values. Deselecting it shows them again with the default values.
            if (aBoolean) {
                binding.reminderLayout.screenActivityNapCheckTitle.setVisibility(View.GONE);
                binding.reminderLayout.screenActivityRepeatReminderTv.setVisibility(View.GONE);
                setEndNapReminderValues();
            } else {
                binding.reminderLayout.screenActivityNapCheckTitle.setVisibility(View.VISIBLE);
                binding.reminderLayout.screenActivityRepeatReminderTv.setVisibility(View.VISIBLE);
                setUpDefaultReminderValues();
            }
        });

        // Edit mode takes the selected times from the stored activity, so the napping-based
        // preselection runs only for new entries.
        if (isInEditMode()) {
            fillActivityData();
        } else {
            selectTimePanelsIfNeeded();
        }
    }

    /**
     * A null napping flag counts as not napping.
     */
    private int getNappingKidsCount() {
        int nappingKidsCount = 0;
        for (Kid kid : selectedKids) {
            if (kid.getIs_napping() != null && kid.getIs_napping()) {
                nappingKidsCount++;
            }
        }
        return nappingKidsCount;
    }

    /**
     * The cases, in order: if every kid is napping, only the end is preselected and it is reset to
     * now. If no kid is napping, only the start is preselected and the reminder views are shown. A
     * mix selects both. An empty kid list has a count of 0 equal to its size, so it takes the
     * first case.
     */
    private void selectTimePanelsIfNeeded() {
        int nappingKidsCount = getNappingKidsCount();
        if (nappingKidsCount == selectedKids.size()) {
            // The end view is rehooked to the fresh instance, so the view and the request builders
            // use the same calendar.
            endCalendar = Calendar.getInstance();
            binding.endTimeLtv.setTime(endCalendar.getTime());
            binding.endTimeLtv.setUpOnClickListener(endCalendar);
            binding.startTimeLtv.setSelected(false);
            binding.endTimeLtv.setSelected(true);
        } else if (nappingKidsCount == 0) {
            binding.reminderLayout.screenActivityNapCheckTitle.setVisibility(View.VISIBLE);
            binding.reminderLayout.screenActivityRepeatReminderTv.setVisibility(View.VISIBLE);
            binding.startTimeLtv.setSelected(true);
            binding.endTimeLtv.setSelected(false);
        } else {
            binding.startTimeLtv.setSelected(true);
            binding.endTimeLtv.setSelected(true);
        }
        setSaveBtnEnabled(binding.startTimeLtv.isSelected() || binding.endTimeLtv.isSelected());
    }

    /**
     * Disabling fades the button to 40% opacity over 200 ms, and enabling restores full opacity.
     */
    private void setSaveBtnEnabled(boolean enabled) {
        if (enabled) {
            saveBtn.setEnabled(true);
            saveBtn.animate().alpha(1.0f).setDuration(200).start();
        } else {
            saveBtn.setEnabled(false);
            saveBtn.animate().alpha(0.4f).setDuration(200).start();
        }
    }

    /**
     * A time that parseNapTime cannot read leaves its view unselected, so that time is neither
     * validated nor sent. The reminder views reappear only when the end is missing and every kid
     * is still napping.
     */
    private void fillActivityData() {
        int nappingKidsCount = getNappingKidsCount();
        binding.dateLtv.setText(DateFormatHelper.monthDayYearShort(DateFormatHelper.parseRegularApiDate(
                dailyActivity.getActivity_time())));
        Date startTime = DateFormatHelper.parseNapTime(dailyActivity.getData().getStart_time());
        if (startTime != null) {
            startCalendar.setTime(startTime);
            binding.startTimeLtv.setTime(startTime);
            binding.startTimeLtv.setSelected(true);
        } else {
            binding.startTimeLtv.setSelected(false);
        }
        Date endTime = DateFormatHelper.parseNapTime(dailyActivity.getData().getEnd_time());
        if (endTime != null) {
            endCalendar.setTime(endTime);
            binding.endTimeLtv.setTime(endTime);
            binding.endTimeLtv.setSelected(true);
        } else {
            binding.endTimeLtv.setSelected(false);
        }
        if (endTime == null && nappingKidsCount == selectedKids.size()) {
            binding.reminderLayout.screenActivityNapCheckTitle.setVisibility(View.VISIBLE);
            binding.reminderLayout.screenActivityRepeatReminderTv.setVisibility(View.VISIBLE);
        }
        StaffPresentHelper.setExistingStaffPresentValue(binding.staffPresentLayout.staffPresentLs, dailyActivity);
        binding.descriptionLet.setText(dailyActivity.getData().getDesc());
        staffOnlyCheck.setChecked(dailyActivity.getIs_staff_only());
        if (dailyActivity.getPhoto_url() != null) {
            drawExistingPhoto(binding.descriptionLet);
        }

        setSaveBtnEnabled(binding.startTimeLtv.isSelected() || binding.endTimeLtv.isSelected());
    }

    /**
     * Both failure cases show the same warning. Example: a start of 14:00 with an end of 14:00
     * fails because equal times are rejected, and so does an end before the start. With only one
     * time selected, no order check is made.
     */
    private boolean fieldsValid() {
        if (!binding.startTimeLtv.isSelected() && !binding.endTimeLtv.isSelected()) {
            new InfoMessageView.Builder(self)
                    .setMessageText(R.string.screen_activity_nap_time_invalid)
                    .setType(InfoMessageView.Type.WARNING)
                    .show();
            return false;
        }
        if (binding.startTimeLtv.isSelected() && binding.endTimeLtv.isSelected() &&
                startCalendar.getTimeInMillis() >= endCalendar.getTimeInMillis()) {
            new InfoMessageView.Builder(self)
                    .setMessageText(R.string.screen_activity_nap_time_invalid)
                    .setType(InfoMessageView.Type.WARNING)
                    .show();
            return false;
        }
        return true;
    }

    /**
     * Kid ids and type go only into a create request. The activity time is the end time when one
     * is selected and the start time otherwise, so a finished nap is dated by its end.
     */
    @Override
    protected Request_CreateDailyActivity getRequestBody(boolean isCreateRequest) {
        Request_CreateDailyActivity requestBody = new Request_CreateDailyActivity();
        if (isCreateRequest) {
            requestBody.setKidIds(selectedKids);
        }
        DailyActivity addActivityRequest = new DailyActivity();
        if (isCreateRequest) {
            addActivityRequest.setActivity_type("nap_activity");
        }
        addActivityRequest.setActivity_time(binding.endTimeLtv.isSelected() ?
                DateFormatHelper.formatAsRegularDateString(endCalendar.getTime()) :
                DateFormatHelper.formatAsRegularDateString(startCalendar.getTime()));
        addActivityRequest.setIs_staff_only(StaffOnlyHelper.valueForAPI(staffOnlyCheck, "nap_activity"));
        addActivityRequest.setNew_photo_url(newPhotoUrl);
        addActivityRequest.setStaff_present_id(StaffPresentHelper.getSelection(binding.staffPresentLayout.staffPresentLs));
        addActivityRequest.setData(getActivityData());
        requestBody.setDaily_activity(addActivityRequest);
        return requestBody;
    }

    /**
     * This always includes kid ids and type, sends staff as a teacher id list and uses the
     * StaffOnlyHelper result as the approval status. The existing photo URL is kept when no new
     * one was picked.
     */
    @Override
    protected Request_CreateActivity getRequestBodyV2() {
        Request_CreateActivity requestBody = new Request_CreateActivity();
        requestBody.setKidIds(selectedKids);
        DailyActivity addActivityRequest = new DailyActivity();
        addActivityRequest.setActivity_type("nap_activity");
        addActivityRequest.setActivity_time(binding.endTimeLtv.isSelected() ?
                DateFormatHelper.formatAsRegularDateString(endCalendar.getTime()) :
                DateFormatHelper.formatAsRegularDateString(startCalendar.getTime()));
        if (newPhotoUrl != null) {
            addActivityRequest.setNew_photo_url(newPhotoUrl);
        } else if (dailyActivity != null) {
            addActivityRequest.setNew_photo_url(dailyActivity.getPhoto_url());
        }
        addActivityRequest.setApprovalStatus(StaffOnlyHelper.valueForAPI(staffOnlyCheck, "nap_activity"));
        requestBody.setTeacher_ids(StaffPresentHelper.getStaffList(binding.staffPresentLayout.staffPresentLs));
        addActivityRequest.setData(getActivityData());
        requestBody.setActivity(addActivityRequest);
        return requestBody;
    }

    /**
     * Unselected times are sent as empty strings rather than left unset.
     */
    private DailyActivity.DailyActivityData getActivityData() {
        DailyActivity.DailyActivityData dailyActivityData = new DailyActivity.DailyActivityData();
        dailyActivityData.setStart_time(binding.startTimeLtv.isSelected() ?
                DateFormatHelper.formatAsRegularDateString(startCalendar.getTime()) :
                "");
        dailyActivityData.setEnd_time(binding.endTimeLtv.isSelected() ?
                DateFormatHelper.formatAsRegularDateString(endCalendar.getTime()) :
                "");
        dailyActivityData.setDesc(binding.descriptionLet.getText());
        return dailyActivityData;
    }
}
