/*
 * Binds the white waves mask layout, which exposes only its LinearLayout root and no child views.
 */
package com.zalvevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalvevel.R;

public final class LayoutWavesMaskWhiteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutWavesMaskWhiteBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWavesMaskWhiteBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWavesMaskWhiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the LinearLayout root comes back, and a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_waves_mask_white, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWavesMaskWhiteBinding bind(@NonNull View rootView) {
    // With no child lookups, this check is the only guard; it turns a null root into an exception
    // that names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a LinearLayout.
    return new LayoutWavesMaskWhiteBinding((LinearLayout) rootView);
  }
}
