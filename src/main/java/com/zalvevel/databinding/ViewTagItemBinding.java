/*
 * Wraps the view_tag_item layout, a lone TextView root. Both inflate overloads pass the inflated
 * view to bind, which null-checks and casts it.
 */
package com.zalvevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalvevel.R;

/**
 * A view binding for the {@code view_tag_item} layout resource.
 */
public final class ViewTagItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ViewTagItemBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTagItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTagItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the TextView instead of parent. When
    // attachToParent is true it is added afterwards, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.view_tag_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTagItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewTagItemBinding((TextView) rootView);
  }
}
