/*
 * Gives typed access to the list_item_message_outgoing layout, whose root is a RelativeLayout.
 * inflate builds the tree and passes it to bind, which looks up ten required children by id in
 * declaration order. bind either returns a binding that holds them with the root, or throws a
 * NullPointerException naming the first id it could not find. The fields are final and filled
 * once, so a binding keeps referring to the views found at bind time.
 */
package com.zalvevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvevel.R;

public final class ListItemMessageOutgoingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View arrowView;

  @NonNull
  public final ImageView avatarImg;

  @NonNull
  public final LinearLayout avatarLayout;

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
   * Private, so every instance comes from bind with all ten views already found.
   */
  private ListItemMessageOutgoingBinding(@NonNull RelativeLayout rootView, @NonNull View arrowView,
      @NonNull ImageView avatarImg, @NonNull LinearLayout avatarLayout,
      @NonNull FrameLayout contentContainer, @NonNull TextView dateTv,
      @NonNull TextView deletedMessageTv, @NonNull TextView messageTv,
      @NonNull ImageView offlineImg, @NonNull ProgressBar progressBar,
      @NonNull TextView senderNameTv) {
    this.rootView = rootView;
    this.arrowView = arrowView;
    this.avatarImg = avatarImg;
    this.avatarLayout = avatarLayout;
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
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemMessageOutgoingBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, layout attributes on the root element are not turned into layout params
    // until some parent adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemMessageOutgoingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. The view is attached by the explicit addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_message_outgoing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemMessageOutgoingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.arrow_view;
      View arrowView = ViewBindings.findChildViewById(rootView, id);
      if (arrowView == null) {
        break missingId;
      }

      id = R.id.avatar_img;
      // Example: with arrow_view present and avatar_img missing, id is R.id.avatar_img at the
      // break. The message names avatar_img, and avatar_layout onward is never looked up.
      ImageView avatarImg = ViewBindings.findChildViewById(rootView, id);
      if (avatarImg == null) {
        break missingId;
      }

      id = R.id.avatar_layout;
      // The result is cast to LinearLayout on assignment, so a view with this id but another class
      // throws ClassCastException rather than the missing-view error.
      LinearLayout avatarLayout = ViewBindings.findChildViewById(rootView, id);
      if (avatarLayout == null) {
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
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.sender_name_tv;
      TextView senderNameTv = ViewBindings.findChildViewById(rootView, id);
      if (senderNameTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout; this runs only after all
      // ten lookups succeed.
      return new ListItemMessageOutgoingBinding((RelativeLayout) rootView, arrowView, avatarImg,
          avatarLayout, contentContainer, dateTv, deletedMessageTv, messageTv, offlineImg,
          progressBar, senderNameTv);
    }
    // Turns the int id into its full resource name, such as com.zalvevel:id/avatar_layout, which
    // matches the id in the layout file.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
