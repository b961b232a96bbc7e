/*
 * Records or edits a mood entry for the selected kids, with date, time, staff present, a mood
 * picked from an emoji panel, a description and an optional photo. setUpViews runs only when list
 * options exist. It starts the mood at MoodHelper's default, and in edit mode fills every field
 * from dailyActivity. The emoji panel slides up when the mood row is tapped and slides down after
 * a pick, a tap outside the grid, or Back. The mood row's text is what getActivityData sends as
 * the mood.
 */
package com.zalvevel.screens.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.zalvevel.custom_widgets.labeled.LabeledTextWithImageView;
import com.zalvevel.databinding.ScreenActivityMoodBinding;
import com.zalvevel.network.models.DailyActivity;
import com.zalvevel.network.models.Kid;
import com.zalvevel.network.models.request_body_models.Request_CreateActivity;
import com.zalvevel.network.models.request_body_models.Request_CreateDailyActivity;
import com.zalvevel.utils.DateFormatHelper;
import com.zalvevel.utils.KeyboardScrollHelper;
import com.zalvevel.utils.ScreenHelpers;
import com.zalvevel.utils.SoftKeyboardHelper;
import com.zalvevel.utils.daily_activities.MoodHelper;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class MoodActivity extends BaseEditActivity {

    /**
     * Holds the date and time that get saved. It is set in setUpViews, replaced in edit mode, and
     * read by both request builders.
     */
    private Calendar calendar;
    private ScreenActivityMoodBinding binding;

    // public methods
    //----------------------------------------------------------------------------------------------
    public static Intent getIntent(Context context, ArrayList<Kid> selectedKids) {
        // Passes the selected kids under "keyKids" to the new screen.
        return new Intent(context, MoodActivity.class)
                .putExtra("keyKids", selectedKids);
    }

    // Override methods
    //----------------------------------------------------------------------------------------------
    @Override
    protected void setUpViewBinding() {
        // Inflates the layout and sets it as the content, so binding fields refer to views on
        // screen.
        binding = ScreenActivityMoodBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setUpViews depends on the views and base-class fields prepared by super.onCreate.
        super.onCreate(savedInstanceState);
        setUpViews();
    }

    @Override
    protected void onImageFileSelected() {
        drawNewPhoto(binding.descriptionLet);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open emoji panel and stays on the screen. It leaves the screen only
        // when the panel is not visible.
        if (isEmojisViewVisible()) {
            hideEmojisView();
        } else {
            super.onBackPressed();
        }
    }

    // Other methods
    //----------------------------------------------------------------------------------------------
    private void setUpViews() {
        binding.studentImagesLayout.setKids(selectedKids);
        // The whole form, save handler included, is built only when list options are present.
        if (UserDataStorage.getListOptions() != null) {

            calendar = Calendar.getInstance();

            binding.dateLtv.setText(DateFormatHelper.monthDayYearShort(calendar.getTime()));

            binding.timeLtv.setTime(calendar.getTime());
            binding.timeLtv.setUpOnClickListener(calendar);

            StaffPresentHelper.setUpStaffPresentLs(binding.staffPresentLayout.staffPresentLs, dailyActivity);
            updateSaveBtnText();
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
            binding.moodContainer.setOnClickListener(v -> showEmojisView());
            // Starts with the default mood. Edit mode later replaces it with the stored mood text.
            binding.moodTv.setText(MoodHelper.getDefault());

            binding.emojisGridView.setEmojis(MoodHelper.getEmojisList());
            // A picked emoji key is turned into the full mood text shown in moodTv, and the panel
            // closes.
            binding.emojisGridView.setSelectionListener(mood_key -> {
                binding.moodTv.setText(MoodHelper.getFullMood(mood_key));
                hideEmojisView();
            });
            // Tapping the container around the grid closes the panel without changing the mood.
            binding.emojisContainer.setOnClickListener(v -> hideEmojisView());

            binding.descriptionLet.setListener(new LabeledTextWithImageView.Listener() {
                @Override
                public void onAddImageBtnClicked(View v) {
                    showAddPhotoMenu(v);
                }

                @Override
                public void onRemoveImageBtnClicked() {
                    binding.descriptionLet.clearImage();
                    clearInMemoryImage(); // base class method
                }
            });

            binding.descriptionLet.setOnFocusChangeListener(KeyboardScrollHelper.getListener(binding.scrollView));

            if (isInEditMode()) {
                // Runs last so stored values replace the defaults above, including the default
                // mood.
                fillActivityData();
            }
        }
    }

    /**
     * Loads the existing activity into the form and resets calendar to its time, so saving keeps
     * that time unless the user edits it.
     */
    private void fillActivityData() {
        binding.dateLtv.setText(DateFormatHelper
                .monthDayYearShort(DateFormatHelper.parseRegularApiDate(dailyActivity.getActivity_time())));
        Date date = DateFormatHelper.parseRegularApiDate(dailyActivity.getActivity_time());
        calendar.setTime(date);
        binding.timeLtv.setTime(date);
        StaffPresentHelper.setExistingStaffPresentValue(binding.staffPresentLayout.staffPresentLs, dailyActivity);
        binding.descriptionLet.setText(dailyActivity.getData().getDesc());
        // The stored mood string is shown as is, and getActivityData sends it back unchanged if no
        // new emoji is picked.
        binding.moodTv.setText(dailyActivity.getData().getMood());
        staffOnlyCheck.setChecked(dailyActivity.getIs_staff_only());
        if (dailyActivity.getPhoto_url() != null) {
            drawExistingPhoto(binding.descriptionLet);
        }
    }

    @Override
    protected Request_CreateDailyActivity getRequestBody(boolean needKidIds) {
        // Builds the older request shape. Kid ids and the type are added only when needKidIds is
        // true, and newPhotoUrl may be null.
        final Request_CreateDailyActivity request = new Request_CreateDailyActivity();
        if (needKidIds) {
            request.setKidIds(selectedKids);
        }
        DailyActivity daily_activity = new DailyActivity();
        if (needKidIds) {
            daily_activity.setActivity_type("mood_activity");
        }
        daily_activity.setActivity_time(DateFormatHelper.formatAsRegularDateString(calendar.getTime()));
        daily_activity.setIs_staff_only(StaffOnlyHelper.valueForAPI(staffOnlyCheck, "mood_activity"));
        daily_activity.setNew_photo_url(newPhotoUrl);
        daily_activity.setStaff_present_id(StaffPresentHelper
                .getSelection(binding.staffPresentLayout.staffPresentLs));
        daily_activity.setData(getActivityData());
        request.setDaily_activity(daily_activity);
        return request;
    }

    @Override
    protected Request_CreateActivity getRequestBodyV2() {
        // Builds the newer request shape. When no new photo was picked, it reuses the existing
        // activity's photo URL, if any.
        final Request_CreateActivity request = new Request_CreateActivity();
        request.setKidIds(selectedKids);

        DailyActivity daily_activity = new DailyActivity();
        daily_activity.setActivity_type("mood_activity");
        daily_activity.setActivity_time(DateFormatHelper.formatAsRegularDateString(calendar.getTime()));
        if (newPhotoUrl != null) {
            daily_activity.setNew_photo_url(newPhotoUrl);
        } else if (dailyActivity != null) {
            daily_activity.setNew_photo_url(dailyActivity.getPhoto_url());
        }
        daily_activity.setApprovalStatus(StaffOnlyHelper.valueForAPI(staffOnlyCheck, "mood_activity"));
        request.setTeacher_ids(StaffPresentHelper
                .getStaffList(binding.staffPresentLayout.staffPresentLs));
        daily_activity.setData(getActivityData());
        request.setActivity(daily_activity);
        return request;
    }

    /**
     * Sends the mood exactly as shown in moodTv, plus the description.
     */
    private DailyActivity.DailyActivityData getActivityData() {
        DailyActivity.DailyActivityData data = new DailyActivity.DailyActivityData();
        data.setMood(binding.moodTv.getText().toString());
        data.setDesc(binding.descriptionLet.getText());
        return data;
    }

    /**
     * Returns true, so the save handler never stops on validation.
     */
    private boolean fieldsValid() {
        return true;
    }

    /**
     * The panel counts as open while its container is visible. That includes the slide-out,
     * because the container is hidden only when the animation ends.
     */
    private boolean isEmojisViewVisible() {
        return binding.emojisContainer.getVisibility() == View.VISIBLE;
    }

    /**
     * Makes the container visible at once, then cancels any running grid animation before sliding
     * the grid up.
     */
    private void showEmojisView() {
        binding.emojisContainer.setVisibility(View.VISIBLE);
        binding.emojisGridView.clearAnimation();
        // Moves the grid from 200 dp below its place up to its place over 200 ms.
        TranslateAnimation inAnimation = new TranslateAnimation(0, 0,
                ScreenHelpers.dpToPx(200), 0);
        inAnimation.setDuration(200);
        inAnimation.setInterpolator(new FastOutSlowInInterpolator());
        binding.emojisGridView.startAnimation(inAnimation);
    }

    /**
     * Slides the grid 200 dp down over 200 ms. The container stays visible until the end listener
     * runs.
     */
    private void hideEmojisView() {
        binding.emojisGridView.clearAnimation();
        TranslateAnimation outAnimation = new TranslateAnimation(0, 0,
                0, ScreenHelpers.dpToPx(200));
        outAnimation.setDuration(200);
        outAnimation.setInterpolator(new FastOutSlowInInterpolator());
        outAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hides the container only after the slide-out finishes, so the grid stays visible
                // while it moves.
                binding.emojisContainer.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        binding.emojisGridView.startAnimation(outAnimation);
    }
}
