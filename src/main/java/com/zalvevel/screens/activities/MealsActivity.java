/*
 * Records or edits a meal entry for the selected kids, with date, time, meal type, quantity, staff
 * present, description and an optional photo. setUpViews builds the whole form, but only once the
 * list options from UserDataStorage exist. It preselects the meal type from the current hour, and
 * in edit mode it then replaces the defaults with the values of the existing dailyActivity. The
 * shared calendar holds the chosen time, and both request builders read it. Text returned by
 * AddMealActivity is appended to the description before saving.
 */
package com.zalvevel.screens.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zalvevel.R;
import com.zalvevel.custom_widgets.labeled.LabeledTextWithImageView;
import com.zalvevel.databinding.ScreenActivityMealsBinding;
import com.zalvevel.network.models.DailyActivity;
import com.zalvevel.network.models.Kid;
import com.zalvevel.network.models.request_body_models.Request_CreateActivity;
import com.zalvevel.network.models.request_body_models.Request_CreateDailyActivity;
import com.zalvevel.screens.activities.meal_items.AddMealActivity;
import com.zalvevel.utils.CollectionsHelper;
import com.zalvevel.utils.DateFormatHelper;
import com.zalvevel.utils.KeyboardScrollHelper;
import com.zalvevel.utils.SoftKeyboardHelper;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MealsActivity extends BaseEditActivity {

    /**
     * Request code that links the AddMealActivity launch in setUpViews to the result check in
     * onActivityResult.
     */
    private static final int REQUEST_MEAL_ITEMS = 1095;

    /**
     * Positions in mealTypes used by setMealTypeByTime. DINNER is 5 because "Late Snack" sits at
     * index 4.
     */
    private static final int BREAKFAST_INDEX = 0;
    private static final int AM_SNACK_INDEX = 1;
    private static final int LUNCH = 2;
    private static final int PM_SNACK = 3;
    private static final int DINNER = 5;

    /**
     * Holds the date and time that get saved. It is created in setUpViews, reset from the stored
     * activity in edit mode, and read by both request builders.
     */
    private Calendar calendar;
    private ScreenActivityMealsBinding binding;

    /**
     * The order must match the index constants above. fillActivityData also compares the stored
     * type string against these entries, so renaming one breaks edit-mode preselection.
     */
    ArrayList<String> mealTypes = new ArrayList<String>(Arrays.asList("Breakfast",
            "AM Snack", "Lunch", "PM Snack", "Late Snack", "Dinner"));

    // public methods
    //----------------------------------------------------------------------------------------------
    public static Intent getIntent(Context context, ArrayList<Kid> selectedKids) {
        // Puts the selected kids into the "keyKids" extra so the new screen knows which kids the
        // entry is for.
        return new Intent(context, MealsActivity.class)
                .putExtra("keyKids", selectedKids);
    }

    // Override methods
    //----------------------------------------------------------------------------------------------
    @Override
    protected void setUpViewBinding() {
        // Inflates the layout and makes its root the content view, so every binding field used
        // later refers to views on screen.
        binding = ScreenActivityMealsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setUpViews uses binding, saveBtn and staffOnlyCheck, so it runs only after
        // super.onCreate has done the base setup.
        super.onCreate(savedInstanceState);
        setUpViews();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful AddMealActivity result is handled. The description is extended only
        // when the returned extras contain "keyMealDescription".
        if (resultCode == RESULT_OK && requestCode == REQUEST_MEAL_ITEMS) {
            if (data.getExtras() != null) {
                if (data.getExtras().containsKey("keyMealDescription")) {
                    appendMealItemsDescription(data.getStringExtra("keyMealDescription"));
                }
            }
        }
    }

    @Override
    protected void onImageFileSelected() {
        // Shows the photo the user just picked inside the description widget.
        drawNewPhoto(binding.descriptionLet);
    }

    // Other methods
    //----------------------------------------------------------------------------------------------
    private void setUpViews() {
        binding.studentImagesLayout.setKids(selectedKids);
        // The whole form, including the save handler and the calendar, is set up only when list
        // options are present, because the quantity choices come from them.
        if (UserDataStorage.getListOptions() != null) {

            binding.mealTypeSpinner.setAdapter(mealTypes);
            // Must follow setAdapter, since it selects an index in the meal-type list. Edit mode
            // may later override this choice.
            setMealTypeByTime();
            // The quantity choices are kept in a local list so fillActivityData can match the
            // stored quantity against the same entries the spinner shows.
            final ArrayList<String> mealQuantities = new ArrayList<String>(UserDataStorage.getListOptions()
                    .getDaily_activities().getMeals().getQuantity());
            binding.quantitySpinner.setAdapter(mealQuantities);

            // Starts at the current moment. The date and time fields show this value until edit
            // mode or the time picker changes it.
            calendar = Calendar.getInstance();

            binding.dateLtv.setText(DateFormatHelper.monthDayYearShort(calendar.getTime()));

            binding.timeLtv.setTime(calendar.getTime());
            // Gives the time field the same calendar object, so a time picked there is the one the
            // request builders read.
            binding.timeLtv.setUpOnClickListener(calendar);

            StaffPresentHelper.setUpStaffPresentLs(binding.staffPresentLayout.staffPresentLs, dailyActivity);
            updateSaveBtnText();
            // fieldsValid is checked first, and the keyboard is hidden before saving. Edit mode
            // updates the existing activity, otherwise a new one is added.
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
                    // Drops the picked photo held in memory as well as the preview, so it is not
                    // sent on save.
                    clearInMemoryImage(); // base class method
                }
            });

            // Scrolls the form when the description gains focus, so the field stays visible above
            // the soft keyboard.
            binding.descriptionLet.setOnFocusChangeListener(KeyboardScrollHelper.getListener(binding.scrollView));

            // Adds a meals button to the description field. It opens AddMealActivity, whose result
            // comes back through onActivityResult under REQUEST_MEAL_ITEMS.
            binding.descriptionLet.setUpAdditionalBtn(R.drawable.ic_meals_blue_24dp,
                    v -> startActivityForResult(AddMealActivity.getIntent(self), REQUEST_MEAL_ITEMS));

            // Runs last so the stored values overwrite the defaults set above, such as the
            // hour-based meal type and the current time.
            if (isInEditMode()) {
                fillActivityData(mealQuantities);
            }
        }
    }

    /**
     * Loads the existing activity into the form. The parsed time is also written into calendar, so
     * saving without touching the time keeps the original value.
     */
    private void fillActivityData(ArrayList<String> mealQuantities) {
        binding.dateLtv.setText(DateFormatHelper
                .monthDayYearShort(DateFormatHelper.parseRegularApiDate(dailyActivity.getActivity_time())));
        Date date = DateFormatHelper.parseRegularApiDate(dailyActivity.getActivity_time());
        calendar.setTime(date);
        binding.timeLtv.setTime(date);
        StaffPresentHelper.setExistingStaffPresentValue(binding.staffPresentLayout.staffPresentLs, dailyActivity);
        binding.descriptionLet.setText(dailyActivity.getData().getDesc());
        // Looks up the stored type by exact string match. If several entries match, the last one
        // wins. If none match, the hour-based default stays selected.
        for (int i = 0; i < mealTypes.size(); i++) {
            if (mealTypes.get(i).equals(dailyActivity.getData().getType())) {
                binding.mealTypeSpinner.setSelection(i);
            }
        }
        // Same matching for quantity against the list-option values. An unmatched stored quantity
        // leaves the spinner's current selection.
        for (int i = 0; i < mealQuantities.size(); i++) {
            if (mealQuantities.get(i).equals(dailyActivity.getData().getQuantity())) {
                binding.quantitySpinner.setSelection(i);
            }
        }
        staffOnlyCheck.setChecked(dailyActivity.getIs_staff_only());
        // An existing photo is drawn only when the activity has a URL.
        if (dailyActivity.getPhoto_url() != null) {
            drawExistingPhoto(binding.descriptionLet);
        }
    }

    @Override
    protected Request_CreateDailyActivity getRequestBody(boolean needKidIds) {
        // Builds the older request shape. Kid ids and the activity type are set only when
        // needKidIds is true, so a call with false sends just the time, flags, photo, staff and
        // meal data.
        final Request_CreateDailyActivity request = new Request_CreateDailyActivity();
        if (needKidIds) {
            request.setKidIds(selectedKids);
        }
        DailyActivity daily_activity = new DailyActivity();
        if (needKidIds) {
            daily_activity.setActivity_type("meal_activity");
        }
        daily_activity.setActivity_time(DateFormatHelper.formatAsRegularDateString(calendar.getTime()));
        daily_activity.setIs_staff_only(StaffOnlyHelper.valueForAPI(staffOnlyCheck, "meal_activity"));
        // newPhotoUrl is passed as is and may be null, unlike in getRequestBodyV2.
        daily_activity.setNew_photo_url(newPhotoUrl);
        daily_activity.setStaff_present_id(StaffPresentHelper
                .getSelection(binding.staffPresentLayout.staffPresentLs));
        daily_activity.setData(getActivityData());
        request.setDaily_activity(daily_activity);
        return request;
    }

    @Override
    protected Request_CreateActivity getRequestBodyV2() {
        // Builds the newer request shape. It always carries kid ids and the type, and it sends the
        // staff list as teacher ids and the staff-only value as an approval status.
        final Request_CreateActivity request = new Request_CreateActivity();
        request.setKidIds(selectedKids);

        DailyActivity daily_activity = new DailyActivity();
        daily_activity.setActivity_type("meal_activity");
        daily_activity.setActivity_time(DateFormatHelper.formatAsRegularDateString(calendar.getTime()));
        // When no new photo was picked, the URL of the existing activity's photo is sent again.
        // For a new activity with no photo, nothing is set.
        if (newPhotoUrl != null) {
            daily_activity.setNew_photo_url(newPhotoUrl);
        } else if (dailyActivity != null) {
            daily_activity.setNew_photo_url(dailyActivity.getPhoto_url());
        }
        daily_activity.setApprovalStatus(StaffOnlyHelper.valueForAPI(staffOnlyCheck, "meal_activity"));
        request.setTeacher_ids(StaffPresentHelper
                .getStaffList(binding.staffPresentLayout.staffPresentLs));
        daily_activity.setData(getActivityData());
        request.setActivity(daily_activity);
        return request;
    }

    /**
     * Collects the meal fields from the form. The item is always sent as an empty string, and the
     * quantity comes from the spinner helper that gives an empty value when nothing is selected.
     */
    private DailyActivity.DailyActivityData getActivityData() {
        DailyActivity.DailyActivityData data = new DailyActivity.DailyActivityData();
        data.setType((String) binding.mealTypeSpinner.getSelectedItem());
        data.setQuantity(binding.quantitySpinner.getSelectionOrEmpty_ForAPI());
        data.setDesc(binding.descriptionLet.getText());
        data.setItem("");
        return data;
    }

    /**
     * Picks a default meal from the current hour: 6–9 gives Breakfast, 10 gives AM Snack, 11–13
     * gives Lunch, and 14–17 gives PM Snack. Every other hour, for example 19 or 3, gives index 5
     * (Dinner); no hour selects Late Snack.
     */
    private void setMealTypeByTime() {
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        if (hour >= 6 && hour < 10) {
            binding.mealTypeSpinner.setSelection(BREAKFAST_INDEX);
        } else if (hour == 10) {
            binding.mealTypeSpinner.setSelection(AM_SNACK_INDEX);
        } else if (hour >= 11 && hour < 14) {
            binding.mealTypeSpinner.setSelection(LUNCH);
        } else if (hour >= 14 && hour < 18) {
            binding.mealTypeSpinner.setSelection(PM_SNACK);
        } else {
            binding.mealTypeSpinner.setSelection(DINNER);
        }
    }

    /**
     * Joins the items with ", " after the current text and a space, then cuts off the final two
     * characters. For example, "Good" with ["rice", "beans"] becomes "Good rice, beans". An empty
     * or null list leaves the text unchanged.
     */
    private void appendSelectedMealItems(List<String> selectedMealItems) {
        if (!CollectionsHelper.isEmpty(selectedMealItems)) {
            StringBuilder description = new StringBuilder(binding.descriptionLet.getText());
            if (description.length() > 0) {
                description.append(" ");
            }
            for (String mealFoodItem : selectedMealItems) {
                description.append(mealFoodItem).append(", ");
            }
            // removing the trailing ", "
            binding.descriptionLet.setText(description.toString()
                    .substring(0, description.length() - 2));
        }
    }

    /**
     * Appends the returned text after a single space, or without the space when the description is
     * empty. For example, "Ate well" plus "apples" gives "Ate well apples".
     */
    private void appendMealItemsDescription(String s) {
        StringBuilder description = new StringBuilder(binding.descriptionLet.getText());
        if (description.length() > 0) {
            description.append(" ");
        }
        description.append(s);
        binding.descriptionLet.setText(description.toString());
    }

    /**
     * Returns true, so the save handler always goes on to add or edit.
     */
    private boolean fieldsValid() {
        return true;
    }
}
