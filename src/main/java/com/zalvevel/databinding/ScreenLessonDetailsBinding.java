/*
 * Binds the screen_lesson_details layout to twenty-one typed fields under a FrameLayout root:
 * eighteen TextViews plus detailsAttachmentsLayout, detailsUrlsLayout and detailsMarcoPoloLayout
 * as LinearLayouts. inflate creates the hierarchy and hands its root to bind. bind resolves each
 * ID in turn and either returns a binding holding all the views or throws with the resource name
 * of the first one missing.
 */
package com.zalvevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvevel.R;

public final class ScreenLessonDetailsBinding implements ViewBinding {
  private final FrameLayout rootView;

  @NonNull
  public final TextView attachmentsTitle;

  @NonNull
  public final TextView categoryContent;

  @NonNull
  public final TextView categoryTitle;

  /**
   * The three LinearLayout fields are bound like the TextViews; bind neither inspects nor requires
   * any children inside them.
   */
  @NonNull
  public final LinearLayout detailsAttachmentsLayout;

  @NonNull
  public final TextView detailsContent;

  @NonNull
  public final LinearLayout detailsMarcoPoloLayout;

  @NonNull
  public final TextView detailsTitle;

  @NonNull
  public final LinearLayout detailsUrlsLayout;

  @NonNull
  public final TextView durationContent;

  @NonNull
  public final TextView durationTitle;

  @NonNull
  public final TextView labelsContent;

  @NonNull
  public final TextView labelsTitle;

  @NonNull
  public final TextView marcoPoloTitle;

  @NonNull
  public final TextView milestonesContent;

  @NonNull
  public final TextView milestonesTitle;

  @NonNull
  public final TextView outcomesContent;

  @NonNull
  public final TextView outcomesTitle;

  @NonNull
  public final TextView roomContent;

  @NonNull
  public final TextView roomTitle;

  @NonNull
  public final TextView shareBtn;

  @NonNull
  public final TextView urlsTitle;

  /**
   * Stores references only, with no checks. Because most parameters are TextViews, a swapped
   * argument would still compile and silently bind the wrong view; bind passes them in declared
   * order.
   */
  private ScreenLessonDetailsBinding(@NonNull FrameLayout rootView,
      @NonNull TextView attachmentsTitle, @NonNull TextView categoryContent,
      @NonNull TextView categoryTitle, @NonNull LinearLayout detailsAttachmentsLayout,
      @NonNull TextView detailsContent, @NonNull LinearLayout detailsMarcoPoloLayout,
      @NonNull TextView detailsTitle, @NonNull LinearLayout detailsUrlsLayout,
      @NonNull TextView durationContent, @NonNull TextView durationTitle,
      @NonNull TextView labelsContent, @NonNull TextView labelsTitle,
      @NonNull TextView marcoPoloTitle, @NonNull TextView milestonesContent,
      @NonNull TextView milestonesTitle, @NonNull TextView outcomesContent,
      @NonNull TextView outcomesTitle, @NonNull TextView roomContent, @NonNull TextView roomTitle,
      @NonNull TextView shareBtn, @NonNull TextView urlsTitle) {
    this.rootView = rootView;
    this.attachmentsTitle = attachmentsTitle;
    this.categoryContent = categoryContent;
    this.categoryTitle = categoryTitle;
    this.detailsAttachmentsLayout = detailsAttachmentsLayout;
    this.detailsContent = detailsContent;
    this.detailsMarcoPoloLayout = detailsMarcoPoloLayout;
    this.detailsTitle = detailsTitle;
    this.detailsUrlsLayout = detailsUrlsLayout;
    this.durationContent = durationContent;
    this.durationTitle = durationTitle;
    this.labelsContent = labelsContent;
    this.labelsTitle = labelsTitle;
    this.marcoPoloTitle = marcoPoloTitle;
    this.milestonesContent = milestonesContent;
    this.milestonesTitle = milestonesTitle;
    this.outcomesContent = outcomesContent;
    this.outcomesTitle = outcomesTitle;
    this.roomContent = roomContent;
    this.roomTitle = roomTitle;
    this.shareBtn = shareBtn;
    this.urlsTitle = urlsTitle;
  }

