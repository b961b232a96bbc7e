/*
 * Gives typed, final access to every required view of the screen_activity_bathroom layout, so
 * callers never search the view tree themselves. Both inflate overloads funnel into bind, which
 * looks up each child by id in a fixed order, turns the staff-present subview into its own nested
 * binding, and calls the private constructor only once every lookup has succeeded. The first child
 * that cannot be found stops bind with a NullPointerException naming its resource id, so a layout
 * that drops or renames an id fails at bind time rather than leaving a null field.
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
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvevel.R;
import com.zalvevel.custom_widgets.ScrollableStudentImagesLayout;
import com.zalvevel.custom_widgets.labeled.LabeledSpinner;
import com.zalvevel.custom_widgets.labeled.LabeledTextView;
import com.zalvevel.custom_widgets.labeled.LabeledTextWithImageView;
import com.zalvevel.custom_widgets.labeled.LabeledTimeTextView;

/**
 * Every public field is non-null once an instance exists, because bind reaches the constructor
 * only after each lookup found its view; the fields are final, so one binding stays tied to one
 * inflated tree.
 */
public final class ScreenActivityBathroomBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LabeledSpinner bathroomSubtypeLs;

  @NonNull
  public final LabeledSpinner bathroomTypeLs;

  @NonNull
  public final LabeledTextView dateLtv;

  @NonNull
  public final LabeledTextWithImageView descriptionLet;

  @NonNull
  public final AppCompatCheckBox diaperCreamCheck;

  @NonNull
  public final LinearLayout diaperCreamLayout;

  @NonNull
  public final LabeledSpinner diaperSizeLs;

  @NonNull
  public final TextView screenActivitySaveBtn;

  @NonNull
  public final AppCompatCheckBox screenActivityStaffOnlyCheck;

  @NonNull
  public final TextView screenActivityStaffOnlyTv;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Holds the nested binding that bind built from the staff_present_layout view, not that view
   * itself.
   */
  @NonNull
  public final ViewStaffPresentLsBinding staffPresentLayout;

  @NonNull
  public final ScrollableStudentImagesLayout studentImagesLayout;

  @NonNull
  public final LabeledTimeTextView timeLtv;

  /**
   * Private, so bind is the only way in; after the root, parameters follow the same alphabetical
   * order as the lookups in bind.
   */
  private ScreenActivityBathroomBinding(@NonNull FrameLayout rootView,
      @NonNull LabeledSpinner bathroomSubtypeLs, @NonNull LabeledSpinner bathroomTypeLs,
      @NonNull LabeledTextView dateLtv, @NonNull LabeledTextWithImageView descriptionLet,
      @NonNull AppCompatCheckBox diaperCreamCheck, @NonNull LinearLayout diaperCreamLayout,
      @NonNull LabeledSpinner diaperSizeLs, @NonNull TextView screenActivitySaveBtn,
      @NonNull AppCompatCheckBox screenActivityStaffOnlyCheck,
      @NonNull TextView screenActivityStaffOnlyTv, @NonNull ScrollView scrollView,
      @NonNull ViewStaffPresentLsBinding staffPresentLayout,
      @NonNull ScrollableStudentImagesLayout studentImagesLayout,
      @NonNull LabeledTimeTextView timeLtv) {
    this.rootView = rootView;
    this.bathroomSubtypeLs = bathroomSubtypeLs;
    this.bathroomTypeLs = bathroomTypeLs;
    this.dateLtv = dateLtv;
    this.descriptionLet = descriptionLet;
    this.diaperCreamCheck = diaperCreamCheck;
    this.diaperCreamLayout = diaperCreamLayout;
    this.diaperSizeLs = diaperSizeLs;
    this.screenActivitySaveBtn = screenActivitySaveBtn;
    this.screenActivityStaffOnlyCheck = screenActivityStaffOnlyCheck;
    this.screenActivityStaffOnlyTv = screenActivityStaffOnlyTv;
    this.scrollView = scrollView;
    this.staffPresentLayout = staffPresentLayout;
    this.studentImagesLayout = studentImagesLayout;
    this.timeLtv = timeLtv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is neither attached nor given layout params from a
   * container; the caller places getRoot() itself.
   */
  @NonNull
  public static ScreenActivityBathroomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenActivityBathroomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, because with true LayoutInflater returns the parent
    // instead of the layout's own root, and bind needs that root.
    View root = inflater.inflate(R.layout.screen_activity_bathroom, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly; attaching happens before bind, so the root is already in the parent if a lookup
    // then fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in alphabetical order of field name, so if both date_ltv and time_ltv are absent,
   * only date_ltv appears in the exception.
   */
  @NonNull
  public static ScreenActivityBathroomBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // The block ends only by return on success or by break after a failed lookup; a break skips to
    // the throw with id still holding the id that was not found.
    missingId: {
      id = R.id.bathroom_subtype_ls;
      LabeledSpinner bathroomSubtypeLs = ViewBindings.findChildViewById(rootView, id);
      if (bathroomSubtypeLs == null) {
        break missingId;
      }

      id = R.id.bathroom_type_ls;
      LabeledSpinner bathroomTypeLs = ViewBindings.findChildViewById(rootView, id);
      if (bathroomTypeLs == null) {
        break missingId;
      }

      id = R.id.date_ltv;
      LabeledTextView dateLtv = ViewBindings.findChildViewById(rootView, id);
      if (dateLtv == null) {
        break missingId;
      }

      id = R.id.description_let;
      LabeledTextWithImageView descriptionLet = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLet == null) {
        break missingId;
      }

      id = R.id.diaper_cream_check;
      AppCompatCheckBox diaperCreamCheck = ViewBindings.findChildViewById(rootView, id);
      if (diaperCreamCheck == null) {
        break missingId;
      }

      id = R.id.diaper_cream_layout;
      LinearLayout diaperCreamLayout = ViewBindings.findChildViewById(rootView, id);
      if (diaperCreamLayout == null) {
        break missingId;
      }

      id = R.id.diaper_size_ls;
      LabeledSpinner diaperSizeLs = ViewBindings.findChildViewById(rootView, id);
      if (diaperSizeLs == null) {
        break missingId;
      }

      id = R.id.screen_activity_save_btn;
      TextView screenActivitySaveBtn = ViewBindings.findChildViewById(rootView, id);
      if (screenActivitySaveBtn == null) {
        break missingId;
      }

      id = R.id.screen_activity_staff_only_check;
      AppCompatCheckBox screenActivityStaffOnlyCheck = ViewBindings.findChildViewById(rootView, id);
      if (screenActivityStaffOnlyCheck == null) {
        break missingId;
      }

      id = R.id.screen_activity_staff_only_tv;
      TextView screenActivityStaffOnlyTv = ViewBindings.findChildViewById(rootView, id);
      if (screenActivityStaffOnlyTv == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // Fetched as a plain View because it is passed to a nested binding rather than stored.
      id = R.id.staff_present_layout;
      View staffPresentLayout = ViewBindings.findChildViewById(rootView, id);
      if (staffPresentLayout == null) {
        break missingId;
      }
      // An exception from this nested bind propagates at once, before the student_images_layout
      // and time_ltv lookups run.
      ViewStaffPresentLsBinding binding_staffPresentLayout = ViewStaffPresentLsBinding.bind(staffPresentLayout);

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

      // The FrameLayout cast is checked only here, after all lookups; a root of another type
      // throws ClassCastException instead of the missing-view error.
      return new ScreenActivityBathroomBinding((FrameLayout) rootView, bathroomSubtypeLs,
          bathroomTypeLs, dateLtv, descriptionLet, diaperCreamCheck, diaperCreamLayout,
          diaperSizeLs, screenActivitySaveBtn, screenActivityStaffOnlyCheck, screenActivityStaffOnlyTv,
          scrollView, binding_staffPresentLayout, studentImagesLayout, timeLtv);
    }
    // For example, a missing time_ltv gives "Missing required view with ID:
    // com.zalvevel:id/time_ltv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
