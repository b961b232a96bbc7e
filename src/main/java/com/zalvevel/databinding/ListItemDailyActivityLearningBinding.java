/*
 * Binds a learning-activity list item whose root is a FrameLayout to typed fields for its extra
 * text, attachments container, icon, emoji-capable message, photo, staff, time and title views.
 * Both inflate overloads end in bind, and bind may also be used on a root inflated elsewhere.
 * Lookups run by id in a fixed order; the first one that returns null stops binding with a
 * NullPointerException naming that id. The returned object only holds references and has no
 * mutable state.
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
import androidx.emoji2.widget.EmojiTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvevel.R;

public final class ListItemDailyActivityLearningBinding implements ViewBinding {
  /**
   * Backs getRoot; the public rootView field is set from the same FrameLayout, so either may be
   * used.
   */
  @NonNull
  private final FrameLayout rootView_;

  @NonNull
  public final TextView additionalTv;

  @NonNull
  public final LinearLayout attachments;

  @NonNull
  public final ImageView iconImg;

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

  private ListItemDailyActivityLearningBinding(@NonNull FrameLayout rootView_,
      @NonNull TextView additionalTv, @NonNull LinearLayout attachments, @NonNull ImageView iconImg,
      @NonNull EmojiTextView messageTv, @NonNull ImageView photoImg, @NonNull FrameLayout rootView,
      @NonNull ImageView staffIcon,
      @NonNull TextView staffPresentTv, @NonNull TextView staffTv, @NonNull TextView timeTv,
      @NonNull TextView titleTv) {
    this.rootView_ = rootView_;
    this.additionalTv = additionalTv;
    this.attachments = attachments;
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
  public static ListItemDailyActivityLearningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemDailyActivityLearningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false at inflation so the returned view is the layout root, which is what bind
    // expects; the optional attach happens next.
    View root = inflater.inflate(R.layout.list_item_daily_activity_learning, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemDailyActivityLearningBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // id is written before every lookup so that, after a break, it names the first missing view;
    // with attachments and title_tv both absent, the message names attachments, because it is
    // checked earlier.
    missingId: {
      id = R.id.additional_tv;
      TextView additionalTv = ViewBindings.findChildViewById(rootView, id);
      if (additionalTv == null) {
        break missingId;
      }

      id = R.id.attachments;
      LinearLayout attachments = ViewBindings.findChildViewById(rootView, id);
      if (attachments == null) {
        break missingId;
      }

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

      // The root is cast only after five lookups succeed, so a wrong root type surfaces as
      // ClassCastException rather than a missing-view error in that case.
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

      // The cast root fills both the private root and the public rootView field.
      return new ListItemDailyActivityLearningBinding(rootView_, additionalTv,
          attachments, iconImg, messageTv, photoImg, rootView_, staffIcon, staffPresentTv, staffTv,
          timeTv, titleTv);
    }
    // Runs only after a break out of the block; a successful bind never reaches these lines.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
