/*
 * Holds typed references to the views of the screen_parent_dashboard layout, whose root must be a
 * DrawerLayout. Callers get an instance from inflate, which inflates the layout and hands the new
 * root to bind, or by calling bind on a tree that is already inflated. bind looks up every
 * required view by id in a fixed order and stops at the first one that is absent, throwing a
 * NullPointerException that names its resource id. The view_toolbar view is wrapped in its own
 * ViewToolbarKidAvatarBinding, so its children are reached through that object. Once built, the
 * instance does not change: every field is final and set once by the private constructor.
 */
package com.zalvevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.zalvevel.R;
import com.zalvevel.custom_widgets.NavigationDrawerItem;
import com.zalvevel.custom_widgets.ScrimInsetsFrameLayout;
import com.zalvevel.custom_widgets.recyclerview.EmptyView;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot, and its constructor
 * is private, so bind is the only place instances are created.
 */
public final class ScreenParentDashboardBinding implements ViewBinding {
  /**
   * The inflated root, kept private and exposed through getRoot; drawerLayout holds the same
   * object, because bind passes the cast root for both.
   */
  @NonNull
  private final DrawerLayout rootView;

  /**
   * Each public field below is final and non-null once the constructor returns, because bind only
   * calls the constructor after every lookup has succeeded.
   */
  @NonNull
  public final NavigationDrawerItem addYourChildBtn;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final FloatingActionButton backToTopBtn;

  @NonNull
  public final FrameLayout backToTopBtnLayout;

  @NonNull
  public final NavigationDrawerItem childrenBtn;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final NavigationDrawerItem debugFeatureFlagBtn;

  @NonNull
  public final View debugFeatureFlagSeparator;

  /**
   * Same reference as rootView, since bind takes it by casting the root instead of searching for
   * it by id.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final LinearLayout editProfileBtn;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final LinearLayout headerContentLayout;

  @NonNull
  public final NavigationDrawerItem helpBtn;

  @NonNull
  public final View helpSeparator;

  @NonNull
  public final TextView kidNameTv;

  @NonNull
  public final RecyclerView kidsImagesRv;

  @NonNull
  public final ScrimInsetsFrameLayout leftDrawer;

  @NonNull
  public final NavigationDrawerItem logoutBtn;

  @NonNull
  public final LinearLayout methodMismatchLayout;

  @NonNull
  public final FrameLayout methodMismatchLayoutCloseBtn;

  @NonNull
  public final TextView methodMismatchLayoutMessageBtn;

  @NonNull
  public final LinearLayout paymentInfoLayout;

  @NonNull
  public final FrameLayout paymentInfoLayoutCloseBtn;

  @NonNull
  public final TextView paymentInfoLayoutMessageTv;

  @NonNull
  public final FrameLayout paymentInfoLayoutPayNowBtn;

  @NonNull
  public final NavigationDrawerItem paymentsBtn;

  @NonNull
  public final TextView registerKidBtn;

  @NonNull
  public final CardView registerKidPanel;

  @NonNull
  public final TextView schoolNameBtn;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final NavigationDrawerItem switchSchoolBtn;

  @NonNull
  public final View switchSchoolSeparator;

  @NonNull
  public final NavigationDrawerItem switchToStaffBtn;

  @NonNull
  public final View switchToStaffSeparator;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final CardView tabLayoutPanel;

  @NonNull
  public final NavigationDrawerItem transactionsBtn;

  @NonNull
  public final View transactionsSeparator;

  @NonNull
  public final ImageView userAvatarImg;

  @NonNull
  public final TextView userNameTv;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Holds the nested binding built from the view_toolbar view rather than the view itself, so the
   * included layout's children are read through this object.
   */
  @NonNull
  public final ViewToolbarKidAvatarBinding viewToolbar;

