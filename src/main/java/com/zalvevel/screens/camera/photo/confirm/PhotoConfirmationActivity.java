/*
 * Confirms a photo post for a set of kids, either creating one from picked files or editing an
 * existing activity, and passes the user's input to a view model. A null dailyActivity selects
 * create mode, and the view model is initialised for that mode before views and observers are
 * wired. The view model's loading flag drives a progress dialog. When a request succeeds, the
 * screen finishes with RESULT_OK. After a create, files beyond the first are handed to a
 * background upload service.
 */
package com.zalvevel.screens.camera.photo.confirm;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import com.zalvevel.R;
import com.zalvevel.base.BaseActivity;
import com.zalvevel.custom_widgets.InfoMessageView;
import com.zalvevel.databinding.ScreenCameraPreviewConfirmationBinding;
import com.zalvevel.network.models.DailyActivity;
import com.zalvevel.network.models.Kid;
import com.zalvevel.network.services.UploadMediaService;
import com.zalvevel.screens.activities.StaffOnlyHelper;
import com.zalvevel.screens.activities.StaffPresentHelper;
import com.zalvevel.screens.camera.PreviewFileHolder;
import com.zalvevel.screens.rating.RateAppActivity;
import com.zalvevel.screens.rating.helper.RateAppScreenHelper;
import com.zalvevel.utils.DateFormatHelper;
import com.zalvevel.utils.KeyboardScrollHelper;
import com.zalvevel.utils.ProgressDialogsHelper;
import com.zalvevel.utils.ToastsHelper;

import java.util.ArrayList;

public class PhotoConfirmationActivity extends BaseActivity {


    private ScreenCameraPreviewConfirmationBinding binding;
    private PhotoConfirmationActivityVM viewModel;
    private ProgressDialog dialog;

    // injected by PhotoConfirmationActivity$$ExtraInjector
    ArrayList<Kid> kids;
    /**
     * Stays null in edit mode, because getIntentForEdit puts no file list.
     */
    ArrayList<PreviewFileHolder> files;
    /**
     * Null means create mode and non-null means edit mode; only getIntentForEdit supplies it.
     */
    DailyActivity dailyActivity;

    /**
     * These key strings must match the ones the extra injector reads, or the fields stay empty.
     */
    private static final String KEY_KIDS = "keyKids";
    private static final String KEY_FILES = "keyFiles";
    private static final String KEY_ACTIVITY = "dailyActivity";
    /**
     * Key under which the updated activity is returned to the caller after an edit.
     */
    public static final String KEY_UPDATED_PHOTO = "updated_photo";

    public static Intent getIntentForCreate(Context context,
                                            ArrayList<Kid> kids,
                                            ArrayList<PreviewFileHolder> files) {
        return new Intent(context, PhotoConfirmationActivity.class)
                .putExtra(KEY_KIDS, kids)
                .putExtra(KEY_FILES, files);
    }

    /**
     * Puts no file list, so the edit screen shows only the existing activity's thumbnail.
     */
    public static Intent getIntentForEdit(Context context,
                                          ArrayList<Kid> kids,
                                          DailyActivity dailyActivity) {
        return new Intent(context, PhotoConfirmationActivity.class)
                .putExtra(KEY_KIDS, kids)
                .putExtra(KEY_ACTIVITY, dailyActivity);
    }

    @Override
    protected void setUpViewBinding() {
        binding = ScreenCameraPreviewConfirmationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = ViewModelProviders.of(this).get(PhotoConfirmationActivityVM.class);
        // The mode must be fixed here, before setUpVmObservers reads isEditing to pick the dialog
        // text.
        if (dailyActivity == null) {
            viewModel.initForCreate(kids, files);
        } else {
            viewModel.initForEdit(kids, dailyActivity);
        }
        setUpViews();
        setUpVmObservers();
    }

    @Override
    protected void onDestroy() {
        if (dialog != null) dialog.dismiss();
        super.onDestroy();
    }

    private void setUpViews() {
        StaffOnlyHelper.setUpStaffOnlyViews(binding.screenActivityStaffOnlyTv,
                                            binding.screenActivityStaffOnlyCheck,
                                            "photo_activity");
        // Receives dailyActivity even when it is null in create mode; the saved selection is
        // restored only when editing.
        StaffPresentHelper.setUpStaffPresentLs(binding.staffPresentLayout.staffPresentLs, dailyActivity);
        if (dailyActivity != null) {
            StaffPresentHelper.setExistingStaffPresentValue(binding.staffPresentLayout.staffPresentLs, dailyActivity);
        }
        // Reads the caption and staff selection at click time, and the view model's mode picks
        // update or send.
        binding.sendBtn.setOnClickListener(v -> {
            if (viewModel.isInEditMode()) {
                viewModel.update(binding.descriptionLet.getText(), staffPresentId());
            } else {
                viewModel.send(binding.descriptionLet.getText(), staffPresentId());
            }
        });
        // Writes the checkbox into the view model; the observer on isStaffOnly sets the box back
        // only when the values differ, so the two do not trigger each other in a loop.
        binding.screenActivityStaffOnlyCheck.setOnCheckedChangeListener((buttonView, isChecked) -> {
            viewModel.setIsStaffOnly(isChecked);
        });
        binding.descriptionLet.setOnFocusChangeListener(KeyboardScrollHelper.getListener(binding.scrollView));
    }

