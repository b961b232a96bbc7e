/*
 * Maps the list_item_billing_family layout onto typed fields: a LinearLayout holding a
 * KidAvatarView, two TextViews and a TightTextView. Each inflate overload inflates the layout,
 * adds it to the parent if asked, and passes the root to bind. bind finds the four children in
 * order and builds the instance, or throws naming the first missing ID. The root appears both as
 * the private root, returned by getRoot(), and as the public rootView; they are one object.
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
import com.zalvevel.custom_widgets.TightTextView;

public final class ListItemBillingFamilyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final KidAvatarView avatarView;

  @NonNull
  public final TextView balanceTv;

  @NonNull
  public final TextView kidsCounterTv;

  @NonNull
  public final TightTextView nameTv;

  /**
   * Holds the same object as root. bind casts the root once into rootView_ and once inline, and
   * passes both into the constructor.
   */
  @NonNull
  public final LinearLayout rootView;

  private ListItemBillingFamilyBinding(@NonNull LinearLayout root,
      @NonNull KidAvatarView avatarView, @NonNull TextView balanceTv,
      @NonNull TextView kidsCounterTv, @NonNull TightTextView nameTv,
      @NonNull LinearLayout rootView) {
    this.root = root;
    this.avatarView = avatarView;
    this.balanceTv = balanceTv;
    this.kidsCounterTv = kidsCounterTv;
    this.nameTv = nameTv;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ListItemBillingFamilyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemBillingFamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached during inflation. Attachment happens only through addView below
    // when attachToParent is true, so the root is added to the parent at most once.
    View root = inflater.inflate(R.layout.list_item_billing_family, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemBillingFamilyBinding bind(@NonNull View rootView) {
    int id;
    // The children are resolved as avatar_view, balance_tv, kids_counter_tv, then name_tv. For
    // example, if balance_tv is missing, the break leaves id equal to R.id.balance_tv, and the
    // later children are never searched.
    missingId: {
      id = R.id.avatar_view;
      KidAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.balance_tv;
      TextView balanceTv = ViewBindings.findChildViewById(rootView, id);
      if (balanceTv == null) {
        break missingId;
      }

      id = R.id.kids_counter_tv;
      TextView kidsCounterTv = ViewBindings.findChildViewById(rootView, id);
      if (kidsCounterTv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      // The name field has the type TightTextView rather than TextView, so the view with this ID
      // in the layout must be of that class for the assignment to hold.
      TightTextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      LinearLayout rootView_ = (LinearLayout) rootView;

      return new ListItemBillingFamilyBinding((LinearLayout) rootView, avatarView, balanceTv,
          kidsCounterTv, nameTv, rootView_);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
