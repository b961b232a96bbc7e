/*
 * Wraps the screen_activity_notes layout in an object with nine final fields, one of them a nested
 * ViewStaffPresentLsBinding. inflate produces the view tree, and bind checks the children by id in
 * order. bind builds the object through the private constructor once every lookup has returned a
 * view. The first null lookup makes bind throw a NullPointerException with that view's resource
 * name.
 */
package com.zalvevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvevel.R;
import com.zalvevel.custom_widgets.ScrollableStudentImagesLayout;
import com.zalvevel.custom_widgets.labeled.LabeledTextView;
import com.zalvevel.custom_widgets.labeled.LabeledTextWithImageView;
import com.zalvevel.custom_widgets.labeled.LabeledTimeTextView;

public final class ScreenActivityNotesBinding implements ViewBinding {
  /**
   * Private and returned as-is by getRoot; its FrameLayout type comes from the cast in bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LabeledTextView dateLtv;

  @NonNull
  public final LabeledTextWithImageView descriptionLet;

  @NonNull
  public final TextView screenActivitySaveBtn;

  @NonNull
  public final AppCompatCheckBox screenActivityStaffOnlyCheck;

  @NonNull
  public final TextView screenActivityStaffOnlyTv;

  @NonNull
  public final ScrollView scrollView;

  /**
   * A nested binding built from the staff_present_layout view, so this field is not a View.
   */
  @NonNull
  public final ViewStaffPresentLsBinding staffPresentLayout;

  @NonNull
  public final ScrollableStudentImagesLayout studentImagesLayout;

  @NonNull
  public final LabeledTimeTextView timeLtv;

  private ScreenActivityNotesBinding(@NonNull FrameLayout rootView,
      @NonNull LabeledTextView dateLtv, @NonNull LabeledTextWithImageView descriptionLet,
      @NonNull TextView screenActivitySaveBtn,
      @NonNull AppCompatCheckBox screenActivityStaffOnlyCheck,
      @NonNull TextView screenActivityStaffOnlyTv, @NonNull ScrollView scrollView,
      @NonNull ViewStaffPresentLsBinding staffPresentLayout,
      @NonNull ScrollableStudentImagesLayout studentImagesLayout,
      @NonNull LabeledTimeTextView timeLtv) {
    this.rootView = rootView;
    this.dateLtv = dateLtv;
    this.descriptionLet = descriptionLet;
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
   * With a null parent, the root is neither attached nor given LayoutParams from a parent.
   */
  @NonNull
  public static ScreenActivityNotesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenActivityNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the inflater only reads LayoutParams from parent;
    // attaching is done below by addView.
    View root = inflater.inflate(R.layout.screen_activity_notes, parent, false);
    // attachToParent true requires a non-null parent, since parent is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind is reached in both branches, after any add, so a missing id throws once the root is
    // already a child of parent.
    return bind(root);
  }

  @NonNull
  public static ScreenActivityNotesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each break jumps past the return to the throw below; id is assigned before every lookup, so
    // it names the view that was not found.
    missingId: {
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

      id = R.id.staff_present_layout;
      // A plain View is enough here, since it is only passed to ViewStaffPresentLsBinding.bind.
      View staffPresentLayout = ViewBindings.findChildViewById(rootView, id);
      if (staffPresentLayout == null) {
        break missingId;
      }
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

      // All nine lookups passed; the cast still throws ClassCastException if rootView is not a
      // FrameLayout.
      return new ScreenActivityNotesBinding((FrameLayout) rootView, dateLtv, descriptionLet,
          screenActivitySaveBtn, screenActivityStaffOnlyCheck, screenActivityStaffOnlyTv,
          scrollView, binding_staffPresentLayout, studentImagesLayout, timeLtv);
    }
    // Example: a layout missing only time_ltv passes the first eight checks, breaks at the last,
    // and the message gives time_ltv's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // Because of this throw, bind and both inflate overloads either return a complete binding or
    // throw, never returning null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
