/*
 * Binds the screen_login_mfa_method layout, holding its radio group and a send text view under a
 * FrameLayout root. inflate produces the tree, and bind checks both children before constructing
 * the binding.
 */
package com.zalvevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvevel.R;

public final class ScreenLoginMfaMethodBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds whatever options the layout declares; the binding exposes only the group, not its
   * individual buttons.
   */
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final TextView sendBtn;

  private ScreenLoginMfaMethodBinding(@NonNull FrameLayout rootView,
      @NonNull RadioGroup radioGroup, @NonNull TextView sendBtn) {
    this.rootView = rootView;
    this.radioGroup = radioGroup;
    this.sendBtn = sendBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenLoginMfaMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenLoginMfaMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, so the returned view is this layout's own root, attached below
    // only on request.
    View root = inflater.inflate(R.layout.screen_login_mfa_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenLoginMfaMethodBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      // If radio_group is missing, send_btn is never looked up and radio_group's name goes into
      // the message.
      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.send_btn;
      TextView sendBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendBtn == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails here with ClassCastException, after both children
      // were found.
      return new ScreenLoginMfaMethodBinding((FrameLayout) rootView, radioGroup, sendBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