  /**
   * Returns the FrameLayout given to bind, typed narrower than View so callers can use it as a
   * FrameLayout without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenLessonDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If parent is non-null it supplies layout parameters, and the root is added to it only when
   * attachToParent is true. The binding still points at the inflated root, not at parent.
   */
  @NonNull
  public static ScreenLessonDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.screen_lesson_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any hierarchy that contains these IDs, not only one from inflate. The lookups run in
   * alphabetical order of ID name and stop at the first failure.
   */
  @NonNull
  public static ScreenLessonDetailsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block stands in for twenty-one nested ifs: each break jumps straight to the
    // error path below, with id set to the ID just tried.
    missingId: {
      id = R.id.attachments_title;
      TextView attachmentsTitle = ViewBindings.findChildViewById(rootView, id);
      if (attachmentsTitle == null) {
        break missingId;
      }

      id = R.id.category_content;
      TextView categoryContent = ViewBindings.findChildViewById(rootView, id);
      if (categoryContent == null) {
        break missingId;
      }

      id = R.id.category_title;
      TextView categoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (categoryTitle == null) {
        break missingId;
      }

      id = R.id.details_attachments_layout;
      LinearLayout detailsAttachmentsLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsAttachmentsLayout == null) {
        break missingId;
      }

      id = R.id.details_content;
      TextView detailsContent = ViewBindings.findChildViewById(rootView, id);
      if (detailsContent == null) {
        break missingId;
      }

      id = R.id.details_marco_polo_layout;
      LinearLayout detailsMarcoPoloLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsMarcoPoloLayout == null) {
        break missingId;
      }

      id = R.id.details_title;
      TextView detailsTitle = ViewBindings.findChildViewById(rootView, id);
      if (detailsTitle == null) {
        break missingId;
      }

      id = R.id.details_urls_layout;
      LinearLayout detailsUrlsLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsUrlsLayout == null) {
        break missingId;
      }

      id = R.id.duration_content;
      TextView durationContent = ViewBindings.findChildViewById(rootView, id);
      if (durationContent == null) {
        break missingId;
      }

      id = R.id.duration_title;
      TextView durationTitle = ViewBindings.findChildViewById(rootView, id);
      if (durationTitle == null) {
        break missingId;
      }

      id = R.id.labels_content;
      TextView labelsContent = ViewBindings.findChildViewById(rootView, id);
      if (labelsContent == null) {
        break missingId;
      }

      id = R.id.labels_title;
      TextView labelsTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelsTitle == null) {
        break missingId;
      }

      id = R.id.marco_polo_title;
      TextView marcoPoloTitle = ViewBindings.findChildViewById(rootView, id);
      if (marcoPoloTitle == null) {
        break missingId;
      }

      id = R.id.milestones_content;
      TextView milestonesContent = ViewBindings.findChildViewById(rootView, id);
      if (milestonesContent == null) {
        break missingId;
      }

      id = R.id.milestones_title;
      TextView milestonesTitle = ViewBindings.findChildViewById(rootView, id);
      if (milestonesTitle == null) {
        break missingId;
      }

      id = R.id.outcomes_content;
      TextView outcomesContent = ViewBindings.findChildViewById(rootView, id);
      if (outcomesContent == null) {
        break missingId;
      }

      id = R.id.outcomes_title;
      TextView outcomesTitle = ViewBindings.findChildViewById(rootView, id);
      if (outcomesTitle == null) {
        break missingId;
      }

      id = R.id.room_content;
      TextView roomContent = ViewBindings.findChildViewById(rootView, id);
      if (roomContent == null) {
        break missingId;
      }

      id = R.id.room_title;
      TextView roomTitle = ViewBindings.findChildViewById(rootView, id);
      if (roomTitle == null) {
        break missingId;
      }

      id = R.id.share_btn;
      TextView shareBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareBtn == null) {
        break missingId;
      }

      id = R.id.urls_title;
      TextView urlsTitle = ViewBindings.findChildViewById(rootView, id);
      if (urlsTitle == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The FrameLayout cast is the last check and
      // throws ClassCastException if the root is another kind of view.
      return new ScreenLessonDetailsBinding((FrameLayout) rootView, attachmentsTitle,
          categoryContent, categoryTitle, detailsAttachmentsLayout, detailsContent,
          detailsMarcoPoloLayout, detailsTitle, detailsUrlsLayout, durationContent, durationTitle,
          labelsContent, labelsTitle, marcoPoloTitle, milestonesContent, milestonesTitle,
          outcomesContent, outcomesTitle, roomContent, roomTitle, shareBtn, urlsTitle);
    }
    // Example: with every view present except room_title, the lookups run through room_content and
    // id ends at R.id.room_title, so the message names that resource. share_btn and urls_title are
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than null being returned, so a caller holding a
    // binding never has to null-check its fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
