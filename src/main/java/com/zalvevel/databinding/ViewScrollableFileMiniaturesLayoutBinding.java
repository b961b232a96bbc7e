/*
 * Binds the view_scrollable_file_miniatures_layout layout, whose views are inflated straight into
 * a caller-supplied parent, so that parent becomes the binding's root. inflate adds the layout's
 * views to parent and then calls bind, which finds the label TextView and the container
 * LinearLayout under it. A missing view stops binding with an exception that names its resource.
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
 * A view binding for the {@code view_scrollable_file_miniatures_layout} layout resource.
 */
public final class ViewScrollableFileMiniaturesLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView scrollableFileMiniaturesLabel;

  @NonNull
  public final LinearLayout scrollableFileMiniaturesLayoutContainer;

  private ViewScrollableFileMiniaturesLayoutBinding(@NonNull View rootView,
      @NonNull TextView scrollableFileMiniaturesLabel,
      @NonNull LinearLayout scrollableFileMiniaturesLayoutContainer) {
    this.rootView = rootView;
    this.scrollableFileMiniaturesLabel = scrollableFileMiniaturesLabel;
    this.scrollableFileMiniaturesLayoutContainer = scrollableFileMiniaturesLayoutContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewScrollableFileMiniaturesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because the layout's views go directly into it and it becomes the root.
    // No overload works without a parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a non-null root attaches the views to parent, so there is no separate addView
    // step.
    inflater.inflate(R.layout.view_scrollable_file_miniatures_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewScrollableFileMiniaturesLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the most recently looked-up ID, so when a lookup returns null and the block
    // is left, the message names that view. For example, a found label with a missing container
    // reports the container's resource name.
    missingId: {
      id = R.id.scrollable_file_miniatures_label;
      TextView scrollableFileMiniaturesLabel = ViewBindings.findChildViewById(rootView, id);
      if (scrollableFileMiniaturesLabel == null) {
        break missingId;
      }

      id = R.id.scrollable_file_miniatures_layout_container;
      LinearLayout scrollableFileMiniaturesLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollableFileMiniaturesLayoutContainer == null) {
        break missingId;
      }

      return new ViewScrollableFileMiniaturesLayoutBinding(rootView, scrollableFileMiniaturesLabel,
          scrollableFileMiniaturesLayoutContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
