/*
 * Wraps the view_toolbar_dropdown_title_light_theme layout, a single TextView root that also
 * carries the toolbarTitleTv ID. The root and field are one object. Both inflate overloads end in
 * bind, which rejects null and casts.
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
 * A view binding for the {@code view_toolbar_dropdown_title_light_theme} layout resource.
 */
public final class ViewToolbarDropdownTitleLightThemeBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Holds the same TextView as rootView, assigned from the single cast in bind.
   */
  @NonNull
  public final TextView toolbarTitleTv;

  private ViewToolbarDropdownTitleLightThemeBinding(@NonNull TextView rootView,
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
  public static ViewToolbarDropdownTitleLightThemeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root is returned detached without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewToolbarDropdownTitleLightThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_toolbar_dropdown_title_light_theme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewToolbarDropdownTitleLightThemeBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Casting the root directly replaces a child lookup because the ID belongs to the root, so
    // there is no missing-view path.
    TextView toolbarTitleTv = (TextView) rootView;
    return new ViewToolbarDropdownTitleLightThemeBinding((TextView) rootView, toolbarTitleTv);
  }
}
