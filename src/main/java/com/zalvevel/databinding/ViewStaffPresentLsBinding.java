/*
 * Wraps the view_staff_present_ls layout, whose root is a LabeledSpinner that also carries the
 * view ID. The binding therefore exposes that one view both as its root and as the staffPresentLs
 * field. Inflation follows the usual path into bind.
 */
package com.zalvevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalvevel.R;
import com.zalvevel.custom_widgets.labeled.LabeledSpinner;

/**
 * A view binding for the {@code view_staff_present_ls} layout resource.
 */
public final class ViewStaffPresentLsBinding implements ViewBinding {
  @NonNull
  private final LabeledSpinner rootView;

  /**
   * Refers to the same object as rootView; bind assigns both from the single root view.
   */
  @NonNull
  public final LabeledSpinner staffPresentLs;

  private ViewStaffPresentLsBinding(@NonNull LabeledSpinner rootView,
      @NonNull LabeledSpinner staffPresentLs) {
    this.rootView = rootView;
    this.staffPresentLs = staffPresentLs;
  }

  @Override
  @NonNull
  public LabeledSpinner getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStaffPresentLsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStaffPresentLsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_staff_present_ls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStaffPresentLsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is needed because the ID belongs to the root, so the root is cast once and
    // reused for both constructor arguments.
    LabeledSpinner staffPresentLs = (LabeledSpinner) rootView;
    return new ViewStaffPresentLsBinding((LabeledSpinner) rootView, staffPresentLs);
  }
}
