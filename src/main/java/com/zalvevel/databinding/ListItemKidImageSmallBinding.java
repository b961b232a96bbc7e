/*
 * Wraps the list_item_kid_image_small layout, whose root is itself an ImageView with no child
 * views to look up, so bind only checks and casts the view it is given.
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

public final class ListItemKidImageSmallBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private ListItemKidImageSmallBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemKidImageSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemKidImageSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_kid_image_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemKidImageSmallBinding bind(@NonNull View rootView) {
    // With no lookups that can fail, this null test and the ImageView cast below are the only
    // checks; any other view type throws ClassCastException on the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ListItemKidImageSmallBinding((ImageView) rootView);
  }
}
