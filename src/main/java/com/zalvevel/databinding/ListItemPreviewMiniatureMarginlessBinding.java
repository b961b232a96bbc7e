/*
 * Binds list_item_preview_miniature_marginless, whose whole content is one ImageView returned by
 * getRoot. The inflate overloads build that view and pass it to bind. bind only checks for null
 * and casts, since there are no children to find.
 */
package com.zalvevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalvevel.R;

public final class ListItemPreviewMiniatureMarginlessBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private ListItemPreviewMiniatureMarginlessBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemPreviewMiniatureMarginlessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemPreviewMiniatureMarginlessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated ImageView rather than parent, which the cast in bind
    // relies on.
    View root = inflater.inflate(R.layout.list_item_preview_miniature_marginless, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemPreviewMiniatureMarginlessBinding bind(@NonNull View rootView) {
    // Throws with the message rootView when handed null, before the cast is tried.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ListItemPreviewMiniatureMarginlessBinding((ImageView) rootView);
  }
}
