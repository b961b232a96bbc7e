/*
 * Runs the teacher's home screen: a navigation drawer, a toolbar and either a kid-roster pager
 * (with an optional dashboard tab) or an all-rooms pager. onCreate restores saved flags, registers
 * for EventBus events, obtains four view models, wires views and observers, then may open a kiosk
 * screen. The shared view model's tab navigation value decides which pager is built. Page
 * view-model emissions turn into screen launches, and results return through onActivityResult
 * keyed by the REQUEST_* codes. Local actions and EventBus events funnel into the updatePageVMs
 * family, which tells each page view model that its data may have changed.
 */
package com.zalvevel.screens.kids_list;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.f2prateek.dart.InjectExtra;
import com.zalvevel.R;
import com.zalvevel.base.BaseActivity;
import com.zalvevel.base.EntityConfirmationDialog;
import com.zalvevel.base.EventAppReturnsToForeground;
import com.zalvevel.base.ListItemDialog;
import com.zalvevel.base.TextMessageDialog;
import com.zalvevel.base.fcm.FcmParams;
import com.zalvevel.base.fcm.NotificationsVisibilityHelper;
import com.zalvevel.custom_widgets.InfoMessageView;
import com.zalvevel.custom_widgets.k_button.KButton;
import com.zalvevel.databinding.ScreenKidsListBinding;
import com.zalvevel.network.models.Kid;
import com.zalvevel.network.models.KidDashboard;
import com.zalvevel.network.models.Permissions;
import com.zalvevel.network.models.Promotion;
import com.zalvevel.network.models.School;
import com.zalvevel.network.models.Section;
import com.zalvevel.network.models.User;
import com.zalvevel.screens.activities.BathroomActivity;
import com.zalvevel.screens.activities.BottlesActivity;
import com.zalvevel.screens.activities.EventNameToFaceEdited;
import com.zalvevel.screens.activities.NameToFaceActivity;
import com.zalvevel.screens.activities.NapActivity;
import com.zalvevel.screens.activities.list.ActivitySelectionActivity;
import com.zalvevel.screens.add_kid.AddKidActivity;
import com.zalvevel.screens.admin_tools.AdminToolsActivity;
import com.zalvevel.screens.admin_tools.EventSchoolSwitched;
import com.zalvevel.screens.admin_tools.SwitchSchoolActivity;
import com.zalvevel.screens.admin_tools.admin_panel.EventKidsChanged;
import com.zalvevel.screens.admin_tools.admin_panel.EventSectionCreated;
import com.zalvevel.screens.admin_tools.admin_panel.EventSectionDeleted;
import com.zalvevel.screens.admin_tools.admin_panel.EventSectionEdited;
import com.zalvevel.screens.attendance.AttendanceActivity;
import com.zalvevel.screens.billing.BillingFamiliesActivity;
import com.zalvevel.screens.billing.onboarding.BillingDisabledActivity;
import com.zalvevel.screens.billing.onboarding.BillingSetupOnboardingActivity;
import com.zalvevel.screens.calendar.CalendarActivity;
import com.zalvevel.screens.conversations.MessagingChannelsActivity;
import com.zalvevel.screens.conversations.compose.ComposeMessageActivity;
import com.zalvevel.screens.conversations.detail.EntityHelper;
import com.zalvevel.screens.edit_kid_profile.EditKidProfileActivity;
import com.zalvevel.screens.edit_kid_profile.carer.ParentCarerActivity;
import com.zalvevel.screens.edit_user_profile.EditUserProfileActivity;
import com.zalvevel.screens.edit_user_profile.LogoutConfirmationDialog;
import com.zalvevel.screens.filters.EventFiltersChanged;
import com.zalvevel.screens.filters.FiltersActivity;
import com.zalvevel.screens.getting_started.GettingStartedActivity;
import com.zalvevel.screens.help.AppSettingsDialog;
import com.zalvevel.screens.help.HelpPagesActivity;
import com.zalvevel.screens.kid_profile.KidProfileActivity;
import com.zalvevel.screens.kiosk.KioskSearchPinActivity;
import com.zalvevel.screens.kiosk.SisoKioskNavigator;
import com.zalvevel.screens.kiosk.parent_kiosk.ParentKioskActivity;
import com.zalvevel.screens.live_room_status.detail.RoomStatusDetailsActivity;
import com.zalvevel.screens.live_sign_in_feed.LiveSignInFeedActivity;
import com.zalvevel.screens.mfa.MfaDialog;
import com.zalvevel.screens.premium.EssentialsPlanDialog;
import com.zalvevel.screens.promotion.PromotionActivity;
import com.zalvevel.screens.promotion.PromotionHelper;
import com.zalvevel.screens.rating.RateAppActivity;
import com.zalvevel.screens.settings.DeviceSettingsActivity;
import com.zalvevel.screens.staff_messages.StaffMessagesActivity;
import com.zalvevel.screens.start_screen.SplashActivity;
import com.zalvevel.utils.AvatarsHelper;
import com.zalvevel.utils.DateFormatHelper;
import com.zalvevel.utils.PremiumFeaturesHelper;
import com.zalvevel.utils.ProgressDialogsHelper;
import com.zalvevel.utils.ScreenHelpers;
import com.zalvevel.utils.ToastsHelper;
import com.zalvevel.utils.ViewHelpers;
import com.zalvevel.utils.notifications.NotificationsHelper;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

import io.intercom.android.sdk.Intercom;
import io.intercom.android.sdk.UnreadConversationCountListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

/**
 * Also serves as the listener for the demo-kid delete confirmation, the section picker used for
 * kid transfers, logout confirmation, the MFA prompt and clicks on the all-rooms dashboard.
 */
