/*
 * Binds an incident list-item layout, rooted in a FrameLayout, to typed fields for its icon,
 * emoji-capable message, photo, staff, time and title views and two text buttons. inflate builds
 * the view tree and always hands it to bind, which resolves each child by id in a fixed order. The
 * first absent child aborts binding with a NullPointerException naming its resource, so any
 * returned binding is complete. Nothing changes after construction.
 */
package com.zalvevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.emoji2.widget.EmojiTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvevel.R;

public final class ListItemDailyActivityIncidentBinding implements ViewBinding {
  /**
   * Same object as the public rootView field; both are filled from the single cast root in bind.
   */
  @NonNull
  private final FrameLayout rootView_;

  @NonNull
  public final ImageView iconImg;

  @NonNull
  public final EmojiTextView messageTv;

  @NonNull
  public final ImageView photoImg;

  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView signIncidentBtn;

  @NonNull
  public final ImageView staffIcon;

  @NonNull
  public final TextView staffPresentTv;

  @NonNull
  public final TextView staffTv;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView viewIncidentBtn;

  /**
   * Private so that bind, which checks every view first, is the only way to obtain an instance.
   */
  private ListItemDailyActivityIncidentBinding(@NonNull FrameLayout rootView_,
      @NonNull ImageView iconImg, @NonNull EmojiTextView messageTv, @NonNull ImageView photoImg,
      @NonNull FrameLayout rootView,
      @NonNull TextView signIncidentBtn, @NonNull ImageView staffIcon,
      @NonNull TextView staffPresentTv, @NonNull TextView staffTv, @NonNull TextView timeTv,
      @NonNull TextView titleTv, @NonNull TextView viewIncidentBtn) {
    this.rootView_ = rootView_;
    this.iconImg = iconImg;
    this.messageTv = messageTv;
    this.photoImg = photoImg;
    this.rootView = rootView;
    this.signIncidentBtn = signIncidentBtn;
    this.staffIcon = staffIcon;
    this.staffPresentTv = staffPresentTv;
    this.staffTv = staffTv;
    this.timeTv = timeTv;
    this.titleTv = titleTv;
    this.viewIncidentBtn = viewIncidentBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ListItemDailyActivityIncidentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemDailyActivityIncidentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the root take layout params from that parent
    // without being added to it yet.
    View root = inflater.inflate(R.layout.list_item_daily_activity_incident, parent, false);
    // A true flag with a null parent fails on addView, so callers that attach must supply the
    // container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemDailyActivityIncidentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Labeled block: each null result jumps past the return to the error code below, carrying the
    // id of the first view that was not found, for example R.id.sign_incident_btn when that button
    // is the earliest missing entry.
    missingId: {
      id = R.id.icon_img;
      ImageView iconImg = ViewBindings.findChildViewById(rootView, id);
      if (iconImg == null) {
        break missingId;
      }

      id = R.id.message_tv;
      EmojiTextView messageTv = ViewBindings.findChildViewById(rootView, id);
      if (messageTv == null) {
        break missingId;
      }

      id = R.id.photo_img;
      ImageView photoImg = ViewBindings.findChildViewById(rootView, id);
      if (photoImg == null) {
        break missingId;
      }

      // Casting here means a non-FrameLayout root throws ClassCastException only after icon_img,
      // message_tv and photo_img were all found.
      FrameLayout rootView_ = (FrameLayout) rootView;

      id = R.id.sign_incident_btn;
      TextView signIncidentBtn = ViewBindings.findChildViewById(rootView, id);
      if (signIncidentBtn == null) {
        break missingId;
      }

      id = R.id.staff_icon;
      ImageView staffIcon = ViewBindings.findChildViewById(rootView, id);
      if (staffIcon == null) {
        break missingId;
      }

      id = R.id.staff_present_tv;
      TextView staffPresentTv = ViewBindings.findChildViewById(rootView, id);
      if (staffPresentTv == null) {
        break missingId;
      }

      id = R.id.staff_tv;
      TextView staffTv = ViewBindings.findChildViewById(rootView, id);
      if (staffTv == null) {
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

      id = R.id.view_incident_btn;
      TextView viewIncidentBtn = ViewBindings.findChildViewById(rootView, id);
      if (viewIncidentBtn == null) {
        break missingId;
      }

      // rootView_ is passed twice, once for the private root and once for the public rootView
      // field.
      return new ListItemDailyActivityIncidentBinding(rootView_, iconImg, messageTv,
          photoImg, rootView_, signIncidentBtn, staffIcon, staffPresentTv, staffTv, timeTv, titleTv,
          viewIncidentBtn);
    }
    // getResourceName resolves the last recorded id to its full name, so the exception message
    // identifies the layout child rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
