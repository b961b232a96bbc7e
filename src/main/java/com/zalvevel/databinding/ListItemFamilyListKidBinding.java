/*
 * Gives typed access to a kid row in a family list: an avatar ImageView and a name TextView under
 * a LinearLayout root. The inflate overloads create the layout and delegate to bind, which
 * resolves both children or throws.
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

public final class ListItemFamilyListKidBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView avatarImg;

  @NonNull
  public final TextView nameTv;

  /**
   * Points at the same LinearLayout as root; both come from one cast in bind.
   */
  @NonNull
  public final LinearLayout rootView;

  private ListItemFamilyListKidBinding(@NonNull LinearLayout root, @NonNull ImageView avatarImg,
      @NonNull TextView nameTv, @NonNull LinearLayout rootView) {
    this.root = root;
    this.avatarImg = avatarImg;
    this.nameTv = nameTv;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ListItemFamilyListKidBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemFamilyListKidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_family_list_kid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemFamilyListKidBinding bind(@NonNull View rootView) {
    int id;
    // avatar_img is looked up before name_tv. If both are missing, the exception names avatar_img,
    // because the block is left at the first null.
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

      LinearLayout rootView_ = (LinearLayout) rootView;
      return new ListItemFamilyListKidBinding((LinearLayout) rootView, avatarImg, nameTv, rootView_);
    }
    // getResourceName turns the int id into a readable package:type/entry name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
