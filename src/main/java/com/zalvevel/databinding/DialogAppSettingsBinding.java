/*
 * Wraps the inflated dialog_app_settings layout, holding its LinearLayout root and five TextViews
 * found by ID. inflate builds the view tree and hands it to bind. bind looks up each child and
 * throws if any is absent, so a returned binding always has every field set.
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

public final class DialogAppSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView featureFlagBtn;

  @NonNull
  public final TextView featureFlagTv;

  @NonNull
  public final TextView permissionsBtn;

  @NonNull
  public final TextView permissionsTv;

  @NonNull
  public final TextView versionTv;

  private DialogAppSettingsBinding(@NonNull LinearLayout rootView, @NonNull TextView featureFlagBtn,
      @NonNull TextView featureFlagTv, @NonNull TextView permissionsBtn,
      @NonNull TextView permissionsTv, @NonNull TextView versionTv) {
    this.rootView = rootView;
    this.featureFlagBtn = featureFlagBtn;
    this.featureFlagTv = featureFlagTv;
    this.permissionsBtn = permissionsBtn;
    this.permissionsTv = permissionsTv;
    this.versionTv = versionTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAppSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false lets the parent supply layout parameters without adding the view. The
    // view is added below only when attachToParent is true, so the tree is attached at most once.
    View root = inflater.inflate(R.layout.dialog_app_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of a dialog_app_settings tree. It is cast to LinearLayout, so any
   * other root type throws ClassCastException.
   */
  @NonNull
  public static DialogAppSettingsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The lookups run in a fixed order and each one sets id before searching. When a lookup
    // returns null, the break leaves id holding exactly that missing ID.
    missingId: {
      id = R.id.feature_flag_btn;
      TextView featureFlagBtn = ViewBindings.findChildViewById(rootView, id);
      if (featureFlagBtn == null) {
        break missingId;
      }

      id = R.id.feature_flag_tv;
      TextView featureFlagTv = ViewBindings.findChildViewById(rootView, id);
      if (featureFlagTv == null) {
        break missingId;
      }

      id = R.id.permissions_btn;
      TextView permissionsBtn = ViewBindings.findChildViewById(rootView, id);
      if (permissionsBtn == null) {
        break missingId;
      }

      id = R.id.permissions_tv;
      TextView permissionsTv = ViewBindings.findChildViewById(rootView, id);
      if (permissionsTv == null) {
        break missingId;
      }

      id = R.id.version_tv;
      TextView versionTv = ViewBindings.findChildViewById(rootView, id);
      if (versionTv == null) {
        break missingId;
      }

      return new DialogAppSettingsBinding((LinearLayout) rootView, featureFlagBtn, featureFlagTv,
          permissionsBtn, permissionsTv, versionTv);
    }
    // Example: if feature_flag_btn and feature_flag_tv exist but permissions_btn does not, id is
    // R.id.permissions_btn here and the exception names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
