/*
 * Holds only the root view of list_item_report_activity_separator, typed as a plain View so any
 * root type is accepted. The inflate overloads build it and pass it to bind, which only rejects
 * null.
 */
package com.zalvevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalvevel.R;

public final class ListItemReportActivitySeparatorBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ListItemReportActivitySeparatorBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemReportActivitySeparatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemReportActivitySeparatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the call returns the layout root, not parent, so the binding wraps
    // the separator view itself.
    View root = inflater.inflate(R.layout.list_item_report_activity_separator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemReportActivitySeparatorBinding bind(@NonNull View rootView) {
    // No children are looked up, so null is the only input bind refuses.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ListItemReportActivitySeparatorBinding(rootView);
  }
}
