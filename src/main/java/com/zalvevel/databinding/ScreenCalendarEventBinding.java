/*
 * Binds the calendar event form layout and exposes nine typed descendants of its FrameLayout root,
 * including the labeled date, time, name, description and room widgets, a staff-only checkbox, a
 * save button and a scroll view. inflate hands the new tree to bind. bind checks each child in a
 * fixed order, and the first missing one ends the call with an exception naming its id. A returned
 * binding therefore never holds a null field.
 */
package com.zalvevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvevel.R;
import com.zalvevel.custom_widgets.labeled.LabeledEditText;
import com.zalvevel.custom_widgets.labeled.LabeledTextView;
import com.zalvevel.custom_widgets.labeled.LabeledTimeTextView;

public final class ScreenCalendarEventBinding implements ViewBinding {
  /**
   * The FrameLayout root given to bind; getRoot returns it.
   */
  private final FrameLayout rootView;

  public final LabeledTextView dateLtv;

  public final LabeledEditText descriptionLet;

  public final LabeledTimeTextView endTimeLtv;

  public final LabeledEditText nameLet;

  public final LabeledTextView roomLtv;

  public final TextView saveBtn;

  public final ScrollView scrollView;

  /**
   * A checkbox, so callers read its state through isChecked rather than through text.
   */
  public final AppCompatCheckBox staffOnlyCheck;

  public final LabeledTimeTextView startTimeLtv;

  /**
   * Private, so instances exist only through bind, after every view has been found.
   */
  private ScreenCalendarEventBinding(FrameLayout rootView, LabeledTextView dateLtv,
      LabeledEditText descriptionLet, LabeledTimeTextView endTimeLtv, LabeledEditText nameLet,
      LabeledTextView roomLtv, TextView saveBtn, ScrollView scrollView,
      AppCompatCheckBox staffOnlyCheck, LabeledTimeTextView startTimeLtv) {
    this.rootView = rootView;
    this.dateLtv = dateLtv;
    this.descriptionLet = descriptionLet;
    this.endTimeLtv = endTimeLtv;
    this.nameLet = nameLet;
    this.roomLtv = roomLtv;
    this.saveBtn = saveBtn;
    this.scrollView = scrollView;
    this.staffOnlyCheck = staffOnlyCheck;
    this.startTimeLtv = startTimeLtv;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument form with a null parent and false.
   */
  public static ScreenCalendarEventBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ScreenCalendarEventBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent only shapes layout params; false keeps the inflater from attaching, and the
    // addView below does that instead.
    View root = inflater.inflate(R.layout.screen_calendar_event, parent, false);
    // A true flag with a null parent fails at addView, so a parent is required whenever attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a FrameLayout carrying these ids; a different root class fails the cast at
   * construction with ClassCastException.
   */
  public static ScreenCalendarEventBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the lookup in progress, so the exception reports the first failure in this order.
    // If both name_let and save_btn are absent, only name_let is named, because it is checked
    // first and the break skips the rest.
    missingId: {
      id = R.id.date_ltv;
      LabeledTextView dateLtv = ViewBindings.findChildViewById(rootView, id);
      if (dateLtv == null) {
        break missingId;
      }

      id = R.id.description_let;
      LabeledEditText descriptionLet = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLet == null) {
        break missingId;
      }

      id = R.id.end_time_ltv;
      LabeledTimeTextView endTimeLtv = ViewBindings.findChildViewById(rootView, id);
      if (endTimeLtv == null) {
        break missingId;
      }

      id = R.id.name_let;
      LabeledEditText nameLet = ViewBindings.findChildViewById(rootView, id);
      if (nameLet == null) {
        break missingId;
      }

      id = R.id.room_ltv;
      LabeledTextView roomLtv = ViewBindings.findChildViewById(rootView, id);
      if (roomLtv == null) {
        break missingId;
      }

      id = R.id.save_btn;
      TextView saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.staff_only_check;
      AppCompatCheckBox staffOnlyCheck = ViewBindings.findChildViewById(rootView, id);
      if (staffOnlyCheck == null) {
        break missingId;
      }

      id = R.id.start_time_ltv;
      LabeledTimeTextView startTimeLtv = ViewBindings.findChildViewById(rootView, id);
      if (startTimeLtv == null) {
        break missingId;
      }

      // Reached only when none of the nine lookups broke out of the block.
      return new ScreenCalendarEventBinding((FrameLayout) rootView, dateLtv, descriptionLet,
          endTimeLtv, nameLet, roomLtv, saveBtn, scrollView, staffOnlyCheck, startTimeLtv);
    }
    // Resolves the failing id to its resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
