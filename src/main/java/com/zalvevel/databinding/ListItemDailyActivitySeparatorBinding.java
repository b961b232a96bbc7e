/*
 * Binds a separator list item whose layout is a single FrameLayout with no child lookups. Both
 * inflate overloads end in bind, which rejects a null root and casts it, so the binding only ever
 * exposes the root view.
 */
package com.zalvevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalvevel.R;

public final class ListItemDailyActivitySeparatorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView_;

  @NonNull
  public final FrameLayout rootView;

  private ListItemDailyActivitySeparatorBinding(@NonNull FrameLayout rootView_,
      @NonNull FrameLayout rootView) {
    this.rootView_ = rootView_;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ListItemDailyActivitySeparatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemDailyActivitySeparatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_daily_activity_separator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemDailyActivitySeparatorBinding bind(@NonNull View rootView) {
    // Explicit check, so a null root fails with the message "rootView" instead of failing later on
    // the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Casting throws ClassCastException if the layout root is not a FrameLayout; one instance is
    // passed for both root fields.
    FrameLayout rootView_ = (FrameLayout) rootView;
    return new ListItemDailyActivitySeparatorBinding(rootView_, rootView_);
  }
}
