/*
 * Binds a list-item layout with a FrameLayout root to typed fields for its icon, likes, message,
 * photo, staff, time, title and video-preview views. Callers either inflate the layout through
 * inflate, which always ends in bind, or hand an already inflated root to bind. bind looks up each
 * child by id and stops at the first one that is absent, throwing a NullPointerException that
 * names it, so a returned binding holds every view. All fields are final and set once in the
 * private constructor.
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
import com.zalvevel.custom_widgets.LikesLayout;

public final class ListItemDailyActivityImageWithLikesBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind stores the same FrameLayout here and in the public rootView field,
   * so both always refer to one object.
   */
  @NonNull
  private final FrameLayout rootView_;

  @NonNull
  public final ImageView iconImg;

  @NonNull
  public final LikesLayout listItemKidActivityLikesLayout;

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

  @NonNull
  public final View videoPreviewTint;

  /**
   * Only bind calls this, after every lookup has succeeded, passing the one root instance as both
   * the first and the sixth argument.
   */
  private ListItemDailyActivityImageWithLikesBinding(@NonNull FrameLayout rootView_,
      @NonNull ImageView iconImg, @NonNull LikesLayout listItemKidActivityLikesLayout,
      @NonNull TextView messageTv, @NonNull ImageView photoImg, @NonNull FrameLayout rootView,
      @NonNull ImageView staffIcon,
      @NonNull TextView staffPresentTv, @NonNull TextView staffTv, @NonNull TextView timeTv,
      @NonNull TextView titleTv, @NonNull ImageView videoIconImg, @NonNull View videoPreviewTint) {
    this.rootView_ = rootView_;
    this.iconImg = iconImg;
    this.listItemKidActivityLikesLayout = listItemKidActivityLikesLayout;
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
  public static ListItemDailyActivityImageWithLikesBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemDailyActivityImageWithLikesBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // done by hand below, so bind always receives the inflated root itself rather than the parent.
    View root = inflater.inflate(R.layout.list_item_daily_activity_image_with_likes, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemDailyActivityImageWithLikesBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block with id still holding that view's id, while
    // success returns from inside it. Because lookups run in a fixed order, if photo_img and
    // time_tv are both absent, id is R.id.photo_img at the break and only that name is reported.
    missingId: {
      id = R.id.icon_img;
      ImageView iconImg = ViewBindings.findChildViewById(rootView, id);
      if (iconImg == null) {
        break missingId;
      }

      id = R.id.list_item_kid_activity_likes_layout;
      LikesLayout listItemKidActivityLikesLayout = ViewBindings.findChildViewById(rootView, id);
      if (listItemKidActivityLikesLayout == null) {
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

      // This cast comes after the first four lookups, so a root that is not a FrameLayout throws
      // ClassCastException only once those four views were found.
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

      return new ListItemDailyActivityImageWithLikesBinding(rootView_, iconImg,
          listItemKidActivityLikesLayout, messageTv, photoImg, rootView_, staffIcon, staffPresentTv,
          staffTv, timeTv, titleTv, videoIconImg, videoPreviewTint);
    }
    // Reached only through a break; getResourceName turns the recorded int id into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
