/*
 * Gives typed access to the repeat interval NumberPicker in dialog_repeat_reminder. Inflating and
 * binding run in that order: bind checks that repeat_picker exists below the root and stores both
 * views, or fails with the picker's resource name.
 */
package com.zalvevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvevel.R;

/**
 * Binds dialog_repeat_reminder: the repeat interval NumberPicker under a LinearLayout root.
 */
public final class DialogRepeatReminderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NumberPicker repeatPicker;

  private DialogRepeatReminderBinding(@NonNull LinearLayout rootView,
      @NonNull NumberPicker repeatPicker) {
    this.rootView = rootView;
    this.repeatPicker = repeatPicker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRepeatReminderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRepeatReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false in the inflater call, so the root is added to parent only by the addView
    // below. That call needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_repeat_reminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRepeatReminderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // findChildViewById searches the root's descendants, not the root itself, so the picker must
      // be nested inside the LinearLayout.
      id = R.id.repeat_picker;
      NumberPicker repeatPicker = ViewBindings.findChildViewById(rootView, id);
      if (repeatPicker == null) {
        break missingId;
      }

      return new DialogRepeatReminderBinding((LinearLayout) rootView, repeatPicker);
    }
    // getResourceName turns the failed numeric ID into its full resource name, one ending in
    // id/repeat_picker, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
