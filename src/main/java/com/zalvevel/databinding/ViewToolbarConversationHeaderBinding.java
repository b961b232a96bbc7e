/*
 * Binds the view_toolbar_conversation_header layout, a LinearLayout root with an avatar, a title,
 * a subtitle and a private-chat image. inflate creates and optionally attaches the root, then bind
 * resolves all four children by ID. The first lookup that comes back null ends binding with an
 * exception naming that view. The root is cast to LinearLayout only once every child is found.
 */
package com.zalvevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvevel.R;

/**
 * A view binding for the {@code view_toolbar_conversation_header} layout resource.
 */
public final class ViewToolbarConversationHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView toolbarAvatarImg;

  @NonNull
  public final TextView toolbarSubtitleTv;

  @NonNull
  public final TextView toolbarTitleTv;

  @NonNull
  public final ImageView viewToolbarConversationHeaderPrivateChatImg;

  private ViewToolbarConversationHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView toolbarAvatarImg, @NonNull TextView toolbarSubtitleTv,
      @NonNull TextView toolbarTitleTv,
      @NonNull ImageView viewToolbarConversationHeaderPrivateChatImg) {
    this.rootView = rootView;
    this.toolbarAvatarImg = toolbarAvatarImg;
    this.toolbarSubtitleTv = toolbarSubtitleTv;
    this.toolbarTitleTv = toolbarTitleTv;
    this.viewToolbarConversationHeaderPrivateChatImg = viewToolbarConversationHeaderPrivateChatImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewToolbarConversationHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewToolbarConversationHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_toolbar_conversation_header, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewToolbarConversationHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order avatar, subtitle, title, private-chat image, and each reassigns id
    // first. If the subtitle and image were both missing, id would still hold the subtitle's ID
    // when the block is left, so only the subtitle is reported.
    missingId: {
      id = R.id.toolbar_avatar_img;
      ImageView toolbarAvatarImg = ViewBindings.findChildViewById(rootView, id);
      if (toolbarAvatarImg == null) {
        break missingId;
      }

      id = R.id.toolbar_subtitle_tv;
      TextView toolbarSubtitleTv = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSubtitleTv == null) {
        break missingId;
      }

      id = R.id.toolbar_title_tv;
      TextView toolbarTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitleTv == null) {
        break missingId;
      }

      id = R.id.view_toolbar_conversation_header_private_chat_img;
      ImageView viewToolbarConversationHeaderPrivateChatImg = ViewBindings.findChildViewById(rootView, id);
      if (viewToolbarConversationHeaderPrivateChatImg == null) {
        break missingId;
      }

      // Casting here, after the lookups, means a missing child is reported before a
      // non-LinearLayout root raises ClassCastException.
      return new ViewToolbarConversationHeaderBinding((LinearLayout) rootView, toolbarAvatarImg,
          toolbarSubtitleTv, toolbarTitleTv, viewToolbarConversationHeaderPrivateChatImg);
    }
    // getResourceName returns the full package:type/entry form of the ID, which becomes part of
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
