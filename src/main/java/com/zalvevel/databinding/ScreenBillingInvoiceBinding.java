/*
 * Holds typed references to the views of the billing invoice layout so callers can reach them
 * without repeated id lookups. The two inflate methods turn the layout resource into a view tree
 * and hand its root to bind. bind looks up each required child by id and calls the private
 * constructor only once all are found. Instances are therefore built only through inflate or bind,
 * and every public field refers to a view inside the tree returned by getRoot. A layout lacking
 * any expected id makes bind throw instead of returning a partial binding.
 */
package com.zalvevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvevel.R;
import com.zalvevel.custom_widgets.labeled.LabeledTextView;

public final class ScreenBillingInvoiceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView avatarsRecyclerView;

  @NonNull
  public final TextView doneBtn;

  @NonNull
  public final LabeledTextView dueDateLtv;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final FrameLayout infoLayoutCloseBtn;

  @NonNull
  public final EditText internalNoteEt;

  @NonNull
  public final LinearLayout lineItemsContainer;

  @NonNull
  public final TextView lineItemsErrorTv;

  @NonNull
  public final LinearLayout lineItemsLayout;

  @NonNull
  public final FrameLayout newLineItemBtn;

  @NonNull
  public final TextView serviceEndDateTv;

  @NonNull
  public final TextView serviceEndErrorTv;

  @NonNull
  public final TextView serviceStartDateTv;

  @NonNull
  public final TextView serviceStartErrorTv;

  @NonNull
  public final LinearLayout totalPanel;

  @NonNull
  public final TextView totalTv;

  /**
   * Private, so the only way to get an instance is through bind, which passes in views it has
   * already checked to be non-null.
   */
  private ScreenBillingInvoiceBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView avatarsRecyclerView, @NonNull TextView doneBtn,
      @NonNull LabeledTextView dueDateLtv, @NonNull LinearLayout infoLayout,
      @NonNull FrameLayout infoLayoutCloseBtn, @NonNull EditText internalNoteEt,
      @NonNull LinearLayout lineItemsContainer, @NonNull TextView lineItemsErrorTv,
      @NonNull LinearLayout lineItemsLayout, @NonNull FrameLayout newLineItemBtn,
      @NonNull TextView serviceEndDateTv, @NonNull TextView serviceEndErrorTv,
      @NonNull TextView serviceStartDateTv, @NonNull TextView serviceStartErrorTv,
      @NonNull LinearLayout totalPanel, @NonNull TextView totalTv) {
    this.rootView = rootView;
    this.avatarsRecyclerView = avatarsRecyclerView;
    this.doneBtn = doneBtn;
    this.dueDateLtv = dueDateLtv;
    this.infoLayout = infoLayout;
    this.infoLayoutCloseBtn = infoLayoutCloseBtn;
    this.internalNoteEt = internalNoteEt;
    this.lineItemsContainer = lineItemsContainer;
    this.lineItemsErrorTv = lineItemsErrorTv;
    this.lineItemsLayout = lineItemsLayout;
    this.newLineItemBtn = newLineItemBtn;
    this.serviceEndDateTv = serviceEndDateTv;
    this.serviceEndErrorTv = serviceEndErrorTv;
    this.serviceStartDateTv = serviceStartDateTv;
    this.serviceStartErrorTv = serviceStartErrorTv;
    this.totalPanel = totalPanel;
    this.totalTv = totalTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same view that was passed to bind, so adding it to a container is how the bound
    // views get on screen when inflate was called without attaching.
    return rootView;
  }

  @NonNull
  public static ScreenBillingInvoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container; the caller must
    // add getRoot to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenBillingInvoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout's own root rather
    // than parent, which is what bind needs; parent, when given, only supplies layout params here.
    View root = inflater.inflate(R.layout.screen_billing_invoice, parent, false);
    // attachToParent true requires a non-null parent, since addView is then called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenBillingInvoiceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Lookups run in alphabetical order of id name, and each assigns id before searching, so on
    // failure id holds the first missing view in that order; for example, if done_btn and total_tv
    // are both absent, the error names done_btn.
    missingId: {
      id = R.id.avatars_recycler_view;
      RecyclerView avatarsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (avatarsRecyclerView == null) {
        break missingId;
      }

      id = R.id.done_btn;
      TextView doneBtn = ViewBindings.findChildViewById(rootView, id);
      if (doneBtn == null) {
        break missingId;
      }

      id = R.id.due_date_ltv;
      LabeledTextView dueDateLtv = ViewBindings.findChildViewById(rootView, id);
      if (dueDateLtv == null) {
        break missingId;
      }

      id = R.id.info_layout;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.info_layout_close_btn;
      FrameLayout infoLayoutCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (infoLayoutCloseBtn == null) {
        break missingId;
      }

      id = R.id.internal_note_et;
      EditText internalNoteEt = ViewBindings.findChildViewById(rootView, id);
      if (internalNoteEt == null) {
        break missingId;
      }

      id = R.id.line_items_container;
      LinearLayout lineItemsContainer = ViewBindings.findChildViewById(rootView, id);
      if (lineItemsContainer == null) {
        break missingId;
      }

      id = R.id.line_items_error_tv;
      TextView lineItemsErrorTv = ViewBindings.findChildViewById(rootView, id);
      if (lineItemsErrorTv == null) {
        break missingId;
      }

      id = R.id.line_items_layout;
      LinearLayout lineItemsLayout = ViewBindings.findChildViewById(rootView, id);
      if (lineItemsLayout == null) {
        break missingId;
      }

      id = R.id.new_line_item_btn;
      FrameLayout newLineItemBtn = ViewBindings.findChildViewById(rootView, id);
      if (newLineItemBtn == null) {
        break missingId;
      }

      id = R.id.service_end_date_tv;
      TextView serviceEndDateTv = ViewBindings.findChildViewById(rootView, id);
      if (serviceEndDateTv == null) {
        break missingId;
      }

      id = R.id.service_end_error_tv;
      TextView serviceEndErrorTv = ViewBindings.findChildViewById(rootView, id);
      if (serviceEndErrorTv == null) {
        break missingId;
      }

      id = R.id.service_start_date_tv;
      TextView serviceStartDateTv = ViewBindings.findChildViewById(rootView, id);
      if (serviceStartDateTv == null) {
        break missingId;
      }

      id = R.id.service_start_error_tv;
      TextView serviceStartErrorTv = ViewBindings.findChildViewById(rootView, id);
      if (serviceStartErrorTv == null) {
        break missingId;
      }

      id = R.id.total_panel;
      LinearLayout totalPanel = ViewBindings.findChildViewById(rootView, id);
      if (totalPanel == null) {
        break missingId;
      }

      id = R.id.total_tv;
      TextView totalTv = ViewBindings.findChildViewById(rootView, id);
      if (totalTv == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded; the cast throws ClassCastException if the
      // layout root is not a FrameLayout.
      return new ScreenBillingInvoiceBinding((FrameLayout) rootView, avatarsRecyclerView, doneBtn,
          dueDateLtv, infoLayout, infoLayoutCloseBtn, internalNoteEt, lineItemsContainer,
          lineItemsErrorTv, lineItemsLayout, newLineItemBtn, serviceEndDateTv, serviceEndErrorTv,
          serviceStartDateTv, serviceStartErrorTv, totalPanel, totalTv);
    }
    // Turns the numeric id into its package:type/entry resource name so the message shows which
    // view is absent, for instance one ending in id/done_btn.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported as a NullPointerException carrying that name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
