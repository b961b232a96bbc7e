/*
 * Gives typed access to the root LinearLayout and six child views of the
 * list_item_kid_drop_off_note layout. Either inflate overload produces the tree and forwards its
 * root to bind. bind fetches each child by ID and stops at the first one it cannot find; otherwise
 * it builds the instance through the private constructor. The same root object is stored both as
 * the private rootView_ returned by getRoot and as the public rootView field.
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

public final class ListItemKidDropOffNoteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final ImageView arrowImg;

  @NonNull
  public final KidAvatarView avatarView;

  @NonNull
  public final ImageView dropOffNoteBtn;

  @NonNull
  public final ImageView lockImg;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView roomStatusTv;

  @NonNull
  public final LinearLayout rootView;

  private ListItemKidDropOffNoteBinding(@NonNull LinearLayout rootView_,
      @NonNull ImageView arrowImg, @NonNull KidAvatarView avatarView,
      @NonNull ImageView dropOffNoteBtn, @NonNull ImageView lockImg, @NonNull TextView nameTv,
      @NonNull TextView roomStatusTv, @NonNull LinearLayout rootView) {
    this.rootView_ = rootView_;
    this.arrowImg = arrowImg;
    this.avatarView = avatarView;
    this.dropOffNoteBtn = dropOffNoteBtn;
    this.lockImg = lockImg;
    this.nameTv = nameTv;
    this.roomStatusTv = roomStatusTv;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ListItemKidDropOffNoteBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's XML layout attributes are not converted into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemKidDropOffNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the call returns the inflated root itself and the
    // parent, if given, only supplies LayoutParams. The addView below attaches the root when
    // asked, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.list_item_kid_drop_off_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemKidDropOffNoteBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // A break from any check lands on the throw after this block, with id naming the failed
    // lookup. If arrow_img and lock_img were both absent, only arrow_img is reported because it is
    // checked first.
    missingId: {
      id = R.id.arrow_img;
      ImageView arrowImg = ViewBindings.findChildViewById(rootView, id);
      if (arrowImg == null) {
        break missingId;
      }

      id = R.id.avatar_view;
      KidAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.drop_off_note_btn;
      ImageView dropOffNoteBtn = ViewBindings.findChildViewById(rootView, id);
      if (dropOffNoteBtn == null) {
        break missingId;
      }

      id = R.id.lock_img;
      ImageView lockImg = ViewBindings.findChildViewById(rootView, id);
      if (lockImg == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.room_status_tv;
      TextView roomStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (roomStatusTv == null) {
        break missingId;
      }

      // Reached only once all six children exist; a root of any class other than LinearLayout
      // fails this cast with ClassCastException.
      LinearLayout rootView1 = (LinearLayout) rootView;
      return new ListItemKidDropOffNoteBinding((LinearLayout) rootView, arrowImg, avatarView,
          dropOffNoteBtn, lockImg, nameTv, roomStatusTv, rootView1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