    /**
     * Null when nothing is selected in the staff-present list.
     */
    @Nullable
    private String staffPresentId() {
        return StaffPresentHelper.getSelection(binding.staffPresentLayout.staffPresentLs);
    }

    private void setUpVmObservers() {
        viewModel.getCalendar().observe(this, c -> {
            if (c != null) {
                binding.dateLtv.setText(DateFormatHelper.monthDayYearShort(c.getTime()));
                binding.timeLtv.setTime(c.getTime());
                binding.timeLtv.setUpOnClickListener(c);
            }
        });
        viewModel.getKids().observe(this, k -> {
            if (k != null) {
                binding.studentImagesLayout.setKids(k);
            }
        });
        viewModel.getFiles().observe(this, f -> {
            if (f != null) {
                binding.miniaturesLayout.setFiles(f, true);
            }
        });
        // The dialog is built once, with its text fixed from isEditing as it is now. For example,
        // after initForEdit it reads the updating string.
        Boolean isEditState = viewModel.getIsEditing().getValue();
        dialog = ProgressDialogsHelper.create(
                self, isEditState != null && isEditState ?
                        R.string.progress_dialogs_updating :
                        R.string.progress_dialogs_creating);
        viewModel.getLoading().observe(this, isLoading -> {
            if (isLoading != null && isLoading) {
                dialog.show();
            } else {
                dialog.dismiss();
            }
        });
        viewModel.getIsEditing().observe(this, isEditing -> {
            if (isEditing != null && isEditing) {
                binding.sendBtn.setText(R.string.activities_update_activity);
            }
        });
        // Fires only after a successful create. It shows a toast, returns RESULT_OK, finishes, and
        // may then open the rate-app screen if its timing condition holds.
        viewModel.getOnLoadingCompleted().observeEvent(this, (v) -> {
            ToastsHelper.showCustom(self, R.string.activities_activity_added, InfoMessageView.Type.SUCCESS);
            setResult(Activity.RESULT_OK);
            finish();
            final RateAppScreenHelper instance = RateAppScreenHelper.getInstance();
            if (instance.getStaffRatingShowingCondition().isTimeToShow()) {
                startActivity(RateAppActivity.getIntent(self));
            }
        });
        // Set only by initForEdit; it fills the caption and shows the existing thumbnail as the
        // single miniature.
        viewModel.getDailyActivity().observe(this, a -> {
            binding.descriptionLet.setText(a.getActiviable().getCaption());
            final ArrayList<String> urls = new ArrayList<>();
            urls.add(a.getActiviable().getThumbUrl());
            binding.miniaturesLayout.setUrls(urls);
        });
        // Edit result: returns the edited activity's id together with the updated activity from
        // the server.
        viewModel.getUpdatedPhoto().observe(this, a -> {
            if (a != null) {
                setResult(Activity.RESULT_OK, new Intent()
                        .putExtra("keyDailyActivityId", dailyActivity.getId())
                        .putExtra(KEY_UPDATED_PHOTO, a));
                finish();
            }
        });
        // Receives the files left after the first was posted. It is skipped unless both kids and
        // calendar are set, and it reuses the caption, date, staff and staff-only values saved
        // when send ran.
        viewModel.getOnStartBackgroundUpload().observeEvent(this, f -> {
            if (f != null) {
                if (viewModel.getKids().getValue() != null && viewModel.getCalendar().getValue() != null) {
                    final ArrayList<String> kidIds = new ArrayList<>(Kid.getIds(viewModel.getKids().getValue()));
                    startService(UploadMediaService.getIntentForUpload(self,
                            f,
                            kidIds,
                            viewModel.getDescription().getValue(),
                            DateFormatHelper.formatAsRegularDateString(viewModel.getCalendar().getValue().getTime()),
                            viewModel.getStaffPresentId().getValue(),
                            viewModel.getIsStaffOnly().getValue(),
                            false));
                }
            }
        });
        // The equality check avoids re-setting the box when the change came from the box itself.
        viewModel.getIsStaffOnly().observe(this, isStaffOnly -> {
            if (isStaffOnly != null && !isStaffOnly.equals(binding.screenActivityStaffOnlyCheck.isChecked())) {
                binding.screenActivityStaffOnlyCheck.setChecked(isStaffOnly);
            }
        });
    }
}
