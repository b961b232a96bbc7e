/*
 * Wraps the view_toolbar_dropdown_title_dark_theme layout, whose root TextView also carries the
 * toolbarTitleTv ID. The binding exposes the same view as both root and field. bind null-checks
 * the root and casts it once.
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
 * A view binding for the {@code view_toolbar_dropdown_title_dark_theme} layout resource.
 */
public final class ViewToolbarDropdownTitleDarkThemeBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Same object as rootView; it is exposed under its ID name so callers can use it like a
   * looked-up child.
   */
  @NonNull
  public final TextView toolbarTitleTv;

  private ViewToolbarDropdownTitleDarkThemeBinding(@NonNull TextView rootView,
      @NonNull TextView toolbarTitleTv) {
    this.rootView = rootView;
    this.toolbarTitleTv = toolbarTitleTv;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewToolbarDropdownTitleDarkThemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewToolbarDropdownTitleDarkThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the TextView itself. A non-null parent still shapes
    // its layout params, and attaching happens below only on request.
    View root = inflater.inflate(R.layout.view_toolbar_dropdown_title_dark_theme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewToolbarDropdownTitleDarkThemeBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup is needed since the ID sits on the root, so a non-TextView root throws
    // ClassCastException here.
    TextView toolbarTitleTv = (TextView) rootView;
    return new ViewToolbarDropdownTitleDarkThemeBinding((TextView) rootView, toolbarTitleTv);
  }
}
