/*
 * Keeps the signed-in user's session and per-device screen preferences in one lazily created
 * singleton, and mirrors its values in a private SharedPreferences file. The constructor reads
 * every key back into fields and decodes the stored User from JSON with Gson. Each setter updates
 * its field first and then writes the same key with apply(), so the plain getters return fields
 * rather than reading the file. The role, school and permission queries work on the cached User's
 * current school, carer or teacher, and give false or a default when a link is null. clear() wipes
 * the file, and switchRole() resets only the per-role screen preferences.
 */
package com.zalvevel.utils.user_data_storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.zalvevel.base.App;
import com.zalvevel.network.models.Family;
import com.zalvevel.network.models.Permissions;
import com.zalvevel.network.models.School;
import com.zalvevel.network.models.User;
import com.zalvevel.utils.CollectionsHelper;
import com.zalvevel.utils.MapsHelper;
import com.zalvevel.utils.feature_flags.FeatureFlagHelper;

import java.util.UUID;

class UserHelper {

    /**
     * Name of the private preferences file that holds every key below; clear() empties this whole
     * file.
     */
    private static final String SHARED_PREFS_NAME = "userHelper";

    private static final String API_BASE_URL = "apiBaseUrl";
    private static final String WEB_URL = "webUrl";
    /**
     * Appended by setApiBaseUrl, so the stored and returned API base always ends with this path.
     */
    private static final String API_URL_SUFFIX = "/api/mobile/";
    private static final String WEB_URL_SUFFIX = "/";
    private static final String TENANCY = "tenancy";
    private static final String USER = "user";
    private static final String DEVICE_TOKEN = "deviceToken";
    private static final String FCM_TOKEN = "fcmToken";
    private static final String FCM_TOKEN_SENT = "fcmTokenSent";
    private static final String AUTH_TOKEN_MFA = "authTokenMfa";
    private static final String SAVE_MEDIA_TO_GALLERY = "saveMediaToGallery";
    private static final String SHOW_KID_FULL_NAME = "showKidFullName";
    private static final String SHOW_ALLERGY_ICON = "showAllergyIcon";
    private static final String SHOW_ATTENDANCE_STATUS = "showAttendanceStatus";
    private static final String SHOULD_SHOW_BILLING_ONBOARDING = "shouldShowBillingOnboarding";
    private static final String SHOULD_SHOW_BILLING_INVOICE_INFO = "shouldShowBillingInvoiceInfo";
    private static final String SHOULD_SHOW_DAILY_ACTIVITIES_INFO = "shouldShowDailyActivitiesInfo";
    private static final String SHOULD_SHOW_NAME_TO_FACE_INFO = "shouldShowNameToFaceInfo";
    private static final String SHOULD_SHOW_GRID_ATTENDANCE = "shouldShowGridInAttendance";
    /**
     * Returned by getCurrencySymbol when the current school has no symbol of its own.
     */
    private static final String DEFAULT_CURRENCY_SYMBOL = "$";
    private static final String SIGNED_IN_FILTER_NOTE_SHOWN_COUNT = "signedInFilterNoteShownCount";
    private static final String LIVE_SISO_FEED_TAB = "liveSignInFeedTab";

    /**
     * Created on first getInstance call; construction reads the whole preferences file, so the app
     * context must already be available.
     */
    private static UserHelper instance;

    private String apiBaseUrl;
    private String webUrl;
    private String tenancy;
    private String authTokenMfa;
    private String deviceToken;
    private String fcmToken;
    private User user;
    /**
     * Boxed, but restoreState fills each of these with getBoolean and a default, so they are
     * non-null after construction unless a caller passes null to setAttendanceViewMode.
     */
    private Boolean saveMediaToGallery;
    private Boolean fcmTokenSent;
    private Boolean showKidFullName;
    private Boolean showAllergyIcon;
    private Boolean showAttendanceStatus;
    private Boolean shouldShowBillingOnboarding;
    private Boolean shouldShowBillingInvoiceInfo;
    private Boolean shouldShowDailyActivitiesInfo;
    private Boolean shouldShowNameToFaceInfo;
    private Boolean shouldShowGridViewInAttendance;
    /**
     * Counts how often the signed-in filter note was shown; shouldShowSignedInFilterNote compares
     * it against 2.
     */
    private int signedInFilterShownCount;
    private int liveSignInFeedTab;

