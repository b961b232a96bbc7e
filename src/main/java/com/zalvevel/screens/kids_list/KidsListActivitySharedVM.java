package com.zalvevel.screens.kids_list;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.zalvevel.base.BaseViewModel;
import com.zalvevel.base.SingleLiveEvent;
import com.zalvevel.network.ErrorsHandler;
import com.zalvevel.network.api.AuthApi;
import com.zalvevel.network.api.AuthApiV2;
import com.zalvevel.network.api.ConversationsApi;
import com.zalvevel.network.api.MfaApi;
import com.zalvevel.network.api.SchoolProfileApi;
import com.zalvevel.network.api.UserApiV3;
import com.zalvevel.network.models.AuthV2Response;
import com.zalvevel.network.models.Permissions;
import com.zalvevel.network.models.Section;
import com.zalvevel.network.models.Teacher;
import com.zalvevel.network.models.User;
import com.zalvevel.network.models.request_body_models.Request_SwitchRole;
import com.zalvevel.utils.CollectionsHelper;
import com.zalvevel.utils.DateFormatHelper;
import com.zalvevel.utils.LogoutHelper;
import com.zalvevel.utils.UserSessionTrackHelper;
import com.zalvevel.utils.feature_flags.FeatureFlagHelper;
import com.zalvevel.utils.mfa.MfaHelper;
import com.zalvevel.utils.notifications.NotificationsHelper;
import com.zalvevel.utils.tuples.Pair;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Date;

/**
 * State of the home screen shared by its pages: which pager is shown, the drawer's unread badges
 * and switch-to-parent entry, the MFA prompt, log-out and role switch.
 */
public class KidsListActivitySharedVM extends BaseViewModel {

    /**
     * KID_ROSTER shows the roster alone, KID_ROSTER_DA_DASHBOARD adds the room's dashboard tab,
     * ALL_ROOM_DASHBOARD shows the ratios of every room.
     */
    public enum TabNavigation {
        KID_ROSTER, KID_ROSTER_DA_DASHBOARD, ALL_ROOM_DASHBOARD
    }

    private static final String MFA_FLAG_KEY = "multi-factor-auth";

    MutableLiveData<Boolean> isLoading = new MutableLiveData<>();
    MutableLiveData<TabNavigation> tabNavigation = new MutableLiveData<>();
    MutableLiveData<Boolean> hasUnreadMessages = new MutableLiveData<>();
    MutableLiveData<Boolean> hasUnreadStaffMessages = new MutableLiveData<>();
    MutableLiveData<Boolean> shouldShowSwitchToParent = new MutableLiveData<>();
    MutableLiveData<ArrayList<Section>> sections = new MutableLiveData<>();
    SingleLiveEvent<Void> userWasUpdated = new SingleLiveEvent<>();
    SingleLiveEvent<Void> switchedToParent = new SingleLiveEvent<>();
    SingleLiveEvent<Void> shallLogout = new SingleLiveEvent<>();
    SingleLiveEvent<Void> showMfaPrompt = new SingleLiveEvent<>();

    /**
     * The room the pager was last built for; a new room rebuilds it, so its dashboard reloads.
     */
    private String navigationSectionId;
    private boolean mfaChecked = false;

    public KidsListActivitySharedVM(Application application) {
        super(application);
        updateUserState();
        boolean centerDashboard = isCenterDashboardAvailable() && isAllRoomsSelected();
        setNavigation(centerDashboard ? TabNavigation.ALL_ROOM_DASHBOARD : rosterNavigation(), true);
    }

    public MutableLiveData<Boolean> getIsLoading() {
        return isLoading;
    }

    public MutableLiveData<TabNavigation> getTabNavigation() {
        return tabNavigation;
    }

    public MutableLiveData<Boolean> getHasUnreadMessages() {
        return hasUnreadMessages;
    }

    public MutableLiveData<Boolean> getHasUnreadStaffMessages() {
        return hasUnreadStaffMessages;
    }

    public MutableLiveData<Boolean> getShouldShowSwitchToParent() {
        return shouldShowSwitchToParent;
    }

    /**
     * Read from storage on every call, since rooms are edited on other screens.
     */
    public MutableLiveData<ArrayList<Section>> getSections() {
        sections.setValue(UserDataStorage.getSections());
        return sections;
    }

    public SingleLiveEvent<Void> getUserWasUpdated() {
        return userWasUpdated;
    }

