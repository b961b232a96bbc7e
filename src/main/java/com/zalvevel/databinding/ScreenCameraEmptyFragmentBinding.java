/*
 * Wraps a screen_camera_empty_fragment view without resolving any children; getRoot returns
 * whatever root the inflater produced, typed as plain View.
 */
package com.zalvevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.zalvevel.R;

public final class ScreenCameraEmptyFragmentBinding implements ViewBinding {
  private final View rootView;

  private ScreenCameraEmptyFragmentBinding(View rootView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ScreenCameraEmptyFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ScreenCameraEmptyFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params; any attaching happens in the addView below.
    View root = inflater.inflate(R.layout.screen_camera_empty_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any non-null View, since there are no child lookups or casts; a null root is the only
   * failure.
   */
  public static ScreenCameraEmptyFragmentBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ScreenCameraEmptyFragmentBinding(rootView);
  }
}
