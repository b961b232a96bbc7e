/*
 * Binds one person cell in a grid: a LinearLayout root holding an admin-indicator image, a
 * KidAvatarView and a name TextView. inflate builds it from R.layout.grid_list_item_person and
 * passes the root to bind. bind finds the three children by id and returns them with the root in
 * an immutable holder. A missing child stops bind with a NullPointerException naming its id.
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

public final class GridListItemPersonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView adminIndicator;

  @NonNull
  public final KidAvatarView avatarView;

  /**
   * Same object as the private root that getRoot returns. bind takes it by casting the root rather
   * than by a lookup.
   */
  @NonNull
  public final LinearLayout gridListItemPersonRootView;

  @NonNull
  public final TextView nameTv;

  private GridListItemPersonBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView adminIndicator, @NonNull KidAvatarView avatarView,
      @NonNull LinearLayout gridListItemPersonRootView, @NonNull TextView nameTv) {
    this.rootView = rootView;
    this.adminIndicator = adminIndicator;
    this.avatarView = avatarView;
    this.gridListItemPersonRootView = gridListItemPersonRootView;
    this.nameTv = nameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GridListItemPersonBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is inflated without container layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridListItemPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.grid_list_item_person, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridListItemPersonBinding bind(@NonNull View rootView) {
    // Keeps the last attempted id so the code after the block can name it.
    int id;
    missingId: {
      id = R.id.admin_indicator;
      ImageView adminIndicator = ViewBindings.findChildViewById(rootView, id);
      if (adminIndicator == null) {
        break missingId;
      }

      id = R.id.avatar_view;
      KidAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      // This is a cast of the root, not a child lookup. A root that is not a LinearLayout fails
      // here with ClassCastException.
      LinearLayout gridListItemPersonRootView = (LinearLayout) rootView;

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      return new GridListItemPersonBinding((LinearLayout) rootView, adminIndicator, avatarView,
          gridListItemPersonRootView, nameTv);
    }
    // For example, a layout lacking name_tv passes both earlier lookups and reaches this line with
    // id set to R.id.name_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
