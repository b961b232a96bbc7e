/*
 * Binds the staff profile layout, rooted in a FrameLayout, to typed fields for its nine required
 * child views. These include labeled text inputs, a labeled spinner, an admin checkbox with its
 * label, a deactivate button with its layout, and the scroll view. Either inflate overload builds
 * the tree and passes its root to bind, which looks up each view in the order written. The first
 * lookup that returns null ends the search and raises a NullPointerException naming that view's
 * resource. So a layout change that drops or renames any of these ids fails at bind time rather
 * than later when the view is used.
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
import com.zalvevel.custom_widgets.labeled.LabeledEditText;
import com.zalvevel.custom_widgets.labeled.LabeledSpinner;

public final class ScreenStaffProfileBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView deactivateBtn;

  @NonNull
  public final LinearLayout deactivateBtnLayout;

  @NonNull
  public final LabeledEditText emailLet;

  @NonNull
  public final AppCompatCheckBox isAdminCheckbox;

  @NonNull
  public final TextView isAdminLabelTv;

  @NonNull
  public final LabeledEditText phoneLet;

  @NonNull
  public final LabeledSpinner roomLs;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final LabeledEditText staffNameLet;

  private ScreenStaffProfileBinding(@NonNull FrameLayout rootView, @NonNull TextView deactivateBtn,
      @NonNull LinearLayout deactivateBtnLayout, @NonNull LabeledEditText emailLet,
      @NonNull AppCompatCheckBox isAdminCheckbox, @NonNull TextView isAdminLabelTv,
      @NonNull LabeledEditText phoneLet, @NonNull LabeledSpinner roomLs,
      @NonNull ScrollView scrollView, @NonNull LabeledEditText staffNameLet) {
    this.rootView = rootView;
    this.deactivateBtn = deactivateBtn;
    this.deactivateBtnLayout = deactivateBtnLayout;
    this.emailLet = emailLet;
    this.isAdminCheckbox = isAdminCheckbox;
    this.isAdminLabelTv = isAdminLabelTv;
    this.phoneLet = phoneLet;
    this.roomLs = roomLs;
    this.scrollView = scrollView;
    this.staffNameLet = staffNameLet;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenStaffProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument inflate with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenStaffProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false here, inflate returns this layout's own root instead of parent. Attaching is done
    // separately below, and a true flag with a null parent throws a NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.screen_staff_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenStaffProfileBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order written and id is set before each one, so the exception after
    // the block reports the first missing view. For example, if only staff_name_let were absent,
    // all eight earlier lookups would succeed before the break.
    missingId: {
      id = R.id.deactivate_btn;
      TextView deactivateBtn = ViewBindings.findChildViewById(rootView, id);
      if (deactivateBtn == null) {
        break missingId;
      }

      id = R.id.deactivate_btn_layout;
      LinearLayout deactivateBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (deactivateBtnLayout == null) {
        break missingId;
      }

      id = R.id.email_let;
      LabeledEditText emailLet = ViewBindings.findChildViewById(rootView, id);
      if (emailLet == null) {
        break missingId;
      }

      id = R.id.is_admin_checkbox;
      AppCompatCheckBox isAdminCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (isAdminCheckbox == null) {
        break missingId;
      }

      id = R.id.is_admin_label_tv;
      TextView isAdminLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (isAdminLabelTv == null) {
        break missingId;
      }

      id = R.id.phone_let;
      LabeledEditText phoneLet = ViewBindings.findChildViewById(rootView, id);
      if (phoneLet == null) {
        break missingId;
      }

      id = R.id.room_ls;
      LabeledSpinner roomLs = ViewBindings.findChildViewById(rootView, id);
      if (roomLs == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.staff_name_let;
      LabeledEditText staffNameLet = ViewBindings.findChildViewById(rootView, id);
      if (staffNameLet == null) {
        break missingId;
      }

      // The cast assumes the root is a FrameLayout and throws a ClassCastException otherwise.
      return new ScreenStaffProfileBinding((FrameLayout) rootView, deactivateBtn,
          deactivateBtnLayout, emailLet, isAdminCheckbox, isAdminLabelTv, phoneLet, roomLs,
          scrollView, staffNameLet);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
