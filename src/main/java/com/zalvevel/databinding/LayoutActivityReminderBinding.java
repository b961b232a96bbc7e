/*
 * Holds typed references to the six child views of the activity reminder layout, which sits under
 * a LinearLayout root. Callers reach a holder in one of two ways: through one of the two inflate
 * overloads, which both end in bind, or by passing an already inflated view straight to bind. bind
 * looks up each view by id in a fixed order and either builds the holder or throws. A holder
 * therefore never exists with a missing field. Its fields never change after that, so they stay
 * tied to the view tree they were found in.
 */
package com.zalvevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvevel.R;

public final class LayoutActivityReminderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView screenActivityNapCheckTitle;

  @NonNull
  public final AppCompatCheckBox screenActivityReminderCheck;

  @NonNull
  public final LinearLayout screenActivityReminderMinutesContainer;

  @NonNull
  public final TextView screenActivityReminderMinutesLabel1Tv;

  @NonNull
  public final TextView screenActivityReminderMinutesTv;

  @NonNull
  public final TextView screenActivityRepeatReminderTv;

  /**
   * Private, so instances come only from bind, after every one of the six views has been found.
   */
  private LayoutActivityReminderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView screenActivityNapCheckTitle,
      @NonNull AppCompatCheckBox screenActivityReminderCheck,
      @NonNull LinearLayout screenActivityReminderMinutesContainer,
      @NonNull TextView screenActivityReminderMinutesLabel1Tv,
      @NonNull TextView screenActivityReminderMinutesTv,
      @NonNull TextView screenActivityRepeatReminderTv) {
    this.rootView = rootView;
    this.screenActivityNapCheckTitle = screenActivityNapCheckTitle;
    this.screenActivityReminderCheck = screenActivityReminderCheck;
    this.screenActivityReminderMinutesContainer = screenActivityReminderMinutesContainer;
    this.screenActivityReminderMinutesLabel1Tv = screenActivityReminderMinutesLabel1Tv;
    this.screenActivityReminderMinutesTv = screenActivityReminderMinutesTv;
    this.screenActivityRepeatReminderTv = screenActivityRepeatReminderTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutActivityReminderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is not attached anywhere;
    // the caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActivityReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true, because with true
    // LayoutInflater returns parent rather than the new root, and bind needs the layout's own
    // root. Passing parent still lets the inflater build matching layout params for the root.
    View root = inflater.inflate(R.layout.layout_activity_reminder, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutActivityReminderBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.screen_activity_nap_check_title;
      TextView screenActivityNapCheckTitle = ViewBindings.findChildViewById(rootView, id);
      if (screenActivityNapCheckTitle == null) {
        break missingId;
      }

      id = R.id.screen_activity_reminder_check;
      AppCompatCheckBox screenActivityReminderCheck = ViewBindings.findChildViewById(rootView, id);
      if (screenActivityReminderCheck == null) {
        break missingId;
      }

      id = R.id.screen_activity_reminder_minutes_container;
      LinearLayout screenActivityReminderMinutesContainer = ViewBindings.findChildViewById(rootView, id);
      if (screenActivityReminderMinutesContainer == null) {
        break missingId;
      }

      id = R.id.screen_activity_reminder_minutes_label1_tv;
      TextView screenActivityReminderMinutesLabel1Tv = ViewBindings.findChildViewById(rootView, id);
      if (screenActivityReminderMinutesLabel1Tv == null) {
        break missingId;
      }

      id = R.id.screen_activity_reminder_minutes_tv;
      TextView screenActivityReminderMinutesTv = ViewBindings.findChildViewById(rootView, id);
      if (screenActivityReminderMinutesTv == null) {
        break missingId;
      }

      id = R.id.screen_activity_repeat_reminder_tv;
      TextView screenActivityRepeatReminderTv = ViewBindings.findChildViewById(rootView, id);
      if (screenActivityRepeatReminderTv == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayout; any other root type throws
      // ClassCastException even when all six children were found.
      return new LayoutActivityReminderBinding((LinearLayout) rootView,
          screenActivityNapCheckTitle, screenActivityReminderCheck,
          screenActivityReminderMinutesContainer, screenActivityReminderMinutesLabel1Tv,
          screenActivityReminderMinutesTv, screenActivityRepeatReminderTv);
    }
    // This line is reached only through a break, so id holds the first lookup that failed. For
    // example, if the first four lookups succeed but the minutes text view is absent, the message
    // names screen_activity_reminder_minutes_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
