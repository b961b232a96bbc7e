/*
 * Gives typed access to the five required child views of the start screen layout, whose root is a
 * LinearLayout. Either inflate overload creates the tree and hands its root to bind. bind searches
 * below that root for each view in order and throws a NullPointerException naming the first id it
 * cannot find. The binding holds references only and sets no listeners or text of its own.
 */
package com.zalvevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvevel.R;

public final class ScreenStartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout buttonsContainer;

  @NonNull
  public final TextView loginAsTv;

  @NonNull
  public final LinearLayout loginBtnLayout;

  @NonNull
  public final TextView loginParentBtn;

  @NonNull
  public final TextView loginStaffBtn;

  private ScreenStartBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout buttonsContainer, @NonNull TextView loginAsTv,
      @NonNull LinearLayout loginBtnLayout, @NonNull TextView loginParentBtn,
      @NonNull TextView loginStaffBtn) {
    this.rootView = rootView;
    this.buttonsContainer = buttonsContainer;
    this.loginAsTv = loginAsTv;
    this.loginBtnLayout = loginBtnLayout;
    this.loginParentBtn = loginParentBtn;
    this.loginStaffBtn = loginStaffBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenStartBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given a container's layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root rather than parent, so bind searches the
    // right tree. The attach step follows by hand.
    View root = inflater.inflate(R.layout.screen_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenStartBinding bind(@NonNull View rootView) {
    int id;
    // A break from any check jumps past the return with id naming the absent view. For example, if
    // login_parent_btn is missing, the first three lookups succeed, the message names
    // login_parent_btn, and login_staff_btn is never looked up.
    missingId: {
      id = R.id.buttons_container;
      LinearLayout buttonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonsContainer == null) {
        break missingId;
      }

      id = R.id.login_as_tv;
      TextView loginAsTv = ViewBindings.findChildViewById(rootView, id);
      if (loginAsTv == null) {
        break missingId;
      }

      id = R.id.login_btn_layout;
      LinearLayout loginBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginBtnLayout == null) {
        break missingId;
      }

      id = R.id.login_parent_btn;
      TextView loginParentBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginParentBtn == null) {
        break missingId;
      }

      id = R.id.login_staff_btn;
      TextView loginStaffBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginStaffBtn == null) {
        break missingId;
      }

      // The cast to LinearLayout throws a ClassCastException for any other root type.
      return new ScreenStartBinding((LinearLayout) rootView, buttonsContainer, loginAsTv,
          loginBtnLayout, loginParentBtn, loginStaffBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
