/*
 * Maps the list_item_admin_kid layout onto typed fields: a LinearLayout holding a KidAvatarView
 * and two TextViews. The inflate overloads inflate the layout, attach it to the parent on request,
 * and pass the root to bind. bind looks up the three children in a fixed order and throws on the
 * first one that is absent. The root is stored twice, once as the private root returned by
 * getRoot() and once as the public rootView.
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

public final class ListItemAdminKidBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final KidAvatarView avatarView;

  @NonNull
  public final TextView inviteParentsBtn;

  @NonNull
  public final TextView nameTv;

  /**
   * This is the same LinearLayout object as root, because bind passes the one root view for both
   * arguments. It is public so callers can reach the root as a typed field.
   */
  @NonNull
  public final LinearLayout rootView;

  private ListItemAdminKidBinding(@NonNull LinearLayout root, @NonNull KidAvatarView avatarView,
      @NonNull TextView inviteParentsBtn, @NonNull TextView nameTv,
      @NonNull LinearLayout rootView) {
    this.root = root;
    this.avatarView = avatarView;
    this.inviteParentsBtn = inviteParentsBtn;
    this.nameTv = nameTv;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ListItemAdminKidBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemAdminKidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_admin_kid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemAdminKidBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is avatar_view, then invite_parents_btn, then name_tv. Only the first
    // absent view is reported, so a layout missing two of them names only the earlier one.
    missingId: {
      id = R.id.avatar_view;
      KidAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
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

      // Both this cast and the one in the constructor call act on the same object; a root that is
      // not a LinearLayout throws ClassCastException before the binding is built.
      LinearLayout rootView_ = (LinearLayout) rootView;

      return new ListItemAdminKidBinding((LinearLayout) rootView, avatarView, inviteParentsBtn,
          nameTv, rootView_);
    }
    // getResourceName turns the numeric ID into its full resource name, so the exception names the
    // layout entry instead of printing an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