  /**
   * Stores each reference and does no checks of its own; the non-null guarantee comes entirely
   * from bind, which is the only caller.
   */
  private ScreenParentDashboardBinding(@NonNull DrawerLayout rootView,
      @NonNull NavigationDrawerItem addYourChildBtn, @NonNull AppBarLayout appBarLayout,
      @NonNull FloatingActionButton backToTopBtn, @NonNull FrameLayout backToTopBtnLayout,
      @NonNull NavigationDrawerItem childrenBtn,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull NavigationDrawerItem debugFeatureFlagBtn, @NonNull View debugFeatureFlagSeparator,
      @NonNull DrawerLayout drawerLayout, @NonNull LinearLayout editProfileBtn,
      @NonNull EmptyView emptyView, @NonNull LinearLayout headerContentLayout,
      @NonNull NavigationDrawerItem helpBtn, @NonNull View helpSeparator,
      @NonNull TextView kidNameTv, @NonNull RecyclerView kidsImagesRv,
      @NonNull ScrimInsetsFrameLayout leftDrawer, @NonNull NavigationDrawerItem logoutBtn,
      @NonNull LinearLayout methodMismatchLayout,
      @NonNull FrameLayout methodMismatchLayoutCloseBtn,
      @NonNull TextView methodMismatchLayoutMessageBtn,
      @NonNull LinearLayout paymentInfoLayout, @NonNull FrameLayout paymentInfoLayoutCloseBtn,
      @NonNull TextView paymentInfoLayoutMessageTv,
      @NonNull FrameLayout paymentInfoLayoutPayNowBtn,
      @NonNull NavigationDrawerItem paymentsBtn, @NonNull TextView registerKidBtn,
      @NonNull CardView registerKidPanel, @NonNull TextView schoolNameBtn,
      @NonNull ScrollView scrollView, @NonNull NavigationDrawerItem switchSchoolBtn,
      @NonNull View switchSchoolSeparator, @NonNull NavigationDrawerItem switchToStaffBtn,
      @NonNull View switchToStaffSeparator, @NonNull TabLayout tabLayout,
      @NonNull CardView tabLayoutPanel, @NonNull NavigationDrawerItem transactionsBtn,
      @NonNull View transactionsSeparator, @NonNull ImageView userAvatarImg,
      @NonNull TextView userNameTv, @NonNull ViewPager viewPager,
      @NonNull ViewToolbarKidAvatarBinding viewToolbar) {
    this.rootView = rootView;
    this.addYourChildBtn = addYourChildBtn;
    this.appBarLayout = appBarLayout;
    this.backToTopBtn = backToTopBtn;
    this.backToTopBtnLayout = backToTopBtnLayout;
    this.childrenBtn = childrenBtn;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.debugFeatureFlagBtn = debugFeatureFlagBtn;
    this.debugFeatureFlagSeparator = debugFeatureFlagSeparator;
    this.drawerLayout = drawerLayout;
    this.editProfileBtn = editProfileBtn;
    this.emptyView = emptyView;
    this.headerContentLayout = headerContentLayout;
    this.helpBtn = helpBtn;
    this.helpSeparator = helpSeparator;
    this.kidNameTv = kidNameTv;
    this.kidsImagesRv = kidsImagesRv;
    this.leftDrawer = leftDrawer;
    this.logoutBtn = logoutBtn;
    this.methodMismatchLayout = methodMismatchLayout;
    this.methodMismatchLayoutCloseBtn = methodMismatchLayoutCloseBtn;
    this.methodMismatchLayoutMessageBtn = methodMismatchLayoutMessageBtn;
    this.paymentInfoLayout = paymentInfoLayout;
    this.paymentInfoLayoutCloseBtn = paymentInfoLayoutCloseBtn;
    this.paymentInfoLayoutMessageTv = paymentInfoLayoutMessageTv;
    this.paymentInfoLayoutPayNowBtn = paymentInfoLayoutPayNowBtn;
    this.paymentsBtn = paymentsBtn;
    this.registerKidBtn = registerKidBtn;
    this.registerKidPanel = registerKidPanel;
    this.schoolNameBtn = schoolNameBtn;
    this.scrollView = scrollView;
    this.switchSchoolBtn = switchSchoolBtn;
    this.switchSchoolSeparator = switchSchoolSeparator;
    this.switchToStaffBtn = switchToStaffBtn;
    this.switchToStaffSeparator = switchToStaffSeparator;
    this.tabLayout = tabLayout;
    this.tabLayoutPanel = tabLayoutPanel;
    this.transactionsBtn = transactionsBtn;
    this.transactionsSeparator = transactionsSeparator;
    this.userAvatarImg = userAvatarImg;
    this.userNameTv = userNameTv;
    this.viewPager = viewPager;
    this.viewToolbar = viewToolbar;
  }

  /**
   * Returns the top DrawerLayout, the same object as the public drawerLayout field, typed narrowly
   * so callers need no cast.
   */
  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenParentDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; with a null parent, the inflater gives the root
    // no layout params from a container until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenParentDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, using parent only so the inflater can build
    // matching layout params for the root; attaching is done separately below, so the view passed
    // to bind is the layout's own root and not the parent.
    View root = inflater.inflate(R.layout.screen_parent_dashboard, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is bound whether or not it was attached, so a missing view is reported only after
    // the root has already been added to parent.
    return bind(root);
  }

