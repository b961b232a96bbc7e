/*
 * Screen that confirms recorded videos for a set of kids before they are posted, or edits the
 * caption, time and staff fields of an existing video activity. Which static builder made the
 * intent decides the mode: onCreate initialises the view model for editing when a dailyActivity
 * extra is present and for creating otherwise. Views push user input into the view model. The
 * observers registered in setUpVmObservers render its state back, show a progress dialog while
 * loading, and finish the screen with a result once an update returns or a background upload
 * starts.
 */
package com.zalvevel.screens.camera.video.confirm;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import com.f2prateek.dart.InjectExtra;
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
import java.util.List;

public class VideoConfirmationActivity extends BaseActivity {
	private static final String KEY_FILES = "keyFiles";
	private static final String KEY_KIDS = "keyKids";
	private static final String KEY_ACTIVITY = "dailyActivity";
	public static final String KEY_UPDATED_VIDEO = "updated_video";

	private ScreenCameraPreviewConfirmationBinding binding;
	private VideoConfirmationActivityVM viewModel;
	private ProgressDialog loadingProgressDialog;

	/**
	 * Each intent builder supplies only one of files and dailyActivity, so the other stays null.
	 */
	@InjectExtra(KEY_KIDS) ArrayList<Kid> kids;
	@Nullable @InjectExtra(KEY_FILES) ArrayList<PreviewFileHolder> files;
	@Nullable @InjectExtra(KEY_ACTIVITY) DailyActivity dailyActivity;

	@Override
	protected void setUpViewBinding() {
		binding = ScreenCameraPreviewConfirmationBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
	}

	/**
	 * With no dailyActivity extra, onCreate takes the initForCreate branch.
	 */
	public static Intent getIntentForCreate(Context context, ArrayList<Kid> kids, ArrayList<PreviewFileHolder> files) {
		return new Intent(context, VideoConfirmationActivity.class)
				.putExtra(KEY_KIDS, kids)
				.putExtra(KEY_FILES, files);
	}

	/**
	 * The dailyActivity extra selects initForEdit in onCreate and later supplies the id put into
	 * the result.
	 */
	public static Intent getIntentForEdit(Context context, ArrayList<Kid> kids, DailyActivity dailyActivity) {
		return new Intent(context, VideoConfirmationActivity.class)
				.putExtra(KEY_KIDS, kids)
				.putExtra(KEY_ACTIVITY, dailyActivity);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The view model comes from the provider, so its LiveData outlives the activity instance.
		// The init call below still runs on every onCreate, including after a rotation, and
		// overwrites what was stored.
		viewModel = ViewModelProviders.of(this).get(VideoConfirmationActivityVM.class);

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
		// The dialog is only created in setUpVmObservers, hence the null check. Dismissing it here
		// keeps a shown dialog from outliving its window.
		if (loadingProgressDialog != null) {
			loadingProgressDialog.dismiss();
		}
		super.onDestroy();
	}

	private void setUpViews() {
		StaffOnlyHelper.setUpStaffOnlyViews(binding.screenActivityStaffOnlyTv, binding.screenActivityStaffOnlyCheck, "video_activity");

		// dailyActivity is null in create mode, so the helper sets the list up for either mode. A
		// stored selection is restored only when editing.
		StaffPresentHelper.setUpStaffPresentLs(binding.staffPresentLayout.staffPresentLs, dailyActivity);

		if (dailyActivity != null) {
			StaffPresentHelper.setExistingStaffPresentValue(binding.staffPresentLayout.staffPresentLs, dailyActivity);
		}

		// The caption text and selected staff id are read at click time. The view model was
		// initialised in one mode, and that mode decides between a server update and the delayed
		// send.
		binding.sendBtn.setOnClickListener(button -> {
			if (viewModel.isInEditMode()) {
				viewModel.update(binding.descriptionLet.getText(), staffPresentId());
			} else {
				viewModel.send(binding.descriptionLet.getText(), staffPresentId());
			}
		});

		binding.miniaturesLayout.setLabel(getString(R.string.screen_video_preview_confirmation_videos));

		// Checkbox changes go to the view model. The isStaffOnly observer below writes back only a
		// differing value, so the two do not feed each other endlessly.
		binding.screenActivityStaffOnlyCheck.setOnCheckedChangeListener((check, checked) -> viewModel.setIsStaffOnly(checked));

		binding.descriptionLet.setOnFocusChangeListener(KeyboardScrollHelper.getListener(binding.scrollView));
	}

