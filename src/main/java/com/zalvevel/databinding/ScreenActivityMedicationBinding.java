/*
 * Binds the screen_activity_medication layout: a FrameLayout root, eight child views and a
 * ViewStaffPresentLsBinding around staff_present_layout. Its fields match those of
 * ScreenActivityMealsBinding without the two spinners. The two inflate methods create the tree and
 * call bind. bind looks up each id in order, wraps staff_present_layout in its own binding, and
 * either returns the object or throws a NullPointerException naming the first absent id.
 */
package com.zalvevel.databinding;

import android.annotation.SuppressLint;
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

/**
 * The constructor is private, so only bind creates instances; every public field is final and set
 * once there.
 */
@SuppressLint("ResourceType")
public final class ScreenActivityMedicationBinding implements ViewBinding {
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
   * This field is a binding built from the staff_present_layout view, not the view itself.
   */
  @NonNull
  public final ViewStaffPresentLsBinding staffPresentLayout;

  @NonNull
  public final ScrollableStudentImagesLayout studentImagesLayout;

  @NonNull
  public final LabeledTimeTextView timeLtv;

  private ScreenActivityMedicationBinding(@NonNull FrameLayout rootView,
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
    // Returns the view bind received, already typed as FrameLayout.
    return rootView;
  }

  @NonNull
  public static ScreenActivityMedicationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenActivityMedicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes attachToRoot false so the inflater returns the inflated view, which bind needs, not
    // the parent.
    View root = inflater.inflate(R.layout.screen_activity_medication, parent, false);
    // parent must be non-null here, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenActivityMedicationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null lookup breaks out with id still holding the failed id; success returns from inside
    // the block and never reaches the throw.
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
      // Kept as a plain View because it only feeds the nested binding below.
      View staffPresentLayout = ViewBindings.findChildViewById(rootView, id);
      if (staffPresentLayout == null) {
        break missingId;
      }
      // Reached only after the null check, so the nested bind never gets null.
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

      // The root must be a FrameLayout or this cast throws ClassCastException. The arguments must
      // stay in the constructor's order, since several share the TextView type.
      return new ScreenActivityMedicationBinding((FrameLayout) rootView, dateLtv, descriptionLet,
          screenActivitySaveBtn, screenActivityStaffOnlyCheck, screenActivityStaffOnlyTv, scrollView,
          binding_staffPresentLayout, studentImagesLayout, timeLtv);
    }
    // Runs only after a break. The message shows the id's name, for example
    // "com.zalvevel:id/date_ltv".
    String missingId = rootView.getResources().getResourceName(id);
    // The exception reaches the caller of bind or inflate. If inflate had already attached the
    // root, it stays in its parent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
