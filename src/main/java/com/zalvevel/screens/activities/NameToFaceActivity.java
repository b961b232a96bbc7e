/*
 * Builds the form for recording a name-to-face activity for the selected kids and turns it into
 * create or edit request bodies. The type choices and the sleep-position radio buttons both come
 * from the list options in UserDataStorage. Choosing the type whose value is Nap Check reveals the
 * radio group and keeps saving disabled until a position is checked. setUpViews wires every
 * widget, refills them from the existing activity in edit mode, and routes the save button to
 * editActivity or addActivity, which build their payloads with getRequestBody or getRequestBodyV2.
 * The isNapCheck flag, set by the type picker, decides whether a dashboard update event is posted
 * before the screen finishes.
 */
package com.zalvevel.screens.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.zalvevel.R;
import com.zalvevel.custom_widgets.labeled.LabeledTextWithImageView;
import com.zalvevel.custom_widgets.prompt_spinner.IconSpinnerItem;
import com.zalvevel.databinding.ScreenActivityNameToFaceBinding;
import com.zalvevel.network.models.DailyActivity;
import com.zalvevel.network.models.Kid;
import com.zalvevel.network.models.ListOptions;
import com.zalvevel.network.models.request_body_models.Request_CreateActivity;
import com.zalvevel.network.models.request_body_models.Request_CreateDailyActivity;
import com.zalvevel.screens.kids_list.EventRequestDashboardUpdate;
import com.zalvevel.utils.DateFormatHelper;
import com.zalvevel.utils.KeyboardScrollHelper;
import com.zalvevel.utils.MapsHelper;
import com.zalvevel.utils.ScreenHelpers;
import com.zalvevel.utils.SoftKeyboardHelper;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class NameToFaceActivity extends BaseEditActivity {

    /**
     * Compared with the spinner item's value, not its key, both when toggling the radio group and
     * when preselecting the type.
     */
    private static final String NAP_CHECK_TITLE = "Nap Check";

    private ScreenActivityNameToFaceBinding binding;

    /**
     * Holds the chosen activity time and is read by both request builders. It is created in
     * setUpViews before fillActivityData runs and is handed to the time view's click listener.
     */
    private Calendar calendar;

    /**
     * Both maps are filled together from the sleep-position options, one keyed by lower-cased
     * display label and one by radio button id, so a checked button and a stored label can each
     * be turned into the other.
     */
    private Map<String, Integer> spNameToId = new HashMap<String, Integer>() {};

    private Map<Integer, String> spIdToName = new HashMap<Integer, String>() {};

    @Override
    protected void setUpViewBinding() {
        binding = ScreenActivityNameToFaceBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    public static Intent getIntent(Context context, ArrayList<Kid> kids) {
        return new Intent(context, NameToFaceActivity.class)
                .putExtra("keyKids", kids);
    }

    public static Intent getIntent(Context context, ArrayList<Kid> kids,
                                   Boolean isNapCheck) {
        return new Intent(context, NameToFaceActivity.class)
                .putExtra("keyKids", kids)
                .putExtra("keyIsNapCheck", isNapCheck);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, because setUpViews reads binding and inherited fields such as
        // selectedKids and dailyActivity.
        setUpViews();
    }

    /**
     * Kid ids and the activity type are sent only for a create request, so an edit body carries
     * just the editable fields. The staff-only flag is always true here. The time comes from
     * calendar, so an edit that never touches the picker resends the loaded time.
     */
    @Override
    protected Request_CreateDailyActivity getRequestBody(boolean isCreateRequest) {
        Request_CreateDailyActivity requestBody = new Request_CreateDailyActivity();
        if (isCreateRequest) {
            requestBody.setKidIds(selectedKids);
        }
        DailyActivity addActivityRequest = new DailyActivity();
        if (isCreateRequest) {
            addActivityRequest.setActivity_type("name_to_face_activity");
        }
        addActivityRequest.setActivity_time(DateFormatHelper.formatAsRegularDateString(calendar.getTime()));
        addActivityRequest.setIs_staff_only(true);
        addActivityRequest.setNew_photo_url(newPhotoUrl);
        addActivityRequest.setStaff_present_id(StaffPresentHelper.getSelection(binding.staffPresentLayout.staffPresentLs));
        addActivityRequest.setData(getActivityData());
        requestBody.setDaily_activity(addActivityRequest);
        return requestBody;
    }

    /**
     * Unlike getRequestBody, this always includes kid ids and type, sends present staff as a
     * teacher id list and sets approval status to true. When no new photo was picked, an existing
     * activity's photo URL is carried over so the edit keeps it; with neither, no photo URL is
     * set.
     */
    @Override
    protected Request_CreateActivity getRequestBodyV2() {
        Request_CreateActivity requestBody = new Request_CreateActivity();
        requestBody.setKidIds(selectedKids);
        DailyActivity addActivityRequest = new DailyActivity();
        addActivityRequest.setActivity_type("name_to_face_activity");
        addActivityRequest.setActivity_time(DateFormatHelper.formatAsRegularDateString(calendar.getTime()));
        if (newPhotoUrl != null) {
            addActivityRequest.setNew_photo_url(newPhotoUrl);
        } else if (dailyActivity != null) {
            addActivityRequest.setNew_photo_url(dailyActivity.getPhoto_url());
        }
        addActivityRequest.setApprovalStatus(true);
        requestBody.setTeacher_ids(StaffPresentHelper.getStaffList(binding.staffPresentLayout.staffPresentLs));
        addActivityRequest.setData(getActivityData());
        requestBody.setActivity(addActivityRequest);
        return requestBody;
    }

    /**
     * The title is the selected type item's value, and a selection that is not an IconSpinnerItem
     * leaves it unset. The sleep position is included only when a radio button is checked.
     */
    private DailyActivity.DailyActivityData getActivityData() {
        DailyActivity.DailyActivityData dailyActivityData = new DailyActivity.DailyActivityData();
        if (binding.typeLs.getSelectedItem() instanceof IconSpinnerItem) {
            dailyActivityData.setTitle(((IconSpinnerItem) binding.typeLs.getSelectedItem()).getValue());
        }
        if (binding.radioGroup.getCheckedRadioButtonId() != -1) {
            String sleepPosition = spIdToName.get(binding.radioGroup.getCheckedRadioButtonId());
            if (!TextUtils.isEmpty(sleepPosition)) {
                // Lower-casing matches the keys of spNameToId, so the value saved here is found
                // again by fillActivityData on reload; for example, a label Back is stored as
                // back.
                sleepPosition = sleepPosition.toLowerCase();
            }
            dailyActivityData.setSleep_position(sleepPosition);
        }
        dailyActivityData.setDesc(binding.descriptionLet.getText());
        return dailyActivityData;
    }

    @Override
    protected void onImageFileSelected() {
        drawNewPhoto(binding.descriptionLet);
    }

    @Override
    protected void doBeforeFinish() {
        // Null-safe check of the inherited Boolean, so only a nap check posts the dashboard
        // refresh event.
        if (isNapCheck != null && isNapCheck) {
            EventBus.getDefault().post(new EventRequestDashboardUpdate());
        }
    }

    /**
     * Returns an empty list when the list options or the name_to_face options are missing or
     * empty, which leaves the type picker with no items. Each entry's key and value go into one
     * item, and the value is what gets compared and sent as the title.
     */
    private ArrayList<IconSpinnerItem> obtainTypeItems() {
        ArrayList<IconSpinnerItem> typeItems = new ArrayList<>();
        if (UserDataStorage.getListOptions() != null && !MapsHelper.isEmpty(UserDataStorage.getListOptions().getName_to_face_options())) {
            for (Map.Entry<String, String> entry : UserDataStorage.getListOptions().getName_to_face_options().entrySet()) {
                IconSpinnerItem item = new IconSpinnerItem(entry.getKey(), entry.getValue(), R.drawable.ic_name_to_face_20dp);
                typeItems.add(item);
            }
        }

        return typeItems;
    }

    private void setUpViews() {
        binding.studentImagesLayout.setKids(selectedKids);
        // Must run before fillActivityData, because it fills the label and id maps that edit mode
        // uses to recheck the saved position.
        drawSleepingPosition();

        ArrayList<IconSpinnerItem> typeItems = obtainTypeItems();
        binding.typeLs.setAdapter(typeItems);
        // Picking Nap Check shows the radio group and enables saving only if a position is already
        // checked. Any other type hides the group and enables saving. The isNapCheck flag set here
        // is read later by doBeforeFinish.
        binding.typeLs.setOnSelectedItemListener((itemView, position) -> {
            if (typeItems.get(position).getValue().equals(NAP_CHECK_TITLE)) {
                setAddBtnClickable(binding.radioGroup.getCheckedRadioButtonId() != -1);
                binding.screenActivitySleepingPositionTitle.setVisibility(View.VISIBLE);
                binding.radioGroup.setVisibility(View.VISIBLE);
                isNapCheck = true;
            } else {
                setAddBtnClickable(true);
                binding.screenActivitySleepingPositionTitle.setVisibility(View.GONE);
                binding.radioGroup.setVisibility(View.GONE);
                isNapCheck = false;
            }
        });
        // Created before fillActivityData, which overwrites it with the stored time in edit mode.
        calendar = Calendar.getInstance();
        binding.dateLtv.setText(DateFormatHelper.monthDayYearShort(calendar.getTime()));
        binding.timeLtv.setTime(calendar.getTime());
        binding.timeLtv.setUpOnClickListener(calendar);
        StaffPresentHelper.setUpStaffPresentLs(binding.staffPresentLayout.staffPresentLs, dailyActivity);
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

        // The edit-mode refill runs before the nap-check preselect, so a true isNapCheck overrides
        // the type loaded from the stored title.
        if (isInEditMode()) {
            fillActivityData(typeItems);
        }
        if (isNapCheck != null && isNapCheck) {
            setAsNapCheck(typeItems);
        }

        updateSaveBtnText();
        // fieldsValid returns true in every case, so each click goes straight to editActivity or
        // addActivity.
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
    }

    /**
     * Adds no buttons when the list options are null. Each button's id is the hash code of its
     * option key, and the same id is the key in spIdToName, so the group's checked id maps
     * straight back to a label.
     */
    private void drawSleepingPosition() {
        LayoutInflater inflater = LayoutInflater.from(self);
        ListOptions options = UserDataStorage.getListOptions();
        if (options != null) {
            for (Map.Entry<String, String> entry : options.getDaily_activities().getNap_check_sleep_positions().entrySet()) {
                final AppCompatRadioButton radioButton =
                        (AppCompatRadioButton) inflater.inflate(R.layout.view_sleeping_position_radio_button, binding.radioGroup, false);
                radioButton.setId(entry.getKey().hashCode());
                radioButton.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                        ScreenHelpers.pxToDp(getResources().getDimensionPixelSize(R.dimen.name_to_face_sleep_position_text_size)));
                radioButton.setText(entry.getValue());
                // Any checked-state change re-enables saving, including the uncheck fired when
                // another button takes over. This is what unlocks the save button after Nap Check
                // is chosen.
                radioButton.setOnCheckedChangeListener((buttonView, isChecked) -> setAddBtnClickable(true));

                spNameToId.put(entry.getValue().toLowerCase(), entry.getKey().hashCode());
                spIdToName.put(entry.getKey().hashCode(), entry.getValue());

                binding.radioGroup.addView(radioButton);
            }
        }

    }


    /**
     * Shared by the type picker and the radio buttons. Disabling also fades the button to 40%
     * opacity over 200 ms, and enabling restores full opacity.
     */
    private void setAddBtnClickable(boolean clickable) {
        if (clickable) {
            binding.screenActivitySaveBtn.setEnabled(true);
            binding.screenActivitySaveBtn.animate().alpha(1.0f).setDuration(200).start();
        } else {
            binding.screenActivitySaveBtn.setEnabled(false);
            binding.screenActivitySaveBtn.animate().alpha(0.4f).setDuration(200).start();
        }
    }

    /**
     * Selects the first type whose value equals the stored title; with no match the picker keeps
     * its default. The date label and calendar are both set from the stored activity time, so a
     * resave sends the same time unless it is changed.
     */
    private void fillActivityData(ArrayList<IconSpinnerItem> typeItems) {
        for (int i = 0; i < typeItems.size(); i++) {
            if (typeItems.get(i).getValue().equals(dailyActivity.getData().getTitle())) {
                binding.typeLs.setSelection(i);
                break;
            }
        }
        binding.dateLtv.setText(DateFormatHelper.monthDayYearShort(DateFormatHelper.parseRegularApiDate(
                dailyActivity.getActivity_time())));
        Date time = DateFormatHelper.parseRegularApiDate(dailyActivity.getActivity_time());
        calendar.setTime(time);
        binding.timeLtv.setTime(time);
        StaffPresentHelper.setExistingStaffPresentValue(binding.staffPresentLayout.staffPresentLs, dailyActivity);
        binding.descriptionLet.setText(dailyActivity.getData().getDesc());
        // The stored position is matched against lower-cased display labels. When none matches, no button is
        // checked.
        Integer sleepPosition = spNameToId.get(dailyActivity.getData().getSleep_position());
        if (sleepPosition != null) {
            binding.radioGroup.check(sleepPosition);
        }
        // A preview is drawn only for an activity that already has a photo.
        if (dailyActivity.getPhoto_url() != null) {
            drawExistingPhoto(binding.descriptionLet);
        }
    }

    /**
     * Selects the first item whose value is Nap Check; if the options have none, the selection is
     * left as it is.
     */
    private void setAsNapCheck(ArrayList<IconSpinnerItem> typeItems) {
        for (int i = 0; i < typeItems.size(); i++) {
            if (typeItems.get(i).getValue().equals(NAP_CHECK_TITLE)) {
                binding.typeLs.setSelection(i);
                break;
            }
        }
    }

    private boolean fieldsValid() {
        return true;
    }

}
