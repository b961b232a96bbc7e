/*
 * Wraps the inflated billing transaction detail layout and exposes fourteen of its descendant
 * views as typed final fields beside the FrameLayout root. Both inflate overloads end in bind.
 * bind looks each view up by resource id, stops at the first lookup that returns null and throws
 * with that id's resource name. The private constructor runs only when every lookup succeeds. The
 * fields never change after construction, so a new view tree needs a new inflate or bind call.
 */
package com.zalvevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvevel.R;

public final class ScreenBillingTransactionDetailBinding implements ViewBinding {
  /**
   * The layout root exactly as passed to bind, cast to FrameLayout; getRoot returns it.
   */
  private final FrameLayout rootView;

  public final TextView additionalInfoLabelTv;

  /**
   * Typed as a plain View, not a TextView, so only View methods such as setVisibility are
   * reachable without a cast.
   */
  public final View additionalInfoSeparator;

  public final TextView additionalInfoTv;

  public final TextView balanceTitleTv;

  public final TextView balanceTv;

  public final TextView dateTv;

  public final TextView descriptionTv;

  public final TextView internalNoteLabelTv;

  /**
   * Despite the name ending in Tv, this is typed as a plain View, so text methods would need a
   * cast.
   */
  public final View internalNoteSeparatorTv;

  public final TextView internalNoteTv;

  public final TextView receivePaymentBtn;

  public final CardView receivePaymentPanel;

  public final TextView totalAmountTv;

  public final TextView typeTv;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private ScreenBillingTransactionDetailBinding(FrameLayout rootView,
      TextView additionalInfoLabelTv, View additionalInfoSeparator, TextView additionalInfoTv,
      TextView balanceTitleTv, TextView balanceTv, TextView dateTv, TextView descriptionTv,
      TextView internalNoteLabelTv, View internalNoteSeparatorTv, TextView internalNoteTv,
      TextView receivePaymentBtn, CardView receivePaymentPanel, TextView totalAmountTv,
      TextView typeTv) {
    this.rootView = rootView;
    this.additionalInfoLabelTv = additionalInfoLabelTv;
    this.additionalInfoSeparator = additionalInfoSeparator;
    this.additionalInfoTv = additionalInfoTv;
    this.balanceTitleTv = balanceTitleTv;
    this.balanceTv = balanceTv;
    this.dateTv = dateTv;
    this.descriptionTv = descriptionTv;
    this.internalNoteLabelTv = internalNoteLabelTv;
    this.internalNoteSeparatorTv = internalNoteSeparatorTv;
    this.internalNoteTv = internalNoteTv;
    this.receivePaymentBtn = receivePaymentBtn;
    this.receivePaymentPanel = receivePaymentPanel;
    this.totalAmountTv = totalAmountTv;
    this.typeTv = typeTv;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no container, so the root gets no layout params from a parent and stays detached
   * until the caller adds it.
   */
  public static ScreenBillingTransactionDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ScreenBillingTransactionDetailBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params; attaching is
    // always deferred here and done by addView below, so the view is added exactly once.
    View root = inflater.inflate(R.layout.screen_billing_transaction_detail, parent, false);
    // Passing true with a null parent fails at addView, so a caller that asks to attach must
    // supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a required child is missing the exception is thrown while
    // the root is already inside parent.
    return bind(root);
  }

  /**
   * rootView must be this layout's FrameLayout root; any other root type fails the cast at the
   * constructor call with ClassCastException.
   */
  public static ScreenBillingTransactionDetailBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before every lookup, so after a break it still holds the id that failed. If
    // date_tv is absent, the five earlier lookups succeed, the later ones never run, and the
    // message names date_tv.
    missingId: {
      id = R.id.additional_info_label_tv;
      // findChildViewById searches the descendants of rootView and returns null when none of them
      // carries the id.
      TextView additionalInfoLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (additionalInfoLabelTv == null) {
        break missingId;
      }

      id = R.id.additional_info_separator;
      View additionalInfoSeparator = ViewBindings.findChildViewById(rootView, id);
      if (additionalInfoSeparator == null) {
        break missingId;
      }

      id = R.id.additional_info_tv;
      TextView additionalInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (additionalInfoTv == null) {
        break missingId;
      }

      id = R.id.balance_title_tv;
      TextView balanceTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (balanceTitleTv == null) {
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

      id = R.id.description_tv;
      TextView descriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTv == null) {
        break missingId;
      }

      id = R.id.internal_note_label_tv;
      TextView internalNoteLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (internalNoteLabelTv == null) {
        break missingId;
      }

      id = R.id.internal_note_separator_tv;
      View internalNoteSeparatorTv = ViewBindings.findChildViewById(rootView, id);
      if (internalNoteSeparatorTv == null) {
        break missingId;
      }

      id = R.id.internal_note_tv;
      TextView internalNoteTv = ViewBindings.findChildViewById(rootView, id);
      if (internalNoteTv == null) {
        break missingId;
      }

      id = R.id.receive_payment_btn;
      TextView receivePaymentBtn = ViewBindings.findChildViewById(rootView, id);
      if (receivePaymentBtn == null) {
        break missingId;
      }

      id = R.id.receive_payment_panel;
      CardView receivePaymentPanel = ViewBindings.findChildViewById(rootView, id);
      if (receivePaymentPanel == null) {
        break missingId;
      }

      id = R.id.total_amount_tv;
      TextView totalAmountTv = ViewBindings.findChildViewById(rootView, id);
      if (totalAmountTv == null) {
        break missingId;
      }

      id = R.id.type_tv;
      TextView typeTv = ViewBindings.findChildViewById(rootView, id);
      if (typeTv == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null values.
      return new ScreenBillingTransactionDetailBinding((FrameLayout) rootView, additionalInfoLabelTv,
          additionalInfoSeparator, additionalInfoTv, balanceTitleTv, balanceTv, dateTv,
          descriptionTv, internalNoteLabelTv, internalNoteSeparatorTv, internalNoteTv,
          receivePaymentBtn, receivePaymentPanel, totalAmountTv, typeTv);
    }
    // Turns the numeric id into its full resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // The whole bind fails here rather than returning a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
