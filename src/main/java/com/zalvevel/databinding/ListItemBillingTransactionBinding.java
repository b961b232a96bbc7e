/*
 * Maps the list_item_billing_transaction layout onto typed fields: a LinearLayout root holding six
 * TextViews for amount, balance, date, description, info and type. Each inflate overload inflates
 * the layout, adds it to the parent if asked, and calls bind. bind searches the children in a
 * fixed order and either builds the binding or throws naming the first missing ID. The root is
 * exposed as the private root, returned by getRoot(), and as the public rootView, and both refer
 * to the same object.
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

public final class ListItemBillingTransactionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView amountTv;

  @NonNull
  public final TextView balanceTv;

  @NonNull
  public final TextView dateTv;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final TextView infoTv;

  /**
   * Holds the same object as root. It is set from rootView_, which is the cast of the same view
   * that is passed as root.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView typeTv;

  private ListItemBillingTransactionBinding(@NonNull LinearLayout root,
      @NonNull TextView amountTv, @NonNull TextView balanceTv, @NonNull TextView dateTv,
      @NonNull TextView descTv, @NonNull TextView infoTv, @NonNull LinearLayout rootView,
      @NonNull TextView typeTv) {
    this.root = root;
    this.amountTv = amountTv;
    this.balanceTv = balanceTv;
    this.dateTv = dateTv;
    this.descTv = descTv;
    this.infoTv = infoTv;
    this.rootView = rootView;
    this.typeTv = typeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ListItemBillingTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemBillingTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_billing_transaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemBillingTransactionBinding bind(@NonNull View rootView) {
    int id;
    // The search order is amount_tv, balance_tv, date_tv, desc_tv, info_tv, then type_tv. Each
    // step records its ID first, so with five views present and type_tv absent, the message names
    // type_tv.
    missingId: {
      id = R.id.amount_tv;
      TextView amountTv = ViewBindings.findChildViewById(rootView, id);
      if (amountTv == null) {
        break missingId;
      }

      id = R.id.balance_tv;
      TextView balanceTv = ViewBindings.findChildViewById(rootView, id);
      if (balanceTv == null) {
        break missingId;
      }

      id = R.id.date_tv;
      TextView dateTv = ViewBindings.findChildViewById(rootView, id);
      if (dateTv == null) {
        break missingId;
      }

      id = R.id.desc_tv;
      TextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.info_tv;
      TextView infoTv = ViewBindings.findChildViewById(rootView, id);
      if (infoTv == null) {
        break missingId;
      }

      // The cast happens before type_tv is looked up. A root that is not a LinearLayout throws
      // ClassCastException here, even when type_tv would also be missing.
      LinearLayout rootView_ = (LinearLayout) rootView;

      id = R.id.type_tv;
      TextView typeTv = ViewBindings.findChildViewById(rootView, id);
      if (typeTv == null) {
        break missingId;
      }

      // The constructor receives the root both inline-cast and as rootView_. Both refer to one
      // view, which fills root and rootView.
      return new ListItemBillingTransactionBinding((LinearLayout) rootView, amountTv, balanceTv,
          dateTv, descTv, infoTv, rootView_, typeTv);
    }
    // This is reached only by a break, so id holds the failed lookup's ID. getResourceName
    // converts it into the full resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