  /**
   * Accepts any view but expects the root of screen_parent_dashboard; it neither inflates nor
   * attaches anything, so it can be used on a tree that was inflated elsewhere.
   */
  @NonNull
  public static ScreenParentDashboardBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the
    // lookup that failed and the code after the block can report it.
    int id;
    // Each break leaves this block and falls through to the throw below, and only reaching the
    // return means every view was found. Lookups run in the order written, so when several views
    // are absent the error names the earliest: if both back_to_top_btn and help_btn are missing,
    // id is left at R.id.back_to_top_btn and help_btn is never searched.
    missingId: {
      id = R.id.add_your_child_btn;
      // The lookup returns null when nothing under rootView carries the id; because the result is
      // assigned to a typed local through a generic method, a view of another class with this id
      // would fail here with ClassCastException instead of being reported as missing.
      NavigationDrawerItem addYourChildBtn = ViewBindings.findChildViewById(rootView, id);
      if (addYourChildBtn == null) {
        break missingId;
      }

      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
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

      id = R.id.children_btn;
      NavigationDrawerItem childrenBtn = ViewBindings.findChildViewById(rootView, id);
      if (childrenBtn == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar_layout;
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.coordinator_layout;
      // Each search starts again from rootView, so containers and the views inside them are looked
      // up independently and their nesting in the layout does not affect the order here.
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.debug_feature_flag_btn;
      NavigationDrawerItem debugFeatureFlagBtn = ViewBindings.findChildViewById(rootView, id);
      if (debugFeatureFlagBtn == null) {
        break missingId;
      }

      id = R.id.debug_feature_flag_separator;
      View debugFeatureFlagSeparator = ViewBindings.findChildViewById(rootView, id);
      if (debugFeatureFlagSeparator == null) {
        break missingId;
      }

      // The root itself is the drawer, so it is cast rather than looked up; a root that is not a
      // DrawerLayout throws ClassCastException here, but only after the nine lookups above have
      // passed.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.edit_profile_btn;
      LinearLayout editProfileBtn = ViewBindings.findChildViewById(rootView, id);
      if (editProfileBtn == null) {
        break missingId;
      }

      id = R.id.empty_view;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.header_content_layout;
      LinearLayout headerContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerContentLayout == null) {
        break missingId;
      }

      id = R.id.help_btn;
      NavigationDrawerItem helpBtn = ViewBindings.findChildViewById(rootView, id);
      if (helpBtn == null) {
        break missingId;
      }

      id = R.id.help_separator;
      View helpSeparator = ViewBindings.findChildViewById(rootView, id);
      if (helpSeparator == null) {
        break missingId;
      }

      id = R.id.kid_name_tv;
      TextView kidNameTv = ViewBindings.findChildViewById(rootView, id);
      if (kidNameTv == null) {
        break missingId;
      }

      id = R.id.kids_images_rv;
      RecyclerView kidsImagesRv = ViewBindings.findChildViewById(rootView, id);
      if (kidsImagesRv == null) {
        break missingId;
      }

      id = R.id.left_drawer;
      ScrimInsetsFrameLayout leftDrawer = ViewBindings.findChildViewById(rootView, id);
      if (leftDrawer == null) {
        break missingId;
      }

      id = R.id.logout_btn;
      NavigationDrawerItem logoutBtn = ViewBindings.findChildViewById(rootView, id);
      if (logoutBtn == null) {
        break missingId;
      }

      id = R.id.method_mismatch_layout;
      LinearLayout methodMismatchLayout = ViewBindings.findChildViewById(rootView, id);
      if (methodMismatchLayout == null) {
        break missingId;
      }

      id = R.id.method_mismatch_layout_close_btn;
      FrameLayout methodMismatchLayoutCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (methodMismatchLayoutCloseBtn == null) {
        break missingId;
      }

      id = R.id.method_mismatch_layout_message_btn;
      TextView methodMismatchLayoutMessageBtn = ViewBindings.findChildViewById(rootView, id);
      if (methodMismatchLayoutMessageBtn == null) {
        break missingId;
      }

      id = R.id.payment_info_layout;
      LinearLayout paymentInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (paymentInfoLayout == null) {
        break missingId;
      }

      id = R.id.payment_info_layout_close_btn;
      FrameLayout paymentInfoLayoutCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (paymentInfoLayoutCloseBtn == null) {
        break missingId;
      }

      id = R.id.payment_info_layout_message_tv;
      TextView paymentInfoLayoutMessageTv = ViewBindings.findChildViewById(rootView, id);
      if (paymentInfoLayoutMessageTv == null) {
        break missingId;
      }

      id = R.id.payment_info_layout_pay_now_btn;
      FrameLayout paymentInfoLayoutPayNowBtn = ViewBindings.findChildViewById(rootView, id);
      if (paymentInfoLayoutPayNowBtn == null) {
        break missingId;
      }

      id = R.id.payments_btn;
      NavigationDrawerItem paymentsBtn = ViewBindings.findChildViewById(rootView, id);
      if (paymentsBtn == null) {
        break missingId;
      }

      id = R.id.register_kid_btn;
      TextView registerKidBtn = ViewBindings.findChildViewById(rootView, id);
      if (registerKidBtn == null) {
        break missingId;
      }

      id = R.id.register_kid_panel;
      CardView registerKidPanel = ViewBindings.findChildViewById(rootView, id);
      if (registerKidPanel == null) {
        break missingId;
      }

      id = R.id.school_name_btn;
      TextView schoolNameBtn = ViewBindings.findChildViewById(rootView, id);
      if (schoolNameBtn == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.switch_school_btn;
      NavigationDrawerItem switchSchoolBtn = ViewBindings.findChildViewById(rootView, id);
      if (switchSchoolBtn == null) {
        break missingId;
      }

      id = R.id.switch_school_separator;
      View switchSchoolSeparator = ViewBindings.findChildViewById(rootView, id);
      if (switchSchoolSeparator == null) {
        break missingId;
      }

      id = R.id.switch_to_staff_btn;
      NavigationDrawerItem switchToStaffBtn = ViewBindings.findChildViewById(rootView, id);
      if (switchToStaffBtn == null) {
        break missingId;
      }

      id = R.id.switch_to_staff_separator;
      View switchToStaffSeparator = ViewBindings.findChildViewById(rootView, id);
      if (switchToStaffSeparator == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tab_layout_panel;
      CardView tabLayoutPanel = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutPanel == null) {
        break missingId;
      }

      id = R.id.transactions_btn;
      NavigationDrawerItem transactionsBtn = ViewBindings.findChildViewById(rootView, id);
      if (transactionsBtn == null) {
        break missingId;
      }

      id = R.id.transactions_separator;
      View transactionsSeparator = ViewBindings.findChildViewById(rootView, id);
      if (transactionsSeparator == null) {
        break missingId;
      }

      id = R.id.user_avatar_img;
      ImageView userAvatarImg = ViewBindings.findChildViewById(rootView, id);
      if (userAvatarImg == null) {
        break missingId;
      }

      id = R.id.user_name_tv;
      TextView userNameTv = ViewBindings.findChildViewById(rootView, id);
      if (userNameTv == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.view_toolbar;
      // Found as a plain View, because only the binding built from it is kept.
      View viewToolbar = ViewBindings.findChildViewById(rootView, id);
      if (viewToolbar == null) {
        break missingId;
      }
      // Binds the included layout's own children under viewToolbar; this step runs last, after
      // every outer lookup has succeeded.
      ViewToolbarKidAvatarBinding binding_viewToolbar = ViewToolbarKidAvatarBinding.bind(viewToolbar);

      // Passes the cast root twice, once as rootView and once as drawerLayout, and passes the
      // nested binding in place of the raw toolbar view.
      return new ScreenParentDashboardBinding((DrawerLayout) rootView, addYourChildBtn,
          appBarLayout, backToTopBtn, backToTopBtnLayout, childrenBtn, collapsingToolbarLayout,
          coordinatorLayout, debugFeatureFlagBtn, debugFeatureFlagSeparator, drawerLayout,
          editProfileBtn, emptyView, headerContentLayout, helpBtn, helpSeparator, kidNameTv,
          kidsImagesRv, leftDrawer, logoutBtn, methodMismatchLayout, methodMismatchLayoutCloseBtn,
          methodMismatchLayoutMessageBtn, paymentInfoLayout, paymentInfoLayoutCloseBtn,
          paymentInfoLayoutMessageTv, paymentInfoLayoutPayNowBtn, paymentsBtn, registerKidBtn,
          registerKidPanel, schoolNameBtn, scrollView, switchSchoolBtn, switchSchoolSeparator,
          switchToStaffBtn, switchToStaffSeparator, tabLayout, tabLayoutPanel, transactionsBtn,
          transactionsSeparator, userAvatarImg, userNameTv, viewPager, binding_viewToolbar);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full
    // package:type/entry name, for example one ending in id/kids_images_rv when that view is
    // absent, and throws Resources.NotFoundException if the resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // An exception is thrown rather than returning null, so callers never receive a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
