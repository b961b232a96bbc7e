/*
 * Shows a single lesson passed in as the "keyLesson" extra. Each section is filled from the lesson
 * or hidden together with its title when its value is empty: category, description, outcome,
 * milestones, labels, rooms, duration, links, material links and attachments. setUpViews registers
 * the view model observers before drawing, so a download started from a drawn row reports its
 * loading state and result through LiveData. Plain links and "video" material links open in
 * WebPageActivity. Other material links and attachments are downloaded by the view model and
 * passed to AttachmentDownloadHelper. A successful share result is passed back to this activity's
 * caller as RESULT_OK.
 */
package com.zalvevel.screens.lessons;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import com.f2prateek.dart.InjectExtra;
import com.zalvevel.R;
import com.zalvevel.base.BaseActivity;
import com.zalvevel.databinding.ScreenLessonDetailsBinding;
import com.zalvevel.network.models.Lesson;
import com.zalvevel.screens.webpage.WebPageActivity;
import com.zalvevel.utils.AttachmentDownloadHelper;
import com.zalvevel.utils.CollectionsHelper;
import com.zalvevel.utils.DateFormatHelper;
import com.zalvevel.utils.ProgressDialogsHelper;
import com.zalvevel.utils.ViewHelpers;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

import java.util.HashMap;

public class LessonDetailsActivity extends BaseActivity {

    /**
     * Must match the key used by the injector and by getIntent.
     */
    private static final String KEY_LESSON = "keyLesson";
    /**
     * Compared exactly against MaterialUrl.getType to choose between opening a page and
     * downloading.
     */
    private static final String TYPE_VIDEO = "video";

    /**
     * Lets onActivityResult recognise the result coming back from LessonShareActivity.
     */
    private static final int REQUEST_SHARE_LESSON = 8800;

    @InjectExtra(KEY_LESSON)
    Lesson lesson;

    private LessonDetailsActivityVM viewModel;
    /**
     * Created once in setVmObservers and shown or hidden by the isLoading observer.
     */
    private ProgressDialog progressDialog;

    private ScreenLessonDetailsBinding binding;

    @Override
    protected void setUpViewBinding() {
        binding = ScreenLessonDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    /**
     * The lesson goes in as an extra under KEY_LESSON, so the Lesson type must be storable in an
     * Intent.
     */
    public static Intent getIntent(Context context, Lesson lesson) {
        Intent intent = new Intent(context, LessonDetailsActivity.class);
        intent.putExtra(KEY_LESSON, lesson);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The view model is scoped to this activity, so a download in flight and its LiveData
        // outlive a configuration change.
        viewModel = ViewModelProviders.of(self).get(LessonDetailsActivityVM.class);

        setUpViews();
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps a still-showing dialog from outliving the destroyed window.
        if (progressDialog != null) progressDialog.dismiss();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results from any request are ignored.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case REQUEST_SHARE_LESSON:
                // Only sets the result; this activity stays open until the user leaves it.
                setResult(Activity.RESULT_OK);
                return;
        }
    }


    //region Views
    private void setUpViews() {
        // Observers go first because the progress dialog they use is created there, and the rows
        // drawn next can start downloads.
        setVmObservers();

        setTitle(lesson.getName());

        drawLessonDetails();

        binding.shareBtn.setOnClickListener(v -> {
            // The share screen gets the same lesson object and reports back under
            // REQUEST_SHARE_LESSON.
            startActivityForResult(LessonShareActivity.getIntent(self, lesson), REQUEST_SHARE_LESSON);
        });
    }

    private void setVmObservers() {
        progressDialog = ProgressDialogsHelper.create(self, R.string.progress_dialogs_loading);

        viewModel.getIsLoading().observe(self, isLoading -> {
            // A null value counts as not loading, so the dialog is hidden.
            if (isLoading == null || !isLoading) {
                progressDialog.dismiss();
            } else {
                progressDialog.show();
            }
        });

        // The pair carries the downloaded File first and its accompanying string second, both
        // handed unchanged to AttachmentDownloadHelper.
        viewModel.getDownloadedFile().observe(self, fileExtensionPair -> AttachmentDownloadHelper.handleDownloadedFile(self, fileExtensionPair.getFirst(), fileExtensionPair.getSecond()));
    }

