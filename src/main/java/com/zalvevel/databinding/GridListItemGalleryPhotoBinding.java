/*
 * Binds a gallery photo cell whose root is a SquaredByWidthFrameLayout holding the photo ImageView
 * and a selection-check ImageView. inflate builds it from R.layout.grid_list_item_gallery_photo
 * and hands the root to bind. bind finds both images by id and returns them in an immutable
 * holder, throwing a NullPointerException that names the first missing id.
 */
package com.zalvevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvevel.R;
import com.zalvevel.custom_widgets.SquaredByWidthFrameLayout;

public final class GridListItemGalleryPhotoBinding implements ViewBinding {
  @NonNull
  private final SquaredByWidthFrameLayout rootView_;

  @NonNull
  public final ImageView imageView;

  /**
   * Public field for the root view. bind fills it by casting the root rather than by a lookup, so
   * it is the same object getRoot returns.
   */
  @NonNull
  public final SquaredByWidthFrameLayout rootView;

  @NonNull
  public final ImageView selectionCheck;

  private GridListItemGalleryPhotoBinding(@NonNull SquaredByWidthFrameLayout rootView_,
      @NonNull ImageView imageView, @NonNull SquaredByWidthFrameLayout rootView,
      @NonNull ImageView selectionCheck) {
    this.rootView_ = rootView_;
    this.imageView = imageView;
    this.rootView = rootView;
    this.selectionCheck = selectionCheck;
  }

  @Override
  @NonNull
  public SquaredByWidthFrameLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static GridListItemGalleryPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridListItemGalleryPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.grid_list_item_gallery_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridListItemGalleryPhotoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The root is cast, not searched for, and the cast throws ClassCastException if the layout
      // root is another class.
      SquaredByWidthFrameLayout root = (SquaredByWidthFrameLayout) rootView;

      id = R.id.selection_check;
      ImageView selectionCheck = ViewBindings.findChildViewById(rootView, id);
      if (selectionCheck == null) {
        break missingId;
      }

      // Passes the root twice: once as getRoot's backing field and once as the public rootView
      // field.
      return new GridListItemGalleryPhotoBinding((SquaredByWidthFrameLayout) rootView, imageView,
          root, selectionCheck);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
