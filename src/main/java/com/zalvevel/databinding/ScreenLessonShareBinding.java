/*
 * Binds the screen_lesson_share layout to eleven typed fields under a FrameLayout root. Five of
 * them are project widget types: LabeledTextView, LabeledTextWithImageView, LabeledTimeTextView,
 * LabeledEditText and ScrollableStudentImagesLayout. inflate produces the hierarchy and passes its
 * root to bind. bind resolves each ID in turn and either builds the binding with all eleven views
 * or throws with the resource name of the first one missing.
 */
package com.zalvevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvevel.R;
import com.zalvevel.custom_widgets.ScrollableStudentImagesLayout;
import com.zalvevel.custom_widgets.labeled.LabeledEditText;
import com.zalvevel.custom_widgets.labeled.LabeledTextView;
import com.zalvevel.custom_widgets.labeled.LabeledTextWithImageView;
import com.zalvevel.custom_widgets.labeled.LabeledTimeTextView;

public final class ScreenLessonShareBinding implements ViewBinding {
  private final FrameLayout rootView;

  @NonNull
  public final TextView attachmentsTitle;

  @NonNull
  public final LabeledTextView dateLtv;

  @NonNull
  public final LabeledTextWithImageView descriptionLet;

  /**
   * scrollView is a child found by ID, separate from the FrameLayout root held in rootView.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final LinearLayout shareAttachmentsLayout;

  @NonNull
  public final TextView shareBtn;

  @NonNull
  public final LinearLayout shareUrlsLayout;

  @NonNull
  public final ScrollableStudentImagesLayout studentImagesLayout;

  @NonNull
  public final LabeledTimeTextView timeLtv;

  @NonNull
  public final LabeledEditText titleLet;

  @NonNull
  public final TextView urlsTitle;

  private ScreenLessonShareBinding(@NonNull FrameLayout rootView,
      @NonNull TextView attachmentsTitle, @NonNull LabeledTextView dateLtv,
      @NonNull LabeledTextWithImageView descriptionLet, @NonNull ScrollView scrollView,
      @NonNull LinearLayout shareAttachmentsLayout, @NonNull TextView shareBtn,
      @NonNull LinearLayout shareUrlsLayout,
      @NonNull ScrollableStudentImagesLayout studentImagesLayout,
      @NonNull LabeledTimeTextView timeLtv, @NonNull LabeledEditText titleLet,
      @NonNull TextView urlsTitle) {
    this.rootView = rootView;
    this.attachmentsTitle = attachmentsTitle;
    this.dateLtv = dateLtv;
    this.descriptionLet = descriptionLet;
    this.scrollView = scrollView;
    this.shareAttachmentsLayout = shareAttachmentsLayout;
    this.shareBtn = shareBtn;
    this.shareUrlsLayout = shareUrlsLayout;
    this.studentImagesLayout = studentImagesLayout;
    this.timeLtv = timeLtv;
    this.titleLet = titleLet;
    this.urlsTitle = urlsTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * A convenience overload with no parent and no attachment; the returned root has no parent until
   * the caller adds it.
   */
  @NonNull
  public static ScreenLessonShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenLessonShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false gives the root LayoutParams suited to
    // parent, while keeping the inflated root as the value passed to bind.
    View root = inflater.inflate(R.layout.screen_lesson_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks only that the eleven IDs are present and of the declared types; it neither reads nor
   * sets any content in the views.
   */
  @NonNull
  public static ScreenLessonShareBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.attachments_title;
      TextView attachmentsTitle = ViewBindings.findChildViewById(rootView, id);
      if (attachmentsTitle == null) {
        break missingId;
      }

      id = R.id.date_ltv;
      LabeledTextView dateLtv = ViewBindings.findChildViewById(rootView, id);
      if (dateLtv == null) {
        break missingId;
      }

      id = R.id.description_let;
      // findChildViewById returns its result through an unchecked generic cast. If the view at
      // description_let is of another class, this assignment throws ClassCastException instead of
      // reaching the missing-ID error.
      LabeledTextWithImageView descriptionLet = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLet == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.share_attachments_layout;
      LinearLayout shareAttachmentsLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareAttachmentsLayout == null) {
        break missingId;
      }

      id = R.id.share_btn;
      TextView shareBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareBtn == null) {
        break missingId;
      }

      id = R.id.share_urls_layout;
      LinearLayout shareUrlsLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareUrlsLayout == null) {
        break missingId;
      }

      id = R.id.student_images_layout;
      ScrollableStudentImagesLayout studentImagesLayout = ViewBindings.findChildViewById(rootView, id);
      if (studentImagesLayout == null) {
        break missingId;
      }

      id = R.id.time_ltv;
      LabeledTimeTextView timeLtv = ViewBindings.findChildViewById(rootView, id);
      if (timeLtv == null) {
        break missingId;
      }

      id = R.id.title_let;
      LabeledEditText titleLet = ViewBindings.findChildViewById(rootView, id);
      if (titleLet == null) {
        break missingId;
      }

      id = R.id.urls_title;
      TextView urlsTitle = ViewBindings.findChildViewById(rootView, id);
      if (urlsTitle == null) {
        break missingId;
      }

      // All eleven references are passed positionally in field order, and the cast assumes the
      // layout's root is a FrameLayout.
      return new ScreenLessonShareBinding((FrameLayout) rootView, attachmentsTitle, dateLtv,
          descriptionLet, scrollView, shareAttachmentsLayout, shareBtn, shareUrlsLayout,
          studentImagesLayout, timeLtv, titleLet, urlsTitle);
    }
    // Example: if title_let is absent, the nine earlier lookups succeed and id is left at
    // R.id.title_let. urls_title is never checked, and the message ends with the full name for
    // title_let.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
