/*
 * Wraps the view_report_image_item layout, whose root is an ImageView, in a typed handle. Both
 * inflate overloads end in bind, which casts that root; no child views are looked up because the
 * layout exposes only its root.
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

/**
 * A view binding for the {@code view_report_image_item} layout resource.
 */
public final class ViewReportImageItemBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private ViewReportImageItemBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewReportImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewReportImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the ImageView itself rather than parent, while a
    // non-null parent still supplies its layout params. Attaching is done separately just below.
    View root = inflater.inflate(R.layout.view_report_image_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewReportImageItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewReportImageItemBinding((ImageView) rootView);
  }
}
