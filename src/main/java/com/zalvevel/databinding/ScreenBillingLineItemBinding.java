/*
 * Binds the billing line item layout: inflate creates the view tree from its layout resource and
 * passes the root to bind. bind finds five required child views by id and builds the binding only
 * when all five are present, otherwise throwing with the name of the first absent id. Instances
 * come only from inflate or bind, and the final fields stay fixed to the views of the tree
 * returned by getRoot.
 */
package com.zalvevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvevel.R;
import com.zalvevel.custom_widgets.labeled.LabeledEditText;
import com.zalvevel.custom_widgets.labeled.LabeledSpinner;

public final class ScreenBillingLineItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LabeledEditText amountLet;

  @NonNull
  public final LabeledSpinner descTypeLs;

  @NonNull
  public final LabeledEditText descriptionLet;

  @NonNull
  public final TextView saveBtn;

  @NonNull
  public final LabeledSpinner typeLs;

  /**
   * Private, so bind is the only caller and passes only views it has already found.
   */
  private ScreenBillingLineItemBinding(@NonNull FrameLayout rootView,
      @NonNull LabeledEditText amountLet, @NonNull LabeledSpinner descTypeLs,
      @NonNull LabeledEditText descriptionLet, @NonNull TextView saveBtn,
      @NonNull LabeledSpinner typeLs) {
    this.rootView = rootView;
    this.amountLet = amountLet;
    this.descTypeLs = descTypeLs;
    this.descriptionLet = descriptionLet;
    this.saveBtn = saveBtn;
    this.typeLs = typeLs;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenBillingLineItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params and no attaching; the caller adds getRoot to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenBillingLineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root itself; attaching, when
    // asked, is done by addView below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.screen_billing_line_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenBillingLineItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Ids are checked in alphabetical order, so with both save_btn and type_ls missing, the thrown
    // message names save_btn.
    missingId: {
      id = R.id.amount_let;
      LabeledEditText amountLet = ViewBindings.findChildViewById(rootView, id);
      if (amountLet == null) {
        break missingId;
      }

      id = R.id.desc_type_ls;
      LabeledSpinner descTypeLs = ViewBindings.findChildViewById(rootView, id);
      if (descTypeLs == null) {
        break missingId;
      }

      id = R.id.description_let;
      LabeledEditText descriptionLet = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLet == null) {
        break missingId;
      }

      id = R.id.save_btn;
      TextView saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.type_ls;
      LabeledSpinner typeLs = ViewBindings.findChildViewById(rootView, id);
      if (typeLs == null) {
        break missingId;
      }

      // Only reached after all five lookups found a view; a root that is not a FrameLayout fails
      // this cast with ClassCastException.
      return new ScreenBillingLineItemBinding((FrameLayout) rootView, amountLet, descTypeLs,
          descriptionLet, saveBtn, typeLs);
    }
    // Resolves id to its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