    private void drawLessonDetails() {
        // category
        if (lesson.getLesson_category() == null || TextUtils.isEmpty(lesson.getLesson_category().getName())) {
            // A missing category object and a blank category name both hide the title and the
            // content.
            ViewHelpers.setVisibility(View.GONE, binding.categoryTitle, binding.categoryContent);
        } else {
            binding.categoryContent.setText(lesson.getLesson_category().getName());
        }

        // details (lesson.getDescription())
        if (TextUtils.isEmpty(lesson.getDescription())) {
            ViewHelpers.setVisibility(View.GONE, binding.detailsTitle, binding.detailsContent);
        } else {
            binding.detailsContent.setText(lesson.getDescription());
        }

        // outcome
        if (TextUtils.isEmpty(lesson.getOutcome())) {
            ViewHelpers.setVisibility(View.GONE, binding.outcomesTitle, binding.outcomesContent);
        } else {
            binding.outcomesContent.setText(lesson.getOutcome());
        }

        // learning milestones
        String milestones = lesson.getMeasuresString();
        // Only null or empty strings hide the row; whitespace-only text is still shown.
        if (TextUtils.isEmpty(milestones)) {
            ViewHelpers.setVisibility(View.GONE, binding.milestonesTitle, binding.milestonesContent);
        } else {
            binding.milestonesContent.setText(milestones);
        }

        // labels
        String labels = lesson.getLabelsString();
        if (TextUtils.isEmpty(labels)) {
            ViewHelpers.setVisibility(View.GONE, binding.labelsTitle, binding.labelsContent);
        } else {
            binding.labelsContent.setText(labels);
        }

        // destination room
        String destinationRoom = lesson.getSectionsString();
        if (TextUtils.isEmpty(destinationRoom)) {
            ViewHelpers.setVisibility(View.GONE, binding.roomTitle, binding.roomContent);
        } else {
            binding.roomContent.setText(destinationRoom);
        }

        // duration
        Long durationSeconds = null;
        // getDuration holds seconds as text, for example "90". Null or non-numeric text is caught,
        // leaves durationSeconds null and hides the row.
        try {
            durationSeconds = Long.parseLong(lesson.getDuration());
        } catch (NumberFormatException | NullPointerException e) {
            e.printStackTrace();
        }
        if (durationSeconds == null) {
            ViewHelpers.setVisibility(View.GONE, binding.durationTitle, binding.durationContent);
        } else {
            binding.durationContent.setText(DateFormatHelper.formatRemainingHrsAndMins(durationSeconds * 1000));
        }

        // Lesson urls
        if (CollectionsHelper.isEmpty(lesson.getUrls())) {
            ViewHelpers.setVisibility(View.GONE, binding.urlsTitle, binding.detailsUrlsLayout);
        } else {
            // Reached only with a non-empty list.
            drawUrls();
        }

        // Marco polo urls
        if (!UserDataStorage.isMarcoPoloEnabled() || CollectionsHelper.isEmpty(lesson.getMaterial_urls())) {
            // The material section stays hidden while Marco Polo is disabled in UserDataStorage,
            // even if the lesson has material links.
            ViewHelpers.setVisibility(View.GONE, binding.marcoPoloTitle, binding.detailsMarcoPoloLayout);
        } else {
            drawMarcoPoloUrls();
        }

        // attachments
        if (CollectionsHelper.isEmpty(lesson.getAttachments())) {
            ViewHelpers.setVisibility(View.GONE, binding.attachmentsTitle, binding.detailsAttachmentsLayout);
        } else {
            drawAttachments();
        }
    }

    private void drawUrls() {
        // Clearing first means a repeated call rebuilds the rows instead of adding them twice.
        binding.detailsUrlsLayout.removeAllViews();

        LayoutInflater inflater = LayoutInflater.from(self);
        for (String url : lesson.getUrls()) {
            TextView urlTv = (TextView) inflater.inflate(R.layout.list_item_lesson_attachment, binding.detailsUrlsLayout, false);

            // Removes any icon the shared row layout sets, so plain links look different from
            // downloadable items.
            urlTv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            urlTv.setText(url);
            // The listener reads the URL back from the tag instead of capturing the loop variable.
            urlTv.setTag(url);
            urlTv.setOnClickListener(v -> {
                String urlToOpen = (String) v.getTag();
                HashMap<String, String> map = new HashMap<>();
                // The URL is passed to WebPageActivity in a map under "keyUrl".
                map.put("keyUrl", urlToOpen);
                startActivity(WebPageActivity.getIntent(self, WebPageActivity.Target.LESSON_ATTACHMENT, map));
            });

            binding.detailsUrlsLayout.addView(urlTv);
        }
    }

    private void drawMarcoPoloUrls() {
        binding.detailsMarcoPoloLayout.removeAllViews();

        LayoutInflater inflater = LayoutInflater.from(self);
        for (Lesson.MaterialUrl materialUrl : lesson.getMaterial_urls()) {
            TextView urlTv = (TextView) inflater.inflate(R.layout.list_item_lesson_attachment, binding.detailsMarcoPoloLayout, false);

            urlTv.setText(materialUrl.getDisplayTitle());
            urlTv.setTag(materialUrl);

            // Only the exact string "video" opens in the web page; any other type is downloaded.
            // getType must be non-null here.
            if (materialUrl.getType().equals(TYPE_VIDEO)) {
                // Video rows lose the icon in the same way plain links do; download rows keep it.
                urlTv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                urlTv.setOnClickListener(v -> {
                    Lesson.MaterialUrl urlToOpen = (Lesson.MaterialUrl) v.getTag();
                    HashMap<String, String> map = new HashMap<>();
                    map.put("keyUrl", urlToOpen.getUrl());
                    startActivity(WebPageActivity.getIntent(self, WebPageActivity.Target.MARCOPOLO, map));
                });
            } else {
                urlTv.setOnClickListener(v -> {
                    Lesson.MaterialUrl fileToOpen = (Lesson.MaterialUrl) v.getTag();
                    // The display title is passed as the file name for the download.
                    viewModel.downloadFile(fileToOpen.getDisplayTitle(), fileToOpen.getUrl());
                });
            }

            binding.detailsMarcoPoloLayout.addView(urlTv);
        }
    }

    private void drawAttachments() {
        binding.detailsAttachmentsLayout.removeAllViews();

        LayoutInflater inflater = LayoutInflater.from(self);
        for (Lesson.Attachment attachment : lesson.getAttachments()) {
            TextView attachmentTv = (TextView) inflater.inflate(R.layout.list_item_lesson_attachment, binding.detailsAttachmentsLayout, false);

            attachmentTv.setText(attachment.getTitle());
            // The tag holds the whole Attachment so the click can read both its title and its file
            // URL.
            attachmentTv.setTag(attachment);
            attachmentTv.setOnClickListener(v -> {
                Lesson.Attachment attachmentToOpen = (Lesson.Attachment) v.getTag();
                // Results and errors arrive through the view model's LiveData and error handler,
                // not through this listener.
                viewModel.downloadFile(attachmentToOpen.getTitle(), attachmentToOpen.getFile_url());
            });

            binding.detailsAttachmentsLayout.addView(attachmentTv);
        }
    }
    //endregion
}
