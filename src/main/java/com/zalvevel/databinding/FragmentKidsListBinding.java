/*
 * Binds the fragment_kids_list layout, with a LinearLayout root, to typed final fields: a search
 * EditText with its clear button, filter controls, a swipe-refresh layout, an EmptyRecyclerView
 * with its EmptyView, and an included progress layout. inflate creates the layout and calls bind.
 * bind looks up each child by id, wraps the included progress view in its own
 * ViewPageProgressBinding, and throws naming the first id it cannot find.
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

import com.zalvevel.R;
import com.zalvevel.custom_widgets.recyclerview.EmptyRecyclerView;
import com.zalvevel.custom_widgets.recyclerview.EmptyView;

public final class FragmentKidsListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView clearSearchBtn;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final LinearLayout filterLayout;

  @NonNull
  public final ImageView filtersBtn;

  /**
   * A nested binding rather than a View, so the included layout's children are reached through
   * this object's own fields.
   */
  @NonNull
  public final ViewPageProgressBinding progress;

  @NonNull
  public final EmptyRecyclerView recyclerView;

  @NonNull
  public final EditText searchEt;

  @NonNull
  public final TextView signedInTv;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private FragmentKidsListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView clearSearchBtn, @NonNull FrameLayout contentLayout,
      @NonNull EmptyView emptyView, @NonNull LinearLayout filterLayout,
      @NonNull ImageView filtersBtn, @NonNull ViewPageProgressBinding progress,
      @NonNull EmptyRecyclerView recyclerView, @NonNull EditText searchEt,
      @NonNull TextView signedInTv, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.clearSearchBtn = clearSearchBtn;
    this.contentLayout = contentLayout;
    this.emptyView = emptyView;
    this.filterLayout = filterLayout;
    this.filtersBtn = filtersBtn;
    this.progress = progress;
    this.recyclerView = recyclerView;
    this.searchEt = searchEt;
    this.signedInTv = signedInTv;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKidsListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and attachToRoot false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKidsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // The root is inflated detached even when attachToRoot is true; in that case parent must be
    // non-null, since addView is called on it directly.
    View root = inflater.inflate(R.layout.fragment_kids_list, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKidsListBinding bind(@NonNull View rootView) {
    int id;
    // A miss on any id breaks to the throw after this block, with id naming the view that was not
    // found.
    missingId: {
      id = R.id.clear_search_btn;
      ImageView clearSearchBtn = ViewBindings.findChildViewById(rootView, id);
      if (clearSearchBtn == null) {
        break missingId;
      }

      id = R.id.content_layout;
      FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.empty_view;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.filter_layout;
      LinearLayout filterLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterLayout == null) {
        break missingId;
      }

      id = R.id.filters_btn;
      ImageView filtersBtn = ViewBindings.findChildViewById(rootView, id);
      if (filtersBtn == null) {
        break missingId;
      }

      id = R.id.progress;
      // Looked up as a plain View because it is the root of an included layout; its inner views
      // are handled by the nested bind on the next step.
      View progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      // Wrapped before the remaining lookups run; the constructor receives this nested binding,
      // not the raw view found above.
      ViewPageProgressBinding binding_progress = ViewPageProgressBinding.bind(progress);

      id = R.id.recycler_view;
      EmptyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.search_et;
      EditText searchEt = ViewBindings.findChildViewById(rootView, id);
      if (searchEt == null) {
        break missingId;
      }

      id = R.id.signed_in_tv;
      TextView signedInTv = ViewBindings.findChildViewById(rootView, id);
      if (signedInTv == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      // findChildViewById calls findViewById on each child of the root, so this match can sit at
      // any depth, not just directly under the root.
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a LinearLayout; it runs
      // only after every lookup has succeeded.
      return new FragmentKidsListBinding((LinearLayout) rootView, clearSearchBtn, contentLayout,
          emptyView, filterLayout, filtersBtn, binding_progress, recyclerView, searchEt, signedInTv,
          swipeRefreshLayout);
    }
    // For example, if search_et is absent, id still holds R.id.search_et here, and the message
    // carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
