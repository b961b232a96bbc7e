/*
 * Wraps the list_item_calendar_event_date layout, whose root is itself the single TextView. No
 * child lookup is done, so bind only checks for null, casts the root, and uses it for both fields.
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

public final class ListItemCalendarEventDateBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * This is the same TextView object as the private rootView field. Setting text through it
   * changes the root view.
   */
  @NonNull
  public final TextView titleTv;

  private ListItemCalendarEventDateBinding(@NonNull TextView rootView,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCalendarEventDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCalendarEventDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_calendar_event_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCalendarEventDateBinding bind(@NonNull View rootView) {
    // This explicit null check is the only failure path besides the cast. A null root throws
    // NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException here, because the layout is expected
    // to consist of that one view.
    TextView titleTv = (TextView) rootView;

    return new ListItemCalendarEventDateBinding((TextView) rootView, titleTv);
  }
}
