/*
 * Binds screen_message_details, exposing its ConstraintLayout root and eight children of mixed
 * types, among them a RecyclerView, a CardView, an appcompat Toolbar and the app's
 * LabeledEditText. Both inflate overloads delegate to bind. bind resolves the eight ids in field
 * order and constructs the binding only after each one is found. The first absent id aborts
 * binding with a NullPointerException carrying its resource name, and a root that is not a
 * ConstraintLayout fails at the final cast.
 */
package com.zalvevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvevel.R;
import com.zalvevel.custom_widgets.labeled.LabeledEditText;

/**
 * A view binding class.
 */
public final class ScreenMessageDetailsBinding implements ViewBinding {
  /**
   * getRoot returns this field with the narrowed ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatarIv;

  /**
   * Only the reference is held. This class sets no adapter or layout manager on the list.
   */
  @NonNull
  public final RecyclerView avatarsList;

  @NonNull
  public final TextView kidNameTv;

  @NonNull
  public final TextView messageTv;

  @NonNull
  public final TextView replyBtn;

  @NonNull
  public final CardView replyContainer;

  /**
   * An app widget from the labeled package. bind requires the view under reply_let to be this
   * class or a subclass of it, otherwise the assignment throws ClassCastException.
   */
  @NonNull
  public final LabeledEditText replyLet;

  /**
   * Typed as the androidx appcompat Toolbar, not android.widget.Toolbar, so a platform Toolbar
   * under this id would fail the assignment in bind.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so bind is the only caller, and every argument it passes has already been checked for
   * null.
   */
  private ScreenMessageDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView avatarIv, @NonNull RecyclerView avatarsList, @NonNull TextView kidNameTv,
      @NonNull TextView messageTv, @NonNull TextView replyBtn, @NonNull CardView replyContainer,
      @NonNull LabeledEditText replyLet, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
    this.avatarsList = avatarsList;
    this.kidNameTv = kidNameTv;
    this.messageTv = messageTv;
    this.replyBtn = replyBtn;
    this.replyContainer = replyContainer;
    this.replyLet = replyLet;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenMessageDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenMessageDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed as false so the inflater returns the layout root. The
    // parent, if any, only shapes the root's layout params.
    View root = inflater.inflate(R.layout.screen_message_details, parent, false);
    // Precondition: a true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenMessageDetailsBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by name.
    int id;
    // The first null lookup breaks out past the return, leaving id on the failed id. Example: if
    // reply_container is missing, the avatar, list, name, message and reply-button lookups run
    // first, and the error then names reply_container.
    missingId: {
      id = R.id.avatar_iv;
      ImageView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.avatars_list;
      RecyclerView avatarsList = ViewBindings.findChildViewById(rootView, id);
      if (avatarsList == null) {
        break missingId;
      }

      id = R.id.kid_name_tv;
      TextView kidNameTv = ViewBindings.findChildViewById(rootView, id);
      if (kidNameTv == null) {
        break missingId;
      }

      id = R.id.message_tv;
      TextView messageTv = ViewBindings.findChildViewById(rootView, id);
      if (messageTv == null) {
        break missingId;
      }

      id = R.id.reply_btn;
      TextView replyBtn = ViewBindings.findChildViewById(rootView, id);
      if (replyBtn == null) {
        break missingId;
      }

      id = R.id.reply_container;
      CardView replyContainer = ViewBindings.findChildViewById(rootView, id);
      if (replyContainer == null) {
        break missingId;
      }

      id = R.id.reply_let;
      LabeledEditText replyLet = ViewBindings.findChildViewById(rootView, id);
      if (replyLet == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all eight views were found. The root view itself must be a
      // ConstraintLayout for the cast to succeed.
      return new ScreenMessageDetailsBinding((ConstraintLayout) rootView, avatarIv, avatarsList,
          kidNameTv, messageTv, replyBtn, replyContainer, replyLet, toolbar);
    }
    // Converts the failed numeric id into its resource name for the message. This call throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
