/*
 * Builds and wraps the screen_about view tree, a FrameLayout holding the mission and
 * privacy-policy text buttons and a version text. inflate creates the views and hands them to
 * bind. bind finds the three children by ID in a fixed order and exposes them in public final
 * fields. A screen sets click listeners and version text through those fields and shows getRoot.
 * Any absent child stops binding with an exception naming its ID.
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

public final class ScreenAboutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView ourMissionBtn;

  @NonNull
  public final TextView privacyPolicyBtn;

  @NonNull
  public final TextView versionTv;

  private ScreenAboutBinding(@NonNull FrameLayout rootView, @NonNull TextView ourMissionBtn,
      @NonNull TextView privacyPolicyBtn, @NonNull TextView versionTv) {
    this.rootView = rootView;
    this.ourMissionBtn = ourMissionBtn;
    this.privacyPolicyBtn = privacyPolicyBtn;
    this.versionTv = versionTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps the screen root as the result.
    // Attaching is then a separate addView that requires a non-null parent.
    View root = inflater.inflate(R.layout.screen_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenAboutBinding bind(@NonNull View rootView) {
    int id;
    // Each ID is stored before its search, so a break carries the missing view's ID to the error
    // path. If privacy_policy_btn is absent, our_mission_btn was found and version_tv is never
    // checked.
    missingId: {
      id = R.id.our_mission_btn;
      TextView ourMissionBtn = ViewBindings.findChildViewById(rootView, id);
      if (ourMissionBtn == null) {
        break missingId;
      }

      id = R.id.privacy_policy_btn;
      TextView privacyPolicyBtn = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyBtn == null) {
        break missingId;
      }

      id = R.id.version_tv;
      TextView versionTv = ViewBindings.findChildViewById(rootView, id);
      if (versionTv == null) {
        break missingId;
      }

      // The FrameLayout cast happens only after every child lookup has succeeded.
      return new ScreenAboutBinding((FrameLayout) rootView, ourMissionBtn, privacyPolicyBtn,
          versionTv);
    }
    // getResourceName gives the readable package:type/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
