/*
 * Binds the screen_sign_in_out_staff layout, holding seven required children under a FrameLayout
 * root: an ImageView, a LabeledSpinner, three TextViews, an AppCompatCheckBox and a LinearLayout.
 * The inflate overloads build the tree and pass it to bind. bind checks the children in
 * declaration order and builds the binding through the private constructor only when none is
 * missing. Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.zalvevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvevel.R;
import com.zalvevel.custom_widgets.labeled.LabeledSpinner;

public final class ScreenSignInOutStaffBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView avatarImg;

  @NonNull
  public final LabeledSpinner selectRoomLabeledSpinner;

  @NonNull
  public final TextView sisoBtn;

  @NonNull
  public final TextView teacherLastActivityTv;

  @NonNull
  public final AppCompatCheckBox transferCheck;

  @NonNull
  public final LinearLayout transferLayout;

  @NonNull
  public final TextView welcomeTv;

  /**
   * Private; its single caller is bind, so every stored view has passed a null check.
   */
  private ScreenSignInOutStaffBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView avatarImg, @NonNull LabeledSpinner selectRoomLabeledSpinner,
      @NonNull TextView sisoBtn, @NonNull TextView teacherLastActivityTv,
      @NonNull AppCompatCheckBox transferCheck, @NonNull LinearLayout transferLayout,
      @NonNull TextView welcomeTv) {
    this.rootView = rootView;
    this.avatarImg = avatarImg;
    this.selectRoomLabeledSpinner = selectRoomLabeledSpinner;
    this.sisoBtn = sisoBtn;
    this.teacherLastActivityTv = teacherLastActivityTv;
    this.transferCheck = transferCheck;
    this.transferLayout = transferLayout;
    this.welcomeTv = welcomeTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenSignInOutStaffBinding inflate(@NonNull LayoutInflater inflater) {
    // Neither parent nor attachment is used, so the root stays detached and has no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenSignInOutStaffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always returns the inflated root, and attaching happens separately below; with
    // attachToParent true, a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.screen_sign_in_out_staff, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenSignInOutStaffBinding bind(@NonNull View rootView) {
    // id holds the id of the current search, so a break leaves it pointing at the missing view for
    // the message.
    int id;
    missingId: {
      id = R.id.avatar_img;
      ImageView avatarImg = ViewBindings.findChildViewById(rootView, id);
      if (avatarImg == null) {
        break missingId;
      }

      id = R.id.select_room_labeled_spinner;
      // LabeledSpinner is a custom class; a matching id on a view of another class fails with
      // ClassCastException at this assignment.
      LabeledSpinner selectRoomLabeledSpinner = ViewBindings.findChildViewById(rootView, id);
      if (selectRoomLabeledSpinner == null) {
        break missingId;
      }

      id = R.id.siso_btn;
      TextView sisoBtn = ViewBindings.findChildViewById(rootView, id);
      if (sisoBtn == null) {
        break missingId;
      }

      id = R.id.teacher_last_activity_tv;
      TextView teacherLastActivityTv = ViewBindings.findChildViewById(rootView, id);
      if (teacherLastActivityTv == null) {
        break missingId;
      }

      // transfer_check and transfer_layout are separate ids and both are required; if both are
      // missing, only transfer_check is reported because checking stops at the first null.
      id = R.id.transfer_check;
      AppCompatCheckBox transferCheck = ViewBindings.findChildViewById(rootView, id);
      if (transferCheck == null) {
        break missingId;
      }

      id = R.id.transfer_layout;
      LinearLayout transferLayout = ViewBindings.findChildViewById(rootView, id);
      if (transferLayout == null) {
        break missingId;
      }

      id = R.id.welcome_tv;
      TextView welcomeTv = ViewBindings.findChildViewById(rootView, id);
      if (welcomeTv == null) {
        break missingId;
      }

      // The cast needs a FrameLayout root, and the arguments follow the constructor's parameter
      // order.
      return new ScreenSignInOutStaffBinding((FrameLayout) rootView, avatarImg,
          selectRoomLabeledSpinner, sisoBtn, teacherLastActivityTv, transferCheck, transferLayout,
          welcomeTv);
    }
    // The resource name, such as one ending in id/avatar_img, replaces the raw integer in the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
