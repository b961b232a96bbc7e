/*
 * Wraps the dialog_date_picker layout, whose root is itself a DatePicker. Binding therefore needs
 * no child lookups, and getRoot returns the picker directly.
 */
package com.zalvevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalvevel.R;

public final class DialogDatePickerBinding implements ViewBinding {
  @NonNull
  private final DatePicker rootView;

  private DialogDatePickerBinding(@NonNull DatePicker rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public DatePicker getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDatePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent supplies only layout parameters here. The view is added to it only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_date_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDatePickerBinding bind(@NonNull View rootView) {
    // This check turns a null root into a NullPointerException naming rootView before the cast
    // runs. The cast throws ClassCastException if the root is not a DatePicker.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DialogDatePickerBinding((DatePicker) rootView);
  }
}
