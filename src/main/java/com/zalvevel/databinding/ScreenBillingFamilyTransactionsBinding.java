/*
 * Binds the billing family transactions screen, which has an avatar strip with its own
 * RecyclerView, family and kid info panels with unpaid and in-progress amounts, and a main
 * transaction list inside a swipe-refresh container with an empty view. inflate builds the tree
 * from R.layout.screen_billing_family_transactions and passes its root to bind. bind resolves
 * thirteen child views in a fixed order and throws on the first one absent. The ids recycler_view,
 * swipe_refresh_layout and empty_view also appear in the billing families screen, but each bind
 * searches only its own root.
 */
package com.zalvevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvevel.R;
import com.zalvevel.custom_widgets.recyclerview.EmptyRecyclerView;
import com.zalvevel.custom_widgets.recyclerview.EmptyView;

/**
 * Holds two list views with different types. avatarsRecyclerView is a plain RecyclerView, while
 * recyclerView is an EmptyRecyclerView, so code that expects EmptyRecyclerView behavior must use
 * the latter.
 */
public final class ScreenBillingFamilyTransactionsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView avatarImageView;

  @NonNull
  public final LinearLayout avatarsPanel;

  @NonNull
  public final RecyclerView avatarsRecyclerView;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final TextView familyInProgressTv;

  @NonNull
  public final LinearLayout familyInfoPanel;

  @NonNull
  public final TextView familyUnpaidTv;

  @NonNull
  public final TextView kidInProgressTv;

  @NonNull
  public final LinearLayout kidInfoPanel;

  @NonNull
  public final TextView kidNameTv;

  @NonNull
  public final TextView kidUnpaidTv;

  @NonNull
  public final EmptyRecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Private, and reached only from bind once all thirteen views are found, so every public field
   * is non-null.
   */
  private ScreenBillingFamilyTransactionsBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView avatarImageView, @NonNull LinearLayout avatarsPanel,
      @NonNull RecyclerView avatarsRecyclerView, @NonNull EmptyView emptyView,
      @NonNull TextView familyInProgressTv, @NonNull LinearLayout familyInfoPanel,
      @NonNull TextView familyUnpaidTv, @NonNull TextView kidInProgressTv,
      @NonNull LinearLayout kidInfoPanel, @NonNull TextView kidNameTv,
      @NonNull TextView kidUnpaidTv, @NonNull EmptyRecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.avatarImageView = avatarImageView;
    this.avatarsPanel = avatarsPanel;
    this.avatarsRecyclerView = avatarsRecyclerView;
    this.emptyView = emptyView;
    this.familyInProgressTv = familyInProgressTv;
    this.familyInfoPanel = familyInfoPanel;
    this.familyUnpaidTv = familyUnpaidTv;
    this.kidInProgressTv = kidInProgressTv;
    this.kidInfoPanel = kidInfoPanel;
    this.kidNameTv = kidNameTv;
    this.kidUnpaidTv = kidUnpaidTv;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Returns a binding whose root is unattached and has no parent layout params. The caller adds
   * getRoot() where it belongs.
   */
  @NonNull
  public static ScreenBillingFamilyTransactionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenBillingFamilyTransactionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params but is never attached to by inflate. Attachment happens
    // once, through addView, and only when the flag is true. That path needs a non-null parent.
    View root = inflater.inflate(R.layout.screen_billing_family_transactions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenBillingFamilyTransactionsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Order matters only for error reporting. If both kid_name_tv and swipe_refresh_layout are
    // missing, kid_name_tv is checked first and is the one named.
    missingId: {
      id = R.id.avatar_image_view;
      ImageView avatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (avatarImageView == null) {
        break missingId;
      }

      id = R.id.avatars_panel;
      LinearLayout avatarsPanel = ViewBindings.findChildViewById(rootView, id);
      if (avatarsPanel == null) {
        break missingId;
      }

      // This list is the plain RecyclerView for the avatar strip. It is separate from the
      // EmptyRecyclerView bound to recycler_view further down.
      id = R.id.avatars_recycler_view;
      RecyclerView avatarsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (avatarsRecyclerView == null) {
        break missingId;
      }

      id = R.id.empty_view;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.family_in_progress_tv;
      TextView familyInProgressTv = ViewBindings.findChildViewById(rootView, id);
      if (familyInProgressTv == null) {
        break missingId;
      }

      id = R.id.family_info_panel;
      LinearLayout familyInfoPanel = ViewBindings.findChildViewById(rootView, id);
      if (familyInfoPanel == null) {
        break missingId;
      }

      id = R.id.family_unpaid_tv;
      TextView familyUnpaidTv = ViewBindings.findChildViewById(rootView, id);
      if (familyUnpaidTv == null) {
        break missingId;
      }

      id = R.id.kid_in_progress_tv;
      TextView kidInProgressTv = ViewBindings.findChildViewById(rootView, id);
      if (kidInProgressTv == null) {
        break missingId;
      }

      id = R.id.kid_info_panel;
      LinearLayout kidInfoPanel = ViewBindings.findChildViewById(rootView, id);
      if (kidInfoPanel == null) {
        break missingId;
      }

      id = R.id.kid_name_tv;
      TextView kidNameTv = ViewBindings.findChildViewById(rootView, id);
      if (kidNameTv == null) {
        break missingId;
      }

      id = R.id.kid_unpaid_tv;
      TextView kidUnpaidTv = ViewBindings.findChildViewById(rootView, id);
      if (kidUnpaidTv == null) {
        break missingId;
      }

      // The declared type here is EmptyRecyclerView, so the view at this id in the layout must be
      // that class or a subclass.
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

      // All thirteen lookups succeeded. The root cast needs a FrameLayout at the top of the
      // layout, and any other root type throws ClassCastException here.
      return new ScreenBillingFamilyTransactionsBinding((FrameLayout) rootView, avatarImageView,
          avatarsPanel, avatarsRecyclerView, emptyView, familyInProgressTv, familyInfoPanel,
          familyUnpaidTv, kidInProgressTv, kidInfoPanel, kidNameTv, kidUnpaidTv, recyclerView,
          swipeRefreshLayout);
    }
    // Turns the integer id into its full resource name, such as package:id/family_unpaid_tv, so
    // the exception shows which required view the layout lacks. Bind always throws on this path
    // and never returns a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
