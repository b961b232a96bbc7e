/*
 * Gives typed access to the views of the billing transaction layout. inflate turns the layout
 * resource into a view tree and hands its root to bind. bind looks up nine required children by
 * id, including a ScrollView, and creates the binding through the private constructor only when
 * every lookup succeeds. All fields are final and refer to views in the tree returned by getRoot.
 * A layout missing any of the ids makes bind throw rather than return a binding.
 */
package com.zalvevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvevel.R;
import com.zalvevel.custom_widgets.labeled.LabeledEditText;
import com.zalvevel.custom_widgets.labeled.LabeledSpinner;

public final class ScreenBillingTransactionBinding implements ViewBinding {
  /**
   * Private root, reachable only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LabeledEditText amountLet;

  @NonNull
  public final LabeledEditText checkNumberLet;

  @NonNull
  public final LabeledEditText descriptionLet;

  @NonNull
  public final EditText internalNoteEt;

  @NonNull
  public final LabeledSpinner modeLs;

  @NonNull
  public final TextView onlineRefundNoteTv;

  /**
   * The ScrollView is one of the bound children, not the root, so the root must still be a
   * FrameLayout for bind to succeed.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final LabeledSpinner subFamilyLs;

  @NonNull
  public final TextView submitBtn;

  /**
   * Private: only bind creates instances, always with the root plus nine views it has just found.
   */
  private ScreenBillingTransactionBinding(@NonNull FrameLayout rootView,
      @NonNull LabeledEditText amountLet, @NonNull LabeledEditText checkNumberLet,
      @NonNull LabeledEditText descriptionLet, @NonNull EditText internalNoteEt,
      @NonNull LabeledSpinner modeLs, @NonNull TextView onlineRefundNoteTv,
      @NonNull ScrollView scrollView, @NonNull LabeledSpinner subFamilyLs,
      @NonNull TextView submitBtn) {
    this.rootView = rootView;
    this.amountLet = amountLet;
    this.checkNumberLet = checkNumberLet;
    this.descriptionLet = descriptionLet;
    this.internalNoteEt = internalNoteEt;
    this.modeLs = modeLs;
    this.onlineRefundNoteTv = onlineRefundNoteTv;
    this.scrollView = scrollView;
    this.subFamilyLs = subFamilyLs;
    this.submitBtn = submitBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenBillingTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must attach getRoot and the root gets no container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenBillingTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root itself, which bind requires; parent only supplies
    // layout params at this step.
    View root = inflater.inflate(R.layout.screen_billing_transaction, parent, false);
    // parent must be non-null here, since addView is called on it when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenBillingTransactionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Lookups go in alphabetical id order; if both mode_ls and submit_btn are missing, id names
    // mode_ls when the block is left.
    missingId: {
      id = R.id.amount_let;
      LabeledEditText amountLet = ViewBindings.findChildViewById(rootView, id);
      if (amountLet == null) {
        break missingId;
      }

      id = R.id.check_number_let;
      LabeledEditText checkNumberLet = ViewBindings.findChildViewById(rootView, id);
      if (checkNumberLet == null) {
        break missingId;
      }

      id = R.id.description_let;
      LabeledEditText descriptionLet = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLet == null) {
        break missingId;
      }

      id = R.id.internal_note_et;
      EditText internalNoteEt = ViewBindings.findChildViewById(rootView, id);
      if (internalNoteEt == null) {
        break missingId;
      }

      id = R.id.mode_ls;
      LabeledSpinner modeLs = ViewBindings.findChildViewById(rootView, id);
      if (modeLs == null) {
        break missingId;
      }

      id = R.id.online_refund_note_tv;
      TextView onlineRefundNoteTv = ViewBindings.findChildViewById(rootView, id);
      if (onlineRefundNoteTv == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.sub_family_ls;
      LabeledSpinner subFamilyLs = ViewBindings.findChildViewById(rootView, id);
      if (subFamilyLs == null) {
        break missingId;
      }

      id = R.id.submit_btn;
      TextView submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; a root that is not a FrameLayout throws
      // ClassCastException.
      return new ScreenBillingTransactionBinding((FrameLayout) rootView, amountLet, checkNumberLet,
          descriptionLet, internalNoteEt, modeLs, onlineRefundNoteTv, scrollView, subFamilyLs,
          submitBtn);
    }
    // Maps the id to its package:type/entry name so the exception message identifies the absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
