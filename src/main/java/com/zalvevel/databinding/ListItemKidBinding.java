/*
 * Gives typed access to the root LinearLayout and seven child views of the list_item_kid layout.
 * Both inflate overloads create the view tree from R.layout.list_item_kid and hand its root to
 * bind. bind finds each child by ID and passes them all to the private constructor, and it can
 * also be called on a view inflated elsewhere from the same layout. Every field is final and set
 * once, and bind throws rather than return an instance that lacks a view.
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
import com.zalvevel.custom_widgets.KidAvatarView;

public final class ListItemKidBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final KidAvatarView avatarView;

  @NonNull
  public final TextView bdayTv;

  @NonNull
  public final ImageView deleteKidBtn;

  @NonNull
  public final TextView inviteParentsBtn;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final ImageView parentsBtn;

  @NonNull
  public final TextView roomStatusTv;

  /**
   * Holds the same LinearLayout as rootView_ and getRoot, because bind passes the one root view
   * for both constructor arguments.
   */
  @NonNull
  public final LinearLayout rootView;

  private ListItemKidBinding(@NonNull LinearLayout rootView_, @NonNull KidAvatarView avatarView,
      @NonNull TextView bdayTv, @NonNull ImageView deleteKidBtn, @NonNull TextView inviteParentsBtn,
      @NonNull TextView nameTv, @NonNull ImageView parentsBtn, @NonNull TextView roomStatusTv,
      @NonNull LinearLayout rootView) {
    this.rootView_ = rootView_;
    this.avatarView = avatarView;
    this.bdayTv = bdayTv;
    this.deleteKidBtn = deleteKidBtn;
    this.inviteParentsBtn = inviteParentsBtn;
    this.nameTv = nameTv;
    this.parentsBtn = parentsBtn;
    this.roomStatusTv = roomStatusTv;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ListItemKidBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemKidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent turns the root's layout attributes into LayoutParams for that
    // parent, and passing false keeps the returned View as the inflated root rather than parent.
    // Attaching is done separately, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_kid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemKidBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block to the throw below, with id still holding the ID
    // that was not found. For example, if bday_tv is absent, id is R.id.bday_tv and the message
    // names that resource. Lookups run in declaration order, so when several views are absent only
    // the first one checked is reported.
    missingId: {
      id = R.id.avatar_view;
      KidAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.bday_tv;
      TextView bdayTv = ViewBindings.findChildViewById(rootView, id);
      if (bdayTv == null) {
        break missingId;
      }

      id = R.id.delete_kid_btn;
      ImageView deleteKidBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteKidBtn == null) {
        break missingId;
      }

      id = R.id.invite_parents_btn;
      TextView inviteParentsBtn = ViewBindings.findChildViewById(rootView, id);
      if (inviteParentsBtn == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.parents_btn;
      ImageView parentsBtn = ViewBindings.findChildViewById(rootView, id);
      if (parentsBtn == null) {
        break missingId;
      }

      id = R.id.room_status_tv;
      TextView roomStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (roomStatusTv == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, and only after all seven
      // children were found.
      LinearLayout rootView1 = (LinearLayout) rootView;
      return new ListItemKidBinding((LinearLayout) rootView, avatarView, bdayTv, deleteKidBtn,
          inviteParentsBtn, nameTv, parentsBtn, roomStatusTv, rootView1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
