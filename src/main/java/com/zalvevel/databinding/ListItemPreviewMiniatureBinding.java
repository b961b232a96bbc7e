/*
 * Binds list_item_preview_miniature, a layout made of a single ImageView that is both the root and
 * the only view exposed. Both inflate overloads end in bind, which needs no child lookups.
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

public final class ListItemPreviewMiniatureBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private ListItemPreviewMiniatureBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemPreviewMiniatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemPreviewMiniatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false, so the ImageView itself is returned; adding it to parent happens
    // below.
    View root = inflater.inflate(R.layout.list_item_preview_miniature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemPreviewMiniatureBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view given to bind is not an ImageView.
    return new ListItemPreviewMiniatureBinding((ImageView) rootView);
  }
}
