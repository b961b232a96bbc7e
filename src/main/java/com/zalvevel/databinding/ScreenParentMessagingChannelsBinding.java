/*
 * Holds the views of the screen_parent_messaging_channels layout: a FrameLayout root plus six
 * children, among them a FloatingActionButton, a FloatingActionMenu, an EmptyRecyclerView and a
 * plain View. Both inflate methods produce the root and hand it to bind, which is also the entry
 * point for a root inflated elsewhere. bind checks the six IDs one at a time and constructs the
 * binding only when none is missing, so every public field is non-null for the life of the object.
 */
package com.zalvevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zalvevel.R;
import com.zalvevel.custom_widgets.recyclerview.EmptyRecyclerView;

public final class ScreenParentMessagingChannelsBinding implements ViewBinding {
  /**
   * Exposed through getRoot. bind fills it by casting its rootView argument to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FloatingActionButton newMessageBtn;

  @NonNull
  public final FrameLayout newMessageBtnLayout;

  @NonNull
  public final FloatingActionMenu newMessageMenu;

  @NonNull
  public final EmptyRecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Typed as plain View, so the element with ID top_divider may be any View subclass without
   * breaking the lookup.
   */
  @NonNull
  public final View topDivider;

  /**
   * Private. Arguments arrive in the same order bind looks them up, with the root first.
   */
  private ScreenParentMessagingChannelsBinding(@NonNull FrameLayout rootView,
      @NonNull FloatingActionButton newMessageBtn, @NonNull FrameLayout newMessageBtnLayout,
      @NonNull FloatingActionMenu newMessageMenu, @NonNull EmptyRecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull View topDivider) {
    this.rootView = rootView;
    this.newMessageBtn = newMessageBtn;
    this.newMessageBtnLayout = newMessageBtnLayout;
    this.newMessageMenu = newMessageMenu;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.topDivider = topDivider;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenParentMessagingChannelsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenParentMessagingChannelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching is done separately below, so the View
    // returned here is always the layout root.
    View root = inflater.inflate(R.layout.screen_parent_messaging_channels, parent, false);
    // Requires a non-null parent whenever attachToParent is true, otherwise addView fails with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenParentMessagingChannelsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break out of this block means one lookup returned null. id is updated before every search,
    // so it still holds that view's ID when the block is left.
    missingId: {
      // Lookups run new_message_btn, new_message_btn_layout, new_message_menu, recycler_view,
      // swipe_refresh_layout, top_divider. A miss at any step skips all later ones.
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

      id = R.id.new_message_menu;
      FloatingActionMenu newMessageMenu = ViewBindings.findChildViewById(rootView, id);
      if (newMessageMenu == null) {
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

      id = R.id.top_divider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      // Reached only when all six views exist. The cast throws ClassCastException if the root is
      // not a FrameLayout.
      return new ScreenParentMessagingChannelsBinding((FrameLayout) rootView, newMessageBtn,
          newMessageBtnLayout, newMessageMenu, recyclerView, swipeRefreshLayout, topDivider);
    }
    // Turns the failing numeric ID into its resource name, for example
    // <package>:id/new_message_menu, so the exception names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
