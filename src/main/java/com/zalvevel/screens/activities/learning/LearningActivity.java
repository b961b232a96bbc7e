/*
 * Shows the screen for creating or editing a learning activity for the kids passed in, and keeps
 * the chosen learning name and categories in LearningActivityVM. Views send user choices to the
 * view model, and its LiveData observers redraw the name field and the category tags. Saving
 * validates the name and then either runs the edit path or builds a V1 or V2 create request. For
 * those two requests the view model uploads any photo, posts the request and signals completion,
 * and this screen then finishes with RESULT_OK. In edit mode the stored activity fills every field
 * and shows its links and attachments, and each attachment is downloaded on tap.
 */
package com.zalvevel.screens.activities.learning;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.lifecycle.ViewModelProviders;

import com.zalvevel.R;
import com.zalvevel.custom_widgets.InfoMessageView;
import com.zalvevel.custom_widgets.labeled.LabeledTextWithImageView;
import com.zalvevel.databinding.ScreenActivityLearningBinding;
import com.zalvevel.network.models.DailyActivity;
import com.zalvevel.network.models.Kid;
import com.zalvevel.network.models.Learning;
import com.zalvevel.network.models.request_body_models.Request_Activiable;
import com.zalvevel.network.models.request_body_models.Request_CreateActivity;
import com.zalvevel.network.models.request_body_models.Request_CreateDailyActivity;
import com.zalvevel.network.models.request_body_models.Request_CreateLearning;
import com.zalvevel.screens.activities.BaseEditActivity;
import com.zalvevel.screens.activities.StaffOnlyHelper;
import com.zalvevel.screens.activities.StaffPresentHelper;
import com.zalvevel.screens.webpage.WebPageActivity;
import com.zalvevel.utils.AttachmentDownloadHelper;
import com.zalvevel.utils.CollectionsHelper;
import com.zalvevel.utils.DateFormatHelper;
import com.zalvevel.utils.FieldValidators;
import com.zalvevel.utils.FlowLayoutHelper;
import com.zalvevel.utils.KeyboardScrollHelper;
import com.zalvevel.utils.ProgressDialogsHelper;
import com.zalvevel.utils.SoftKeyboardHelper;
import com.zalvevel.utils.ToastsHelper;
import com.zalvevel.utils.ViewHelpers;
import com.zalvevel.utils.user_data_storage.UserDataStorage;
import com.wefika.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class LearningActivity extends BaseEditActivity {
    /**
     * Request codes that let onActivityResult tell a return from category management apart from a
     * return from the name picker.
     */
    private static final int REQUEST_MANAGE_LEARNING_CATEGORIES = 1950;
    private static final int REQUEST_CHOOSE_LEARNING_NAME = 9894;

    private LearningActivityVM viewModel;
    private ProgressDialog dialog;
    private ScreenActivityLearningBinding binding;
    /**
     * Holds the activity's date and time, which every request body reads. It starts at now, or at
     * the stored activity time in edit mode, and is also handed to the time field's click
     * listener.
     */
    private Calendar calendar;

    public static Intent getIntent(Context context, ArrayList<Kid> selectedKids) {
        return new Intent(context, LearningActivity.class).putExtra("keyKids", selectedKids);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = ViewModelProviders.of(this).get(LearningActivityVM.class);
        setUpViews();
    }

    @Override
    protected void onDestroy() {
        if (dialog != null) dialog.dismiss();
        super.onDestroy();
    }

    @Override protected void setUpViewBinding() {
        binding = ScreenActivityLearningBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, so backing out of either screen leaves the
        // current name and categories as they are.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_MANAGE_LEARNING_CATEGORIES) {
                // The tags are redrawn first from the stored category list, which may have changed
                // on the management screen. Any selected ids that no longer exist are then pruned,
                // and that prune fires the categories observer, which redraws the tags once more.
                fillCategories();
                viewModel.removeDeletedCategories();
            }
            else if (requestCode == REQUEST_CHOOSE_LEARNING_NAME) {
                if (data != null && data.hasExtra("keySelectedName")) {
                    Learning.Value selectedName = (Learning.Value) data.getSerializableExtra("keySelectedName");
                    viewModel.setLearningNameSelection(selectedName);
                }
                else {
                    // With no name returned, the current name is applied again so it is checked
                    // against the stored names and cleared if it was deleted on the picker screen.
                    viewModel.setLearningNameSelection(viewModel.getSelectedLearningName().getValue());
                }
            }
        }
    }

    @Override protected void onImageFileSelected() {
        drawNewPhoto(binding.descriptionLtv);
    }

    private void setUpViews() {
        // fill in basic data
        binding.studentImagesLayout.setKids(selectedKids);
        calendar = Calendar.getInstance();
        binding.dateLtv.setText(DateFormatHelper.monthDayYearShort(calendar.getTime()));
        binding.timeLtv.setTime(calendar.getTime());
        binding.timeLtv.setUpOnClickListener(calendar);
        // Fills the staff-present list. When dailyActivity is set, the shown value is applied
        // again later, in fillActivityData.
        StaffPresentHelper.setUpStaffPresentLs(binding.staffPresentLayout.staffPresentLs, dailyActivity);

        // Observers are registered before the name preselection and fillActivityData below, so the
        // name and categories those steps set in the view model reach the views.
        setUpVmObservers();

        updateSaveBtnText();

        // ---- learning activity ----

        // categories
        fillCategories();

        // learning name
        binding.activityNameLtv.setOnClickListener(view ->
                startActivityForResult(LearningNamesActivity.getIntent(self,
                        viewModel.getSelectedLearningName().getValue()), REQUEST_CHOOSE_LEARNING_NAME));

        // Save button
        saveBtn.setOnClickListener(view -> {
            // Only the name field is checked. In edit mode editActivity takes over, otherwise
            // usingActivitiesV2 picks which create request is built and sent.
            if (fieldsValid()) {
                SoftKeyboardHelper.hide(saveBtn);
                if (isInEditMode()) {
                    editActivity();
                }
                else {
                    if (usingActivitiesV2()) {
                        viewModel.addLearningActivityV2(getRequestBodyV2(), photoImageFile);
                    }
                    else {
                        viewModel.addLearningActivityV1(getLearningBody(), photoImageFile);
                    }
                }
            }
        });

        binding.categoriesMenuBtn.setOnClickListener(view -> {
            PopupMenu popup = new PopupMenu(self, view);
            popup.inflate(R.menu.learning_categories);
            // Only the manage item is handled. Any other item returns false, leaving the click
            // unconsumed.
            popup.setOnMenuItemClickListener(menuItem -> {
                if (menuItem.getItemId() == R.id.learning_categories_manage) {
                    startActivityForResult(ManageLearningCategoriesActivity.getIntent(self), REQUEST_MANAGE_LEARNING_CATEGORIES);
                    return true;
                }
                return false;
            });
            popup.show();
        });

        // ---- other views ----

        // description
        binding.descriptionLtv.setListener(new LabeledTextWithImageView.Listener() {
            @Override public void onAddImageBtnClicked(View v) {
                showAddPhotoMenu(v);
            }

            @Override public void onRemoveImageBtnClicked() {
                binding.descriptionLtv.clearImage();
                // Clearing only the preview is not enough. The in-memory image must also go so
                // that a later save does not upload it.
                clearInMemoryImage();
            }
        });
        binding.descriptionLtv.setOnFocusChangeListener(KeyboardScrollHelper.getListener(binding.scrollView));

        // ---- fill in data ----
        if (isInEditMode()) {
            fillActivityData();
        }
        else { //preselect learning name
            List<Learning.Value> learningNames = UserDataStorage.getLearningActivityNames();
            if (!CollectionsHelper.isEmpty(learningNames)) {
                // A new activity starts with the first stored learning name. If that list is
                // empty, the name field stays blank and validation will block saving.
                viewModel.setLearningNameSelection(learningNames.get(0));
            }
            // A new activity has no links or attachments, so their sections are hidden.
            ViewHelpers.setVisibility(View.GONE,
                    binding.urlsTitleTv, binding.urlsLayout,
                    binding.attachmentsTitleTv, binding.attachmentsLayout);
        }
    }

    private void setUpVmObservers() {
        // One progress dialog is created here and reused. Every view-model request toggles its
        // visibility through isLoading.
        dialog = ProgressDialogsHelper.create(self, R.string.progress_dialogs_loading);
        viewModel.getIsLoading().observe(this, isLoading -> {
            if (isLoading != null && isLoading) {
                dialog.show();
            }
            else {
                dialog.dismiss();
            }
        });

        viewModel.getSelectedLearningName().observe(this, learningName -> {
            // A null name clears the field, so fieldsValid then fails until a name is picked.
            binding.activityNameLtv.setText(learningName != null ? learningName.getValue() : "");
        });
        viewModel.getSelectedCategories().observe(this, selectedCategoryIds -> {
            if (selectedCategoryIds != null) {
                fillCategories();
            }
        });
        viewModel.getOnActivityAdded().observeEvent(this, added -> {
            if (added != null && added) {
                ToastsHelper.showCustom(self, R.string.activities_activity_added, InfoMessageView.Type.SUCCESS);
                setResult(RESULT_OK);
                finish();
            }
        });
        // Fires after a download started in drawAttachments completes, with the file and the
        // second value from the download result.
        viewModel.getDownloadedFile().observe(self, itemFile -> {
            AttachmentDownloadHelper.handleDownloadedFile(self, itemFile.getFirst(), itemFile.getSecond());
        });
    }

    /**
     * Rebuilds every tag on each call from the stored categories. A tag is drawn selected when its
     * id is in the view model's set. A click only toggles the id in the view model, and the
     * categories observer then calls back here to redraw. If the stored list is null, the layout
     * stays empty.
     */
    private void fillCategories() {
        binding.categoriesLayout.removeAllViews();
        // One layout-params object is shared by every tag added in this pass.
        FlowLayout.LayoutParams layoutParams = FlowLayoutHelper.getTagItemLayoutParams();
        HashSet<String> currentlySelected = viewModel.getSelectedCategories().getValue();
        LayoutInflater inflater = LayoutInflater.from(self);
        List<Learning.Value> categories = UserDataStorage.getLearningActivityCategories();
        if (categories != null) {
            for (Learning.Value category : categories) {
                TextView tv = (TextView) inflater.inflate(R.layout.view_tag_item, binding.categoriesLayout, false);
                tv.setText(category.getValue());
                tv.setLayoutParams(layoutParams);
                tv.setTag(category);
                FlowLayoutHelper.drawTagSelection(tv, !CollectionsHelper.isEmpty(currentlySelected) && currentlySelected.contains(category.getId()));
                tv.setOnClickListener(view -> viewModel.toggleCategorySelection(((Learning.Value) view.getTag()).getId()));
                binding.categoriesLayout.addView(tv);
            }
        }
    }

    /**
     * Builds the V1 create body. The kid ids, the name id, the selected category ids, the time,
     * the staff-only flag, the photo URL and the comment go into the learning part. A
     * daily_activity part carries only the staff-present id and is added only when one is
     * selected.
     */
    protected Request_CreateDailyActivity getLearningBody() {
        Request_CreateDailyActivity body = new Request_CreateDailyActivity();
        body.setKidIds(selectedKids);
        String staffPresentId = StaffPresentHelper.getSelection(binding.staffPresentLayout.staffPresentLs);
        if (!TextUtils.isEmpty(staffPresentId)) {
            DailyActivity activity = new DailyActivity();
            activity.setStaff_present_id(staffPresentId);
            body.setDaily_activity(activity);
        }

        Request_CreateLearning.LearningBody learningBody = new Request_CreateLearning.LearningBody();
        Learning.Value name = viewModel.getSelectedLearningName().getValue();
        // An empty id is sent when no name is selected, but fieldsValid already rejects an empty
        // name field before saving.
        learningBody.setLearning_activity_name_id(name == null ? "" : name.getId());

        // The set is copied into a list so that no selection yields an empty list rather than
        // null.
        List<String> categoriesFinal = new ArrayList<>();
        HashSet<String> categoriesSelected = viewModel.getSelectedCategories().getValue();
        if (!CollectionsHelper.isEmpty(categoriesSelected)) {
            categoriesFinal.addAll(categoriesSelected);
        }
        learningBody.setLearning_activity_category_ids(categoriesFinal);
        learningBody.setActivity_time(DateFormatHelper.formatAsRegularDateString(calendar.getTime()));
        learningBody.setIs_staff_only(StaffOnlyHelper.valueForAPI(binding.screenActivityStaffOnlyCheck, "learning_activity"));
        // The view model overwrites this with the uploaded URL when a photo file is sent with the
        // request.
        learningBody.setNew_photo_url(newPhotoUrl);
        learningBody.setComment(binding.descriptionLtv.getText());

        body.setLearning(learningBody);
        return body;
    }

    /**
     * Builds the body for the V1 create-or-update shape. The time, staff-only flag, photo URL,
     * comment and staff-present id go into the daily_activity part, and the name and categories go
     * into the learning part. Kid ids and the activity type are set only when isCreating is true,
     * so an update does not resend them.
     */
    @Override protected Request_CreateDailyActivity getRequestBody(boolean isCreating) {
        Request_CreateDailyActivity body = new Request_CreateDailyActivity();
        if (isCreating) { //only applicable for creating a new activity
            body.setKidIds(selectedKids);
        }

        DailyActivity activity = new DailyActivity();
        if (isCreating) { //only applicable for creating a new activity
            activity.setActivity_type("learning_activity");
        }
        activity.setActivity_time(DateFormatHelper.formatAsRegularDateString(calendar.getTime()));
        activity.setIs_staff_only(StaffOnlyHelper.valueForAPI(binding.screenActivityStaffOnlyCheck, "learning_activity"));
        activity.setNew_photo_url(newPhotoUrl);
        activity.setComment(binding.descriptionLtv.getText());
        // Unlike getLearningBody, the staff-present selection is set even when it is empty.
        activity.setStaff_present_id(StaffPresentHelper.getSelection(binding.staffPresentLayout.staffPresentLs));
        body.setDaily_activity(activity);

        Request_CreateLearning.LearningBody learningBody = new Request_CreateLearning.LearningBody();
        Learning.Value name = viewModel.getSelectedLearningName().getValue();
        learningBody.setLearning_activity_name_id(name == null ? "" : name.getId());
        List<String> categoriesFinal = new ArrayList<>();
        HashSet<String> categoriesSelected = viewModel.getSelectedCategories().getValue();
        if (!CollectionsHelper.isEmpty(categoriesSelected)) {
            categoriesFinal.addAll(categoriesSelected);
        }
        learningBody.setLearning_activity_category_ids(categoriesFinal);
        body.setLearning(learningBody);

        return body;
    }

    /**
     * Builds the V2 create body. Kid ids, teacher ids and an activity part with type, approval
     * status, time and comment sit at the top level. The name and category ids are nested under
     * the activiable's learnings.
     */
    @Override protected Request_CreateActivity getRequestBodyV2() {
        Request_CreateActivity body = new Request_CreateActivity();
        body.setKidIds(selectedKids);
        DailyActivity activity = new DailyActivity();
        activity.setActivity_type("learning_activity");
        activity.setApprovalStatus(StaffOnlyHelper.valueForAPI(staffOnlyCheck, "learning_activity"));
        body.setTeacher_ids(StaffPresentHelper.getStaffList(binding.staffPresentLayout.staffPresentLs));
        activity.setActivity_time(DateFormatHelper.formatAsRegularDateString(calendar.getTime()));
        activity.setComment(binding.descriptionLtv.getText());
        // The photo URL is taken from the stored activity when one exists. If a photo file is also
        // being sent, the view model replaces the URL with the uploaded one.
        if (dailyActivity != null && dailyActivity.getPhoto_url() != null) {
            activity.setNew_photo_url(dailyActivity.getPhoto_url());
        }

        Request_CreateLearning.LearningBody learningBody = new Request_CreateLearning.LearningBody();
        Learning.Value name = viewModel.getSelectedLearningName().getValue();
        learningBody.setLearning_activity_name_id(name == null ? "" : name.getId());
        List<String> categoriesFinal = new ArrayList<>();
        HashSet<String> categoriesSelected = viewModel.getSelectedCategories().getValue();
        if (!CollectionsHelper.isEmpty(categoriesSelected)) {
            categoriesFinal.addAll(categoriesSelected);
        }
        learningBody.setLearning_activity_category_ids(categoriesFinal);

        Request_Activiable activiable = new Request_Activiable();
        activiable.setLearnings(learningBody);
        body.setActivity(activity);
        body.setActiviable(activiable);
        return body;
    }

    /**
     * Edit-mode fill, which needs dailyActivity to be set. The name and categories go through the
     * view model, which drops any that are missing from the stored lists. For example, a saved
     * category whose id was deleted is left unselected.
     */
    private void fillActivityData() {
        DailyActivity.Activiable activiable = dailyActivity.getActiviable();
        if (activiable != null) {
            if (!TextUtils.isEmpty(dailyActivity.getActiviable().getLesson_id())) {
                // A non-empty lesson id marks an activity tied to a lesson, which gets the
                // combined lesson-and-learning title.
                setToolbarTitle(getString(R.string.activities_adapter_activity_lesson_and_learning));
            }

            Learning.Value name = dailyActivity.getActiviable().getLearning_activity_name();
            if (name != null) {
                viewModel.setLearningNameSelection(name);
            }

            List<Learning.Value> categories = dailyActivity.getActiviable().getLearning_activity_categories();
            if (!CollectionsHelper.isEmpty(categories)) {
                viewModel.setCategoriesSelection(categories);
            }
        }

        binding.dateLtv.setText(DateFormatHelper.monthDayYearShort(DateFormatHelper.parseRegularApiDate(dailyActivity.getActivity_time())));
        Date date = DateFormatHelper.parseRegularApiDate(dailyActivity.getActivity_time());
        // The calendar is moved to the saved time, so saving again keeps that time unless the user
        // changes it.
        calendar.setTime(date);
        binding.timeLtv.setTime(date);
        StaffPresentHelper.setExistingStaffPresentValue(binding.staffPresentLayout.staffPresentLs, dailyActivity);
        binding.descriptionLtv.setText(dailyActivity.getComment());
        staffOnlyCheck.setChecked(dailyActivity.getIs_staff_only());
        if (dailyActivity.getPhoto_url() != null) {
            drawExistingPhoto(binding.descriptionLtv);
        }

        //attachments
        if (activiable != null && !CollectionsHelper.isEmpty(dailyActivity.getActiviable().getUrls())) {
            drawUrls();
        }
        else {
            ViewHelpers.setVisibility(View.GONE, binding.urlsTitleTv, binding.urlsLayout);
        }

        if (activiable != null && !CollectionsHelper.isEmpty(dailyActivity.getActiviable().getAttachments())) {
            drawAttachments();
        }
        else {
            ViewHelpers.setVisibility(View.GONE, binding.attachmentsTitleTv, binding.attachmentsLayout);
        }
    }

    /**
     * Adds one row per saved link. A row shows the link's name, or the raw URL when the name is
     * empty, and opens the URL in WebPageActivity when tapped.
     */
    private void drawUrls() {
        binding.urlsLayout.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(self);
        List<Learning.Url> urls = dailyActivity.getActiviable().getUrls();
        for (Learning.Url url : urls) {
            TextView tv = (TextView) inflater.inflate(R.layout.list_item_learning_attachment, binding.urlsLayout, false);
            // The row layout is shared with attachments, and here its compound drawables are
            // cleared so link rows show none.
            tv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            tv.setText(TextUtils.isEmpty(url.getName()) ? url.getUrl() : url.getName());
            tv.setTag(url);
            tv.setOnClickListener(view -> {
                Learning.Url urlFinal = ((Learning.Url) view.getTag());
                HashMap<String, String> extras = new HashMap<>();
                extras.put("keyUrl", urlFinal.getUrl());
                startActivity(WebPageActivity.getIntent(self, WebPageActivity.Target.LESSON_ATTACHMENT, extras));
            });
            binding.urlsLayout.addView(tv);
        }
    }

    /**
     * Adds one row per saved attachment, titled by its title or else its file URL. A tap asks the
     * view model to download it, and the result comes back through the downloadedFile observer.
     */
    private void drawAttachments() {
        binding.attachmentsLayout.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(self);
        List<Learning.Attachment> attachments = dailyActivity.getActiviable().getAttachments();
        for (Learning.Attachment attachment : attachments) {
            TextView tv = (TextView) inflater.inflate(R.layout.list_item_learning_attachment, binding.attachmentsLayout, false);
            tv.setText(TextUtils.isEmpty(attachment.getTitle()) ? attachment.getFile_url() : attachment.getTitle());
            tv.setTag(attachment);
            tv.setOnClickListener(view -> {
                Learning.Attachment urlFinal = ((Learning.Attachment) view.getTag());
                viewModel.downloadFile(urlFinal);
            });
            binding.attachmentsLayout.addView(tv);
        }
    }

    private boolean fieldsValid() {
        if (!FieldValidators.notEmpty(binding.activityNameLtv)) {
            binding.activityNameLtv.setError(getString(R.string.validation_select_activity_name));
            return false;
        }
        return true;
    }
}
