/*
 * Binds list_item_search_kid, a LinearLayout root with a KidAvatarView, a name text view and a
 * room status text view. inflate creates the tree and hands it to bind, which looks up the three
 * children by ID in order and fails on the first missing one. The root appears in two fields: the
 * private root, returned by getRoot, and the public rootView.
 */
package com.zalvevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvevel.R;
import com.zalvevel.custom_widgets.KidAvatarView;

public final class ListItemSearchKidBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final KidAvatarView avatarView;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView roomStatusTv;

  /**
   * The same LinearLayout object as root.
   */
  @NonNull
  public final LinearLayout rootView;

  private ListItemSearchKidBinding(@NonNull LinearLayout root, @NonNull KidAvatarView avatarView,
      @NonNull TextView nameTv, @NonNull TextView roomStatusTv, @NonNull LinearLayout rootView) {
    this.root = root;
    this.avatarView = avatarView;
    this.nameTv = nameTv;
    this.roomStatusTv = roomStatusTv;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ListItemSearchKidBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSearchKidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false makes inflate return the layout root, so bind searches it and not
    // parent.
    View root = inflater.inflate(R.layout.list_item_search_kid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSearchKidBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // Breaking out keeps id at the ID that was not found.
    missingId:
    {
      id = R.id.avatar_view;
      KidAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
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

      // Cast again for the public rootView field. The constructor's first argument fills the
      // private root, so both refer to one view.
      LinearLayout rootView_ = (LinearLayout) rootView;

      return new ListItemSearchKidBinding((LinearLayout) rootView, avatarView, nameTv, roomStatusTv,
          rootView_);
    }
    // For example, with avatar_view and name_tv found and room_status_tv missing, id is
    // R.id.room_status_tv and the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
