/*
 * Binds list_item_daily_activity_image, a FrameLayout row, to typed fields for icon, message,
 * photo, staff icon, staff-present, staff, time and title views, plus a video icon and a video
 * preview tint. inflate creates the row and forwards its root to bind, which resolves all ten
 * children by ID in a fixed order. If every lookup succeeds, bind returns the holder; the first
 * failure stops the search and throws a NullPointerException carrying that view's resource name.
 * It covers all of the common row's views plus the two video views, but message_tv is a plain
 * TextView here rather than an EmojiTextView.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvevel.R;

public final class ListItemDailyActivityImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView_;

  @NonNull
  public final ImageView iconImg;

  @NonNull
  public final TextView messageTv;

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

  @NonNull
  public final ImageView videoIconImg;

  /**
   * Typed as plain View, so any View subclass with ID video_preview_tint satisfies bind.
   */
  @NonNull
  public final View videoPreviewTint;

  private ListItemDailyActivityImageBinding(@NonNull FrameLayout rootView_,
      @NonNull ImageView iconImg, @NonNull TextView messageTv, @NonNull ImageView photoImg,
      @NonNull FrameLayout rootView, @NonNull ImageView staffIcon,
      @NonNull TextView staffPresentTv, @NonNull TextView staffTv, @NonNull TextView timeTv,
      @NonNull TextView titleTv, @NonNull ImageView videoIconImg,
      @NonNull View videoPreviewTint) {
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
    this.videoIconImg = videoIconImg;
    this.videoPreviewTint = videoPreviewTint;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ListItemDailyActivityImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemDailyActivityImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so parent supplies only layout params; the following addView attaches the
    // row when requested.
    View root = inflater.inflate(R.layout.list_item_daily_activity_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemDailyActivityImageBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // id is updated before each lookup, so a break out of the block names exactly the absent view;
    // for example, id is R.id.video_icon_img if only that view is missing.
    missingId: {
      id = R.id.icon_img;
      ImageView iconImg = ViewBindings.findChildViewById(rootView, id);
      if (iconImg == null) {
        break missingId;
      }

      id = R.id.message_tv;
      TextView messageTv = ViewBindings.findChildViewById(rootView, id);
      if (messageTv == null) {
        break missingId;
      }

      id = R.id.photo_img;
      ImageView photoImg = ViewBindings.findChildViewById(rootView, id);
      if (photoImg == null) {
        break missingId;
      }

      // The top element must be a FrameLayout; otherwise this cast throws ClassCastException
      // instead of reporting a missing view.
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

      id = R.id.video_icon_img;
      ImageView videoIconImg = ViewBindings.findChildViewById(rootView, id);
      if (videoIconImg == null) {
        break missingId;
      }

      id = R.id.video_preview_tint;
      View videoPreviewTint = ViewBindings.findChildViewById(rootView, id);
      if (videoPreviewTint == null) {
        break missingId;
      }

      // The single cast root is passed twice, filling both rootView_ and rootView with the same
      // FrameLayout.
      return new ListItemDailyActivityImageBinding((FrameLayout) rootView, iconImg, messageTv,
          photoImg, rootView_, staffIcon, staffPresentTv, staffTv, timeTv, titleTv, videoIconImg,
          videoPreviewTint);
    }
    // getResourceName gives the full package:type/entry name for the failed ID, which becomes the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
