/*
 * Maps the list_item_billing_line_item layout onto typed fields: a LinearLayout root holding three
 * TextViews whose IDs all carry the list_item_billing_line_item prefix. The inflate overloads
 * inflate the layout, attach it to the parent on request, and hand the root to bind. bind resolves
 * amount, description and type in that order and throws NullPointerException naming the first one
 * absent. Unlike several sibling bindings, the root is kept only in the private rootView field and
 * exposed only through getRoot().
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

public final class ListItemBillingLineItemBinding implements ViewBinding {
  /**
   * This field is the only reference to the root, and it is exposed through getRoot() alone. There
   * is no public field for the root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView listItemBillingLineItemAmountTv;

  @NonNull
  public final TextView listItemBillingLineItemDescriptionTv;

  @NonNull
  public final TextView listItemBillingLineItemTypeTv;

  private ListItemBillingLineItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView listItemBillingLineItemAmountTv,
      @NonNull TextView listItemBillingLineItemDescriptionTv,
      @NonNull TextView listItemBillingLineItemTypeTv) {
    this.rootView = rootView;
    this.listItemBillingLineItemAmountTv = listItemBillingLineItemAmountTv;
    this.listItemBillingLineItemDescriptionTv = listItemBillingLineItemDescriptionTv;
    this.listItemBillingLineItemTypeTv = listItemBillingLineItemTypeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemBillingLineItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemBillingLineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because the layout is inflated with attach set to false, the returned view is the layout's
    // own root rather than the parent, which bind needs in order to cast it to LinearLayout.
    View root = inflater.inflate(R.layout.list_item_billing_line_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemBillingLineItemBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block gives one exit for every failed lookup. Each search sets id first, so the
    // code after the block knows which view was missing.
    missingId: {
      id = R.id.list_item_billing_line_item_amount_tv;
      TextView listItemBillingLineItemAmountTv = ViewBindings.findChildViewById(rootView, id);
      if (listItemBillingLineItemAmountTv == null) {
        break missingId;
      }

      id = R.id.list_item_billing_line_item_description_tv;
      TextView listItemBillingLineItemDescriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (listItemBillingLineItemDescriptionTv == null) {
        break missingId;
      }

      id = R.id.list_item_billing_line_item_type_tv;
      TextView listItemBillingLineItemTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (listItemBillingLineItemTypeTv == null) {
        break missingId;
      }

      // The cast is made only after all three children are found. A root that is not a
      // LinearLayout therefore fails only when the layout is otherwise complete.
      return new ListItemBillingLineItemBinding((LinearLayout) rootView,
          listItemBillingLineItemAmountTv, listItemBillingLineItemDescriptionTv,
          listItemBillingLineItemTypeTv);
    }
    // The resource name replaces the bare integer ID in the message, which lets the missing view
    // be traced back to the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
