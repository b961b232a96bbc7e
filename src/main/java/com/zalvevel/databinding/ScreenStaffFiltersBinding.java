/*
 * Binds the staff filters layout, whose root is a FrameLayout, to a typed object that exposes its
 * one required child, the sections LinearLayout. inflate builds the tree and passes the root to
 * bind. bind searches below that root for the sections view, and throws a NullPointerException
 * naming its resource if it is absent.
 */
package com.zalvevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvevel.R;

public final class ScreenStaffFiltersBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout sectionsLayout;

  private ScreenStaffFiltersBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout sectionsLayout) {
    this.rootView = rootView;
    this.sectionsLayout = sectionsLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenStaffFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenStaffFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root rather than parent, which bind
    // requires. If attachToParent is true and parent is null, the call fails at addView.
    View root = inflater.inflate(R.layout.screen_staff_filters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenStaffFiltersBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.sections_layout;
      LinearLayout sectionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (sectionsLayout == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if rootView is not a FrameLayout, even when the child
      // lookup succeeded.
      return new ScreenStaffFiltersBinding((FrameLayout) rootView, sectionsLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