public class KidsListActivity extends BaseActivity implements EntityConfirmationDialog.Listener,
    ListItemDialog.Listener<Serializable>, LogoutConfirmationDialog.Listener, MfaDialog.Listener,
    AllRoomStatusDashboard.AllRoomsClickListener {
  /**
   * These key strings must stay identical to the literals used by the extra injector in this
   * package, which looks extras up by those exact strings.
   */
  private static final String KEY_FCM_PARAMS = "keyFcmParams";
  private static final String KEY_JUST_SIGNED_UP = "keyJustSignedUp";
  private static final String KEY_JUST_LOGGED_IN = "keyJustLoggedIn";
  /**
   * Used only as a saved-instance-state key, so a redirect already done from a notification is not
   * repeated after the activity is recreated.
   */
  private static final String FCM_KEY = "redirectedByFcm";
  /**
   * This also sets how long further drawer option clicks are ignored, because the guard flag is
   * cleared only when the delayed close runs.
   */
  private static final long NAV_DRAWER_CLOSE_DELAY_MILLIS = 800;
  private static final int NAV_DRAWER_GRAVITY = Gravity.START;
  /**
   * Each code must be distinct, because onActivityResult dispatches on them. REQUEST_KIOSK is
   * shared by the locked-kiosk launch, the sign-in kiosk and the parent kiosk, and all three
   * refresh the pages on RESULT_OK.
   */
  private static final int REQUEST_ADD_PARENT = 1201;
  private static final int REQUEST_EDIT_USER_PROFILE = 1202;
  private static final int REQUEST_ADD_KID = 1203;
  private static final int REQUEST_KID_PROFILE = 1204;
  private static final int REQUEST_GETTING_STARTED = 1205;
  private static final int REQUEST_ATTENDANCE = 1206;
  private static final int REQUEST_KIOSK = 1207;
  private static final int REQUEST_SUBSCRIBE = 1208;
  private static final int REQUEST_PROMOTION = 1209;
  private static final int REQUEST_COMPOSE_MESSAGE = 1210;
  private static final int REQUEST_SWITCH_SCHOOL = 1211;
  private static final int REQUEST_FILTERS = 1212;
  private static final int REQUEST_MESSAGES = 1213;

  /**
   * The injector fills these from intent extras. fcmParams may stay null, but a missing
   * justSignedUp or justLoggedIn extra makes the injector throw IllegalStateException.
   */
  @InjectExtra(KEY_FCM_PARAMS) @Nullable FcmParams fcmParams;
  @InjectExtra(KEY_JUST_SIGNED_UP) Boolean justSignedUp;
  @InjectExtra(KEY_JUST_LOGGED_IN) Boolean justLoggedIn;
  /**
   * Set to true once a notification category has caused a navigation, so later kid-list emissions
   * do not navigate again.
   */
  Boolean redirectedByFcm = false;

  private ScreenKidsListBinding binding;
  private ActionBarDrawerToggle drawerToggle;
  /**
   * True from the moment a drawer option starts a navigation until closeNavDrawerWithDelay's
   * delayed runnable clears it. This blocks a second option from launching during that window.
   */
  private boolean navDrawerOptionSelected = false;
  private KidsListActivitySharedVM viewModel;
  private PageKidsListVM pageKidsListVM;
  private PageDaDashboardVM pageDaDashboardVM;
  private AllRoomStatusDashboardVM allRoomStatusDashboardVM;
  private ProgressDialog progressDialog;
  /**
   * Kept in a field so onDestroy can remove the exact listener instance that setUpViews registered
   * with Intercom.
   */
  private final UnreadConversationCountListener unreadCountListener = this::updateBadgeView;
  /**
   * Kept so setUpViewPager can detach the previous listener before attaching a new one, rather
   * than stacking one listener per rebuild.
   */
  private ViewPager.OnPageChangeListener dashboardPageChangeListener;

  /**
   * fcmParams may be null. The two Boolean flags need values, or injection fails when this screen
   * starts.
   */
  public static Intent getIntent(Context context, FcmParams fcmParams,
                                 Boolean justSignedUp, Boolean justLoggedIn) {
    return new Intent(context, KidsListActivity.class).putExtra(KEY_FCM_PARAMS, fcmParams)
                                                      .putExtra(KEY_JUST_SIGNED_UP, justSignedUp)
                                                      .putExtra(KEY_JUST_LOGGED_IN, justLoggedIn);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Values from the saved bundle replace the intent-derived ones, so a recreated screen keeps
    // the redirect guard and the login and signup flags it had.
    if (savedInstanceState != null) {
      justLoggedIn = savedInstanceState.getBoolean(KEY_JUST_LOGGED_IN);
      justSignedUp = savedInstanceState.getBoolean(KEY_JUST_SIGNED_UP);
      redirectedByFcm = savedInstanceState.getBoolean(FCM_KEY);
    }
    // Paired with unregister in onDestroy. Every @Subscribe method below receives events only
    // while this registration is active.
    EventBus.getDefault().register(this);
    // The view models must exist before setUpViews, because setUpViews attaches observers to them
    // and reads viewModel for the title.
    viewModel = ViewModelProviders.of(self).get(KidsListActivitySharedVM.class);
    pageKidsListVM = ViewModelProviders.of(self).get(PageKidsListVM.class);
    pageDaDashboardVM = ViewModelProviders.of(self).get(PageDaDashboardVM.class);
    allRoomStatusDashboardVM = ViewModelProviders.of(self).get(AllRoomStatusDashboardVM.class);
    setUpViews();
    // Runs after the views are set up, so returning from a locked kiosk screen can refresh
    // already-initialised pages.
    checkLockedScreens();
  }

  @Override public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Stored under the same keys onCreate reads back.
    outState.putBoolean(KEY_JUST_LOGGED_IN, justLoggedIn);
    outState.putBoolean(KEY_JUST_SIGNED_UP, justSignedUp);
    outState.putBoolean(FCM_KEY, redirectedByFcm);
  }

  /**
   * Creates the binding that almost every method below dereferences, so it must run before
   * setUpViews.
   */
  @Override protected void setUpViewBinding() {
    binding = ScreenKidsListBinding.inflate(getLayoutInflater());
    View view = binding.getRoot();
    setContentView(view);
  }

  @Override protected void onResume() {
    super.onResume();
    // Repeated on every resume, so Intercom in-app messages are visible again and the screen is no
    // longer treated as a kiosk screen after returning from one.
    enablePushNotifications();
    viewModel.checkMfa(justSignedUp, justLoggedIn);
    pageKidsListVM.onResumeActivity();
  }

  @Override public void onDestroy() {
    // The progress dialog is dismissed before the activity is torn down so its window is not left
    // attached.
    if (progressDialog != null) progressDialog.dismiss();
    super.onDestroy();
    EventBus.getDefault().unregister(this);
    Intercom.client().removeUnreadConversationCountListener(unreadCountListener);
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.kids_list_dark, menu);
    // The add-person action is hidden when isPeEnabled is true or the user lacks write permission
    // on kids. Otherwise it stays as inflated.
    if (UserDataStorage.isPeEnabled() || !UserDataStorage.hasWritePermission(Permissions.Name.KIDS)) {
      MenuItem item = menu.findItem(R.id.kids_list_add_person);
      if (item != null) {
        item.setVisible(false);
      }
    }
    return true;
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    // The drawer toggle gets the item first, so a tap on the hamburger opens or closes the drawer
    // instead of reaching the id checks below.
    if (drawerToggle.onOptionsItemSelected(item)) {
      return true;
    }
    final int id = item.getItemId();
    if (id == R.id.kids_list_add_person) {
      startAddKidScreen();
      return true;
    } else {
      return super.onOptionsItemSelected(item);
    }
  }

  @Override public void onBackPressed() {
    // Back closes an open drawer first. Only when the drawer is already closed does it leave the
    // app.
    if (binding.drawerLayout.isDrawerOpen(NAV_DRAWER_GRAVITY)) {
      binding.drawerLayout.closeDrawer(NAV_DRAWER_GRAVITY);
    } else {
      closeApp();
    }
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only RESULT_OK results go through this switch. Unknown request codes are ignored.
    if (resultCode == RESULT_OK) {
      switch (requestCode) {
        case REQUEST_ADD_KID:
        case REQUEST_ATTENDANCE:
        case REQUEST_KIOSK:
          updatePageVMs();
          break;
        case REQUEST_SUBSCRIBE:
          viewModel.onPremiumSubscription();
          break;
        case REQUEST_EDIT_USER_PROFILE:
          setUpUserInfo();
          break;
        case REQUEST_KID_PROFILE:
          // A kid profile returning OK hands the updated Kid from the "keyKid" extra to the roster
          // view model. If there are no extras, nothing happens.
          if (data.getExtras() != null) {
            pageKidsListVM.kidHasUpdated((Kid) data.getExtras().getSerializable("keyKid"));
          }
          break;
        case REQUEST_ADD_PARENT:
          pageKidsListVM.onParentAdded();
          break;
        case REQUEST_PROMOTION:
          startEssentialsPlanDialog();
          break;
        case REQUEST_COMPOSE_MESSAGE:
          ToastsHelper.showCustom(self, R.string.all_message_sent_successfully, InfoMessageView.Type.SUCCESS);
          break;
        case REQUEST_SWITCH_SCHOOL:
          // Posting the event instead of refreshing inline lets this activity's own
          // EventSchoolSwitched handler and any other subscriber react the same way.
          EventBus.getDefault().post(new EventSchoolSwitched());
          break;
        default:
      }
    } else if (resultCode == EditKidProfileActivity.RESULT_KID_DELETED && requestCode == REQUEST_KID_PROFILE) {
      // kid was deleted on the profile screen
      if (data.getExtras() != null) {
        pageKidsListVM.onKidDeleted((Kid) data.getExtras().getSerializable("keyKid"));
      }
    } else if (requestCode == REQUEST_GETTING_STARTED) {
      // Only RESULT_KIDS_CHANGED triggers a refresh; any other code from getting started is
      // ignored.
      if (resultCode == GettingStartedActivity.RESULT_KIDS_CHANGED) {
        updatePageVMs();
      }
    } else if (requestCode == REQUEST_FILTERS && resultCode == FiltersActivity.RESULT_CENTER_DASHBOARD_NAVIGATION) {
      // user chose to go back to the center dashboard
      viewModel.onCenterDashboardNavigation();
      updateAllRoomDashboardVmIfNeeded();
      setScreenTitle();
    } else if (requestCode == REQUEST_MESSAGES) {
      viewModel.onReturnFromMessagesScreen();
    }
  }

  @Override public void entityConfirmed(EntityConfirmationDialog.Target target, String entityId) {
    // DELETE_DEMO_KIDS is the only confirmation target this screen reacts to; other targets are
    // ignored.
    if (target == EntityConfirmationDialog.Target.DELETE_DEMO_KIDS) {
      pageKidsListVM.deleteDemoKids();
    }
  }

  @Override public void onItemSelected(Serializable item) {
    // The section picker is opened for a pending kid transfer, so only a Section item completes
    // it. Other item types are ignored.
    if (item instanceof Section) {
      pageKidsListVM.proceedWithPendingTransfer((Section) item);
    }
  }

  @Override public void shouldLogout() {
    viewModel.logOut();
  }

  /**
   * The view model is updated before the title is recomputed, because setScreenTitle reads the
   * section name and dashboard mode from it.
   */
  @Subscribe public void onEvent(EventFiltersChanged event) {
    viewModel.onFiltersUpdate();
    setScreenTitle();
  }

  /**
   * A school switch refreshes the roster, and the all-rooms dashboard only when that tab is
   * active. The DA dashboard is not refreshed here.
   */
  @Subscribe public void onEvent(EventSchoolSwitched event) {
    setScreenTitle();
    viewModel.onSchoolSwitch();
    updateKidListVM();
    updateAllRoomDashboardVmIfNeeded();
  }

  /**
   * The view model always hears about the foreground return with the full-update flag. The pages
   * are refreshed only when a full update is requested. The launch counter is incremented on every
   * such event.
   */
  @Subscribe public void onEvent(EventAppReturnsToForeground event) {
    viewModel.onAppDataMightChange(event.isShouldPerformFullUpdate());
    if (event.isShouldPerformFullUpdate()) {
      updatePageVMs();
    }
    PromotionHelper.getInstance().increaseAppLaunchesCount();
  }

  @Subscribe public void onEvent(EventSectionEdited event) {
    setScreenTitle();
    updateAllRoomDashboardVmIfNeeded();
  }

  @Subscribe public void onEvent(EventSectionDeleted event) {
    setScreenTitle();
    updatePageVMs();
  }

  @Subscribe public void onEvent(EventKidsChanged event) {
    updatePageVMs();
  }

  @Subscribe public void onEvent(EventNameToFaceEdited event) {
    pageKidsListVM.onNameToFaceEdited(event.getItems());
  }

  /**
   * The DA dashboard refresh is forced only when its tab is currently showing (see
   * updateDaDashboardVM).
   */
  @Subscribe public void onEvent(EventRequestDashboardUpdate event) {
    updateDaDashboardVM();
    updateAllRoomDashboardVmIfNeeded();
  }

  @Subscribe public void onEvent(EventSectionCreated event) {
    updateAllRoomDashboardVmIfNeeded();
  }

  private void launchMfaDialog() {
    MfaDialog.show(self);
  }

  /**
   * Refreshes all three pages in order: roster, DA dashboard, then all-rooms dashboard. The
   * all-rooms dashboard is skipped unless it is the active tab navigation.
   */
  private void updatePageVMs() {
    updateKidListVM();
    updateDaDashboardVM();
    updateAllRoomDashboardVmIfNeeded();
  }

  private void updateKidListVM() {
    pageKidsListVM.kidsListMayHaveChanged();
  }

  private void updateAllRoomDashboardVmIfNeeded() {
    // A null tab-navigation value counts as "not the all-rooms dashboard", so nothing is refreshed
    // before the first value arrives.
    if (viewModel.getTabNavigation().getValue() != null && viewModel.getTabNavigation().getValue() == KidsListActivitySharedVM.TabNavigation.ALL_ROOM_DASHBOARD) {
      allRoomStatusDashboardVM.roomsMayHaveChanged();
    }
  }

  private void updateDaDashboardVM() {
    updateDaDashboardVM(false);
  }

  private void updateDaDashboardVM(boolean forceUpdate) {
    // Page index 1 is the dashboard tab in the two-tab pager. For example, with the dashboard tab
    // selected the current item is 1 and the refresh is forced; on the roster tab (item 0) it is
    // forced only when forceUpdate is passed.
    boolean dashboardTabShowing = binding.viewPager.getCurrentItem() == 1;
    pageDaDashboardVM.dashboardMayHaveChanged(forceUpdate || dashboardTabShowing);
  }

  private void enablePushNotifications() {
    Intercom.client().setInAppMessageVisibility(Intercom.Visibility.VISIBLE);
    NotificationsVisibilityHelper.getInstance().setInKioskScreen(false);
  }

  private void checkLockedScreens() {
    // Any kiosk lock status other than NOT_SET reopens the matching kiosk screen right after
    // creation. Its OK result comes back as REQUEST_KIOSK and refreshes the pages.
    if (UserDataStorage.getKioskLockStatus() != School.SisoMode.NOT_SET) {
      startActivityForResult(SisoKioskNavigator.getSisoKioskScreenIntent(self, UserDataStorage.getKioskLockStatus()), REQUEST_KIOSK);
    }
  }

  private void setUpViews() {
    // The current unread count sets the badge immediately; the listener then keeps it updated
    // until onDestroy removes it.
    updateBadgeView(Intercom.client().getUnreadConversationCount());
    Intercom.client().addUnreadConversationCountListener(unreadCountListener);
    if (getSupportActionBar() != null) {
      getSupportActionBar().setHomeButtonEnabled(true);
    }
    setScreenTitle();
    // The debug navigation and feature-flag entries are always hidden here, although
    // setOnClickListeners still wires them.
    ViewHelpers.setVisibility(
        GONE,
        binding.debugNavigationSeparator,
        binding.debugNavigationBtn,
        binding.debugFeatureFlagSeparator,
        binding.debugFeatureFlagBtn
    );
    setUpGestureNavInsetsListener(binding.scrollView);
    setUpInsetsListener();
    setVmObservers();
    setUpNavigationDrawer();
    setOnClickListeners();
    setUpUserInfo();
    setUpPromoLayout();
    updatePremiumIcons();
    updateSwitchSchoolBtn();
  }

  private void setUpInsetsListener() {
    // Runs each time window insets are dispatched to the drawer. When the status bar is taller
    // than the baseline, the header panel grows and the user-info padding shifts down by the same
    // delta.
    ViewCompat.setOnApplyWindowInsetsListener(binding.leftDrawer, (v, insets) -> {
      final Insets systemBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars());
      final int deltaPx = ScreenHelpers.getStatusBarHeightDeltaPx(systemBarInsets.top);
      if (deltaPx > 0) {
        int minHeightPx = (int) Math.ceil(getResources().getDimension(R.dimen.navigation_drawer_header_panel_height));
        ViewGroup.LayoutParams params = binding.drawerHeaderPanel.getLayoutParams();
        // The height is recomputed from the dimension each time, so repeated dispatches do not
        // accumulate. For example, a base of 120 px and a delta of 24 px always give 144 px.
        params.height = minHeightPx + deltaPx;
        binding.drawerHeaderPanel.setLayoutParams(params);
        int topPaddingPx = (int) Math.ceil(getResources().getDimension(R.dimen.navigation_drawer_user_info_panel_top_margin));
        // Unlike the height, the padding is added to its current value. Once it exceeds the base
        // margin it is assumed to be adjusted already, so the delta is not added twice.
        if (binding.userInfoPanel.getPaddingTop() > topPaddingPx) {
          // paddings has already been updated - no actions needed
          return insets;
        }
        binding.userInfoPanel.setPadding(
            binding.userInfoPanel.getPaddingLeft(),
            binding.userInfoPanel.getPaddingTop() + deltaPx,
            binding.userInfoPanel.getPaddingRight(),
            binding.userInfoPanel.getPaddingBottom()
        );
      }
      return insets;
    });
  }

  private void updateSwitchSchoolBtn() {
    User user = UserDataStorage.getUser();
    if (user != null) {
      // The switch-school entry shows only for a user with more than one teacher school. With no
      // stored user, the visibility is left as it is.
      ViewHelpers.setVisibility(user.getTeacher_schools().size() > 1 ? VISIBLE : GONE,
          binding.switchSchoolSeparator, binding.switchSchoolBtn);
    }
  }

  private void setVmObservers() {
    // One dialog is created per setup and reused. A null or false loading value cancels it,
    // anything true shows it.
    progressDialog = ProgressDialogsHelper.create(self, R.string.progress_dialogs_loading);
    viewModel.getIsLoading().observe(this, isLoading -> {
      if (isLoading != null && isLoading) {
        progressDialog.show();
      } else {
        progressDialog.cancel();
      }
    });
    // A user update refreshes every user-dependent drawer element: the promo panel, the premium
    // badges and the switch-school entry.
    viewModel.getUserWasUpdated().observeEvent(self, o -> {
      setUpPromoLayout();
      updatePremiumIcons();
      updateSwitchSchoolBtn();
    });
    viewModel.getHasUnreadMessages().observe(self, hasUnreadMessages -> {
      if (hasUnreadMessages != null) {
        // A null value leaves the messages icon as it is; true shows the unread icon, false the
        // normal one.
        binding.messagesBtnIconImg.setImageResource(hasUnreadMessages
            ? R.drawable.messages_white_unread_30dp : R.drawable.ic_messages_blue_30dp
        );
      }
    });
    viewModel.getHasUnreadStaffMessages().observe(self, hasUnreadStaffMessages -> {
      setStaffMessagesUnreadIndicators(hasUnreadStaffMessages != null && hasUnreadStaffMessages);
    });
    viewModel.getShouldShowSwitchToParent().observe(self, shouldShow -> {
      if (shouldShow != null) {
        ViewHelpers.setVisibility(shouldShow ? VISIBLE : GONE,
            binding.switchToParentSeparator, binding.switchToParentBtn);
      }
    });
    // Switching to the parent account and logging out both end the same way, by starting the
    // splash screen.
    viewModel.getSwitchedToParent().observeEvent(self, v -> logOut());
    viewModel.getShallLogout().observeEvent(self, shallLogOut -> logOut());
    // Each new tab-navigation value rebuilds the pager with a fresh adapter. The roster and the
    // roster-plus-dashboard cases share setUpViewPager, while the all-rooms case uses its own
    // pager view.
    viewModel.getTabNavigation().observe(self, tabNavigation -> {
      if (tabNavigation != null) {
        switch (tabNavigation) {
          case KID_ROSTER:
            setUpViewPager(false);
            break;
          case KID_ROSTER_DA_DASHBOARD:
            setUpViewPager(true);
            break;
          case ALL_ROOM_DASHBOARD:
            setUpAllRoomsViewPager();
            break;
          default:
        }
      }
    });
    viewModel.getShowMfaPrompt().observeEvent(self, shouldShowMfaPrompt -> launchMfaDialog());
    // Each non-null roster emission re-checks the notification redirect (guarded by
    // redirectedByFcm) and the promotion screen, so both can fire once kids are first loaded.
    pageKidsListVM.getKidsForDisplay().observe(self, kids -> {
      if (kids != null) {
        checkIfNeedToRedirectByFcm();
        showWelcomeScreensIfNeeded();
      }
    });
    pageKidsListVM.getKidClick().observeEvent(self, kid -> {
      if (kid != null) {
        navigateToKidProfile(kid);
      }
    });
    pageKidsListVM.getAddParentRequest().observeEvent(self, kid -> {
      if (kid != null) {
        startActivityForResult(ParentCarerActivity.getIntent(self, ParentCarerActivity.Role.PARENT, null, kid.getId()), REQUEST_ADD_PARENT);
      }
    });
    pageKidsListVM.getDeleteDemoKidsRequest().observeEvent(self, o -> {
      EntityConfirmationDialog.show(self, EntityConfirmationDialog.Target.DELETE_DEMO_KIDS, null, null);
    });
    pageKidsListVM.getSendMessageRequest().observeEvent(self, kid -> {
      if (kid != null) {
        ArrayList<Kid> preSelectedKids = new ArrayList<>();
        preSelectedKids.add(kid);
        startActivityForResult(ComposeMessageActivity.getIntent(self, preSelectedKids), REQUEST_COMPOSE_MESSAGE);
      }
    });
    // The transfer picker lists the sections currently held by the shared view model. The choice
    // returns through onItemSelected.
    pageKidsListVM.getKidTransferRequest().observeEvent(self, o -> {
      ListItemDialog.show(self, null, viewModel.getSections().getValue());
    });
    // Any roster kid update asks the DA dashboard to refresh. The refresh is forced only if that
    // tab is showing.
    pageKidsListVM.getOnKidUpdate().observeEvent(self, kids -> updateDaDashboardVM());
    // A dashboard kid click does not navigate directly. It asks the roster view model for the full
    // kid, and the getKidForProfile observer below opens the profile.
    pageDaDashboardVM.getKidClick().observeEvent(self, kid -> {
      if (kid != null) {
        pageKidsListVM.getForProfile(kid.getId());
      }
    });
    pageKidsListVM.getKidForProfile().observeEvent(self, kid -> {
      if (kid != null) {
        navigateToKidProfile(kid);
      }
    });
    // The nap, bottle, bathroom and nap-check handlers all build a one-kid list with
    // kidsForActivityScreen before starting their screen.
    pageDaDashboardVM.getNapClick().observeEvent(self, kid -> {
      if (kid != null) {
        startActivity(NapActivity.getIntent(self, kidsForActivityScreen(kid)));
      }
    });
    pageDaDashboardVM.getBottleClick().observeEvent(self, kid -> {
      if (kid != null) {
        startActivity(BottlesActivity.getIntent(self, kidsForActivityScreen(kid)));
      }
    });
    pageDaDashboardVM.getBathroomClick().observeEvent(self, kid -> {
      if (kid != null) {
        startActivity(BathroomActivity.getIntent(self, kidsForActivityScreen(kid)));
      }
    });
    pageDaDashboardVM.getNapCheckClick().observeEvent(self, kid -> {
      if (kid != null) {
        startActivity(NameToFaceActivity.getIntent(self, kidsForActivityScreen(kid), true));
      }
    });
  }

  /**
   * Prefers the roster's Kid with the same id and falls back to converting the dashboard model.
   * Null fields are filled so the activity screens get complete values. For example, a converted
   * kid with null sign-in, napping and section becomes signed in, not napping, and placed in the
   * current section when one is stored.
   */
  private ArrayList<Kid> kidsForActivityScreen(KidDashboard kidModel) {
    Kid kid = pageKidsListVM.getKidById(kidModel.getId());
    if (kid == null) {
      kid = kidModel.toKid();
    }
    if (kid.getIs_signed_in() == null) {
      kid.setIs_signed_in(true);
    }
    if (kid.getIs_napping() == null) {
      kid.setIs_napping(false);
    }
    if (kid.getSigned_in_section_id() == null && UserDataStorage.getCurrentSection() != null) {
      kid.setSigned_in_section_id(UserDataStorage.getCurrentSection().getId());
    }
    ArrayList<Kid> kids = new ArrayList<>();
    kids.add(kid);
    return kids;
  }

  private void navigateToKidProfile(Kid kid) {
    // The whole roster list goes along with the selected kid. The result returns as
    // REQUEST_KID_PROFILE, which handles both an update and RESULT_KID_DELETED.
    startActivityForResult(KidProfileActivity.getIntent(self, kid, pageKidsListVM.getKids().getValue()), REQUEST_KID_PROFILE);
  }

  /**
   * Logging out here only starts the splash screen. Any clearing of session data happens
   * elsewhere.
   */
  private void logOut() {
    startActivity(SplashActivity.getIntent(self));
  }

  private void setUpNavigationDrawer() {
    // Connects the hamburger icon with the drawer layout;
    // the promo panel is refreshed each time the drawer is opened.
    drawerToggle = new ActionBarDrawerToggle(
        self, binding.drawerLayout, R.string.navigation_drawer_open, R.string.navigation_drawer_close) {
      @Override public void onDrawerOpened(View drawerView) {
        super.onDrawerOpened(drawerView);
        setUpPromoLayout();
      }
    };
    binding.drawerLayout.addDrawerListener(drawerToggle);
    // syncState aligns the hamburger indicator with the drawer's current open or closed state.
    drawerToggle.syncState();
  }

  private void setUpAllRoomsViewPager() {
    // The all-rooms mode swaps which pager is visible and keeps the tab strip hidden, even though
    // the strip is still linked to this pager.
    AllRoomsPagerAdapter adapter = new AllRoomsPagerAdapter(getSupportFragmentManager(), this);
    binding.viewPager.setVisibility(GONE);
    binding.allRoomsViewPager.setVisibility(VISIBLE);
    binding.allRoomsViewPager.setAdapter(adapter);
    binding.tabLayout.setupWithViewPager(binding.allRoomsViewPager);
    binding.tabLayout.setVisibility(GONE);
  }

  private void setUpViewPager(boolean useDashboardAdapter) {
    String[] tabTitles = tabTitles(useDashboardAdapter);
    KidsListPagerAdapter adapter = new KidsListPagerAdapter(getSupportFragmentManager(), tabTitles);
    // Visibility is switched back only when coming from the all-rooms mode; otherwise the main
    // pager keeps its current visibility.
    if (binding.allRoomsViewPager.getVisibility() == VISIBLE) {
      binding.viewPager.setVisibility(VISIBLE);
      binding.allRoomsViewPager.setVisibility(GONE);
    }
    binding.viewPager.setAdapter(adapter);
    // The old listener is detached first, so after several tab-navigation changes only one
    // listener reports dashboard tab selections.
    binding.viewPager.removeOnPageChangeListener(dashboardPageChangeListener);
    dashboardPageChangeListener = new ViewPager.OnPageChangeListener() {
      @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
      @Override public void onPageScrollStateChanged(int state) {}
      @Override public void onPageSelected(int position) {
        // Position 1 is the dashboard tab. Selecting the roster tab notifies nothing.
        if (position == 1) {
          pageDaDashboardVM.tabHasBeenSelected();
        }
      }
    };
    binding.viewPager.addOnPageChangeListener(dashboardPageChangeListener);
    binding.tabLayout.setupWithViewPager(binding.viewPager);
    binding.tabLayout.setVisibility(useDashboardAdapter ? VISIBLE : GONE);
    // Building the dashboard pager forces a dashboard refresh, even though the dashboard tab is
    // not selected yet.
    if (useDashboardAdapter) {
      updateDaDashboardVM(true);
    }
  }

  private String[] tabTitles(boolean useDashboardAdapter) {
    // The two-title array is used with the dashboard tab and the one-title array without it. The
    // tab strip is shown only in the dashboard case.
    return getResources().getStringArray(useDashboardAdapter
        ? R.array.screen_kids_list_tab_titles_2 : R.array.screen_kids_list_tab_titles_1);
  }

  private void setStaffMessagesUnreadIndicators(boolean hasUnreadMessages) {
    if (hasUnreadMessages) {
      binding.staffMessagesBtn.setIcon(R.drawable.staff_messages_white_unread_24dp, false);
    } else {
      binding.staffMessagesBtn.setIcon(R.drawable.ic_staff_messages_grey_24dp, true);
    }
    // Unread staff messages are the only thing that badges the hamburger icon; the Intercom count
    // only badges the help entry.
    setHamburgerBadge(hasUnreadMessages);
  }

  private void setHamburgerBadge(boolean shouldShowBadge) {
    if (shouldShowBadge) {
      if (toolbar != null) {
        toolbar.setNavigationIcon(R.drawable.hamburger_white_unread_24dp);
      }
    } else {
      // Clearing the badge hands the indicator back to the drawer toggle. The toolbar icon set in
      // the other branch does not restore itself.
      drawerToggle.setDrawerIndicatorEnabled(true);
      drawerToggle.setDrawerArrowDrawable(drawerToggle.getDrawerArrowDrawable());
    }
  }

  private void setOnClickListeners() {
    // Most drawer entries follow the same pattern: launch only if no option is pending, set the
    // flag, then always schedule the delayed close. For example, two taps within 800 ms start the
    // screen once, because the flag resets only when the close runs.
    binding.gettingStartedBtn.setOnClickListener(v -> {
      if (!navDrawerOptionSelected) {
        startGettingStartedScreen();
        navDrawerOptionSelected = true;
      }
      closeNavDrawerWithDelay();
    });
    binding.staffMessagesBtn.setOnClickListener(v -> {
      // Staff conversation notifications are cleared on every tap, even when the user lacks
      // permission and only gets the warning toast.
      NotificationsHelper.clearStaffConversationNotifications(getApplication());
      if (viewModel.hasPermissionToReadStaffMessages()) {
        if (!navDrawerOptionSelected) {
          startStaffMessagesScreen();
          navDrawerOptionSelected = true;
        }
      } else {
        ToastsHelper.showCustom(self, R.string.all_no_permission, InfoMessageView.Type.WARNING);
      }
      closeNavDrawerWithDelay();
    });
    binding.signInFeedBtn.setOnClickListener(v -> {
      if (!navDrawerOptionSelected) {
        startLiveSignInFeedScreen(null, null);
        navDrawerOptionSelected = true;
      }
      closeNavDrawerWithDelay();
    });
    binding.mySchoolBtn.setOnClickListener(v -> {
      if (!navDrawerOptionSelected) {
        // The roster list may still be null here; it is passed through as is.
        ArrayList<Kid> kids = pageKidsListVM.getKids().getValue();
        startActivity(AdminToolsActivity.getIntent(self, kids));
        navDrawerOptionSelected = true;
      }
      closeNavDrawerWithDelay();
    });
    binding.switchSchoolBtn.setOnClickListener(v -> {
      if (!navDrawerOptionSelected) {
        startActivityForResult(SwitchSchoolActivity.getIntent(self), REQUEST_SWITCH_SCHOOL);
        navDrawerOptionSelected = true;
      }
      closeNavDrawerWithDelay();
    });
    binding.deviceSettingsBtn.setOnClickListener(v -> {
      if (!navDrawerOptionSelected) {
        startActivity(DeviceSettingsActivity.getIntent(self));
        navDrawerOptionSelected = true;
      }
      closeNavDrawerWithDelay();
    });
    binding.switchToParentBtn.setOnClickListener(v -> {
      if (!navDrawerOptionSelected) {
        // This only asks the view model to switch. The actual navigation happens when
        // getSwitchedToParent fires and logOut starts the splash screen.
        viewModel.switchToParent();
        navDrawerOptionSelected = true;
      }
      closeNavDrawerWithDelay();
    });
    binding.helpBtn.setOnClickListener(v -> {
      if (!navDrawerOptionSelected) {
        startActivity(HelpPagesActivity.getIntent(self));
        navDrawerOptionSelected = true;
      }
      closeNavDrawerWithDelay();
    });
    binding.debugNavigationBtn.setOnClickListener(v -> {
      final PopupMenu popupMenu = new PopupMenu(self, v);
      popupMenu.inflate(R.menu.debug_navigation);
      // Entries that open a screen or dialog also close the drawer. The two badge entries only
      // toggle the staff-message indicators for testing. Unknown items return false.
      popupMenu.setOnMenuItemClickListener(item -> {
        if (item.getItemId() ==  R.id.debug_navigation_rate_app) {
          startActivity(RateAppActivity.getIntent(self));
          closeNavDrawerWithDelay();
          return true;
        } else if (item.getItemId() ==  R.id.debug_navigation_premium) {
          startEssentialsPlanDialog();
          closeNavDrawerWithDelay();
          return true;
        } else if (item.getItemId() ==  R.id.debug_navigation_billing_setup) {
          startActivity(BillingSetupOnboardingActivity.getIntent(self));
          closeNavDrawerWithDelay();
          return true;
        } else if (item.getItemId() ==  R.id.debug_navigation_promotion) {
          startPromotionScreen(true);
          closeNavDrawerWithDelay();
          return true;
        } else if (item.getItemId() ==  R.id.debug_navigation_badge_on) {
          setStaffMessagesUnreadIndicators(true);
          return true;
        } else if (item.getItemId() ==  R.id.debug_navigation_badge_off) {
          setStaffMessagesUnreadIndicators(false);
          return true;
        }
        return false;
      });
      popupMenu.show();
    });
    binding.debugFeatureFlagBtn.setOnClickListener(v -> {
      AppSettingsDialog.show(this);
    });
    binding.logoutBtn.setOnClickListener(v -> {
      if (!navDrawerOptionSelected) {
        LogoutConfirmationDialog.show(self);
        navDrawerOptionSelected = true;
      }
      closeNavDrawerWithDelay();
    });
    // The calendar, messages, sign-in/out, activity, billing, toolbar and edit-profile handlers
    // bypass the navDrawerOptionSelected guard.
    binding.calendarBtn.setOnClickListener(v -> startCalendarScreen());
    binding.messagesBtn.setOnClickListener(v -> startMessagesScreen());
    binding.signInOutBtn.setOnClickListener(v -> {
      // Opens the sign-in/out chooser. Each of its three options routes to a premium-gated start
      // method below.
      new KButton.Builder(self).show().setListener(new KButton.Listener() {
        @Override public void onAttendanceClick() {
          startAttendanceScreen();
        }
        @Override public void onKioskClick() {
          startKioskScreen();
        }
        @Override public void onSignInKioskClick() {
          startSignInKioskScreen();
        }
      });
    });
    binding.addActivityBtn.setOnClickListener(v -> startActivitySelectionScreen());
    binding.billingBtn.setOnClickListener(v -> {
      // Disabled mobile billing takes priority over missing permission; both open the disabled
      // screen, with the flag passed as false and true respectively.
      if (UserDataStorage.isMobileBillingDisabled()) {
        startActivity(BillingDisabledActivity.getIntent(self, false));
      } else if (UserDataStorage.hasNoPermission(Permissions.Name.BILLING)) {
        startActivity(BillingDisabledActivity.getIntent(self, true));
      } else {
        startBillingScreen();
      }
    });
    if (toolbar != null) {
      // Tapping the toolbar (and so the title showing the section or center dashboard) opens the
      // filters screen.
      toolbar.setOnClickListener(v -> startFiltersScreen());
    }
    binding.editProfileBtn.setOnClickListener(v -> {
      startActivityForResult(EditUserProfileActivity.getIntent(self), REQUEST_EDIT_USER_PROFILE);
      closeNavDrawerWithDelay();
    });
  }

  private void closeNavDrawerWithDelay() {
    // The runnable is posted on the drawer view and both closes the drawer and re-enables drawer
    // options. Until it runs, option taps are ignored.
    binding.drawerLayout.postDelayed(() -> {
      binding.drawerLayout.closeDrawer(NAV_DRAWER_GRAVITY);
      navDrawerOptionSelected = false;
    }, NAV_DRAWER_CLOSE_DELAY_MILLIS);
  }

  private void startAddKidScreen() {
    // Schools synced with Procare cannot add kids from the app, so a message dialog is shown
    // instead.
    if (UserDataStorage.isSyncedWithProcare()) {
      TextMessageDialog.show(self, R.string.all_synced_with_procare);
    } else {
      startActivityForResult(AddKidActivity.getIntent(self), REQUEST_ADD_KID);
    }
  }

  private void startGettingStartedScreen() {
    // These roster-dependent launches silently do nothing until the kids LiveData has a value.
    ArrayList<Kid> kids = pageKidsListVM.getKids().getValue();
    if (kids != null) {
      startActivityForResult(
          GettingStartedActivity.getIntent(self, PremiumFeaturesHelper.canUsePremiumFeatures(false), kids),
          REQUEST_GETTING_STARTED
      );
    }
  }

  private void startStaffMessagesScreen() {
    // When premium features are not available, every premium-gated start method opens the plan
    // dialog instead of its screen.
    if (PremiumFeaturesHelper.canUsePremiumFeatures(true)) {
      startActivity(StaffMessagesActivity.getIntent(self));
      viewModel.onStaffMessagesScreenNavigation();
    } else {
      startEssentialsPlanDialog();
    }
  }

  private void startActivitySelectionScreen() {
    ArrayList<Kid> kids = pageKidsListVM.getKids().getValue();
    if (kids != null) {
      startActivity(ActivitySelectionActivity.getIntent(self, kids, false));
    }
  }

  private void startFiltersScreen() {
    // Only the back-to-center-dashboard flag depends on current state; the remaining flags are
    // fixed for this screen.
    startActivityForResult(
        FiltersActivity.getIntent(self, true, false, false, viewModel.shouldShowBackToCenterDashboardBtn(), false),
        REQUEST_FILTERS
    );
  }

  private void startMessagesScreen() {
    ArrayList<Kid> kids = pageKidsListVM.getKids().getValue();
    if (kids != null) {
      startActivityForResult(MessagingChannelsActivity.getIntent(self, kids), REQUEST_MESSAGES);
      // The view model is notified of the navigation after the launch, and the entity model is
      // loaded if EntityHelper needs it.
      viewModel.onMessagesScreenNavigation();
      EntityHelper.getInstance().loadModelIfNeeded();
    }
  }

  private void startPromotionScreen(boolean isDebugMode) {
    startActivityForResult(PromotionActivity.getIntent(self, isDebugMode), REQUEST_PROMOTION);
  }

  private void startCalendarScreen() {
    startActivity(CalendarActivity.getIntent(self));
  }

  private void handlePromoBtnClick() {
    startEssentialsPlanDialog();
    closeNavDrawerWithDelay();
  }

  private void startEssentialsPlanDialog() {
    EssentialsPlanDialog.show(self);
  }

  private void startSignInKioskScreen() {
    if (PremiumFeaturesHelper.canUsePremiumFeatures(false)) {
      startActivityForResult(KioskSearchPinActivity.getIntent(self), REQUEST_KIOSK);
    } else {
      startEssentialsPlanDialog();
    }
  }

  private void startKioskScreen() {
    if (PremiumFeaturesHelper.canUsePremiumFeatures(false)) {
      ArrayList<Kid> kids = pageKidsListVM.getKids().getValue();
      if (kids != null) {
        startActivityForResult(ParentKioskActivity.getIntent(self, kids), REQUEST_KIOSK);
      }
    } else {
      startEssentialsPlanDialog();
    }
  }

  private void startAttendanceScreen() {
    if (PremiumFeaturesHelper.canUsePremiumFeatures(false)) {
      startActivityForResult(AttendanceActivity.getIntent(self), REQUEST_ATTENDANCE);
    } else {
      startEssentialsPlanDialog();
    }
  }

  private void startBillingScreen() {
    startActivity(BillingFamiliesActivity.getIntent(self));
  }

  private void startLiveSignInFeedScreen(String filterParamsCat, String filterParamsSectionId) {
    if (PremiumFeaturesHelper.canUsePremiumFeatures(false)) {
      startActivity(LiveSignInFeedActivity.getIntent(self, filterParamsCat, filterParamsSectionId));
    } else {
      startEssentialsPlanDialog();
    }
  }

  private void updateBadgeView(int badge) {
    // A positive count shows it as text on the help entry (for example 3 shows "3"); zero or a
    // negative count hides the counter.
    if (badge > 0) {
      binding.helpBtn.showCounter(String.valueOf(badge));
    } else {
      binding.helpBtn.hideCounter();
    }
  }

  private void setUpUserInfo() {
    User user = UserDataStorage.getUser();
    if (user != null) {
      binding.userNameTv.setText(user.getName());
      AvatarsHelper.load(binding.userAvatarImg, user);
    }
  }

  private void updatePremiumIcons() {
    binding.signInFeedBtn.showPremium(PremiumFeaturesHelper.shouldShowPremiumIcon(false));
    binding.staffMessagesBtn.showPremium(PremiumFeaturesHelper.shouldShowPremiumIcon(true));
  }

  private void setUpPromoLayout() {
    // When the panel is shown, a valid promotion takes priority over the trial countdown.
    if (PromotionHelper.getInstance().shouldShowPromotionPanelOnHomePage()) {
      binding.promoLayout.setVisibility(VISIBLE);
      if (PromotionHelper.hasValidPromotion()) {
        setUpPromoLayoutForPromotion();
      } else {
        setUpPromoLayoutForPremium();
      }
    } else {
      binding.promoLayout.setVisibility(GONE);
    }
  }

  private void setUpPromoLayoutForPromotion() {
    final Promotion promo = UserDataStorage.getUser().getCurrent_school().getPromotion();
    binding.promoDescTv.setText(
        getResources().getQuantityString(R.plurals.drawer_promotion_in_trial_n_months_free,
            promo.getNumberOfMonthsForPluralStrings(), promo.getNumber_of_months())
    );
    // show expiration date if there is one
    String expiryDateTxt = promo.getRemainingTime();
    // An empty or null remaining-time string hides the expiry line instead of showing a blank.
    if (TextUtils.isEmpty(expiryDateTxt)) {
      binding.promoExpiryDateTv.setVisibility(GONE);
    } else {
      binding.promoExpiryDateTv.setVisibility(VISIBLE);
      binding.promoExpiryDateTv.setText(expiryDateTxt);
    }

    binding.promoBuyBtn.setOnClickListener(v -> handlePromoBtnClick());
  }

  private void setUpPromoLayoutForPremium() {
    final Date trialDate = viewModel.getTrialDate();
    // With no trial date, the description and expiry views keep their earlier contents; only the
    // buy button is rewired.
    if (trialDate != null) {
      if (trialDate.before(DateFormatHelper.getCurrentDate())) {
        // trial has expired
        binding.promoDescTv.setText(R.string.drawer_promotion_trial_expired_desc);
        binding.promoExpiryDateTv.setVisibility(GONE);
      } else {
        // Integer division rounds the day count down. For example, 36 hours left gives 129,600,000
        // / 86,400,000 = 1 day, while 20 hours left gives 0 and selects the "expires today" text.
        int daysLeft = (int) ((trialDate.getTime() - System.currentTimeMillis()) / (1000 * 60 * 60 * 24));
        if (daysLeft == 0) {
          // expires today
          binding.promoDescTv.setText(R.string.drawer_promotion_trial_expires_today);
        } else {
          binding.promoDescTv.setText(
              getResources().getQuantityString(R.plurals.drawer_promotion_trial_expires_in_n_days, daysLeft, daysLeft)
          );
        }
        // A new Date is built from the trial time and formatted by Promotion for the expiry line.
        binding.promoExpiryDateTv.setText(Promotion.formatRemainingDate(new Date(trialDate.getTime())));
        binding.promoExpiryDateTv.setVisibility(VISIBLE);
      }
    }
    binding.promoBuyBtn.setOnClickListener(v -> handlePromoBtnClick());
  }

  private void showWelcomeScreensIfNeeded() {
    if (PromotionHelper.getInstance().shouldShowPromotionScreenOnHomePage()) {
      startPromotionScreen(false);
    }
  }

  private void checkIfNeedToRedirectByFcm() {
    // The redirect runs at most once per screen instance (and across recreation via saved state).
    // Categories that are not listed, or are listed but fail their condition, leave
    // redirectedByFcm false, so a later roster emission checks again.
    if (fcmParams != null && !TextUtils.isEmpty(fcmParams.getCategory()) && !redirectedByFcm) {
      switch (fcmParams.getCategory()) {
        case "sign_in_activity":
        case "sign_out_activity":
        case "teacher_sign_in_activity":
        case "teacher_sign_out_activity":
          redirectedByFcm = true;
          // The notification's category and section id become the live feed's filter parameters.
          startLiveSignInFeedScreen(fcmParams.getCategory(), fcmParams.getSectionId());
          break;
        case "promo":
          // The promo and staff-message cases only set the flag when they actually navigate, so a
          // refused redirect can still succeed on a later emission.
          if (PromotionHelper.getInstance().shouldShowPromotionScreenOnHomePage()) {
            redirectedByFcm = true;
            startPromotionScreen(false);
          }
          break;
        case "staff_to_staff_message":
          if (viewModel.hasPermissionToReadStaffMessages()) {
            redirectedByFcm = true;
            startStaffMessagesScreen();
          }
          break;
        case "teacher_message_general":
        case "admin_message_parent_admin":
          redirectedByFcm = true;
          startMessagesScreen();
          break;
        case "event_created":
          redirectedByFcm = true;
          startCalendarScreen();
          break;
        case "coupon":
        case "subscribe":
          redirectedByFcm = true;
          startEssentialsPlanDialog();
          break;
        default:
      }
    }
  }

  @Override public void onTurnOnMfa() {
    // Turning on MFA from the prompt opens the profile editor under the same request code as the
    // drawer entry, so the user info is refreshed on OK.
    startActivityForResult(EditUserProfileActivity.getIntent(self), REQUEST_EDIT_USER_PROFILE);
  }

  @Override public void performAllRoomsNavigation(Section section, AllRoomStatusAdapter.ClickedSectionType clickType) {
    if (section != null) {
      // A room-name click switches the screen to that section and refreshes the title and roster.
      // A person-count click opens room details, except on the total row. A null section is
      // ignored.
      switch (clickType) {
        case ROOM_NAME:
          viewModel.onDashboardSectionClick(section);
          setScreenTitle();
          updateKidListVM();
          break;
        case PERSON_COUNT:
          if (!section.isTotalRow()) {
            startActivity(RoomStatusDetailsActivity.getIntent(this, section, true));
          }
          break;
        default:
      }
    }
  }

  private void setScreenTitle() {
    // The center-dashboard label replaces the section name whenever the view model reports the
    // all-rooms dashboard mode.
    if (viewModel.shouldShowAllRoomsDashboard()) {
      setToolbarTitle(getString(R.string.screen_kids_list_center_dashboard_label));
    } else {
      setToolbarTitle(viewModel.getCurrentSectionName());
    }
  }
}