    public SingleLiveEvent<Void> getSwitchedToParent() {
        return switchedToParent;
    }

    public SingleLiveEvent<Void> getShallLogout() {
        return shallLogout;
    }

    public SingleLiveEvent<Void> getShowMfaPrompt() {
        return showMfaPrompt;
    }

    // ------------------ Navigation ----------------------------------------------------------------

    private boolean isAllRoomsSelected() {
        Section current = UserDataStorage.getCurrentSection();
        return current == null || current.isAllRooms();
    }

    /**
     * The center dashboard lists every room, so it is offered to admins only.
     */
    private boolean isCenterDashboardAvailable() {
        return UserDataStorage.isTeacherAdmin();
    }

    private TabNavigation rosterNavigation() {
        Section current = UserDataStorage.getCurrentSection();
        return current != null && current.isDashboardEnabled() ? TabNavigation.KID_ROSTER_DA_DASHBOARD : TabNavigation.KID_ROSTER;
    }

    /**
     * Emits only when the navigation or the room changes, unless forced.
     */
    private void setNavigation(TabNavigation navigation, boolean force) {
        String sectionId = UserDataStorage.getCurrentSectionId();
        boolean sameSection = sectionId == null ? navigationSectionId == null : sectionId.equals(navigationSectionId);
        if (force || navigation != tabNavigation.getValue() || !sameSection) {
            navigationSectionId = sectionId;
            tabNavigation.setValue(navigation);
        }
    }

    boolean shouldShowAllRoomsDashboard() {
        return tabNavigation.getValue() == TabNavigation.ALL_ROOM_DASHBOARD;
    }

    boolean shouldShowBackToCenterDashboardBtn() {
        return isCenterDashboardAvailable() && !shouldShowAllRoomsDashboard();
    }

    String getCurrentSectionName() {
        return UserDataStorage.getCurrentSectionName();
    }

    void onFiltersUpdate() {
        setNavigation(rosterNavigation(), false);
    }

    void onCenterDashboardNavigation() {
        UserDataStorage.setCurrentSection(Section.allRoomsSection());
        setNavigation(TabNavigation.ALL_ROOM_DASHBOARD, false);
    }

    /**
     * A pseudo row of the ratios (the total) opens the roster of all rooms.
     */
    void onDashboardSectionClick(Section section) {
        Section stored = UserDataStorage.getSectionById(section.getId());
        UserDataStorage.setCurrentSection(stored != null ? stored : Section.allRoomsSection());
        setNavigation(rosterNavigation(), false);
    }

    void onSchoolSwitch() {
        updateUserState();
        userWasUpdated.call();
        boolean centerDashboard = isCenterDashboardAvailable() && isAllRoomsSelected();
        setNavigation(centerDashboard ? TabNavigation.ALL_ROOM_DASHBOARD : rosterNavigation(), true);
    }

    // ------------------ User and badges -----------------------------------------------------------

    private void updateUserState() {
        User user = UserDataStorage.getUser();
        Teacher teacher = user == null ? null : user.getTeacher();
        hasUnreadMessages.setValue(teacher != null && (isTrue(teacher.getUnread_messages())
                || isTrue(teacher.getUnread_parent_admin_messages()) || isTrue(teacher.getUnread_drop_off_notes())));
        hasUnreadStaffMessages.setValue(teacher != null && isTrue(teacher.getUnread_staff_messages())
                && hasPermissionToReadStaffMessages());
        shouldShowSwitchToParent.setValue(user != null && !CollectionsHelper.isEmpty(user.getCarer_schools()));
    }

    private static boolean isTrue(Boolean value) {
        return value != null && value;
    }

    /**
     * Reloads the user with its schools. A session that is no longer a staff one goes back through
     * the splash screen, which routes it.
     */
    private void refreshUser(boolean showLoading) {
        if (showLoading) isLoading.setValue(true);
        disposables.add(Observable.zip(UserApiV3.Creator.userProfile(), AuthApiV2.Creator.sites(), Pair.zipFunc())
                .doFinally(() -> isLoading.setValue(false))
                .subscribe(pair -> {
                    User user = pair.getFirst().getUser();
                    user.setTeacher_schools(pair.getSecond().getStaff_sites());
                    user.setCarer_schools(pair.getSecond().getParent_sites());
                    UserDataStorage.setUser(user);
                    UserSessionTrackHelper.updateUser(user);
                    if (!"teacher".equals(user.getCurrent_role())) {
                        shallLogout.call();
                        return;
                    }
                    updateUserState();
                    userWasUpdated.call();
                }, ErrorsHandler.onError(getApplication())));
    }

