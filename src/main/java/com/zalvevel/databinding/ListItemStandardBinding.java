/*
 * Wraps the list_item_standard layout, whose root LinearLayout is also the only named view. There
 * are no child lookups, so bind only checks the argument and casts it.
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

public final class ListItemStandardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Points to the root LinearLayout itself, not to a child, so rows can be added to it directly.
   */
  @NonNull
  public final LinearLayout listItemStandardMeasuresLayout;

  private ListItemStandardBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout listItemStandardMeasuresLayout) {
    this.rootView = rootView;
    this.listItemStandardMeasuresLayout = listItemStandardMeasuresLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemStandardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemStandardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only; adding the view when attachToParent is true is
    // done afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_standard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemStandardBinding bind(@NonNull View rootView) {
    // Guards against a null argument even though it is marked NonNull, failing with the parameter
    // name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class throws ClassCastException here.
    LinearLayout listItemStandardMeasuresLayout = (LinearLayout) rootView;

    return new ListItemStandardBinding((LinearLayout) rootView, listItemStandardMeasuresLayout);
  }
}
