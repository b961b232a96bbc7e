/*
 * Binds the camera preview confirmation layout, a FrameLayout root with a scroll view, labeled
 * date, time and description widgets, file miniatures, student images, a staff-only checkbox with
 * its label and a send button. Its staff presence section is an included layout, and it is exposed
 * as a nested ViewStaffPresentLsBinding rather than as a view. bind resolves the children in a
 * fixed order and builds the nested binding as it goes. It throws naming the first id it cannot
 * find, so the constructor only ever receives non-null values.
 */
package com.zalvevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvevel.R;
import com.zalvevel.custom_widgets.ScrollableStudentImagesLayout;
import com.zalvevel.custom_widgets.labeled.LabeledEditText;
import com.zalvevel.custom_widgets.labeled.LabeledTextView;
import com.zalvevel.custom_widgets.labeled.LabeledTimeTextView;
import com.zalvevel.screens.camera.ScrollableFileMiniaturesLayout;

public final class ScreenCameraPreviewConfirmationBinding implements ViewBinding {
  /**
   * The FrameLayout root passed to bind; getRoot returns it.
   */
  private final FrameLayout rootView;

  public final LabeledTextView dateLtv;

  public final LabeledEditText descriptionLet;

  public final ScrollableFileMiniaturesLayout miniaturesLayout;

  public final AppCompatCheckBox screenActivityStaffOnlyCheck;

  public final TextView screenActivityStaffOnlyTv;

  public final ScrollView scrollView;

  public final TextView sendBtn;

  /**
   * A nested binding rather than a view, so the included layout's children are reached through
   * this object's own fields.
   */
  public final ViewStaffPresentLsBinding staffPresentLayout;

  public final ScrollableStudentImagesLayout studentImagesLayout;

  public final LabeledTimeTextView timeLtv;

  /**
   * Private, so only bind constructs instances, once every lookup and the nested bind have
   * succeeded.
   */
  private ScreenCameraPreviewConfirmationBinding(FrameLayout rootView, LabeledTextView dateLtv,
      LabeledEditText descriptionLet, ScrollableFileMiniaturesLayout miniaturesLayout,
      AppCompatCheckBox screenActivityStaffOnlyCheck, TextView screenActivityStaffOnlyTv,
      ScrollView scrollView, TextView sendBtn, ViewStaffPresentLsBinding staffPresentLayout,
      ScrollableStudentImagesLayout studentImagesLayout, LabeledTimeTextView timeLtv) {
    this.rootView = rootView;
    this.dateLtv = dateLtv;
    this.descriptionLet = descriptionLet;
    this.miniaturesLayout = miniaturesLayout;
    this.screenActivityStaffOnlyCheck = screenActivityStaffOnlyCheck;
    this.screenActivityStaffOnlyTv = screenActivityStaffOnlyTv;
    this.scrollView = scrollView;
    this.sendBtn = sendBtn;
    this.staffPresentLayout = staffPresentLayout;
    this.studentImagesLayout = studentImagesLayout;
    this.timeLtv = timeLtv;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ScreenCameraPreviewConfirmationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only shapes layout params; false defers attaching to the addView below, which needs
   * a non-null parent when attachToParent is true.
   */
  public static ScreenCameraPreviewConfirmationBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.screen_camera_preview_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a FrameLayout holding these ids; another root type fails the cast at
   * construction.
   */
  public static ScreenCameraPreviewConfirmationBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id records the lookup in progress, so a break names that view. If send_btn is absent, the
    // six earlier lookups succeed, the nested bind and later lookups never run, and the message
    // names send_btn.
    missingId: {
      id = R.id.date_ltv;
      LabeledTextView dateLtv = ViewBindings.findChildViewById(rootView, id);
      if (dateLtv == null) {
        break missingId;
      }

      id = R.id.description_let;
      LabeledEditText descriptionLet = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLet == null) {
        break missingId;
      }

      id = R.id.miniatures_layout;
      ScrollableFileMiniaturesLayout miniaturesLayout = ViewBindings.findChildViewById(rootView, id);
      if (miniaturesLayout == null) {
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

      id = R.id.send_btn;
      TextView sendBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendBtn == null) {
        break missingId;
      }

      id = R.id.staff_present_layout;
      // Fetched as a plain View, because the nested binding performs its own lookups inside this
      // subtree.
      View staffPresentLayout = ViewBindings.findChildViewById(rootView, id);
      if (staffPresentLayout == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups. If it throws, student_images_layout and
      // time_ltv are never checked and the exception comes from that call instead of from this
      // method.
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

      // Reached only when every lookup succeeded and the nested binding was built.
      return new ScreenCameraPreviewConfirmationBinding((FrameLayout) rootView, dateLtv,
          descriptionLet, miniaturesLayout, screenActivityStaffOnlyCheck, screenActivityStaffOnlyTv,
          scrollView, sendBtn, binding_staffPresentLayout, studentImagesLayout, timeLtv);
    }
    // Converts the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
