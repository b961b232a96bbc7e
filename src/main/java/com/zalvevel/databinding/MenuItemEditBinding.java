/*
 * Wraps the menu_item_edit layout, whose root is a single TextView with no children. inflate
 * creates it and bind casts it, so the binding exposes only getRoot.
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

public final class MenuItemEditBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private MenuItemEditBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuItemEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuItemEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only; the explicit addView when attachToParent is true
    // means parent must then be non-null.
    View root = inflater.inflate(R.layout.menu_item_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuItemEditBinding bind(@NonNull View rootView) {
    // Rejects a null argument despite the NonNull marker, using the parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any class other than TextView causes a ClassCastException here.
    return new MenuItemEditBinding((TextView) rootView);
  }
}
