/*
 * Binds the screen_messaging_channels layout, giving typed access through twelve public fields
 * under its root FrameLayout: a search field with its container, divider and clear button, filters
 * and new-message buttons, an unread label, a swipe-to-refresh wrapper, a recycler list with its
 * empty placeholder, and a nested toolbar section. The inflate overloads create the tree and pass
 * it to bind. bind resolves the children in a fixed order, wraps the toolbar include in its own
 * binding, and only then calls the private constructor. Any absent view aborts with a
 * NullPointerException that names its id.
 */
package com.zalvevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zalvevel.R;
import com.zalvevel.custom_widgets.recyclerview.EmptyRecyclerView;
import com.zalvevel.custom_widgets.recyclerview.EmptyView;

public final class ScreenMessagingChannelsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView clearSearchBtn;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final ImageView filtersBtn;

  @NonNull
  public final FloatingActionButton newMessageBtn;

  /**
   * The floating button and the frame around it are separate required ids, each looked up on its
   * own.
   */
  @NonNull
  public final FrameLayout newMessageBtnLayout;

  @NonNull
  public final EmptyRecyclerView recyclerView;

  @NonNull
  public final LinearLayout searchContainer;

  /**
   * Typed as a plain View, so any view class with this id is accepted.
   */
  @NonNull
  public final View searchDivider;

  @NonNull
  public final EditText searchEt;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Holds a binding for the included toolbar section rather than the raw view, so its inner views
   * are reached through this object.
   */
  @NonNull
  public final ViewToolbarTitleDropdownBinding toolbarContent;

  @NonNull
  public final TextView unreadTv;

  private ScreenMessagingChannelsBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView clearSearchBtn, @NonNull EmptyView emptyView,
      @NonNull ImageView filtersBtn, @NonNull FloatingActionButton newMessageBtn,
      @NonNull FrameLayout newMessageBtnLayout, @NonNull EmptyRecyclerView recyclerView,
      @NonNull LinearLayout searchContainer, @NonNull View searchDivider,
      @NonNull EditText searchEt, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull ViewToolbarTitleDropdownBinding toolbarContent, @NonNull TextView unreadTv) {
    this.rootView = rootView;
    this.clearSearchBtn = clearSearchBtn;
    this.emptyView = emptyView;
    this.filtersBtn = filtersBtn;
    this.newMessageBtn = newMessageBtn;
    this.newMessageBtnLayout = newMessageBtnLayout;
    this.recyclerView = recyclerView;
    this.searchContainer = searchContainer;
    this.searchDivider = searchDivider;
    this.searchEt = searchEt;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbarContent = toolbarContent;
    this.unreadTv = unreadTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenMessagingChannelsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's own layout_ attributes in the XML are not turned into layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenMessagingChannelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent relies on parent being non-null, since the view is inflated detached
    // and added by hand.
    View root = inflater.inflate(R.layout.screen_messaging_channels, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenMessagingChannelsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first failure. If both filters_btn and
      // unread_tv were absent, the break would come at filters_btn and only that id would be
      // reported.
      id = R.id.clear_search_btn;
      ImageView clearSearchBtn = ViewBindings.findChildViewById(rootView, id);
      if (clearSearchBtn == null) {
        break missingId;
      }

      id = R.id.empty_view;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.filters_btn;
      ImageView filtersBtn = ViewBindings.findChildViewById(rootView, id);
      if (filtersBtn == null) {
        break missingId;
      }

      id = R.id.new_message_btn;
      FloatingActionButton newMessageBtn = ViewBindings.findChildViewById(rootView, id);
      if (newMessageBtn == null) {
        break missingId;
      }

      id = R.id.new_message_btn_layout;
      FrameLayout newMessageBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (newMessageBtnLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      EmptyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.search_container;
      LinearLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.search_divider;
      View searchDivider = ViewBindings.findChildViewById(rootView, id);
      if (searchDivider == null) {
        break missingId;
      }

      id = R.id.search_et;
      EditText searchEt = ViewBindings.findChildViewById(rootView, id);
      if (searchEt == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_content;
      // Looked up as a plain View first, because the include's root is handed to the nested
      // binding's bind rather than used directly.
      View toolbarContent = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContent == null) {
        break missingId;
      }
      // The nested bind runs before unread_tv is checked, so a missing unread_tv is only reported
      // after the toolbar section has been bound.
      ViewToolbarTitleDropdownBinding binding_toolbarContent = ViewToolbarTitleDropdownBinding.bind(toolbarContent);

      id = R.id.unread_tv;
      TextView unreadTv = ViewBindings.findChildViewById(rootView, id);
      if (unreadTv == null) {
        break missingId;
      }

      // The rootView cast requires the layout root to be a FrameLayout. Any other root throws
      // ClassCastException here, after every lookup has passed.
      return new ScreenMessagingChannelsBinding((FrameLayout) rootView, clearSearchBtn, emptyView,
          filtersBtn, newMessageBtn, newMessageBtnLayout, recyclerView, searchContainer,
          searchDivider, searchEt, swipeRefreshLayout, binding_toolbarContent, unreadTv);
    }
    // getResourceName returns the full package:type/name form, such as
    // com.zalvevel:id/search_et, so the message names the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
