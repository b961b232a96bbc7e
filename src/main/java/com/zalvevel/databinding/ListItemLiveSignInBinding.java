/*
 * Binds a live sign-in row: a LinearLayout root holding a KidAvatarView, a note ImageView and
 * several text views, one of them a TightTextView. The inflate methods load the row and pass it to
 * bind. bind fetches the six children by id in a fixed order and fails with a NullPointerException
 * naming the first absent id. The root is kept both as the private rootView_ returned by getRoot
 * and as the public rootView field, and both point to the same view.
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
import com.zalvevel.custom_widgets.TightTextView;

public final class ListItemLiveSignInBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final KidAvatarView avatarView;

  @NonNull
  public final TextView dateTv;

  @NonNull
  public final TextView kidNameTv;

  @NonNull
  public final ImageView noteBtn;

  @NonNull
  public final TextView roomTv;

  /**
   * Same view as rootView_ and getRoot, not a separate child.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TightTextView sisoByNameTv;

  private ListItemLiveSignInBinding(@NonNull LinearLayout rootView_,
      @NonNull KidAvatarView avatarView, @NonNull TextView dateTv, @NonNull TextView kidNameTv,
      @NonNull ImageView noteBtn, @NonNull TextView roomTv, @NonNull LinearLayout rootView,
      @NonNull TightTextView sisoByNameTv) {
    this.rootView_ = rootView_;
    this.avatarView = avatarView;
    this.dateTv = dateTv;
    this.kidNameTv = kidNameTv;
    this.noteBtn = noteBtn;
    this.roomTv = roomTv;
    this.rootView = rootView;
    this.sisoByNameTv = sisoByNameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ListItemLiveSignInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemLiveSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Any given parent only shapes layout params here. Attaching waits for the check below, which
    // calls addView on parent and so needs it non-null.
    View root = inflater.inflate(R.layout.list_item_live_sign_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemLiveSignInBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view so the error can name it.
    int id;
    missingId: {
      id = R.id.avatar_view;
      // findChildViewById is generic, so a view under this id of a different class fails with
      // ClassCastException at this assignment rather than with the missing-view error.
      KidAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.date_tv;
      TextView dateTv = ViewBindings.findChildViewById(rootView, id);
      if (dateTv == null) {
        break missingId;
      }

      id = R.id.kid_name_tv;
      TextView kidNameTv = ViewBindings.findChildViewById(rootView, id);
      if (kidNameTv == null) {
        break missingId;
      }

      id = R.id.note_btn;
      ImageView noteBtn = ViewBindings.findChildViewById(rootView, id);
      if (noteBtn == null) {
        break missingId;
      }

      id = R.id.room_tv;
      TextView roomTv = ViewBindings.findChildViewById(rootView, id);
      if (roomTv == null) {
        break missingId;
      }

      // Cast only after the first five lookups succeed. A root of another type throws
      // ClassCastException here, before siso_by_name_tv is checked.
      LinearLayout rootView_ = (LinearLayout) rootView;

      id = R.id.siso_by_name_tv;
      TightTextView sisoByNameTv = ViewBindings.findChildViewById(rootView, id);
      if (sisoByNameTv == null) {
        break missingId;
      }

      // The root appears twice because both the private and the public root fields take the same
      // view.
      return new ListItemLiveSignInBinding((LinearLayout) rootView, avatarView, dateTv, kidNameTv,
          noteBtn, roomTv, rootView_, sisoByNameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
