/*
 * Builds and wraps the list_item_staff_message_inbox view tree, a ConstraintLayout row with an
 * avatar, date, message and sender-name texts, and an unread marker. inflate creates the views and
 * hands them to bind. bind locates each child by ID in a fixed order and returns an object whose
 * public final fields give direct access to them. Any absent child ends binding with a
 * NullPointerException naming its ID.
 */
package com.zalvevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvevel.R;
import com.zalvevel.custom_widgets.KidAvatarView;

public final class ListItemStaffMessageInboxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final KidAvatarView avatarView;

  @NonNull
  public final TextView dateTv;

  @NonNull
  public final TextView messageTv;

  /**
   * Same object as the one getRoot returns, stored under a second public name.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView senderNameTv;

  @NonNull
  public final View unreadView;

  private ListItemStaffMessageInboxBinding(@NonNull ConstraintLayout rootView_,
      @NonNull KidAvatarView avatarView, @NonNull TextView dateTv, @NonNull TextView messageTv,
      @NonNull ConstraintLayout rootView, @NonNull TextView senderNameTv,
      @NonNull View unreadView) {
    this.rootView_ = rootView_;
    this.avatarView = avatarView;
    this.dateTv = dateTv;
    this.messageTv = messageTv;
    this.rootView = rootView;
    this.senderNameTv = senderNameTv;
    this.unreadView = unreadView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ListItemStaffMessageInboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemStaffMessageInboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied after inflation rather than by the inflater, which keeps the
    // return value the row root. When it is true, parent must not be null.
    View root = inflater.inflate(R.layout.list_item_staff_message_inbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemStaffMessageInboxBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a single exit for every failed lookup; id always carries the ID of
    // the most recent search, which is the missing one when the block is left early.
    missingId: {
      id = R.id.avatar_view;
      KidAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.date_tv;
      TextView dateTv = ViewBindings.findChildViewById(rootView, id);
      if (dateTv == null) {
        break missingId;
      }

      id = R.id.message_tv;
      TextView messageTv = ViewBindings.findChildViewById(rootView, id);
      if (messageTv == null) {
        break missingId;
      }

      // If the root is not a ConstraintLayout, this cast throws before sender_name_tv and
      // unread_view are checked.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.sender_name_tv;
      TextView senderNameTv = ViewBindings.findChildViewById(rootView, id);
      if (senderNameTv == null) {
        break missingId;
      }

      id = R.id.unread_view;
      View unreadView = ViewBindings.findChildViewById(rootView, id);
      if (unreadView == null) {
        break missingId;
      }

      // The root reference fills both the private root and the public rootView field.
      return new ListItemStaffMessageInboxBinding((ConstraintLayout) rootView, avatarView, dateTv,
          messageTv, rootView_, senderNameTv, unreadView);
    }
    // The name comes from the view's Resources, so the message shows the readable ID, not the
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