    private Gson gson = new Gson();

    public String getApiBaseUrl() {
        return apiBaseUrl;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public String getTenancy() {
        return tenancy;
    }

    public String getAuthTokenMfa() {
        return authTokenMfa;
    }

    public User getUser() {
        return user;
    }

    public String getFcmToken() {
        return fcmToken;
    }

    public Boolean getSaveMediaToGallery() {
        return saveMediaToGallery;
    }

    public Boolean getShowKidFullName() {
        return showKidFullName;
    }

    public Boolean getShowAttendanceStatus() {
        return showAttendanceStatus;
    }

    public Boolean getShouldShowBillingOnboarding() {
        return shouldShowBillingOnboarding;
    }

    public Boolean getShouldShowBillingInvoiceInfo() {
        return shouldShowBillingInvoiceInfo;
    }

    public Boolean getShouldShowDailyActivitiesInfo() {
        return shouldShowDailyActivitiesInfo;
    }

    public Boolean getShouldShowNameToFaceInfo() {
        return shouldShowNameToFaceInfo;
    }

    public Boolean getShouldShowGridViewInAttendance() {
        return shouldShowGridViewInAttendance;
    }

    public int getLiveSignInFeedTab() {
        return liveSignInFeedTab;
    }

    /**
     * Not synchronized, so the single instance relies on callers reaching this from one thread.
     */
    static UserHelper getInstance() {
        if (instance == null)
            instance = new UserHelper();
        return instance;
    }

    private SharedPreferences getSharedPreferences() {
        return App.getAppContext().getSharedPreferences(SHARED_PREFS_NAME, Context.MODE_PRIVATE);
    }

    private UserHelper() {
        restoreState();
    }

    /**
     * Defaults matter here: the onboarding and info flags default to true so that hints show until
     * dismissed, while the display toggles default to false.
     */
    private void restoreState() {
        apiBaseUrl = getSharedPreferences().getString(API_BASE_URL, null);
        webUrl = getSharedPreferences().getString(WEB_URL, null);
        tenancy = getSharedPreferences().getString(TENANCY, null);
        authTokenMfa = getSharedPreferences().getString(AUTH_TOKEN_MFA, null);
        deviceToken = getSharedPreferences().getString(DEVICE_TOKEN, null);
        fcmToken = getSharedPreferences().getString(FCM_TOKEN, null);
        fcmTokenSent = getSharedPreferences().getBoolean(FCM_TOKEN_SENT, false);
        saveMediaToGallery = getSharedPreferences().getBoolean(SAVE_MEDIA_TO_GALLERY, false);
        showKidFullName = getSharedPreferences().getBoolean(SHOW_KID_FULL_NAME, false);
        showAllergyIcon = getSharedPreferences().getBoolean(SHOW_ALLERGY_ICON, false);
        showAttendanceStatus = getSharedPreferences().getBoolean(SHOW_ATTENDANCE_STATUS, false);
        shouldShowBillingOnboarding = getSharedPreferences().getBoolean(SHOULD_SHOW_BILLING_ONBOARDING, true);
        shouldShowBillingInvoiceInfo = getSharedPreferences().getBoolean(SHOULD_SHOW_BILLING_INVOICE_INFO, true);
        shouldShowDailyActivitiesInfo = getSharedPreferences().getBoolean(SHOULD_SHOW_DAILY_ACTIVITIES_INFO, true);
        shouldShowNameToFaceInfo = getSharedPreferences().getBoolean(SHOULD_SHOW_NAME_TO_FACE_INFO, true);
        shouldShowGridViewInAttendance = getSharedPreferences().getBoolean(SHOULD_SHOW_GRID_ATTENDANCE, true);
        signedInFilterShownCount = getSharedPreferences().getInt(SIGNED_IN_FILTER_NOTE_SHOWN_COUNT, 0);
        liveSignInFeedTab = getSharedPreferences().getInt(LIVE_SISO_FEED_TAB, 0);

        // A stored user string that no longer parses (for example after the User model changed
        // shape) is treated as a broken session, so everything is wiped rather than leaving half a
        // state.
        try {
            String userString = getSharedPreferences().getString(USER, null);
            // An empty or missing string yields a null user, which every query below reads as
            // logged out.
            user = TextUtils.isEmpty(userString) ? null : gson.fromJson(userString, User.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            clear();
        }
    }

    /**
     * Heals a contradictory state: if the sent flag is true but no token is stored, the flag is
     * persisted as false and false is returned, so the token will be sent again once one exists.
     */
    Boolean getFcmTokenSent() {
        if (fcmTokenSent && TextUtils.isEmpty(fcmToken)) {
            setFcmTokenSent(false);
            return false;
        }
        return fcmTokenSent;
    }

    /**
     * Lazily derives a stable per-install identifier: cached value, else the platform ANDROID_ID,
     * else a random UUID. The result is stored, so later calls return the same value even when it
     * came from the random UUID.
     */
    String getDeviceToken() {
        if (!TextUtils.isEmpty(deviceToken)) {
            return deviceToken;
        }

        deviceToken = Settings.Secure.getString(App.getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(deviceToken))
            deviceToken = UUID.randomUUID().toString();
        if (TextUtils.isEmpty(deviceToken))
            deviceToken = "android";

        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putString(DEVICE_TOKEN, deviceToken);
        editor.apply();

        return deviceToken;
    }

    /**
     * Clears the unread flag on both the carer and the teacher profile, whichever exist, and then
     * persists the whole user so the change survives a restart.
     */
    void markMessagesAsRead() {
        if (user != null) {
            if (user.getCarer() != null)
                user.getCarer().setUnread_messages(false);
            if (user.getTeacher() != null)
                user.getTeacher().setUnread_messages(false);
            saveUser();
        }
    }

    void markAdminMessagesAsRead() {
        if (user != null) {
            if (user.getTeacher() != null)
                user.getTeacher().setUnread_parent_admin_messages(false);
            saveUser();
        }
    }

    /**
     * Unlike the other mark methods, saves only when a teacher profile exists, because there is
     * nothing to change otherwise.
     */
    void markDropOffNotesAsRead() {
        if (user != null && user.getTeacher() != null) {
            user.getTeacher().setUnread_drop_off_notes(false);
            saveUser();
        }
    }

    void markStaffMessagesAsRead() {
        if (user != null) {
            if (user.getTeacher() != null)
                user.getTeacher().setUnread_staff_messages(false);
            saveUser();
        }
    }

    /**
     * Passing null logs the user out in memory and stores a null user string, which restoreState
     * reads back as no user.
     */
    void setUser(User user) {
        this.user = user;
        saveUser();
    }

    /**
     * Serializes the entire User each time, so any in-memory edit to the user or its school is
     * also written once this runs.
     */
    private void saveUser() {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        String userString = null;
        if (user != null) {
            userString = gson.toJson(user);
        }
        editor.putString(USER, userString);
        editor.apply();
    }

    /**
     * For input "host" the stored value is "host/api/mobile/"; input that already ends with a
     * slash produces a doubled slash.
     */
    void setApiBaseUrl(String apiBaseUrl) {
        this.apiBaseUrl = apiBaseUrl + API_URL_SUFFIX;
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putString(API_BASE_URL, this.apiBaseUrl);
        editor.apply();
    }

    /**
     * For input "host" the stored value is "host/"; the suffix is added on every call, so pass the
     * bare base.
     */
    void setWebUrl(String webUrl) {
        this.webUrl = webUrl + WEB_URL_SUFFIX;
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putString(WEB_URL, this.webUrl);
        editor.apply();
    }

    void setTenancy(String tenancy) {
        this.tenancy = tenancy;
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putString(TENANCY, tenancy);
        editor.apply();
    }

    void setAuthTokenMfa(String authToken) {
        this.authTokenMfa = authToken;
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putString(AUTH_TOKEN_MFA, this.authTokenMfa);
        editor.apply();
    }

    void setFcmToken(String fcmToken) {
        this.fcmToken = fcmToken;
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putString(FCM_TOKEN, fcmToken);
        editor.apply();
    }

    void setFcmTokenSent(boolean fcmTokenSent) {
        this.fcmTokenSent = fcmTokenSent;
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putBoolean(FCM_TOKEN_SENT, fcmTokenSent);
        editor.apply();
    }

    void setSaveMediaToGallery(boolean saveMediaToGallery) {
        this.saveMediaToGallery = saveMediaToGallery;
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putBoolean(SAVE_MEDIA_TO_GALLERY, saveMediaToGallery);
        editor.apply();
    }

    void setShowKidFullName(boolean shouldShowKidFullName) {
        this.showKidFullName = shouldShowKidFullName;
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putBoolean(SHOW_KID_FULL_NAME, shouldShowKidFullName);
        editor.apply();
    }

    /**
     * A true feature flag forces the icon on whatever the user picked, but the stored preference
     * is kept and comes back when the flag turns off.
     */
    boolean getShowAllergyIcon() {
        if (FeatureFlagHelper.getInstance().checkFeatureFlag("auto-allergy-icon-display"))
            return true;
        return showAllergyIcon;
    }

    void setShowAllergyIcon(boolean shouldShowAllergyIcon) {
        this.showAllergyIcon = shouldShowAllergyIcon;
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putBoolean(SHOW_ALLERGY_ICON, shouldShowAllergyIcon);
        editor.apply();
    }

    void setShowAttendanceStatus(boolean shouldShowAttendanceStatus) {
        this.showAttendanceStatus = shouldShowAttendanceStatus;
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putBoolean(SHOW_ATTENDANCE_STATUS, shouldShowAttendanceStatus);
        editor.apply();
    }

    /**
     * Logged in means a user exists and carries a non-empty authorization header; a stored user
     * without one counts as logged out.
     */
    boolean isLoggedIn() {
        return user != null && !TextUtils.isEmpty(user.getAuthorizationHeader());
    }

    boolean isTeacherAdmin() {
        return user != null && user.getTeacher() != null && user.getTeacher().getIs_admin();
    }

    /**
     * Needs the carer role plus an explicit true school setting; a missing setting counts as not
     * enabled.
     */
    boolean isParentAdmin() {
        return isParentApp() && user != null && user.getCurrent_school() != null
                && user.getCurrent_school().getEnable_parent_admin() != null
                && user.getCurrent_school().getEnable_parent_admin();
    }

    boolean isParentApp() {
        return user != null && user.getCurrent_role().equals("carer");
    }

    boolean isCarerAttached() {
        return user != null && user.getCarer() != null;
    }

    boolean isAfterCare() {
        return user != null && user.getCurrent_school() != null && user.getCurrent_school().isAftercare();
    }

    boolean areTransfersDisabled() {
        return user != null && user.getCurrent_school() != null && user.getCurrent_school().areTransfersDisabled();
    }

    /**
     * Prefers an active sub-family whose id matches the carer's family id; inactive matches are
     * skipped. Otherwise it looks the id up in the user's families map, which gives null when the
     * id is absent.
     */
    Family getParentsFamily() {
        if (user != null && user.getCarer() != null && !TextUtils.isEmpty(user.getCarer().getFamily_id())) {
            if (!CollectionsHelper.isEmpty(user.getCarer().getSub_families())) {
                for (Family family : user.getCarer().getSub_families()) {
                    if (family.getActive() && family.getFamily_id().equals(user.getCarer().getFamily_id())) {
                        return family;
                    }
                }
            }

            if (!MapsHelper.isEmpty(user.getFamilies())) {
                return user.getFamilies().get(user.getCarer().getFamily_id());
            }
        }
        return null;
    }

    String getAuthorizationHeader() {
        if (user != null)
            return user.getAuthorizationHeader();
        return null;
    }

    /**
     * Builds a bearer header from the stored MFA token; with no token it returns null instead of a
     * bare "Bearer ".
     */
    String getMfaAuthorizationHeader() {
        if (TextUtils.isEmpty(authTokenMfa))
            return null;
        return "Bearer " + authTokenMfa;
    }

    /**
     * Changes the mode on the cached school only and does not call saveUser, so it lasts until the
     * user is replaced or reloaded, unless a later saveUser writes it along with the rest of the
     * user.
     */
    void setTempSisoMode(School.SisoMode newSisoMode) {
        if (user != null && user.getCurrent_school() != null) {
            user.getCurrent_school().setSisoMode(newSisoMode);
        }
    }

    /**
     * Falls back to MODE_1 when there is no user or current school.
     */
    School.SisoMode getCurrentSisoMode() {
        if (user != null && user.getCurrent_school() != null) {
            return user.getCurrent_school().getSisoMode();
        }
        return School.SisoMode.MODE_1;
    }

    /**
     * True only when the school setting is explicitly false; a missing setting leaves billing
     * enabled.
     */
    boolean isMobileBillingDisabled() {
        return user != null && user.getCurrent_school() != null
                && user.getCurrent_school().getEnable_mobile_billing() != null
                && !user.getCurrent_school().getEnable_mobile_billing();
    }

    boolean isSyncedWithProcare() {
        return user != null && user.getCurrent_school() != null && user.getCurrent_school().isSyncedWithProcare();
    }

    boolean isPeEnabled() {
        return user != null && user.getCurrent_school() != null && user.getCurrent_school().isPeEnabled();
    }

    boolean isMarcoPoloEnabled() {
        return user != null && user.getCurrent_school() != null && user.getCurrent_school().isMarcoPoloEnabled();
    }

    boolean areIncidentDigitalSignaturesEnabled() {
        return user != null && user.getCurrent_school() != null && user.getCurrent_school().areIncidentDigitalSignaturesEnabled();
    }

    void setShouldShowBillingOnboarding(boolean shouldShowBillingOnboarding) {
        this.shouldShowBillingOnboarding = shouldShowBillingOnboarding;
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putBoolean(SHOULD_SHOW_BILLING_ONBOARDING, shouldShowBillingOnboarding);
        editor.apply();
    }

    void setShouldShowBillingInvoiceInfo(boolean shouldShowBillingInvoiceInfo) {
        this.shouldShowBillingInvoiceInfo = shouldShowBillingInvoiceInfo;
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putBoolean(SHOULD_SHOW_BILLING_INVOICE_INFO, shouldShowBillingInvoiceInfo);
        editor.apply();
    }

    void setShouldShowDailyActivitiesInfo(boolean shouldShowDailyActivitiesInfo) {
        this.shouldShowDailyActivitiesInfo = shouldShowDailyActivitiesInfo;
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putBoolean(SHOULD_SHOW_DAILY_ACTIVITIES_INFO, shouldShowDailyActivitiesInfo);
        editor.apply();
    }

    void setShouldShowNameToFaceInfo(boolean shouldShowNameToFaceInfo) {
        this.shouldShowNameToFaceInfo = shouldShowNameToFaceInfo;
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putBoolean(SHOULD_SHOW_NAME_TO_FACE_INFO, shouldShowNameToFaceInfo);
        editor.apply();
    }

    /**
     * An empty school symbol counts as missing, so "" also falls back to the default.
     */
    String getCurrencySymbol() {
        if (user != null && user.getCurrent_school() != null && !TextUtils.isEmpty(user.getCurrent_school().getCurrency_symbol())) {
            return user.getCurrent_school().getCurrency_symbol();
        } else {
            return DEFAULT_CURRENCY_SYMBOL;
        }
    }

    void resetSignedInFilterShownCount() {
        signedInFilterShownCount = 0;
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putInt(SIGNED_IN_FILTER_NOTE_SHOWN_COUNT, signedInFilterShownCount);
        editor.apply();
    }

    /**
     * Counts up without a cap; only the comparison in shouldShowSignedInFilterNote limits how
     * often the note appears.
     */
    void increaseSignedInFilterShownCount() {
        signedInFilterShownCount++;
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putInt(SIGNED_IN_FILTER_NOTE_SHOWN_COUNT, signedInFilterShownCount);
        editor.apply();
    }

    void setAttendanceViewMode(Boolean shouldShowGridView) {
        shouldShowGridViewInAttendance = shouldShowGridView;
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putBoolean(SHOULD_SHOW_GRID_ATTENDANCE, shouldShowGridView);
        editor.apply();
    }

    /**
     * True while the count is 0 or 1, so the note shows at most twice if each showing is counted,
     * until a reset or switchRole brings it back to 0.
     */
    boolean shouldShowSignedInFilterNote() {
        return signedInFilterShownCount < 2;
    }

    void setLiveSignInFeedTab(int position) {
        liveSignInFeedTab = position;
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putInt(LIVE_SISO_FEED_TAB, liveSignInFeedTab);
        editor.apply();
    }

    /**
     * Replaces only the carer and teacher school lists on the cached user and persists them; it is
     * ignored when nobody is logged in.
     */
    void setSchools(School.UserSchoolsHolder schoolsHolder) {
        if (user == null) {
            return;
        }

        user.setCarer_schools(schoolsHolder.getCarer_schools());
        user.setTeacher_schools(schoolsHolder.getTeacher_schools());

        saveUser();
    }

    /**
     * Matches WRITE exactly, as the sibling checks match READ exactly, so a user with WRITE does
     * not pass hasReadPermission.
     */
    boolean hasWritePermission(Permissions.Name permissionName) {
        if (hasNoPermissionValues())
            return false;

        return combinedPermission(permissionName) == Permissions.Type.WRITE;
    }

    boolean hasReadPermission(Permissions.Name permissionName) {
        if (hasNoPermissionValues())
            return false;

        return combinedPermission(permissionName) == Permissions.Type.READ;
    }

    /**
     * Answers true when no permission data exists at all, and also when the combined level is NONE
     * or NO_VALUE.
     */
    boolean hasNoPermission(Permissions.Name permissionName) {
        if (hasNoPermissionValues())
            return true;

        return combinedPermission(permissionName) == Permissions.Type.NONE || combinedPermission(permissionName) == Permissions.Type.NO_VALUE;
    }

    /**
     * True when there is no user, or when there is neither a current school nor a user-level
     * permission map; combinedPermission relies on this check having passed, because it
     * dereferences user directly.
     */
    private boolean hasNoPermissionValues() {
        return user == null || (user.getCurrent_school() == null && MapsHelper.isEmpty(user.getPermissions()));
    }

    /**
     * Combines the user's own level for the permission with the school's level. With no user map
     * the user side is NO_VALUE. With school permissions present, the result is getMinAllowed of
     * the two, so the school can restrict the user but the user's level caps it too.
     */
    protected Permissions.Type combinedPermission(Permissions.Name permissionName) {
        Permissions.Type userPermission;
        if (MapsHelper.isEmpty(user.getPermissions())) {
            userPermission = Permissions.Type.NO_VALUE;
        } else {
            userPermission = Permissions.Type.fromId(user.getPermissions().get(permissionName.getId()));
        }

        // Without a current school only the user's own permissions apply
        if (user.getCurrent_school() == null || MapsHelper.isEmpty(user.getCurrent_school().getPermissions()))
            return userPermission;

        return Permissions.getMinAllowed(userPermission,
                Permissions.Type.fromId(user.getCurrent_school().getPermissions().get(permissionName.getId())));
    }

    /**
     * Resets the session fields and the per-role screen flags in memory, then empties the whole
     * preferences file, including device and notification tokens and the display toggles.
     */
    void clear() {
        user = null;
        apiBaseUrl = null;
        webUrl = null;
        tenancy = null;
        authTokenMfa = null;
        saveMediaToGallery = false;
        shouldShowBillingOnboarding = true;
        shouldShowBillingInvoiceInfo = true;
        shouldShowDailyActivitiesInfo = true;
        shouldShowNameToFaceInfo = true;
        signedInFilterShownCount = 0;
        liveSignInFeedTab = 0;
        getSharedPreferences().edit().clear().apply();
    }

    /**
     * Unlike clear(), keeps the user, URLs, tenancy, tokens and display toggles, and only resets
     * the per-role hints, gallery saving, the filter-note count and the feed tab, each persisted
     * by its own setter.
     */
    void switchRole() {
        setSaveMediaToGallery(false);
        setShouldShowBillingOnboarding(true);
        setShouldShowBillingInvoiceInfo(true);
        setShouldShowDailyActivitiesInfo(true);
        setShouldShowNameToFaceInfo(true);
        resetSignedInFilterShownCount();
        setLiveSignInFeedTab(0);
    }
}