    void onPremiumSubscription() {
        refreshUser(true);
    }

    /**
     * After a long absence the whole user is reloaded, otherwise only the unread flags.
     */
    void onAppDataMightChange(boolean shouldPerformFullUpdate) {
        if (shouldPerformFullUpdate) {
            refreshUser(false);
        } else {
            refreshUnreadIndicators();
        }
    }

    void onChildFragmentSwipeToRefresh() {
        refreshUser(false);
    }

    void onMessagesScreenNavigation() {
        NotificationsHelper.clearConversationNotifications(getApplication());
    }

    /**
     * The channels may have been read meanwhile, so the badge follows the server's flags.
     */
    void onReturnFromMessagesScreen() {
        refreshUnreadIndicators();
    }

    private void refreshUnreadIndicators() {
        disposables.add(ConversationsApi.Creator.getUnreadIndicators()
                .subscribe(indicators -> hasUnreadMessages.setValue(indicators.hasUnreadMessages()
                        || indicators.hasUnreadAdminMessages() || indicators.hasUnreadDropOffNotes()),
                        ErrorsHandler.onError(getApplication())));
    }

    void onStaffMessagesScreenNavigation() {
        UserDataStorage.markStaffMessagesAsRead();
        hasUnreadStaffMessages.setValue(false);
    }

    boolean hasPermissionToReadStaffMessages() {
        return !UserDataStorage.hasNoPermission(Permissions.Name.TEACHERS_MESSAGING);
    }

    /**
     * The end of the current school's trial, or null without one.
     */
    Date getTrialDate() {
        User user = UserDataStorage.getUser();
        String end = user == null || user.getCurrent_school() == null ? null : user.getCurrent_school().getTrial_period_end_date();
        return end == null ? null : DateFormatHelper.parseYearMonthDayDate(end);
    }

    // ------------------ MFA prompt ----------------------------------------------------------------

    /**
     * Runs once per screen: a new account is not prompted; a fresh login may get the first prompt,
     * any later start the periodic reminder, as long as MFA is off.
     */
    void checkMfa(Boolean justSignedUp, Boolean justLoggedIn) {
        if (mfaChecked || isTrue(justSignedUp) || !FeatureFlagHelper.getInstance().checkFeatureFlag(MFA_FLAG_KEY)) return;
        mfaChecked = true;
        disposables.add(MfaApi.Creator.getAuthenticators()
                .subscribe(holder -> {
                    if (isTrue(holder.getMfa_enabled())) return;
                    MfaHelper mfaHelper = MfaHelper.getInstance();
                    if (isTrue(justLoggedIn) && mfaHelper.canShowInitialPrompt()) {
                        mfaHelper.logInitialPromptDisplay();
                        mfaHelper.save();
                        showMfaPrompt.call();
                    } else if (mfaHelper.canShowNextPrompt()) {
                        showMfaPrompt.call();
                    }
                }, ErrorsHandler.onError(getApplication())));
    }

    // ------------------ Session -------------------------------------------------------------------

    /**
     * The server session is closed first; the local one is wiped whatever the answer, and the app
     * restarts at the splash screen.
     */
    void logOut() {
        isLoading.setValue(true);
        disposables.add(AuthApi.Creator.logOut()
                .doFinally(() -> isLoading.setValue(false))
                .subscribe(response -> LogoutHelper.logout(getApplication()),
                        throwable -> LogoutHelper.logout(getApplication())));
    }

    /**
     * Keeps the login and changes its role; the splash screen then opens the parent home.
     */
    void switchToParent() {
        isLoading.setValue(true);
        disposables.add(AuthApiV2.Creator.switchRole(new Request_SwitchRole(SchoolProfileApi.CARER))
                .doFinally(() -> isLoading.setValue(false))
                .subscribe((AuthV2Response response) -> {
                    User user = response.getUserData();
                    UserDataStorage.switchRole();
                    UserDataStorage.setApiBaseUrl(user.getCurrent_school().getBase_url());
                    UserDataStorage.setWebUrl(user.getCurrent_school().getWeb_url());
                    UserDataStorage.setTenancy(user.getCurrent_school().getTenancy());
                    UserDataStorage.setUser(user);
                    switchedToParent.call();
                }, ErrorsHandler.onError(getApplication())));
    }
}
