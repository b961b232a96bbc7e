/*
 * Binds the setup onboarding layout, which has two required child views. inflate creates the view
 * tree and passes its root to bind. bind finds both by id and builds the binding only when each is
 * present, otherwise throwing with the missing id's resource name.
 */
package com.zalvevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvevel.R;

public final class ScreenBillingSetupOnboardingBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot; bind casts the root to FrameLayout to fill it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView notNowBtn;

  @NonNull
  public final TextView setUpBtn;

  private ScreenBillingSetupOnboardingBinding(@NonNull FrameLayout rootView,
      @NonNull TextView notNowBtn, @NonNull TextView setUpBtn) {
    this.rootView = rootView;
    this.notNowBtn = notNowBtn;
    this.setUpBtn = setUpBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenBillingSetupOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent nothing is attached, so the caller must add getRoot to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenBillingSetupOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the layout root itself is returned; addView attaches it
    // afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.screen_billing_setup_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenBillingSetupOnboardingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // not_now_btn is checked first, so if both are absent the message names not_now_btn.
    missingId: {
      id = R.id.not_now_btn;
      TextView notNowBtn = ViewBindings.findChildViewById(rootView, id);
      if (notNowBtn == null) {
        break missingId;
      }

      id = R.id.set_up_btn;
      TextView setUpBtn = ViewBindings.findChildViewById(rootView, id);
      if (setUpBtn == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a FrameLayout.
      return new ScreenBillingSetupOnboardingBinding((FrameLayout) rootView, notNowBtn, setUpBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
