/*
 * Wraps the view_kiosk_form_check_box layout, whose whole tree is a single AppCompatCheckBox with
 * no bound children. inflate inflates the layout and passes it to bind. bind only checks for null
 * and casts, so getRoot returns the check box itself.
 */
package com.zalvevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;

import com.zalvevel.R;

public final class ViewKioskFormCheckBoxBinding implements ViewBinding {
  @NonNull
  private final AppCompatCheckBox rootView;

  private ViewKioskFormCheckBoxBinding(@NonNull AppCompatCheckBox rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatCheckBox getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewKioskFormCheckBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewKioskFormCheckBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_kiosk_form_check_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewKioskFormCheckBoxBinding bind(@NonNull View rootView) {
    // The explicit check names the parameter in the NullPointerException before the cast runs. A
    // non-null view of another class fails at the cast with a ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewKioskFormCheckBoxBinding((AppCompatCheckBox) rootView);
  }
}
