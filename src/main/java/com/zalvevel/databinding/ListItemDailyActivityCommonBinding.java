/*
 * Binds list_item_daily_activity_common, a FrameLayout row, to typed fields for an icon, a message
 * in an EmojiTextView, a photo, a staff icon, and staff-present, staff, time and title texts.
 * inflate builds the row and hands its root to bind. bind looks up the eight children in a fixed
 * order and builds the holder only if all are present. The first missing child stops the lookups
 * and its resource name goes into a NullPointerException, so a layout that drops or renames any of
 * these IDs fails at bind time rather than later.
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

public final class ListItemDailyActivityCommonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView_;

  @NonNull
  public final ImageView iconImg;

  /**
   * Typed as EmojiTextView, so message_tv in this layout must be that class or a subclass; a plain
   * TextView there would fail the assignment in bind with ClassCastException.
   */
  @NonNull
  public final EmojiTextView messageTv;

  @NonNull
  public final ImageView photoImg;

  @NonNull
  public final FrameLayout rootView;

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

  private ListItemDailyActivityCommonBinding(@NonNull FrameLayout rootView_,
      @NonNull ImageView iconImg, @NonNull EmojiTextView messageTv, @NonNull ImageView photoImg,
      @NonNull FrameLayout rootView, @NonNull ImageView staffIcon,
      @NonNull TextView staffPresentTv, @NonNull TextView staffTv, @NonNull TextView timeTv,
      @NonNull TextView titleTv) {
    this.rootView_ = rootView_;
    this.iconImg = iconImg;
    this.messageTv = messageTv;
    this.photoImg = photoImg;
    this.rootView = rootView;
    this.staffIcon = staffIcon;
    this.staffPresentTv = staffPresentTv;
    this.staffTv = staffTv;
    this.timeTv = timeTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ListItemDailyActivityCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemDailyActivityCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the row detached, so parent only drives layout params; attaching is done
    // next, on request.
    View root = inflater.inflate(R.layout.list_item_daily_activity_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemDailyActivityCommonBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // Lookups run in field order. For example, if staff_icon and time_tv are both missing, the
    // exception names staff_icon because it is checked first.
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

      // The top element must be a FrameLayout; this cast throws ClassCastException otherwise.
      FrameLayout rootView_ = (FrameLayout) rootView;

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

      // The cast root goes into both rootView_ and rootView, so both refer to one FrameLayout.
      return new ListItemDailyActivityCommonBinding((FrameLayout) rootView, iconImg, messageTv,
          photoImg, rootView_, staffIcon, staffPresentTv, staffTv, timeTv, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
