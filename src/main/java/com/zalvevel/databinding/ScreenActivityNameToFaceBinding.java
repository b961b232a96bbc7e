/*
 * Wraps the screen_activity_name_to_face layout in an object with ten final view fields, one being
 * a nested ViewStaffPresentLsBinding. inflate turns the layout into a view tree and passes its
 * root to bind, which looks the children up by id one after another. bind builds the object
 * through the private constructor only if none of them is missing. A missing child ends bind with
 * a NullPointerException naming its id, and a root that is not a FrameLayout fails the cast before
 * construction.
 */
package com.zalvevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvevel.R;
import com.zalvevel.custom_widgets.ScrollableStudentImagesLayout;
import com.zalvevel.custom_widgets.labeled.LabeledSpinner;
import com.zalvevel.custom_widgets.labeled.LabeledTextView;
import com.zalvevel.custom_widgets.labeled.LabeledTextWithImageView;
import com.zalvevel.custom_widgets.labeled.LabeledTimeTextView;

public final class ScreenActivityNameToFaceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LabeledTextView dateLtv;

  @NonNull
  public final LabeledTextWithImageView descriptionLet;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final TextView screenActivitySaveBtn;

  @NonNull
  public final TextView screenActivitySleepingPositionTitle;

  @NonNull
  public final ScrollView scrollView;

  /**
   * A binding object for the staff_present_layout subtree, not the view itself; bind creates it
   * right after that view is found.
   */
  @NonNull
  public final ViewStaffPresentLsBinding staffPresentLayout;

  @NonNull
  public final ScrollableStudentImagesLayout studentImagesLayout;

  @NonNull
  public final LabeledTimeTextView timeLtv;

  @NonNull
  public final LabeledSpinner typeLs;

  private ScreenActivityNameToFaceBinding(@NonNull FrameLayout rootView,
      @NonNull LabeledTextView dateLtv, @NonNull LabeledTextWithImageView descriptionLet,
      @NonNull RadioGroup radioGroup, @NonNull TextView screenActivitySaveBtn,
      @NonNull TextView screenActivitySleepingPositionTitle, @NonNull ScrollView scrollView,
      @NonNull ViewStaffPresentLsBinding staffPresentLayout,
      @NonNull ScrollableStudentImagesLayout studentImagesLayout,
      @NonNull LabeledTimeTextView timeLtv, @NonNull LabeledSpinner typeLs) {
    this.rootView = rootView;
    this.dateLtv = dateLtv;
    this.descriptionLet = descriptionLet;
    this.radioGroup = radioGroup;
    this.screenActivitySaveBtn = screenActivitySaveBtn;
    this.screenActivitySleepingPositionTitle = screenActivitySleepingPositionTitle;
    this.scrollView = scrollView;
    this.staffPresentLayout = staffPresentLayout;
    this.studentImagesLayout = studentImagesLayout;
    this.timeLtv = timeLtv;
    this.typeLs = typeLs;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Works like the three-argument form with a null parent and no attaching, so the root gets no
   * LayoutParams from a parent.
   */
  @NonNull
  public static ScreenActivityNameToFaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenActivityNameToFaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false even when attaching is wanted, so the inflater only uses
    // parent for LayoutParams and the add is done explicitly below.
    View root = inflater.inflate(R.layout.screen_activity_name_to_face, parent, false);
    // parent must be non-null when this is true, since it is dereferenced without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenActivityNameToFaceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The ten lookups below share id: it is set before each lookup so that a break leaves the
    // failing id behind for the message after the block.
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

      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.screen_activity_save_btn;
      TextView screenActivitySaveBtn = ViewBindings.findChildViewById(rootView, id);
      if (screenActivitySaveBtn == null) {
        break missingId;
      }

      id = R.id.screen_activity_sleeping_position_title;
      TextView screenActivitySleepingPositionTitle = ViewBindings.findChildViewById(rootView, id);
      if (screenActivitySleepingPositionTitle == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.staff_present_layout;
      // Only checked for null here, then handed to ViewStaffPresentLsBinding.bind, whose result is
      // what the staffPresentLayout field keeps.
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

      id = R.id.type_ls;
      // type_ls is the last id checked, so its absence is reported only when all nine earlier
      // children were found.
      LabeledSpinner typeLs = ViewBindings.findChildViewById(rootView, id);
      if (typeLs == null) {
        break missingId;
      }

      // The cast of rootView to FrameLayout happens here, after the children are found, so a wrong
      // root type shows up as ClassCastException rather than as a missing id.
      return new ScreenActivityNameToFaceBinding((FrameLayout) rootView, dateLtv, descriptionLet,
          radioGroup, screenActivitySaveBtn, screenActivitySleepingPositionTitle, scrollView,
          binding_staffPresentLayout, studentImagesLayout, timeLtv, typeLs);
    }
    // Example: with radio_group absent, the break there leaves id at R.id.radio_group, and the
    // message ends with that id's full package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
