/*
 * Lets staff record a bottle feeding for one or more selected kids and turns the form into request
 * bodies for the inherited save flow. After super.onCreate, setUpViews wires the date, time,
 * staff-present, photo and save controls, and in edit mode it copies the existing dailyActivity
 * into them. The shared calendar holds the chosen time, and both getRequestBody and
 * getRequestBodyV2 read it. A feature-flag check turns on the milk type picker, the consumed
 * amount field and the served-versus-consumed check; the flag is re-read on each call rather than
 * cached.
 */
package com.zalvevel.screens.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.zalvevel.R;
import com.zalvevel.custom_widgets.labeled.LabeledEditText;
import com.zalvevel.custom_widgets.labeled.LabeledTextWithImageView;
import com.zalvevel.databinding.ScreenActivityBottlesBinding;
import com.zalvevel.network.models.DailyActivity;
import com.zalvevel.network.models.Kid;
import com.zalvevel.network.models.request_body_models.Request_CreateActivity;
import com.zalvevel.network.models.request_body_models.Request_CreateDailyActivity;
import com.zalvevel.screens.kids_list.EventRequestDashboardUpdate;
import com.zalvevel.utils.DateFormatHelper;
import com.zalvevel.utils.KeyboardScrollHelper;
import com.zalvevel.utils.SoftKeyboardHelper;
import com.zalvevel.utils.ViewHelpers;
import com.zalvevel.utils.feature_flags.FeatureFlagHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class BottlesActivity extends BaseEditActivity {

    /**
     * Holds the date and time the activity is saved with. It starts at now, is replaced by the
     * stored time in edit mode, and the same instance is handed to the time view's click listener.
     */
    Calendar calendar;
    private ScreenActivityBottlesBinding binding;

    /**
     * Packs the selected kids into the intent under the extra key keyKids.
     */
    public static Intent getIntent(Context context, ArrayList<Kid> selectedKids) {
       return new Intent(context, BottlesActivity.class).putExtra("keyKids", selectedKids);
    }

    @Override
    protected void setUpViewBinding() {
        binding = ScreenActivityBottlesBinding.inflate(getLayoutInflater());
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

    @Override
    protected void doBeforeFinish() {
        EventBus.getDefault().post(new EventRequestDashboardUpdate());
    }

    /**
     * Order matters here: calendar must exist before the time view and fillActivityData use it.
     * Optional fields are also configured first, so the milk type adapter is already set when
     * fillActivityData selects from it.
     */
    private void setUpViews() {
        binding.studentImagesLayout.setKids(selectedKids);

        calendar = Calendar.getInstance();

        binding.dateLtv.setText(DateFormatHelper.monthDayYearShort(calendar.getTime()));
        setUpOptionalFields();

        binding.timeLtv.setTime(calendar.getTime());
        binding.timeLtv.setUpOnClickListener(calendar);

        StaffPresentHelper.setUpStaffPresentLs(binding.staffPresentLayout.staffPresentLs, dailyActivity);

        updateSaveBtnText();

        // Validation can only block saving when the flag is on; the keyboard is hidden before the
        // edit or add request starts.
        saveBtn.setOnClickListener(v -> {
            if (fieldsValid()) {
                SoftKeyboardHelper.hide(saveBtn);
                if (isInEditMode())
                    editActivity();
                else addActivity();
            }
        });

        binding.descriptionLet.setListener(new LabeledTextWithImageView.Listener() {
            @Override
            public void onAddImageBtnClicked(View imageView) {
                showAddPhotoMenu(imageView);
            }

            @Override
            public void onRemoveImageBtnClicked() {
                // Clears both the shown image and the image held in memory.
                binding.descriptionLet.clearImage();
                clearInMemoryImage();
            }
        });

        binding.descriptionLet.setOnFocusChangeListener(KeyboardScrollHelper.getListener(binding.scrollView));

        if (isInEditMode())
            fillActivityData();
    }

    private void setUpOptionalFields() {
        if (isBottleFeedingReportEnabled()) {
            binding.milkTypeLs.setAdapter(Arrays.asList(MilkFormulaType.values()));
            binding.milkTypeLs.setOnSelectedItemListener((item, position) -> {
                // Position 4 is UNKNOWN in values() order, and its label is empty, so picking it
                // clears the selection instead of keeping a blank choice.
                if (position == MilkFormulaType.MILK_FORMULA_TYPE_EMPTY_ITEM) {
                    binding.milkTypeLs.resetSelection();
                }
            });
            binding.ouncesLet.setLabel(R.string.screen_activity_bottles_oz_served);
            binding.ouncesConsumedLet.setVisibility(View.VISIBLE);
            // Checks served against consumed whenever either field loses focus, so the error
            // appears before Save is pressed.
            View.OnFocusChangeListener validationListener = (view, hasFocus) -> {
                if (!hasFocus) {
                    areAmountsValid();
                }
            };
            binding.ouncesLet.setOnFocusChangeListener(validationListener);
            binding.ouncesConsumedLet.setOnFocusChangeListener(validationListener);
        } else {
            ViewHelpers.setVisibility(View.GONE, binding.milkTypeLs, binding.ouncesConsumedLet);
        }
    }

    private void fillActivityData() {
        binding.dateLtv.setText(DateFormatHelper.monthDayYearShort(DateFormatHelper.parseRegularApiDate(dailyActivity.getActivity_time())));

        Date activityDate = DateFormatHelper.parseRegularApiDate(dailyActivity.getActivity_time());

        calendar.setTime(activityDate);
        binding.timeLtv.setTime(activityDate);

        StaffPresentHelper.setExistingStaffPresentValue(binding.staffPresentLayout.staffPresentLs, dailyActivity);

        binding.descriptionLet.setText(dailyActivity.getData().getDesc());
        binding.ouncesLet.setText(dailyActivity.getData().getAmount());

        if (isBottleFeedingReportEnabled()) {
            binding.ouncesConsumedLet.setText(dailyActivity.getData().getBottle_consumed());
        }

        staffOnlyCheck.setChecked(dailyActivity.getIs_staff_only());

        // Only a non-empty stored type is matched. fromTextValue ignores case and surrounding
        // spaces, so " breast milk" gives BREAST_MILK.
        if (isBottleFeedingReportEnabled() && !TextUtils.isEmpty(dailyActivity.getData().getBottle_type())) {
            binding.milkTypeLs.setSelection(MilkFormulaType.fromTextValue(dailyActivity.getData().getBottle_type()));
        }

        if (dailyActivity.getPhoto_url() != null) {
            drawExistingPhoto(binding.descriptionLet);
        }
    }

    private boolean fieldsValid() {
        if (isBottleFeedingReportEnabled()) {
            return areAmountsValid();
        }
        return true;
    }

    @Override
    protected Request_CreateDailyActivity getRequestBody(boolean withKids) {
        Request_CreateDailyActivity requestBody = new Request_CreateDailyActivity();
        // With withKids false, both the kid ids and the activity type are left unset.
        if (withKids) {
            requestBody.setKidIds(selectedKids);
        }
        DailyActivity dailyActivity = new DailyActivity();
        if (withKids) {
            dailyActivity.setActivity_type("bottle_activity");
        }
        dailyActivity.setActivity_time(DateFormatHelper.formatAsRegularDateString(calendar.getTime()));
        dailyActivity.setIs_staff_only(StaffOnlyHelper.valueForAPI(staffOnlyCheck, "bottle_activity"));
        // newPhotoUrl is sent as is, even when null, unlike getRequestBodyV2, which falls back to
        // the stored photo url.
        dailyActivity.setNew_photo_url(newPhotoUrl);
        dailyActivity.setStaff_present_id(StaffPresentHelper.getSelection(binding.staffPresentLayout.staffPresentLs));
        dailyActivity.setData(getActivityData());
        requestBody.setDaily_activity(dailyActivity);
        return requestBody;
    }

    @Override
    protected Request_CreateActivity getRequestBodyV2() {
        Request_CreateActivity requestBody = new Request_CreateActivity();
        requestBody.setKidIds(selectedKids);
        DailyActivity dailyActivity = new DailyActivity();
        dailyActivity.setActivity_type("bottle_activity");
        dailyActivity.setActivity_time(DateFormatHelper.formatAsRegularDateString(calendar.getTime()));
        // A newly chosen photo wins. Otherwise, in edit mode the existing photo url is sent again;
        // for a new activity with no photo the url stays unset.
        if (newPhotoUrl != null)
            dailyActivity.setNew_photo_url(newPhotoUrl);
        else if (this.dailyActivity != null)
            dailyActivity.setNew_photo_url(this.dailyActivity.getPhoto_url());
        dailyActivity.setApprovalStatus(StaffOnlyHelper.valueForAPI(staffOnlyCheck, "bottle_activity"));
        requestBody.setTeacher_ids(StaffPresentHelper.getStaffList(binding.staffPresentLayout.staffPresentLs));
        dailyActivity.setData(getActivityData());
        requestBody.setActivity(dailyActivity);
        return requestBody;
    }

    /**
     * Amounts are sent as the raw field text, not parsed numbers, and bottle_type becomes an empty
     * string when no milk type is selected.
     */
    private DailyActivity.DailyActivityData getActivityData() {
        DailyActivity.DailyActivityData data = new DailyActivity.DailyActivityData();
        data.setAmount(binding.ouncesLet.getText());
        if (isBottleFeedingReportEnabled()) {
            data.setBottle_consumed(binding.ouncesConsumedLet.getText());
        }
        data.setDesc(binding.descriptionLet.getText());
        MilkFormulaType selectedMilkType = (MilkFormulaType) binding.milkTypeLs.getSelectedItem();
        if (selectedMilkType != null)
            data.setBottle_type(selectedMilkType.getTextValue());
        else
            data.setBottle_type("");
        return data;
    }

    private boolean isBottleFeedingReportEnabled() {
        return FeatureFlagHelper.getInstance().checkFeatureFlag("online-ent-bottlefeedingreport");
    }

    /**
     * Returns false only when both amounts parse and consumed exceeds served. Served 4 with
     * consumed 5 sets the error; served 4 with consumed blank or "abc" passes and clears any shown
     * error.
     */
    private boolean areAmountsValid() {
        Float amount = parseAmount(binding.ouncesLet);
        Float consumedAmount = parseAmount(binding.ouncesConsumedLet);

        if (amount != null && consumedAmount != null && consumedAmount > amount) {
            binding.ouncesConsumedLet.setError(getString(R.string.screen_activity_bottles_error_ounces_consumed));
            return false;
        }

        binding.ouncesConsumedLet.hideError();
        return true;
    }

    /**
     * Returns null for blank or non-numeric text, so a missing amount never fails validation; "
     * 3.5 " gives 3.5 after trimming.
     */
    private Float parseAmount(LabeledEditText field) {
        Float amount = null;
        try {
            String amountText = field.getText().trim();
            if (!amountText.isEmpty()) {
                amount = Float.parseFloat(amountText);
            }
        } catch (NumberFormatException e) {
            // non-numeric input counts as no amount
        }
        return amount;
    }

    /**
     * Choices for the milk type picker. textValue is both the label shown through toString and the
     * value stored in bottle_type.
     */
    public enum MilkFormulaType {
        FORMULA("Formula"),
        BREAST_MILK("Breast Milk"),
        COWS_MILK("Cow's Milk"),
        OTHER("Other"),
        UNKNOWN("");

        /**
         * Must equal UNKNOWN's ordinal, because it is compared with adapter positions built from
         * values(); reordering or inserting constants before UNKNOWN would break the reset.
         */
        public static final int MILK_FORMULA_TYPE_EMPTY_ITEM = 4;

        private final String textValue;

        public String getTextValue() {
            return textValue;
        }


        MilkFormulaType(String textValue) {
            this.textValue = textValue;
        }

        /**
         * Blank input and unmatched text both fall back to UNKNOWN, so the result is never null.
         */
        public static MilkFormulaType fromTextValue(String milkType) {
            if (TextUtils.isEmpty(milkType)) {
                return UNKNOWN;
            }
            for (MilkFormulaType formulaType : values()) {
                if (formulaType.textValue.equalsIgnoreCase(milkType.trim())) {
                    return formulaType;
                }
            }
            return UNKNOWN;
        }

        @Override
        public String toString() {
            return textValue;
        }
    }
}
