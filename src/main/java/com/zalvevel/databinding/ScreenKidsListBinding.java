/*
 * Maps the screen_kids_list layout onto a typed holder whose root is a DrawerLayout, so callers
 * reach its 40 child views through final fields instead of repeated ID lookups. Either inflate
 * overload inflates the layout and hands the root to bind. bind resolves 39 children by ID, takes
 * drawerLayout from the root itself, and only then calls the private constructor. That constructor
 * is reached only after every lookup succeeds, so a returned binding never holds a null view. A
 * missing ID instead ends bind with a NullPointerException naming it. No state is kept beyond the
 * view references, and getRoot returns the same view that bind received.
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
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zalvevel.R;
import com.zalvevel.custom_widgets.NavigationDrawerItem;
import com.zalvevel.custom_widgets.ScrimInsetsFrameLayout;

/**
 * All fields are final and set once, so an instance stays tied to the view tree it was built from.
 * A newly inflated tree needs a new binding from bind or inflate.
 */
public final class ScreenKidsListBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is the same object as the public drawerLayout
   * field, since bind passes the one root view for both.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final FrameLayout addActivityBtn;

  /**
   * A second ViewPager, distinct from viewPager. bind resolves it from all_rooms_view_pager while
   * viewPager comes from view_pager, so the two fields never refer to the same widget.
   */
  @NonNull
  public final ViewPager allRoomsViewPager;

  @NonNull
  public final FrameLayout billingBtn;

  /**
   * Typed as plain View, so only View methods such as setVisibility are available without a cast.
   * The same holds for the separator fields below.
   */
  @NonNull
  public final View billingBtnPremiumIndicator;

  @NonNull
  public final FrameLayout calendarBtn;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final NavigationDrawerItem debugFeatureFlagBtn;

  @NonNull
  public final View debugFeatureFlagSeparator;

  @NonNull
  public final NavigationDrawerItem debugNavigationBtn;

  @NonNull
  public final View debugNavigationSeparator;

  @NonNull
  public final NavigationDrawerItem deviceSettingsBtn;

  @NonNull
  public final FrameLayout drawerHeaderPanel;

  /**
   * Not looked up by ID: bind casts the root view to DrawerLayout, so drawerLayout == getRoot()
   * for every instance.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final LinearLayout editProfileBtn;

  @NonNull
  public final NavigationDrawerItem gettingStartedBtn;

  @NonNull
  public final NavigationDrawerItem helpBtn;

  @NonNull
  public final ScrimInsetsFrameLayout leftDrawer;

  @NonNull
  public final NavigationDrawerItem logoutBtn;

  @NonNull
  public final FrameLayout messagesBtn;

  @NonNull
  public final ImageView messagesBtnIconImg;

  @NonNull
  public final NavigationDrawerItem mySchoolBtn;

  @NonNull
  public final TextView promoBuyBtn;

  @NonNull
  public final TextView promoDescTv;

  @NonNull
  public final TextView promoExpiryDateTv;

  @NonNull
  public final LinearLayout promoLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final NavigationDrawerItem signInFeedBtn;

  @NonNull
  public final FrameLayout signInOutBtn;

  @NonNull
  public final ImageView signInOutBtnIconImg;

  @NonNull
  public final NavigationDrawerItem staffMessagesBtn;

  @NonNull
  public final NavigationDrawerItem switchSchoolBtn;

  @NonNull
  public final View switchSchoolSeparator;

  @NonNull
  public final NavigationDrawerItem switchToParentBtn;

  @NonNull
  public final View switchToParentSeparator;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView userAvatarImg;

  @NonNull
  public final FrameLayout userInfoPanel;

  @NonNull
  public final TextView userNameTv;

  @NonNull
  public final ViewPager viewPager;

  private ScreenKidsListBinding(@NonNull DrawerLayout rootView, @NonNull FrameLayout addActivityBtn,
      @NonNull ViewPager allRoomsViewPager, @NonNull FrameLayout billingBtn,
      @NonNull View billingBtnPremiumIndicator, @NonNull FrameLayout calendarBtn,
      @NonNull FrameLayout contentLayout, @NonNull NavigationDrawerItem debugFeatureFlagBtn,
      @NonNull View debugFeatureFlagSeparator, @NonNull NavigationDrawerItem debugNavigationBtn,
      @NonNull View debugNavigationSeparator, @NonNull NavigationDrawerItem deviceSettingsBtn,
      @NonNull FrameLayout drawerHeaderPanel, @NonNull DrawerLayout drawerLayout,
      @NonNull LinearLayout editProfileBtn, @NonNull NavigationDrawerItem gettingStartedBtn,
      @NonNull NavigationDrawerItem helpBtn, @NonNull ScrimInsetsFrameLayout leftDrawer,
      @NonNull NavigationDrawerItem logoutBtn, @NonNull FrameLayout messagesBtn,
      @NonNull ImageView messagesBtnIconImg, @NonNull NavigationDrawerItem mySchoolBtn,
      @NonNull TextView promoBuyBtn, @NonNull TextView promoDescTv,
      @NonNull TextView promoExpiryDateTv, @NonNull LinearLayout promoLayout,
      @NonNull ScrollView scrollView, @NonNull NavigationDrawerItem signInFeedBtn,
      @NonNull FrameLayout signInOutBtn, @NonNull ImageView signInOutBtnIconImg,
      @NonNull NavigationDrawerItem staffMessagesBtn, @NonNull NavigationDrawerItem switchSchoolBtn,
      @NonNull View switchSchoolSeparator, @NonNull NavigationDrawerItem switchToParentBtn,
      @NonNull View switchToParentSeparator, @NonNull TabLayout tabLayout, @NonNull Toolbar toolbar,
      @NonNull ImageView userAvatarImg, @NonNull FrameLayout userInfoPanel,
      @NonNull TextView userNameTv, @NonNull ViewPager viewPager) {
    // Plain assignments with no checks; non-nullness rests entirely on the checks bind made before
    // calling.
    this.rootView = rootView;
    this.addActivityBtn = addActivityBtn;
    this.allRoomsViewPager = allRoomsViewPager;
    this.billingBtn = billingBtn;
    this.billingBtnPremiumIndicator = billingBtnPremiumIndicator;
    this.calendarBtn = calendarBtn;
    this.contentLayout = contentLayout;
    this.debugFeatureFlagBtn = debugFeatureFlagBtn;
    this.debugFeatureFlagSeparator = debugFeatureFlagSeparator;
    this.debugNavigationBtn = debugNavigationBtn;
    this.debugNavigationSeparator = debugNavigationSeparator;
    this.deviceSettingsBtn = deviceSettingsBtn;
    this.drawerHeaderPanel = drawerHeaderPanel;
    this.drawerLayout = drawerLayout;
    this.editProfileBtn = editProfileBtn;
    this.gettingStartedBtn = gettingStartedBtn;
    this.helpBtn = helpBtn;
    this.leftDrawer = leftDrawer;
    this.logoutBtn = logoutBtn;
    this.messagesBtn = messagesBtn;
    this.messagesBtnIconImg = messagesBtnIconImg;
    this.mySchoolBtn = mySchoolBtn;
    this.promoBuyBtn = promoBuyBtn;
    this.promoDescTv = promoDescTv;
    this.promoExpiryDateTv = promoExpiryDateTv;
    this.promoLayout = promoLayout;
    this.scrollView = scrollView;
    this.signInFeedBtn = signInFeedBtn;
    this.signInOutBtn = signInOutBtn;
    this.signInOutBtnIconImg = signInOutBtnIconImg;
    this.staffMessagesBtn = staffMessagesBtn;
    this.switchSchoolBtn = switchSchoolBtn;
    this.switchSchoolSeparator = switchSchoolSeparator;
    this.switchToParentBtn = switchToParentBtn;
    this.switchToParentSeparator = switchToParentSeparator;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.userAvatarImg = userAvatarImg;
    this.userInfoPanel = userInfoPanel;
    this.userNameTv = userNameTv;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenKidsListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent no LayoutParams are generated for the root, so it gets layout params only
    // when some container later adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenKidsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build LayoutParams for the root from the parent's
    // type. attachToRoot is false so that inflate returns the layout root itself rather than
    // parent, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.screen_kids_list, parent, false);
    // When attachToParent is true the caller must supply a non-null parent, because addView is
    // called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so if a required view is missing the exception is
    // thrown with the root already attached to parent.
    return bind(root);
  }

  @NonNull
  public static ScreenKidsListBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the ID being looked up when a check fails is still in
    // scope for the error message after the break.
    int id;
    // Control leaves this block in only two ways: the return at its end once every view is found,
    // or a break at the first null lookup, which falls through to the throw below.
    missingId: {
      // Each step assigns id before searching, so after a break id names exactly the view that was
      // missing. Lookups run in field-name order and stop at the first absence, so only one
      // missing ID is reported even if several are absent. For example, with both help_btn and
      // toolbar gone, only help_btn appears in the message.
      id = R.id.add_activity_btn;
      // findChildViewById searches the root's children and their subtrees, not the root itself.
      // Its generic result is cast to the declared type on assignment, so a view of another class
      // under this ID fails here with ClassCastException instead of yielding null.
      FrameLayout addActivityBtn = ViewBindings.findChildViewById(rootView, id);
      if (addActivityBtn == null) {
        break missingId;
      }

      id = R.id.all_rooms_view_pager;
      ViewPager allRoomsViewPager = ViewBindings.findChildViewById(rootView, id);
      if (allRoomsViewPager == null) {
        break missingId;
      }

      id = R.id.billing_btn;
      FrameLayout billingBtn = ViewBindings.findChildViewById(rootView, id);
      if (billingBtn == null) {
        break missingId;
      }

      id = R.id.billing_btn_premium_indicator;
      View billingBtnPremiumIndicator = ViewBindings.findChildViewById(rootView, id);
      if (billingBtnPremiumIndicator == null) {
        break missingId;
      }

      id = R.id.calendar_btn;
      FrameLayout calendarBtn = ViewBindings.findChildViewById(rootView, id);
      if (calendarBtn == null) {
        break missingId;
      }

      id = R.id.content_layout;
      FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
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

      id = R.id.debug_navigation_btn;
      NavigationDrawerItem debugNavigationBtn = ViewBindings.findChildViewById(rootView, id);
      if (debugNavigationBtn == null) {
        break missingId;
      }

      id = R.id.debug_navigation_separator;
      View debugNavigationSeparator = ViewBindings.findChildViewById(rootView, id);
      if (debugNavigationSeparator == null) {
        break missingId;
      }

      id = R.id.device_settings_btn;
      NavigationDrawerItem deviceSettingsBtn = ViewBindings.findChildViewById(rootView, id);
      if (deviceSettingsBtn == null) {
        break missingId;
      }

      id = R.id.drawer_header_panel;
      FrameLayout drawerHeaderPanel = ViewBindings.findChildViewById(rootView, id);
      if (drawerHeaderPanel == null) {
        break missingId;
      }

      // The root is cast rather than searched, since findChildViewById never matches the root.
      // This cast sits after the first twelve lookups. A non-DrawerLayout root therefore throws
      // ClassCastException only if add_activity_btn through drawer_header_panel were all found;
      // otherwise the NullPointerException for the first missing one comes first.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.edit_profile_btn;
      LinearLayout editProfileBtn = ViewBindings.findChildViewById(rootView, id);
      if (editProfileBtn == null) {
        break missingId;
      }

      id = R.id.getting_started_btn;
      NavigationDrawerItem gettingStartedBtn = ViewBindings.findChildViewById(rootView, id);
      if (gettingStartedBtn == null) {
        break missingId;
      }

      id = R.id.help_btn;
      NavigationDrawerItem helpBtn = ViewBindings.findChildViewById(rootView, id);
      if (helpBtn == null) {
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

      id = R.id.messages_btn;
      FrameLayout messagesBtn = ViewBindings.findChildViewById(rootView, id);
      if (messagesBtn == null) {
        break missingId;
      }

      id = R.id.messages_btn_icon_img;
      ImageView messagesBtnIconImg = ViewBindings.findChildViewById(rootView, id);
      if (messagesBtnIconImg == null) {
        break missingId;
      }

      id = R.id.my_school_btn;
      NavigationDrawerItem mySchoolBtn = ViewBindings.findChildViewById(rootView, id);
      if (mySchoolBtn == null) {
        break missingId;
      }

      id = R.id.promo_buy_btn;
      TextView promoBuyBtn = ViewBindings.findChildViewById(rootView, id);
      if (promoBuyBtn == null) {
        break missingId;
      }

      id = R.id.promo_desc_tv;
      TextView promoDescTv = ViewBindings.findChildViewById(rootView, id);
      if (promoDescTv == null) {
        break missingId;
      }

      id = R.id.promo_expiry_date_tv;
      TextView promoExpiryDateTv = ViewBindings.findChildViewById(rootView, id);
      if (promoExpiryDateTv == null) {
        break missingId;
      }

      id = R.id.promo_layout;
      LinearLayout promoLayout = ViewBindings.findChildViewById(rootView, id);
      if (promoLayout == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.sign_in_feed_btn;
      NavigationDrawerItem signInFeedBtn = ViewBindings.findChildViewById(rootView, id);
      if (signInFeedBtn == null) {
        break missingId;
      }

      id = R.id.sign_in_out_btn;
      FrameLayout signInOutBtn = ViewBindings.findChildViewById(rootView, id);
      if (signInOutBtn == null) {
        break missingId;
      }

      id = R.id.sign_in_out_btn_icon_img;
      ImageView signInOutBtnIconImg = ViewBindings.findChildViewById(rootView, id);
      if (signInOutBtnIconImg == null) {
        break missingId;
      }

      id = R.id.staff_messages_btn;
      NavigationDrawerItem staffMessagesBtn = ViewBindings.findChildViewById(rootView, id);
      if (staffMessagesBtn == null) {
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

      id = R.id.switch_to_parent_btn;
      NavigationDrawerItem switchToParentBtn = ViewBindings.findChildViewById(rootView, id);
      if (switchToParentBtn == null) {
        break missingId;
      }

      id = R.id.switch_to_parent_separator;
      View switchToParentSeparator = ViewBindings.findChildViewById(rootView, id);
      if (switchToParentSeparator == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.user_avatar_img;
      ImageView userAvatarImg = ViewBindings.findChildViewById(rootView, id);
      if (userAvatarImg == null) {
        break missingId;
      }

      id = R.id.user_info_panel;
      FrameLayout userInfoPanel = ViewBindings.findChildViewById(rootView, id);
      if (userInfoPanel == null) {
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

      // Reached only when all 39 lookups returned non-null, so this is the single point where a
      // binding comes into existence.
      return new ScreenKidsListBinding((DrawerLayout) rootView, addActivityBtn, allRoomsViewPager,
          billingBtn, billingBtnPremiumIndicator, calendarBtn, contentLayout, debugFeatureFlagBtn,
          debugFeatureFlagSeparator, debugNavigationBtn, debugNavigationSeparator,
          deviceSettingsBtn, drawerHeaderPanel, drawerLayout, editProfileBtn, gettingStartedBtn,
          helpBtn, leftDrawer, logoutBtn, messagesBtn, messagesBtnIconImg, mySchoolBtn,
          promoBuyBtn, promoDescTv, promoExpiryDateTv, promoLayout, scrollView, signInFeedBtn,
          signInOutBtn, signInOutBtnIconImg, staffMessagesBtn, switchSchoolBtn,
          switchSchoolSeparator, switchToParentBtn, switchToParentSeparator, tabLayout, toolbar,
          userAvatarImg, userInfoPanel, userNameTv, viewPager);
    }
    // Turns the numeric ID left in id into its full resource name of the form package:id/entry. A
    // missing add_activity_btn therefore gives a message ending in id/add_activity_btn rather than
    // a bare integer. This local String and the block label share a name without conflict, since
    // Java keeps labels in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException, so callers of bind and both inflate overloads get no
    // compile-time signal and must ensure the layout carries every ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
