/*
 * Connects the staff message details layout, rooted in a ConstraintLayout, to typed fields for
 * each of its eight required child views. The inflate overloads produce the view tree and pass its
 * root to bind, which looks the views up in the order written and stops at the first one missing.
 * A missing view raises a NullPointerException naming that id's resource. A root that is not a
 * ConstraintLayout raises a ClassCastException at the final cast. The binding keeps references
 * only, and getRoot returns the same root each time.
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

public final class ScreenStaffMessageDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatarImg;

  @NonNull
  public final RecyclerView avatarsList;

  @NonNull
  public final TextView messageTv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView replyBtn;

  @NonNull
  public final CardView replyContainer;

  @NonNull
  public final LabeledEditText replyLet;

  @NonNull
  public final Toolbar toolbar;

  private ScreenStaffMessageDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView avatarImg, @NonNull RecyclerView avatarsList,
      @NonNull TextView messageTv, @NonNull TextView nameTv, @NonNull TextView replyBtn,
      @NonNull CardView replyContainer, @NonNull LabeledEditText replyLet,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.avatarImg = avatarImg;
    this.avatarsList = avatarsList;
    this.messageTv = messageTv;
    this.nameTv = nameTv;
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
  public static ScreenStaffMessageDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenStaffMessageDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false so that inflate returns this layout's root rather than parent.
    // parent is used only for layout parameters, and the explicit addView below does the
    // attaching.
    View root = inflater.inflate(R.layout.screen_staff_message_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenStaffMessageDetailsBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it names the view that failed. For
    // example, if reply_container is absent, avatar_img through reply_btn were found and the
    // message names reply_container.
    missingId: {
      id = R.id.avatar_img;
      ImageView avatarImg = ViewBindings.findChildViewById(rootView, id);
      if (avatarImg == null) {
        break missingId;
      }

      id = R.id.avatars_list;
      RecyclerView avatarsList = ViewBindings.findChildViewById(rootView, id);
      if (avatarsList == null) {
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

      // Reached only when all eight lookups returned non-null views.
      return new ScreenStaffMessageDetailsBinding((ConstraintLayout) rootView, avatarImg,
          avatarsList, messageTv, nameTv, replyBtn, replyContainer, replyLet, toolbar);
    }
    // getResourceName turns the numeric id into its package:type/name string for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
