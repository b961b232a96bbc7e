/*
 * Binds the view_scrollable_kid_images_layout layout by inflating its views directly into a
 * required parent and then treating that parent as the root. bind looks up the container
 * LinearLayout and the label TextView under the root, in that order. It throws with the first
 * missing view's resource name instead of returning a partial binding.
 */
package com.zalvevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvevel.R;

/**
 * A view binding for the {@code view_scrollable_kid_images_layout} layout resource.
 */
public final class ViewScrollableKidImagesLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout scrollableKidImagesContainer;

  @NonNull
  public final TextView scrollableKidImagesLabel;

  private ViewScrollableKidImagesLayoutBinding(@NonNull View rootView,
      @NonNull LinearLayout scrollableKidImagesContainer,
      @NonNull TextView scrollableKidImagesLabel) {
    this.rootView = rootView;
    this.scrollableKidImagesContainer = scrollableKidImagesContainer;
    this.scrollableKidImagesLabel = scrollableKidImagesLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewScrollableKidImagesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Needed because the parent is both the inflation target and the binding's root view.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_scrollable_kid_images_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewScrollableKidImagesLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The container is checked before the label. If both are missing, only the container is
    // reported, since the first null breaks out with id still set to it.
    missingId: {
      id = R.id.scrollable_kid_images_container;
      LinearLayout scrollableKidImagesContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollableKidImagesContainer == null) {
        break missingId;
      }

      id = R.id.scrollable_kid_images_label;
      TextView scrollableKidImagesLabel = ViewBindings.findChildViewById(rootView, id);
      if (scrollableKidImagesLabel == null) {
        break missingId;
      }

      return new ViewScrollableKidImagesLayoutBinding(rootView, scrollableKidImagesContainer,
          scrollableKidImagesLabel);
    }
    // Reached only via break, so id is always the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
