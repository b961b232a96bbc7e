/*
 * Gives typed, non-null access to the views of the kid profile screen. inflate builds the
 * screen_kid_profile layout and passes its root to bind, which looks up each required view in a
 * fixed order, wraps the two included layouts in their own binding objects, and hands everything
 * to the private constructor. The first ID that cannot be found stops binding with a
 * NullPointerException naming it. Every field is final and set once, so a binding always refers to
 * the view tree it was built from.
 */
package com.zalvevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zalvevel.R;
import com.zalvevel.custom_widgets.recyclerview.EmptyRecyclerView;
import com.zalvevel.custom_widgets.recyclerview.EmptyView;

/**
 * Instances come only from bind, directly or through inflate, because the constructor is private;
 * the public fields let callers reach views without casting.
 */
public final class ScreenKidProfileBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the root view passed to bind, cast to
   * CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView absentIndicatorImg;

  @NonNull
  public final FrameLayout addActivityBtn;

  @NonNull
  public final TextView addParentBtn;

  @NonNull
  public final LinearLayout addParentPanel;

  @NonNull
  public final ImageView allergyIndicatorImg;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView avatarImg;

  @NonNull
  public final FloatingActionButton backToTopBtn;

  @NonNull
  public final FrameLayout backToTopBtnLayout;

  @NonNull
  public final FrameLayout billingBtn;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final EmptyView emptyView;

  /**
   * Holds the binding of an included layout rather than a view, so that layout's inner views are
   * reached through this object.
   */
  @NonNull
  public final LayoutFilterActivitiesPanelBinding filterActivitiesPanel;

  @NonNull
  public final RelativeLayout kidInfoPanel;

  @NonNull
  public final TextView kidNameTv;

  @NonNull
  public final EmptyRecyclerView recyclerView;

  @NonNull
  public final ImageView signInIndicatorImg;

  @NonNull
  public final TextView signInTv;

  @NonNull
  public final FrameLayout sisoBtn;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Also the binding of an included layout, built in bind from the view with ID view_toolbar.
   */
  @NonNull
  public final ViewToolbarKidAvatarBinding viewToolbar;

  /**
   * Called only after every lookup in bind has succeeded, so each argument is already non-null; it
   * stores the references as given.
   */
  private ScreenKidProfileBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView absentIndicatorImg, @NonNull FrameLayout addActivityBtn,
      @NonNull TextView addParentBtn, @NonNull LinearLayout addParentPanel,
      @NonNull ImageView allergyIndicatorImg, @NonNull AppBarLayout appBarLayout,
      @NonNull ImageView avatarImg, @NonNull FloatingActionButton backToTopBtn,
      @NonNull FrameLayout backToTopBtnLayout, @NonNull FrameLayout billingBtn,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull LinearLayout contentLayout, @NonNull EmptyView emptyView,
      @NonNull LayoutFilterActivitiesPanelBinding filterActivitiesPanel,
      @NonNull RelativeLayout kidInfoPanel, @NonNull TextView kidNameTv,
      @NonNull EmptyRecyclerView recyclerView, @NonNull ImageView signInIndicatorImg,
      @NonNull TextView signInTv, @NonNull FrameLayout sisoBtn,
      @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull ViewToolbarKidAvatarBinding viewToolbar) {
    this.rootView = rootView;
    this.absentIndicatorImg = absentIndicatorImg;
    this.addActivityBtn = addActivityBtn;
    this.addParentBtn = addParentBtn;
    this.addParentPanel = addParentPanel;
    this.allergyIndicatorImg = allergyIndicatorImg;
    this.appBarLayout = appBarLayout;
    this.avatarImg = avatarImg;
    this.backToTopBtn = backToTopBtn;
    this.backToTopBtnLayout = backToTopBtnLayout;
    this.billingBtn = billingBtn;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.contentLayout = contentLayout;
    this.emptyView = emptyView;
    this.filterActivitiesPanel = filterActivitiesPanel;
    this.kidInfoPanel = kidInfoPanel;
    this.kidNameTv = kidNameTv;
    this.recyclerView = recyclerView;
    this.signInIndicatorImg = signInIndicatorImg;
    this.signInTv = signInTv;
    this.sisoBtn = sisoBtn;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.viewToolbar = viewToolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the same root that bind received, typed as CoordinatorLayout by a covariant override
    // of ViewBinding.getRoot.
    return rootView;
  }

  @NonNull
  public static ScreenKidProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not
    // attached; the caller must add getRoot to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenKidProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout params; with
    // attaching done separately, root is the layout's own root and not parent, which is what bind
    // needs.
    View root = inflater.inflate(R.layout.screen_kid_profile, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenKidProfileBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block, skipping the constructor call and landing
    // on the error path with id still set; the return inside is reached only if every lookup
    // succeeds.
    missingId: {
      // Lookups run in this order, so only the first missing view is reported: with both
      // add_parent_btn and kid_name_tv absent, id stops at add_parent_btn and the exception names
      // it.
      id = R.id.absent_indicator_img;
      ImageView absentIndicatorImg = ViewBindings.findChildViewById(rootView, id);
      if (absentIndicatorImg == null) {
        break missingId;
      }

      id = R.id.add_activity_btn;
      FrameLayout addActivityBtn = ViewBindings.findChildViewById(rootView, id);
      if (addActivityBtn == null) {
        break missingId;
      }

      id = R.id.add_parent_btn;
      TextView addParentBtn = ViewBindings.findChildViewById(rootView, id);
      if (addParentBtn == null) {
        break missingId;
      }

      id = R.id.add_parent_panel;
      LinearLayout addParentPanel = ViewBindings.findChildViewById(rootView, id);
      if (addParentPanel == null) {
        break missingId;
      }

      id = R.id.allergy_indicator_img;
      ImageView allergyIndicatorImg = ViewBindings.findChildViewById(rootView, id);
      if (allergyIndicatorImg == null) {
        break missingId;
      }

      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.avatar_img;
      ImageView avatarImg = ViewBindings.findChildViewById(rootView, id);
      if (avatarImg == null) {
        break missingId;
      }

      id = R.id.back_to_top_btn;
      FloatingActionButton backToTopBtn = ViewBindings.findChildViewById(rootView, id);
      if (backToTopBtn == null) {
        break missingId;
      }

      id = R.id.back_to_top_btn_layout;
      FrameLayout backToTopBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (backToTopBtnLayout == null) {
        break missingId;
      }

      id = R.id.billing_btn;
      FrameLayout billingBtn = ViewBindings.findChildViewById(rootView, id);
      if (billingBtn == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar_layout;
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.empty_view;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.filter_activities_panel;
      // Found as a plain View because it is the root of an included layout; the next step wraps it
      // in LayoutFilterActivitiesPanelBinding before construction.
      View filterActivitiesPanel = ViewBindings.findChildViewById(rootView, id);
      if (filterActivitiesPanel == null) {
        break missingId;
      }
      LayoutFilterActivitiesPanelBinding binding_filterActivitiesPanel = LayoutFilterActivitiesPanelBinding.bind(filterActivitiesPanel);

      id = R.id.kid_info_panel;
      RelativeLayout kidInfoPanel = ViewBindings.findChildViewById(rootView, id);
      if (kidInfoPanel == null) {
        break missingId;
      }

      id = R.id.kid_name_tv;
      TextView kidNameTv = ViewBindings.findChildViewById(rootView, id);
      if (kidNameTv == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      EmptyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.sign_in_indicator_img;
      ImageView signInIndicatorImg = ViewBindings.findChildViewById(rootView, id);
      if (signInIndicatorImg == null) {
        break missingId;
      }

      id = R.id.sign_in_tv;
      TextView signInTv = ViewBindings.findChildViewById(rootView, id);
      if (signInTv == null) {
        break missingId;
      }

      id = R.id.siso_btn;
      FrameLayout sisoBtn = ViewBindings.findChildViewById(rootView, id);
      if (sisoBtn == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.view_toolbar;
      // Same pattern as filter_activities_panel: the included toolbar view is turned into a
      // ViewToolbarKidAvatarBinding before being passed on.
      View viewToolbar = ViewBindings.findChildViewById(rootView, id);
      if (viewToolbar == null) {
        break missingId;
      }
      ViewToolbarKidAvatarBinding binding_viewToolbar = ViewToolbarKidAvatarBinding.bind(viewToolbar);

      // The root is not type-checked until this cast, so a root that is not a CoordinatorLayout
      // throws ClassCastException even after every lookup has passed.
      return new ScreenKidProfileBinding((CoordinatorLayout) rootView, absentIndicatorImg,
          addActivityBtn, addParentBtn, addParentPanel, allergyIndicatorImg, appBarLayout, avatarImg,
          backToTopBtn, backToTopBtnLayout, billingBtn, collapsingToolbarLayout, contentLayout,
          emptyView, binding_filterActivitiesPanel, kidInfoPanel, kidNameTv, recyclerView,
          signInIndicatorImg, signInTv, sisoBtn, swipeRefreshLayout, binding_viewToolbar);
    }
    // Reached only through a break, so id is the first ID that was not found; getResourceName
    // turns the integer into its package:type/entry name so the message reads, for example, as an
    // id/kid_name_tv entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
