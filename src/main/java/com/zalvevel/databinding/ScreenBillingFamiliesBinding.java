/*
 * Binds the billing families screen, which has a toolbar, a stats panel with unpaid and
 * in-progress text, a header panel, a list inside a swipe-refresh container with an empty view,
 * and a new-invoice button inside its own container. inflate builds the tree from
 * R.layout.screen_billing_families and passes its root to bind. bind resolves twelve child views
 * in a fixed order and throws on the first one absent. All twelve are required, so a layout
 * variant that omits any of them, even a purely decorative one, cannot be bound.
 */
package com.zalvevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zalvevel.R;
import com.zalvevel.custom_widgets.TightTextView;
import com.zalvevel.custom_widgets.recyclerview.EmptyRecyclerView;
import com.zalvevel.custom_widgets.recyclerview.EmptyView;

/**
 * Instances hold direct references to views in one inflated tree. They are valid only as long as
 * that tree is.
 */
public final class ScreenBillingFamiliesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView billingStatsPanel;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final TextView headerBtn;

  @NonNull
  public final TightTextView headerLabelTv;

  @NonNull
  public final LinearLayout headerPanel;

  @NonNull
  public final TextView inProgressTv;

  @NonNull
  public final FloatingActionButton newInvoiceBtn;

  @NonNull
  public final FrameLayout newInvoiceBtnContainer;

  @NonNull
  public final EmptyRecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView unpaidTv;

  /**
   * Private, and called only by bind after every view has passed its null check, so no public
   * field is ever null.
   */
  private ScreenBillingFamiliesBinding(@NonNull FrameLayout rootView,
      @NonNull CardView billingStatsPanel, @NonNull EmptyView emptyView,
      @NonNull TextView headerBtn, @NonNull TightTextView headerLabelTv,
      @NonNull LinearLayout headerPanel, @NonNull TextView inProgressTv,
      @NonNull FloatingActionButton newInvoiceBtn, @NonNull FrameLayout newInvoiceBtnContainer,
      @NonNull EmptyRecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull Toolbar toolbar, @NonNull TextView unpaidTv) {
    this.rootView = rootView;
    this.billingStatsPanel = billingStatsPanel;
    this.emptyView = emptyView;
    this.headerBtn = headerBtn;
    this.headerLabelTv = headerLabelTv;
    this.headerPanel = headerPanel;
    this.inProgressTv = inProgressTv;
    this.newInvoiceBtn = newInvoiceBtn;
    this.newInvoiceBtnContainer = newInvoiceBtnContainer;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
    this.unpaidTv = unpaidTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Produces a detached root with no parent layout params. The caller must add getRoot() to a
   * hierarchy.
   */
  @NonNull
  public static ScreenBillingFamiliesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenBillingFamiliesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is always told not to attach, and attachment happens only in the addView below. The
    // root cannot be added twice, but a true attachToParent with a null parent fails there.
    View root = inflater.inflate(R.layout.screen_billing_families, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenBillingFamiliesBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The ids are checked in the order written. For example, if both recycler_view and toolbar are
    // missing, recycler_view is looked up first and is the one named in the exception.
    missingId: {
      id = R.id.billing_stats_panel;
      CardView billingStatsPanel = ViewBindings.findChildViewById(rootView, id);
      if (billingStatsPanel == null) {
        break missingId;
      }

      id = R.id.empty_view;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.header_btn;
      TextView headerBtn = ViewBindings.findChildViewById(rootView, id);
      if (headerBtn == null) {
        break missingId;
      }

      id = R.id.header_label_tv;
      TightTextView headerLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (headerLabelTv == null) {
        break missingId;
      }

      id = R.id.header_panel;
      LinearLayout headerPanel = ViewBindings.findChildViewById(rootView, id);
      if (headerPanel == null) {
        break missingId;
      }

      id = R.id.in_progress_tv;
      TextView inProgressTv = ViewBindings.findChildViewById(rootView, id);
      if (inProgressTv == null) {
        break missingId;
      }

      id = R.id.new_invoice_btn;
      FloatingActionButton newInvoiceBtn = ViewBindings.findChildViewById(rootView, id);
      if (newInvoiceBtn == null) {
        break missingId;
      }

      // The floating button and its container are two separate required ids. Removing either one
      // from the layout makes bind throw, even if the other is still present.
      id = R.id.new_invoice_btn_container;
      FrameLayout newInvoiceBtnContainer = ViewBindings.findChildViewById(rootView, id);
      if (newInvoiceBtnContainer == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      EmptyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.unpaid_tv;
      TextView unpaidTv = ViewBindings.findChildViewById(rootView, id);
      if (unpaidTv == null) {
        break missingId;
      }

      // All twelve views were found. The cast throws ClassCastException if the layout's root is
      // not a FrameLayout, so this layout must keep a FrameLayout as its root.
      return new ScreenBillingFamiliesBinding((FrameLayout) rootView, billingStatsPanel, emptyView,
          headerBtn, headerLabelTv, headerPanel, inProgressTv, newInvoiceBtn,
          newInvoiceBtnContainer, recyclerView, swipeRefreshLayout, toolbar, unpaidTv);
    }
    // The message carries the full resource name, such as package:id/unpaid_tv, instead of the raw
    // integer id. Leaving the block this way always throws, so bind never returns a partly filled
    // binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
