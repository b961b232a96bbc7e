/*
 * Builds and wraps the list_item_teacher view tree, a LinearLayout containing an admin label, a
 * KidAvatarView and a name text. inflate produces the views and passes them to bind. bind checks
 * each child by ID in a fixed order and returns a holder with public final fields for them and the
 * root. getRoot gives the row to insert into a list.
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

public final class ListItemTeacherBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final TextView adminView;

  @NonNull
  public final KidAvatarView avatarView;

  @NonNull
  public final TextView nameTv;

  /**
   * Refers to the same LinearLayout as getRoot, cast once in bind and stored twice.
   */
  @NonNull
  public final LinearLayout rootView;

  private ListItemTeacherBinding(@NonNull LinearLayout rootView_, @NonNull TextView adminView,
      @NonNull KidAvatarView avatarView, @NonNull TextView nameTv, @NonNull LinearLayout rootView) {
    this.rootView_ = rootView_;
    this.adminView = adminView;
    this.avatarView = avatarView;
    this.nameTv = nameTv;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ListItemTeacherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemTeacherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated detached but with the parent's layout params. It is then added only if
    // attachToParent is true, in which case parent must be non-null.
    View root = inflater.inflate(R.layout.list_item_teacher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemTeacherBinding bind(@NonNull View rootView) {
    int id;
    // id always reflects the last search, so when a lookup fails and breaks out the error can name
    // it. The order is admin_view, avatar_view, name_tv.
    missingId: {
      id = R.id.admin_view;
      TextView adminView = ViewBindings.findChildViewById(rootView, id);
      if (adminView == null) {
        break missingId;
      }

      id = R.id.avatar_view;
      // The found view is treated as a KidAvatarView; a view of another class under this ID fails
      // the cast.
      KidAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      // A non-LinearLayout root throws ClassCastException here, after all three children were
      // found.
      LinearLayout rootView_ = (LinearLayout) rootView;

      return new ListItemTeacherBinding((LinearLayout) rootView, adminView, avatarView, nameTv,
          rootView_);
    }
    // Turns the missing ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