	private String staffPresentId() {
		return StaffPresentHelper.getSelection(binding.staffPresentLayout.staffPresentLs);
	}

	private void setUpVmObservers() {
		viewModel.getCalendar().observe(this, calendar -> {
			if (calendar == null) return;

			binding.dateLtv.setText(DateFormatHelper.monthDayYearShort(calendar.getTime()));

			binding.timeLtv.setTime(calendar.getTime());
			// The click handler gets the same Calendar instance the view model holds.
			binding.timeLtv.setUpOnClickListener(calendar);
		});

		viewModel.getKids().observe(this, kids -> {
			if (kids == null) return;

			binding.studentImagesLayout.setKids(kids);
		});

		viewModel.getFiles().observe(this, files -> {
			if (files == null) return;

			binding.miniaturesLayout.setFiles(files, true);
		});

		// sending progress view

		final Boolean isEditingValue = viewModel.getIsEditing().getValue();
		// isEditing is read once rather than observed because the dialog text is fixed at
		// creation. This works only because init already ran in onCreate.
		loadingProgressDialog = ProgressDialogsHelper.create(self, isEditingValue != null && isEditingValue
				? R.string.progress_dialogs_updating
				: R.string.progress_dialogs_creating);

		// A null loading value counts as not loading.
		viewModel.getLoading().observe(this, isLoading -> {
			if (isLoading != null && isLoading) {
				loadingProgressDialog.show();
			} else {
				loadingProgressDialog.dismiss();
			}
		});

		// editing

		viewModel.getIsEditing().observe(this, isEditing -> {
			// The label only ever changes to the update text. Create mode keeps the button's
			// existing text.
			if (isEditing != null && isEditing) {
				binding.sendBtn.setText(R.string.activities_update_activity);
			}
		});

		// The view model sets this only in initForEdit. The caption and single thumbnail come from
		// the existing activity's activiable.
		viewModel.getDailyActivity().observe(this, activity -> {
			binding.descriptionLet.setText(activity.getActiviable().getCaption());

			ArrayList<String> urls = new ArrayList<>();
			urls.add(activity.getActiviable().getThumbUrl());
			binding.miniaturesLayout.setUrls(urls);
		});

		// this.dailyActivity is the injected extra, not the lambda parameter. The result carries
		// the original id plus the activity the server returned, and the rate-app screen may open
		// after finish.
		viewModel.getUpdatedVideo().observe(this, dailyActivity -> {
			if (dailyActivity != null) {
				setResult(RESULT_OK, new Intent()
						.putExtra("keyDailyActivityId", this.dailyActivity.getId())
						.putExtra(KEY_UPDATED_VIDEO, dailyActivity));

				finish();

				if (RateAppScreenHelper.getInstance().getStaffRatingShowingCondition().isTimeToShow()) {
					startActivity((RateAppActivity.getIntent(self)));
				}
			}
		});

		// Kid ids, caption, formatted date, staff id and staff-only flag are read from the view
		// model at this moment and passed to UploadMediaService. The toast, RESULT_OK and finish
		// happen even when files or kids are null and no service starts.
		viewModel.getOnStartBackgroundUpload().observeEvent(this, files -> {
			if (files != null && viewModel.getKids().getValue() != null) {
				final List<String> kids = Kid.getIds(viewModel.getKids().getValue());

				startService(UploadMediaService.getIntentForUpload(self, files, new ArrayList<>(kids),
						viewModel.getDescription().getValue(), DateFormatHelper.formatAsRegularDateString(viewModel.getCalendar().getValue().getTime()),
						viewModel.getStaffPresentId().getValue(), viewModel.getIsStaffOnly().getValue(), true));
			}

			ToastsHelper.showCustom(self, R.string.activities_activity_added, InfoMessageView.Type.SUCCESS);
			setResult(RESULT_OK);
			finish();
		});
		// set value to checkbox only if value was changed

		viewModel.getIsStaffOnly().observe(this, isStaffOnly -> {
			if (isStaffOnly != null && !isStaffOnly.equals(binding.screenActivityStaffOnlyCheck.isChecked())) {
				binding.screenActivityStaffOnlyCheck.setChecked(isStaffOnly);
			}
		});

	}
}
