/*
 * Wraps the view_measure_divider layout, whose root is the only view it exposes: inflate builds
 * the tree, and bind stores the root as is, with no child lookups and no cast, so any View type
 * works.
 */
package com.zalvevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalvevel.R;

public final class ViewMeasureDividerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ViewMeasureDividerBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMeasureDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMeasureDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_measure_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMeasureDividerBinding bind(@NonNull View rootView) {
    // The explicit check makes a null root fail here with the message "rootView" rather than later
    // in a caller of getRoot.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewMeasureDividerBinding(rootView);
  }
}
