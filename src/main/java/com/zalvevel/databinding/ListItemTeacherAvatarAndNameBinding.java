/*
 * Builds and wraps the list_item_teacher_avatar_and_name view tree, a LinearLayout with an avatar
 * image and a name text. inflate creates the views and calls bind. bind finds both children by ID,
 * in that order, and returns them in public final fields next to the root. A missing child ends
 * binding with a NullPointerException carrying its resource name.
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

public final class ListItemTeacherAvatarAndNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A plain ImageView, unlike the KidAvatarView used by other teacher rows.
   */
  @NonNull
  public final ImageView avatarImg;

  @NonNull
  public final TextView nameTv;

  private ListItemTeacherAvatarAndNameBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView avatarImg, @NonNull TextView nameTv) {
    this.rootView = rootView;
    this.avatarImg = avatarImg;
    this.nameTv = nameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemTeacherAvatarAndNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemTeacherAvatarAndNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used for layout params while the row stays detached, so inflate returns the row.
    // When attachToParent is true it is added afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_teacher_avatar_and_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemTeacherAvatarAndNameBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each search means a failed lookup leaves the absent view's ID ready for
    // the error path. If avatar_img is missing, name_tv is never searched.
    missingId: {
      id = R.id.avatar_img;
      ImageView avatarImg = ViewBindings.findChildViewById(rootView, id);
      if (avatarImg == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, once both children are confirmed non-null.
      return new ListItemTeacherAvatarAndNameBinding((LinearLayout) rootView, avatarImg, nameTv);
    }
    // getResourceName expands the numeric ID into package:type/name text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
