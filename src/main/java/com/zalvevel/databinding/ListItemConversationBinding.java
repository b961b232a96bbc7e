/*
 * Binds the list_item_conversation row, rooted in a RelativeLayout, to typed fields for an avatar
 * container and avatar view, date, message, deleted-message, name and type texts, a private-chat
 * image and an unread marker view. inflate builds the row and passes it to bind. bind looks up all
 * nine children by ID in declaration order and fails on the first absent one, naming its resource.
 * The holder keeps final references, so list code can fill the row without further tree searches.
 */
package com.zalvevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvevel.R;
import com.zalvevel.custom_widgets.KidAvatarView;

public final class ListItemConversationBinding implements ViewBinding {
  /**
   * getRoot returns this private field; the public rootView field below refers to the same
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView_;

  @NonNull
  public final FrameLayout avatar;

  @NonNull
  public final KidAvatarView avatarView;

  @NonNull
  public final TextView dateTv;

  @NonNull
  public final TextView deletedMessageTv;

  @NonNull
  public final TextView messageTv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final ImageView privateChatImg;

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView typeTv;

  /**
   * Typed as plain View, so bind accepts any view carrying unread_view without requiring a
   * subclass.
   */
  @NonNull
  public final View unreadView;

  private ListItemConversationBinding(@NonNull RelativeLayout rootView_,
      @NonNull FrameLayout avatar, @NonNull KidAvatarView avatarView, @NonNull TextView dateTv,
      @NonNull TextView deletedMessageTv, @NonNull TextView messageTv, @NonNull TextView nameTv,
      @NonNull ImageView privateChatImg, @NonNull RelativeLayout rootView,
      @NonNull TextView typeTv, @NonNull View unreadView) {
    this.rootView_ = rootView_;
    this.avatar = avatar;
    this.avatarView = avatarView;
    this.dateTv = dateTv;
    this.deletedMessageTv = deletedMessageTv;
    this.messageTv = messageTv;
    this.nameTv = nameTv;
    this.privateChatImg = privateChatImg;
    this.rootView = rootView;
    this.typeTv = typeTv;
    this.unreadView = unreadView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ListItemConversationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the inflater can build layout params from it; the next step adds
    // the row to parent when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_conversation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemConversationBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out with id still holding the failing ID. For example, if avatar
    // and avatar_view exist but date_tv is missing, id is R.id.date_tv when the block exits.
    missingId: {
      id = R.id.avatar;
      FrameLayout avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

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

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.private_chat_img;
      ImageView privateChatImg = ViewBindings.findChildViewById(rootView, id);
      if (privateChatImg == null) {
        break missingId;
      }

      // This cast requires the layout's top element to be a RelativeLayout; otherwise a
      // ClassCastException escapes instead of the missing-view exception.
      RelativeLayout rootView_ = (RelativeLayout) rootView;

      id = R.id.type_tv;
      TextView typeTv = ViewBindings.findChildViewById(rootView, id);
      if (typeTv == null) {
        break missingId;
      }

      id = R.id.unread_view;
      View unreadView = ViewBindings.findChildViewById(rootView, id);
      if (unreadView == null) {
        break missingId;
      }

      // Argument order must match the constructor: the cast root fills rootView_ first, and the
      // same object fills rootView later.
      return new ListItemConversationBinding((RelativeLayout) rootView, avatar, avatarView, dateTv,
          deletedMessageTv, messageTv, nameTv, privateChatImg, rootView_, typeTv, unreadView);
    }
    // Converts the numeric ID kept from the failed step into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
