/*
 * Gives typed access to the list_item_message_incoming layout, whose root is a LinearLayout.
 * inflate builds the tree and passes it to bind. bind checks nine required children in order, from
 * arrow_view to sender_name_tv, and stops at the first missing one with a NullPointerException
 * naming its id. A binding therefore only exists when every public field holds a view. Each field
 * keeps referring to that view for as long as the binding is kept.
 */
package com.zalvevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvevel.R;

public final class ListItemMessageIncomingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View arrowView;

  @NonNull
  public final ImageView avatarImg;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final TextView dateTv;

  @NonNull
  public final TextView deletedMessageTv;

  @NonNull
  public final TextView messageTv;

  @NonNull
  public final ImageView offlineImg;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView senderNameTv;

  /**
   * Only bind calls this, after all nine lookups have succeeded.
   */
  private ListItemMessageIncomingBinding(@NonNull LinearLayout rootView, @NonNull View arrowView,
      @NonNull ImageView avatarImg, @NonNull FrameLayout contentContainer,
      @NonNull TextView dateTv, @NonNull TextView deletedMessageTv, @NonNull TextView messageTv,
      @NonNull ImageView offlineImg, @NonNull ProgressBar progressBar,
      @NonNull TextView senderNameTv) {
    this.rootView = rootView;
    this.arrowView = arrowView;
    this.avatarImg = avatarImg;
    this.contentContainer = contentContainer;
    this.dateTv = dateTv;
    this.deletedMessageTv = deletedMessageTv;
    this.messageTv = messageTv;
    this.offlineImg = offlineImg;
    this.progressBar = progressBar;
    this.senderNameTv = senderNameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemMessageIncomingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemMessageIncomingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets layout params from parent but is added to it only when attachToParent is true,
    // which then requires a non-null parent.
    View root = inflater.inflate(R.layout.list_item_message_incoming, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemMessageIncomingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Example: a layout without avatar_img passes this check, then breaks at the next one with
      // id holding R.id.avatar_img. content_container onward is never looked up, and the message
      // names avatar_img.
      id = R.id.arrow_view;
      View arrowView = ViewBindings.findChildViewById(rootView, id);
      if (arrowView == null) {
        break missingId;
      }

      id = R.id.avatar_img;
      ImageView avatarImg = ViewBindings.findChildViewById(rootView, id);
      if (avatarImg == null) {
        break missingId;
      }

      id = R.id.content_container;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.date_tv;
      TextView dateTv = ViewBindings.findChildViewById(rootView, id);
      if (dateTv == null) {
        break missingId;
      }

      id = R.id.deleted_message_tv;
      TextView deletedMessageTv = ViewBindings.findChildViewById(rootView, id);
      if (deletedMessageTv == null) {
        break missingId;
      }

      id = R.id.message_tv;
      TextView messageTv = ViewBindings.findChildViewById(rootView, id);
      if (messageTv == null) {
        break missingId;
      }

      id = R.id.offline_img;
      ImageView offlineImg = ViewBindings.findChildViewById(rootView, id);
      if (offlineImg == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      // As with the other lookups, a view with this id that is not a ProgressBar fails with
      // ClassCastException, not the missing-view error.
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.sender_name_tv;
      TextView senderNameTv = ViewBindings.findChildViewById(rootView, id);
      if (senderNameTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, since the lookups
      // above never check the root's own type.
      return new ListItemMessageIncomingBinding((LinearLayout) rootView, arrowView, avatarImg,
          contentContainer, dateTv, deletedMessageTv, messageTv, offlineImg, progressBar,
          senderNameTv);
    }
    // getResourceName gives the full name, such as com.zalvevel:id/message_tv, so the message
    // points at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here keeps the error at bind time instead of at the first use of a missing field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
