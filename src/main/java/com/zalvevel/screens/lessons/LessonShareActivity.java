/*
 * Turns a lesson into a learning activity shared with chosen kids. On a fresh start it opens the
 * kid picker at once; a cancelled or empty pick closes the screen, and otherwise the kids go to
 * the view model and show in the student images row. The lesson's name, description and outcome
 * prefill editable fields, and its shareable reference URLs and attachments become rows whose view
 * tags hold the source objects. An optional photo from the camera or gallery passes through
 * cropping before it is kept. The share button reads the fields and rows back and hands them to
 * the view model, whose LiveData then drive the progress dialog, the success toast and the result.
 */
package com.zalvevel.screens.lessons;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.lifecycle.ViewModelProviders;

import com.bumptech.glide.Glide;
import com.canhub.cropper.CropImage;
import com.f2prateek.dart.InjectExtra;
import com.zalvevel.R;
import com.zalvevel.base.BaseActivity;
import com.zalvevel.custom_widgets.InfoMessageView;
import com.zalvevel.custom_widgets.labeled.LabeledTextWithImageView;
import com.zalvevel.databinding.ScreenLessonShareBinding;
import com.zalvevel.network.models.Kid;
import com.zalvevel.network.models.Learning;
import com.zalvevel.network.models.Lesson;
import com.zalvevel.screens.select_kids.SelectKidsActivity;
import com.zalvevel.screens.webpage.WebPageActivity;
import com.zalvevel.utils.AttachmentDownloadHelper;
import com.zalvevel.utils.CameraAvailabilityHelper;
import com.zalvevel.utils.CollectionsHelper;
import com.zalvevel.utils.CropImageHelper;
import com.zalvevel.utils.DateFormatHelper;
import com.zalvevel.utils.FilesHelper;
import com.zalvevel.utils.IntentsHelper;
import com.zalvevel.utils.KeyboardScrollHelper;
import com.zalvevel.utils.ProgressDialogsHelper;
import com.zalvevel.utils.ToastsHelper;
import com.zalvevel.utils.ViewHelpers;
import com.zalvevel.utils.kt_helpers.CropResultAccessor;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class LessonShareActivity extends BaseActivity {
  private static final String KEY_LESSON = "keyLesson";
  /**
   * Request code for the kid picker, which onActivityResult handles before any image request code.
   */
  private static final int REQUEST_SELECT_KIDS = 8500;

  /**
   * LessonShareActivity$$ExtraInjector fills this from the keyLesson extra. onCreate passes it to
   * the view model and drawLessonDetails reads it, so injection must have run before then.
   */
  @InjectExtra(KEY_LESSON) Lesson lesson;

  private LessonShareActivityVM viewModel;
  private ProgressDialog progressDialog;
  private ScreenLessonShareBinding binding;

  /**
   * One instance starts at the current time and is handed to timeLtv's click listener; the share
   * button passes that same instance to the view model.
   */
  private Calendar calendar;
  /**
   * The cropped photo to attach. Null means no photo, and then the view model skips the upload
   * step.
   */
  private File photoImageFile;
  private File capturedPhotoFile;

  @Override
  protected void setUpViewBinding() {
    binding = ScreenLessonShareBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
  }

  /**
   * Puts the lesson under keyLesson, the key the extra injector requires.
   */
  public static Intent getIntent(Context context, Lesson lesson) {
    return new Intent(context, LessonShareActivity.class)
      .putExtra(KEY_LESSON, lesson);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The view model is scoped to this activity, so the kids already picked outlive a
    // configuration change.
    viewModel = ViewModelProviders.of(self).get(LessonShareActivityVM.class);

    // Runs on every onCreate, before setUpViews, because drawLessonDetails calls the view model's
    // shareable checks and those read the lesson.
    viewModel.init(lesson);
    setUpViews();

    // On a recreated screen savedInstanceState is non-null, so the kid picker is not opened a
    // second time.
    if (savedInstanceState == null) {
      startActivityForResult(SelectKidsActivity.getIntent(self,
        false, false, false, false), REQUEST_SELECT_KIDS);
    }
  }

  @Override
  protected void onDestroy() {
    if (progressDialog != null) progressDialog.dismiss();
    super.onDestroy();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // The kid picker result is handled first and returns, so it never reaches the image switch
    // below.
    if (requestCode == REQUEST_SELECT_KIDS) {
      if (resultCode == RESULT_OK) {
        @SuppressWarnings("unchecked") ArrayList<Kid> selectedKids = (ArrayList<Kid>)data.getSerializableExtra("keyKids");

        // A null or empty selection is treated like a cancel, and the screen finishes.
        if (!CollectionsHelper.isEmpty(selectedKids)) {
          viewModel.onKidsSelected(selectedKids);
        } else {
          finish();
        }
      } else {
        finish();
      }
      return;
    }

    // Only successful results go on. A cancelled camera, gallery or crop step leaves
    // photoImageFile as it was.
    if (resultCode == RESULT_OK) {
      switch (requestCode) {
        // camera capture
        case IntentsHelper.REQUEST_CAPTURE_IMAGE:
          // capturedPhotoFile was set by takePhoto before the camera started. If it is null there is
          // no file to crop, and the result is ignored.
          if (capturedPhotoFile != null) {
            CropImageHelper.startCropping(self, capturedPhotoFile);
          }
          break;
        // gallery pick
        case IntentsHelper.REQUEST_PICK_IMAGE:
          // The picked content URI goes straight to cropping, and no local copy is made here.
          CropImageHelper.startCropping(self, data.getData());
          break;
        case CropImageHelper.CROP_REQUEST_CODE:
          // A missing crop result, or one whose file path comes back empty, is ignored, and any
          // earlier photo stays in place.
          CropImage.ActivityResult activityResult = data.getParcelableExtra(CropImage.CROP_IMAGE_EXTRA_RESULT);
          if (activityResult != null) {
            String path = CropResultAccessor.Companion.getUriFilePath(self, activityResult);
            if (!TextUtils.isEmpty(path)) {
              // Replaces the current photo. The preview loads it next, and the share button reads
              // it when tapped.
              photoImageFile = new File(path);
              onImageFileSelected();
            }
          }
          break;
      }
    }
  }

  /**
   * Observers are set up first because they create progressDialog. drawLessonDetails must run
   * after viewModel.init, since it calls the view model's checks.
   */
  private void setUpViews() {
    setUpVmObservers();
    drawLessonDetails();

    calendar = Calendar.getInstance();
    // The date label shows only today's date, formatted once here.
    binding.dateLtv.setText(DateFormatHelper.monthDayYearShort(calendar.getTime()));
    binding.timeLtv.setTime(calendar.getTime());
    binding.timeLtv.setUpOnClickListener( calendar );
    binding.descriptionLet.setOnFocusChangeListener(KeyboardScrollHelper.getListener(binding.scrollView));
    binding.descriptionLet.setListener(new LabeledTextWithImageView.Listener() {
      @Override
      public void onAddImageBtnClicked(View sender) {
        showAddPhotoMenu(sender);
      }

      @Override
      public void onRemoveImageBtnClicked() {
        // Clears both the preview and photoImageFile, so a later share sends no photo.
        binding.descriptionLet.clearImage();
        clearInMemoryImage();
      }
    });

    // Every argument is read at tap time. The URL and attachment lists are rebuilt from the rows,
    // so names typed into empty fields are included.
    binding.shareBtn.setOnClickListener(v -> viewModel.addLearningActivity(
      lesson.getId(), calendar, binding.titleLet.getText(), binding.descriptionLet.getText(),
      photoImageFile, urlsList(), attachmentsList()));
  }

  /**
   * The menu listener returns true when it starts the camera or gallery flow. On a device without
   * a camera it shows a toast and returns false.
   */
  protected void showAddPhotoMenu(View sender) {
    PopupMenu popupMenu = new PopupMenu(self, sender);
    popupMenu.inflate(R.menu.change_photo);
    popupMenu.setOnMenuItemClickListener(item -> {
      int itemId = item.getItemId();
      if (itemId == R.id.change_photo_camera) {
        if (CameraAvailabilityHelper.isCameraAvailable(self)) {
          takePhoto();
          return true;
        } else {
          CameraAvailabilityHelper.noCameraToast(self);
          return false;
        }
      } else if (itemId == R.id.change_photo_gallery) {
        openGallery();
        return true;
      }
      return false;
    });
    popupMenu.show();
  }

  protected void takePhoto() {
    // The file is created before capture so the camera writes into it, and request
    // REQUEST_CAPTURE_IMAGE can later crop it.
    capturedPhotoFile = FilesHelper.createPhotoFile(self);
    IntentsHelper.requestPermissionAndCaptureImage(self, capturedPhotoFile);
  }

  protected void openGallery() {
    IntentsHelper.requestPermissionAndPickImage(self);
  }

  protected void clearInMemoryImage() {
    photoImageFile = null;
  }

  /**
   * The image area is made visible first so that showNewPhoto has a view to load into.
   */
  protected void onImageFileSelected() {
    binding.descriptionLet.setImageVisible();
    showNewPhoto(binding.descriptionLet.getImageView());
  }

  /**
   * Glide loads photoImageFile asynchronously, shows a grey rectangle while loading and a light
   * grey colour if loading fails.
   */
  protected void showNewPhoto(ImageView iv) {
    Glide.with(self)
      .load(photoImageFile)
      .placeholder(R.drawable.rect_light_grey)
      .error(R.color.light_grey_bg)
      .into(iv);
  }

  private void setUpVmObservers() {
    // The dialog is created once and reused by the isLoading observer; onDestroy dismisses it.
    progressDialog = ProgressDialogsHelper.create(self, R.string.progress_dialogs_loading);

    viewModel.getIsLoading().observe(self, isLoading -> {
      // A null value counts as not loading and dismisses the dialog.
      if (isLoading != null && isLoading) {
        progressDialog.show();
      } else {
        progressDialog.dismiss();
      }
    });

    // A null value is ignored, so an unset kids value never clears the row.
    viewModel.getSelectedKids().observe(self, kids -> {
      if (kids != null) {
        binding.studentImagesLayout.setKids(kids);
      }
    });

    // When the event is true, the screen shows a success toast, returns RESULT_OK to its caller
    // and closes.
    viewModel.getOnActivityAdded().observeEvent(this, added -> {
      if (added != null && added) {
        ToastsHelper.showCustom(self, R.string.activities_activity_added, InfoMessageView.Type.SUCCESS);
        setResult(RESULT_OK);
        finish();
      }
    });

    // Each downloaded pair (a file and a string) is passed on to AttachmentDownloadHelper with
    // this activity.
    viewModel.getDownloadedFile().observe(self, pair -> AttachmentDownloadHelper.handleDownloadedFile(self, pair.getFirst(), pair.getSecond()));
  }

  private void drawLessonDetails() {
    binding.titleLet.setText(lesson.getName());
    String desc = lesson.getDescription();
    // Appends the outcome under an upper-cased heading. For example, description "Count to ten"
    // with outcome "Counts blocks" becomes "Count to ten", a blank line, the heading, then "Counts
    // blocks".
    if (!TextUtils.isEmpty(lesson.getOutcome())) {
      desc += "\n\n" +
              getString(R.string.screen_lessons_outcome_desc_title).toUpperCase() +
              "\n" + lesson.getOutcome();
    }
    binding.descriptionLet.setText(desc);

    // A section is hidden when no item in it passes canBeShared, the same filter the draw loops
    // use.
    if (viewModel.hasShareableUrls()) {
      drawUrls();
    } else {
      ViewHelpers.setVisibility(View.GONE, binding.urlsTitle, binding.shareUrlsLayout);
    }

    if (viewModel.hasShareableAttachments()) {
      drawAttachments();
    } else {
      ViewHelpers.setVisibility(View.GONE, binding.attachmentsTitle, binding.shareAttachmentsLayout);
    }
  }

  private void drawUrls() {
    // Clearing first keeps a repeated draw from adding duplicate rows.
    binding.shareUrlsLayout.removeAllViews();
    LayoutInflater inflater = LayoutInflater.from(self);
    for (Lesson.ReferenceUrl referenceUrl : lesson.getReference_urls()) {
      if (!referenceUrl.canBeShared()) {
        continue;
      }

      View view = inflater.inflate(R.layout.list_item_lesson_url_share, binding.shareUrlsLayout, false);
      EditText nameEt = view.findViewById(R.id.list_item_url_share_name_et);
      TextView urlTv = view.findViewById(R.id.list_item_url_share_url_tv);

      // A URL that has a name shows that name locked. An unnamed one gets an empty, editable
      // field, and fillSelectedUrls later reads whatever the user typed as the shared name.
      if (!TextUtils.isEmpty(referenceUrl.getName())) {
        nameEt.setText(referenceUrl.getName());
        nameEt.setEnabled(false);
      }

      // Removes every compound drawable from the URL text.
      urlTv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
      urlTv.setText(referenceUrl.getUrl());
      // The tag carries the ReferenceUrl. The click handler and fillSelectedUrls both read it back
      // instead of keeping a separate list.
      view.setTag(referenceUrl);
      view.setOnClickListener(v -> {
        Lesson.ReferenceUrl url = (Lesson.ReferenceUrl) v.getTag();
        HashMap<String, String> params = new HashMap<>();
        params.put("keyUrl", url.getUrl());
        // Opens the row's URL in WebPageActivity, passing it under keyUrl.
        startActivity(WebPageActivity.getIntent(self, WebPageActivity.Target.LESSON_ATTACHMENT, params));
      });

      binding.shareUrlsLayout.addView(view);
    }

    // Visibility follows the number of rows actually added.
    binding.shareUrlsLayout.setVisibility(binding.shareUrlsLayout.getChildCount() == 0 ? View.GONE : View.VISIBLE);
    binding.urlsTitle.setVisibility(binding.shareUrlsLayout.getChildCount() == 0 ? View.GONE : View.VISIBLE);
  }

  private void drawAttachments() {
    binding.shareAttachmentsLayout.removeAllViews();
    LayoutInflater inflater = LayoutInflater.from(self);
    for (Lesson.Attachment attachment : lesson.getAttachments()) {
      if (!attachment.canBeShared()) {
        continue;
      }

      View view = inflater.inflate(R.layout.list_item_lesson_attachment_share, binding.shareAttachmentsLayout, false);
      EditText nameEt = view.findViewById(R.id.list_item_attachment_share_name_et);

      // Same naming rule as the URL rows: a titled attachment is locked, and an untitled one is
      // left for the user to name.
      if (!TextUtils.isEmpty(attachment.getTitle())) {
        nameEt.setText(attachment.getTitle());
        nameEt.setEnabled(false);
      }

      view.setTag(attachment);
      view.setOnClickListener(v -> {
        Lesson.Attachment att = (Lesson.Attachment) v.getTag();
        // Tapping a row downloads that attachment through the view model, and the result comes
        // back through the downloadedFile observer.
        viewModel.downloadFile(att);
      });

      binding.shareAttachmentsLayout.addView(view);
    }

    binding.shareAttachmentsLayout.setVisibility(binding.shareAttachmentsLayout.getChildCount() == 0 ? View.GONE : View.VISIBLE);
    binding.attachmentsTitle.setVisibility(binding.shareAttachmentsLayout.getChildCount() == 0 ? View.GONE : View.VISIBLE);
  }

  private String suggestedAttachmentName(Lesson.Attachment attachment) {
    String fileTitle = attachment.getTitle();
    if (fileTitle.contains(".")) {
      fileTitle = fileTitle.substring(0, fileTitle.lastIndexOf("."));
      fileTitle = fileTitle.substring(0, 1).toUpperCase() + fileTitle.substring(1);
    }
    return fileTitle;
  }

  /**
   * Builds a fresh list on each share tap, with one entry per URL row.
   */
  private List<Learning.Url> urlsList() {
    ArrayList<Learning.Url> urls = new ArrayList<>();
    fillSelectedUrls(urls);
    return urls;
  }

  private void fillSelectedUrls(List<Learning.Url> urls) {
    int children = binding.shareUrlsLayout.getChildCount();

    for (int i = 0; i < children; i++) {
      View view = binding.shareUrlsLayout.getChildAt(i);

      // Only rows tagged with a ReferenceUrl and holding a name field are counted. A trimmed name
      // may be empty, and the row is still added; for example, "  Video " becomes "Video".
      if (view.getTag() != null && view.getTag() instanceof Lesson.ReferenceUrl) {
        Lesson.ReferenceUrl refUrl = (Lesson.ReferenceUrl) view.getTag();
        EditText nameEt = view.findViewById(R.id.list_item_url_share_name_et);
        if (nameEt != null) {
          urls.add(new Learning.Url(nameEt.getText().toString().trim(), refUrl.getUrl()));
        }
      }
    }
  }

  /**
   * Builds a fresh list on each share tap, with one entry per attachment row.
   */
  private List<Learning.Attachment> attachmentsList() {
    ArrayList<Learning.Attachment> attachments = new ArrayList<>();
    fillSelectedAttachments(attachments);
    return attachments;
  }

  private void fillSelectedAttachments(List<Learning.Attachment> attachments) {
    int children = binding.shareAttachmentsLayout.getChildCount();

    for (int i = 0; i < children; i++) {
      View view = binding.shareAttachmentsLayout.getChildAt(i);

      if (view.getTag() != null && view.getTag() instanceof Lesson.Attachment) {
        Lesson.Attachment attachment = (Lesson.Attachment) view.getTag();
        EditText nameEt = view.findViewById(R.id.list_item_attachment_share_name_et);
        if (nameEt != null) {
          // Pairs the trimmed, possibly empty, name from the row with the attachment's file URL.
          attachments.add(new Learning.Attachment(nameEt.getText().toString().trim(), attachment.getFile_url()));
        }
      }
    }
  }
}
