/*
 * Wraps the view_kiosk_form_radio_button layout, whose only view is an AppCompatRadioButton, so
 * the binding exposes nothing but that button through getRoot. The inflate overloads produce the
 * view and hand it to bind, which rejects null and casts.
 */
package com.zalvevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;

import com.zalvevel.R;

public final class ViewKioskFormRadioButtonBinding implements ViewBinding {
  @NonNull
  private final AppCompatRadioButton rootView;

  private ViewKioskFormRadioButtonBinding(@NonNull AppCompatRadioButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatRadioButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewKioskFormRadioButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewKioskFormRadioButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here, and addView attaches the button afterwards when asked. With
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.view_kiosk_form_radio_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewKioskFormRadioButtonBinding bind(@NonNull View rootView) {
    // A null view gets a NullPointerException naming the parameter, and a view that is not an
    // AppCompatRadioButton fails at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewKioskFormRadioButtonBinding((AppCompatRadioButton) rootView);
  }
}
