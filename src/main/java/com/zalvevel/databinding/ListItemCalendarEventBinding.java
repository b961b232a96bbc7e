/*
 * Maps the list_item_calendar_event layout onto typed fields: a FrameLayout root holding eight
 * children, namely four TextViews, two ImageViews, the LinearLayout rooms panel and the TextView
 * for rooms. The inflate overloads inflate the layout, optionally attach it to the parent, and
 * pass the root to bind. bind resolves every child by ID in a fixed order, exits the labelled
 * block at the first one not found, and turns that ID into a resource name for the
 * NullPointerException. Only when all eight are found is the root cast to FrameLayout and the
 * binding built.
 */
package com.zalvevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvevel.R;

public final class ListItemCalendarEventBinding implements ViewBinding {
  /**
   * Unlike the sibling bindings, the root is a FrameLayout, and getRoot() returns that type.
   * Callers that expect a LinearLayout root from a list item will not get one here.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView addToCalendarBtn;

  @NonNull
  public final TextView descriptionTv;

  @NonNull
  public final ImageView menuBtn;

  /**
   * This panel is itself a LinearLayout and is bound as a single view. The rooms TextView is bound
   * separately by its own ID, whether or not it sits inside the panel.
   */
  @NonNull
  public final LinearLayout roomsPanel;

  @NonNull
  public final TextView roomsTv;

  @NonNull
  public final ImageView staffIcon;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TextView titleTv;

  private ListItemCalendarEventBinding(@NonNull FrameLayout rootView,
      @NonNull TextView addToCalendarBtn, @NonNull TextView descriptionTv,
      @NonNull ImageView menuBtn, @NonNull LinearLayout roomsPanel, @NonNull TextView roomsTv,
      @NonNull ImageView staffIcon, @NonNull TextView timeTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.addToCalendarBtn = addToCalendarBtn;
    this.descriptionTv = descriptionTv;
    this.menuBtn = menuBtn;
    this.roomsPanel = roomsPanel;
    this.roomsTv = roomsTv;
    this.staffIcon = staffIcon;
    this.timeTv = timeTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCalendarEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCalendarEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's FrameLayout root, not the parent.
    // This is what lets bind cast it below.
    View root = inflater.inflate(R.layout.list_item_calendar_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCalendarEventBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order add_to_calendar_btn, description_tv, menu_btn, rooms_panel,
    // rooms_tv, staff_icon, time_tv, title_tv. If, for example, menu_btn is absent, id holds
    // R.id.menu_btn at the break and the five later views are never searched.
    missingId: {
      id = R.id.add_to_calendar_btn;
      TextView addToCalendarBtn = ViewBindings.findChildViewById(rootView, id);
      if (addToCalendarBtn == null) {
        break missingId;
      }

      id = R.id.description_tv;
      TextView descriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTv == null) {
        break missingId;
      }

      id = R.id.menu_btn;
      ImageView menuBtn = ViewBindings.findChildViewById(rootView, id);
      if (menuBtn == null) {
        break missingId;
      }

      id = R.id.rooms_panel;
      // findChildViewById returns the view typed to the target variable. If the view with this ID
      // is not a LinearLayout, a ClassCastException is thrown here instead of the missing-view
      // error.
      LinearLayout roomsPanel = ViewBindings.findChildViewById(rootView, id);
      if (roomsPanel == null) {
        break missingId;
      }

      id = R.id.rooms_tv;
      TextView roomsTv = ViewBindings.findChildViewById(rootView, id);
      if (roomsTv == null) {
        break missingId;
      }

      id = R.id.staff_icon;
      ImageView staffIcon = ViewBindings.findChildViewById(rootView, id);
      if (staffIcon == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The FrameLayout cast comes last. A root of another type is detected only after all eight
      // children have been found.
      return new ListItemCalendarEventBinding((FrameLayout) rootView, addToCalendarBtn,
          descriptionTv, menuBtn, roomsPanel, roomsTv, staffIcon, timeTv, titleTv);
    }
    // Every break lands here with id set to the failed lookup, so the message always names exactly
    // one view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
