/*
 * Gives typed access to a row that shows a family name next to one kid's avatar and name, all
 * under a LinearLayout root. Callers inflate through either overload or pass an existing view to
 * bind. bind checks the three children in a fixed order and builds the binding only when all are
 * found.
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

public final class ListItemFamilySingleKidBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView familyNameTv;

  @NonNull
  public final ImageView kidAvatarImg;

  @NonNull
  public final TextView kidNameTv;

  /**
   * Same object as root, since both constructor arguments come from casting the one rootView.
   */
  @NonNull
  public final LinearLayout rootView;

  private ListItemFamilySingleKidBinding(@NonNull LinearLayout root,
      @NonNull TextView familyNameTv, @NonNull ImageView kidAvatarImg, @NonNull TextView kidNameTv,
      @NonNull LinearLayout rootView) {
    this.root = root;
    this.familyNameTv = familyNameTv;
    this.kidAvatarImg = kidAvatarImg;
    this.kidNameTv = kidNameTv;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ListItemFamilySingleKidBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemFamilySingleKidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation, so the returned binding is the same
    // whether or not the row is attached. Attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_family_single_kid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemFamilySingleKidBinding bind(@NonNull View rootView) {
    int id;
    // Order of checks: family_name_tv, kid_avatar_img, kid_name_tv. Each one sets id before its
    // lookup, so when kid_name_tv is the missing view, the thrown message carries the resource
    // name id/kid_name_tv.
    missingId: {
      id = R.id.family_name_tv;
      TextView familyNameTv = ViewBindings.findChildViewById(rootView, id);
      if (familyNameTv == null) {
        break missingId;
      }

      id = R.id.kid_avatar_img;
      ImageView kidAvatarImg = ViewBindings.findChildViewById(rootView, id);
      if (kidAvatarImg == null) {
        break missingId;
      }

      id = R.id.kid_name_tv;
      TextView kidNameTv = ViewBindings.findChildViewById(rootView, id);
      if (kidNameTv == null) {
        break missingId;
      }

      LinearLayout rootView_ = (LinearLayout) rootView;
      return new ListItemFamilySingleKidBinding((LinearLayout) rootView, familyNameTv, kidAvatarImg,
          kidNameTv, rootView_);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
