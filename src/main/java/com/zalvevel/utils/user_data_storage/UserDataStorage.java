/*
 * Gives the rest of the app one static entry point to the signed-in session's data, which is held
 * in singleton helpers for the user, sections, tags, list options, school settings, school info,
 * learnings, meal items and calendar events. Most methods forward a single call to the matching
 * helper's getInstance(), so every caller shares the same state. A few methods combine helpers:
 * setUser also feeds the feature-flag and school-settings helpers, and setSchoolData and
 * switchSchool load several helpers from one SchoolData. clear, switchRole and switchSchool each
 * reset a different group of helpers. Section lookups read the loaded section list, so setSections
 * or setSchoolData has to run before isUnassignedNonAdminTeacher or setUpFilterDefaultValues give
 * a meaningful answer.
 */
package com.zalvevel.utils.user_data_storage;

import com.zalvevel.BuildConfig;
import com.zalvevel.network.models.Family;
import com.zalvevel.network.models.Learning;
import com.zalvevel.network.models.ListOptions;
import com.zalvevel.network.models.Permissions;
import com.zalvevel.network.models.Relation;
import com.zalvevel.network.models.School;
import com.zalvevel.network.models.SchoolData;
import com.zalvevel.network.models.SchoolSettings;
import com.zalvevel.network.models.Section;
import com.zalvevel.network.models.Tag;
import com.zalvevel.network.models.Teacher;
import com.zalvevel.network.models.User;
import com.zalvevel.screens.activities.reminders.RemindersHelper;
import com.zalvevel.screens.promotion.PromotionHelper;
import com.zalvevel.utils.CollectionsHelper;
import com.zalvevel.utils.feature_flags.FeatureFlagHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Holds no fields of its own; every member is static and the state lives in the helper singletons,
 * so calls from any screen read and change the same data.
 */
public class UserDataStorage {

    /**
     * Always hands the user to UserHelper, even when it is null. The feature-flag school and the
     * school settings are updated only when the user has a current school, and the settings only
     * when that school carries them. With a null user or no current school, both keep whatever
     * they held before.
     */
    public static void setUser(User user) {
        UserHelper.getInstance().setUser(user);
        if (user != null && user.getCurrent_school() != null) {
            FeatureFlagHelper.getInstance().setSchool(user.getCurrent_school().getSiteId());
            if (user.getCurrent_school().getSettings() != null) {
                SchoolSettingsHelper.getInstance().setSchoolSettings(user.getCurrent_school().getSettings());
            }
        }
    }

    public static User getUser() {
        return UserHelper.getInstance().getUser();
    }

    public static String getApiBaseUrl() {
        return UserHelper.getInstance().getApiBaseUrl();
    }

    public static void setApiBaseUrl(String apiBaseUrl) {
        UserHelper.getInstance().setApiBaseUrl(apiBaseUrl);
    }

    /**
     * The legacy login tries the partner environment first: points the API at its base URL, or
     * back at the main one (the same URLs as ForgotPasswordActivity).
     */
    public static void setIsPrimrose(boolean isPrimrose) {
        // Each URL is read from a JVM system property, with the literal default used when the
        // property is not set.
        String apiUrl = isPrimrose
                ? System.getProperty("zalvevel.partner_api_url", "https://api-school.partner.app.example/api/mobile/")
                : System.getProperty("zalvevel.api_url", "https://api-school.app.example/api/mobile/");
        // String.replace removes every occurrence of the "/api/mobile/" segment, not just a
        // trailing one. So "host/api/mobile/" is stored as "host", and a property value without
        // that segment is stored unchanged.
        setApiBaseUrl(apiUrl.replace("/api/mobile/", ""));
    }

    public static String getWebUrl() {
        return UserHelper.getInstance().getWebUrl();
    }

    public static void setWebUrl(String webUrl) {
        UserHelper.getInstance().setWebUrl(webUrl);
    }

    public static String getTenancy() {
        return UserHelper.getInstance().getTenancy();
    }

    public static void setTenancy(String tenancy) {
        UserHelper.getInstance().setTenancy(tenancy);
    }

    public static void setAuthTokenMfa(String authTokenMfa) {
        UserHelper.getInstance().setAuthTokenMfa(authTokenMfa);
    }

    public static void markMessagesAsRead() {
        UserHelper.getInstance().markMessagesAsRead();
    }

    public static void markAdminMessagesAsRead() {
        UserHelper.getInstance().markAdminMessagesAsRead();
    }

    public static void markDropOffNotesAsRead() {
        UserHelper.getInstance().markDropOffNotesAsRead();
    }

    public static void markStaffMessagesAsRead() {
        UserHelper.getInstance().markStaffMessagesAsRead();
    }

    public static void setFcmToken(String token) {
        UserHelper.getInstance().setFcmToken(token);
    }

    public static String getFcmToken() {
        return UserHelper.getInstance().getFcmToken();
    }

    public static void setFcmTokenSent(boolean fcmTokenSent) {
        UserHelper.getInstance().setFcmTokenSent(fcmTokenSent);
    }

    public static boolean getFcmTokenSent() {
        return UserHelper.getInstance().getFcmTokenSent();
    }

    public static void setSaveMediaToGallery(boolean saveMediaToGallery) {
        UserHelper.getInstance().setSaveMediaToGallery(saveMediaToGallery);
    }

    public static boolean getSaveMediaToGallery() {
        return UserHelper.getInstance().getSaveMediaToGallery();
    }

    public static void setShowKidFullName(boolean showKidFullName) {
        UserHelper.getInstance().setShowKidFullName(showKidFullName);
    }

    public static boolean getShowKidFullName() {
        return UserHelper.getInstance().getShowKidFullName();
    }

    public static void setShowAllergyIcon(boolean showAllergyIcon) {
        UserHelper.getInstance().setShowAllergyIcon(showAllergyIcon);
    }

    public static boolean getShowAllergyIcon() {
        return UserHelper.getInstance().getShowAllergyIcon();
    }

    public static void setShowAttendanceStatus(boolean showAttendanceStatus) {
        UserHelper.getInstance().setShowAttendanceStatus(showAttendanceStatus);
    }

    public static boolean getShowAttendanceStatus() {
        return UserHelper.getInstance().getShowAttendanceStatus();
    }

    public static boolean isLoggedIn() {
        return UserHelper.getInstance().isLoggedIn();
    }

    public static boolean isCarerAttached() {
        return UserHelper.getInstance().isCarerAttached();
    }

    public static boolean isAfterCare() {
        return UserHelper.getInstance().isAfterCare();
    }

    public static boolean isTeacherAdmin() {
        return UserHelper.getInstance().isTeacherAdmin();
    }

    public static boolean isParentAdmin() {
        return UserHelper.getInstance().isParentAdmin();
    }

    public static boolean isParentApp() {
        return UserHelper.getInstance().isParentApp();
    }

    public static boolean areTransfersDisabled() {
        return UserHelper.getInstance().areTransfersDisabled();
    }

    /**
     * Normal requests use this header; getMfaAuthorizationHeader below is a separate getter, and
     * setAuthTokenMfa above stores the Mfa token in UserHelper.
     */
    public static String getAuthorizationHeader() {
        return UserHelper.getInstance().getAuthorizationHeader();
    }

    public static String getMfaAuthorizationHeader() {
        return UserHelper.getInstance().getMfaAuthorizationHeader();
    }

    public static String getDeviceToken() {
        return UserHelper.getInstance().getDeviceToken();
    }

    public static Family getParentsFamily() {
        return UserHelper.getInstance().getParentsFamily();
    }

    public static School.SisoMode getCurrentSisoMode() {
        return UserHelper.getInstance().getCurrentSisoMode();
    }

    public static void setTempSisoMode(School.SisoMode mode) {
        UserHelper.getInstance().setTempSisoMode(mode);
    }

    public static boolean getShouldShowBillingOnboarding() {
        return UserHelper.getInstance().getShouldShowBillingOnboarding();
    }

    public static void setShouldShowBillingOnboarding(boolean showBillingOnboarding) {
        UserHelper.getInstance().setShouldShowBillingOnboarding(showBillingOnboarding);
    }

    public static boolean getShouldShowBillingInvoiceInfo() {
        return UserHelper.getInstance().getShouldShowBillingInvoiceInfo();
    }

    public static void setShouldShowBillingInvoiceInfo(boolean showBillingInvoiceInfo) {
        UserHelper.getInstance().setShouldShowBillingInvoiceInfo(showBillingInvoiceInfo);
    }

    public static boolean getShouldShowDailyActivitiesInfo() {
        return UserHelper.getInstance().getShouldShowDailyActivitiesInfo();
    }

    public static void setShouldShowDailyActivitiesInfo(boolean showDailyActivitiesInfo) {
        UserHelper.getInstance().setShouldShowDailyActivitiesInfo(showDailyActivitiesInfo);
    }

    public static boolean getShouldShowNameToFaceInfo() {
        return UserHelper.getInstance().getShouldShowNameToFaceInfo();
    }

    public static void setShouldShowNameToFaceInfo(boolean showNameToFaceInfo) {
        UserHelper.getInstance().setShouldShowNameToFaceInfo(showNameToFaceInfo);
    }

    public static boolean isMobileBillingDisabled() {
        return UserHelper.getInstance().isMobileBillingDisabled();
    }

    public static boolean isSyncedWithProcare() {
        return UserHelper.getInstance().isSyncedWithProcare();
    }

    public static boolean isPeEnabled() {
        return UserHelper.getInstance().isPeEnabled();
    }

    public static boolean isMarcoPoloEnabled() {
        return UserHelper.getInstance().isMarcoPoloEnabled();
    }

    /**
     * Computed here rather than in a helper: it reads the user three times and short-circuits, so
     * a missing user or current school yields false instead of calling hasGeoData() on null.
     */
    public static boolean isSchoolHasGeoData() {
        return getUser() != null && getUser().getCurrent_school() != null && getUser().getCurrent_school().hasGeoData();
    }

    public static String getCurrencySymbol() {
        return UserHelper.getInstance().getCurrencySymbol();
    }

    /**
     * Paired with shouldShowSignedInFilterNote below: both go to the same UserHelper instance,
     * which keeps the count and decides when the note shows.
     */
    public static void increaseSignedInFilterShownCount() {
        UserHelper.getInstance().increaseSignedInFilterShownCount();
    }

    public static boolean shouldShowSignedInFilterNote() {
        return UserHelper.getInstance().shouldShowSignedInFilterNote();
    }

    /**
     * Passes UserHelper's boxed Boolean through unchanged; the matching setter also takes a
     * Boolean rather than a boolean.
     */
    public static Boolean getShouldShowGridViewInAttendance() {
        return UserHelper.getInstance().getShouldShowGridViewInAttendance();
    }

    public static void setAttendanceViewMode(Boolean shouldShowGridViewInAttendance) {
        UserHelper.getInstance().setAttendanceViewMode(shouldShowGridViewInAttendance);
    }

    public static int getLiveSignInFeedTab() {
        return UserHelper.getInstance().getLiveSignInFeedTab();
    }

    public static void setLiveSignInFeedTab(int liveSignInFeedTab) {
        UserHelper.getInstance().setLiveSignInFeedTab(liveSignInFeedTab);
    }

    /**
     * Forwards to UserHelper.setSchools under a different name; the holder type is nested in
     * School.
     */
    public static void setUserSchools(School.UserSchoolsHolder userSchoolsHolder) {
        UserHelper.getInstance().setSchools(userSchoolsHolder);
    }

    public static boolean hasWritePermission(Permissions.Name forName) {
        return UserHelper.getInstance().hasWritePermission(forName);
    }

    public static boolean hasReadPermission(Permissions.Name forName) {
        return UserHelper.getInstance().hasReadPermission(forName);
    }

    public static boolean hasNoPermission(Permissions.Name forName) {
        return UserHelper.getInstance().hasNoPermission(forName);
    }

    /**
     * The three checks above each answer yes or no, while this returns the Permissions.Type itself
     * for callers that need the value.
     */
    public static Permissions.Type combinedPermission(Permissions.Name forName) {
        return UserHelper.getInstance().combinedPermission(forName);
    }

    public static boolean areIncidentDigitalSignaturesEnabled() {
        return UserHelper.getInstance().areIncidentDigitalSignaturesEnabled();
    }

    /// =========== SECTIONS

    public static void setSections(ArrayList<Section> sections) {
        // setSections and setAllSections fill two separate lists in SectionsHelper. setSchoolData
        // and switchSchool only fill the one returned by getSections, which is the list
        // setUpFilterDefaultValues takes its fallback section from.
        SectionsHelper.getInstance().setSections(sections);
    }

    public static void setAllSections(ArrayList<Section> allSections) {
        SectionsHelper.getInstance().setAllSections(allSections);
    }

    public static ArrayList<Section> getSections() {
        return  SectionsHelper.getInstance().getSections();
    }

    public static ArrayList<Section> getAllSections() {
        return  SectionsHelper.getInstance().getAllSections();
    }

    public static void setCurrentSection(Section section) {
        SectionsHelper.getInstance().setCurrentSection(section);
    }

    public static Section getCurrentSection() {
        return SectionsHelper.getInstance().getCurrentSection();
    }

    public static String getCurrentSectionId() {
        return SectionsHelper.getInstance().getCurrentSectionId();
    }

    public static String getFiltersCurrentSectionId() {
        return SectionsHelper.getInstance().getFiltersCurrentSectionId();
    }

    public static String getCurrentSectionName() {
        return SectionsHelper.getInstance().getCurrentSectionName();
    }

    public static void addSection(Section section) {
        SectionsHelper.getInstance().addSection(section);
    }

    public static void editSection(Section editedSection) {
        SectionsHelper.getInstance().editSection(editedSection);
    }

    public static void deleteSection(String sectionId) {
        SectionsHelper.getInstance().deleteSection(sectionId);
    }

    public static Section getSectionById(String sectionId) {
        return SectionsHelper.getInstance().getSectionById(sectionId);
    }

    /**
     * One of the two inputs to isFiltersApplied, alongside the tag filters.
     */
    public static boolean isFilterKidsSignedInToSection() {
        return SectionsHelper.getInstance().isFilterKidsSignedInToSection();
    }

    public static void setFilterKidsSignedInToSection(boolean filterKidsSignedInToSection) {
        SectionsHelper.getInstance().setFilterKidsSignedInToSection(filterKidsSignedInToSection);
    }

    /**
     * Runs as the last step of setUpFilterDefaultValues, after the default section has been
     * chosen.
     */
    public static void changeSectionIfNeeded() {
        SectionsHelper.getInstance().changeSectionIfNeeded();
    }

    /// =============== TAGS

    public static void setTags(ArrayList<Tag> tags) {
        TagsHelper.getInstance().setTags(tags);
    }

    public static ArrayList<Tag> getTags() {
        return TagsHelper.getInstance().getTags();
    }

    public static void editTag(Tag editedTag) {
        TagsHelper.getInstance().editTag(editedTag);
    }

    public static void addTag(Tag addedTag) {
        TagsHelper.getInstance().addTag(addedTag);
    }

    public static void deleteTag(String tagId) {
        TagsHelper.getInstance().deleteTag(tagId);
    }

    /**
     * Forwards the toggle to TagsHelper and returns its boolean result; isFiltersApplied reads the
     * filter list from the same helper.
     */
    public static boolean toggleFilterTag(Tag tag) {
        return TagsHelper.getInstance().toggleFilterTag(tag);
    }

    public static ArrayList<Tag> getFilterTags() {
        return TagsHelper.getInstance().getFilterTags();
    }

    public static List<String> getFilterTagsNames() {
        return TagsHelper.getInstance().getFilterTagsNames();
    }

    /**
     * Private, so from this class the filter tags are reset only by setUpFilterDefaultValues or by
     * a full TagsHelper clear.
     */
    private static void clearFilteredTags() {
        TagsHelper.getInstance().clearFilteredTags();
    }

    /**
     * True when at least one tag filter is set or the signed-in-to-section filter is on. An empty
     * tag filter list with that flag off gives false.
     */
    public static boolean isFiltersApplied() {
        return !CollectionsHelper.isEmpty(TagsHelper.getInstance().getFilterTags()) || isFilterKidsSignedInToSection();
    }

    public static void setListOptions(ListOptions listOptions) {
        ListOptionsHelper.getInstance().setListOptions(listOptions);
    }

    public static ListOptions getListOptions() {
        return ListOptionsHelper.getInstance().getListOptions();
    }

    // ====== SETTINGS

    public static void setSchoolSettings(SchoolSettings schoolSettings) {
        SchoolSettingsHelper.getInstance().setSchoolSettings(schoolSettings);
    }

    public static SchoolSettings getSchoolSettings() {
        return SchoolSettingsHelper.getInstance().getSchoolSettings();
    }

    public static boolean isQrSisoEnabled() {
        // The getInstance() null check makes this false when there is no settings helper.
        // Otherwise either the general QR setting or the teacher QR setting is enough. The three
        // checks below use the same guard.
        return SchoolSettingsHelper.getInstance() != null && (SchoolSettingsHelper.getInstance().isQrSisoEnabled() || SchoolSettingsHelper.getInstance().isTeacherQrSisoEnabled());
    }

    public static boolean isGeoSisoEnabled() {
        return SchoolSettingsHelper.getInstance() != null && SchoolSettingsHelper.getInstance().isGeoSisoEnabled();
    }

    public static boolean isDaStaffPresentEnabled() {
        return SchoolSettingsHelper.getInstance() != null && SchoolSettingsHelper.getInstance().isDaStaffPresentEnabled();
    }

    public static boolean areDashboardRemindersEnabled() {
        return SchoolSettingsHelper.getInstance() != null && SchoolSettingsHelper.getInstance().areDashboardRemindersEnabled();
    }

    public static boolean canUseGeoSiso() {
        // All three must hold: the build flag IS_KINDLE_DEVICE is false, school settings enable
        // geo Siso, and the current school has geo data. The build flag is checked first, so the
        // other two are not evaluated on those builds.
        return !BuildConfig.IS_KINDLE_DEVICE && isGeoSisoEnabled() && isSchoolHasGeoData();
    }

    /// ============== SchoolInfo
    public static void setSchoolTeachers(ArrayList<Teacher> schoolTeachers) {
        SchoolInfoHelper.getInstance().setSchoolTeachers(schoolTeachers);
    }

    public static ArrayList<Teacher> getSchoolTeachers() {
        return SchoolInfoHelper.getInstance().getSchoolTeachers();
    }

    public static void deleteTeacherById(String teacherId) {
        SchoolInfoHelper.getInstance().deleteTeacherById(teacherId);
    }

    public static void setKioskLockStatus(School.SisoMode status) {
        SchoolInfoHelper.getInstance().setKioskLockStatus(status);
    }

    public static School.SisoMode getKioskLockStatus() {
        return SchoolInfoHelper.getInstance().getKioskLockStatus();
    }

    public static void setSchoolRelations(List<Relation> relations) {
        SchoolInfoHelper.getInstance().setSchoolRelations(relations);
    }

    public static List<Relation> getSchoolRelations() {
        return SchoolInfoHelper.getInstance().getSchoolRelations();
    }

    /**
     * Runs the helper's full clear(), so anything else that SchoolInfoHelper.clear() resets is
     * dropped as well, not only the relations.
     */
    public static void clearSchoolRelations() {
        SchoolInfoHelper.getInstance().clear();
    }

    /// =============== LEARNINGS

    public static void setLearningActivityNames(ArrayList<Learning.Value> learningActivityNames) {
        LearningsHelper.getInstance().setLearningActivityNames(learningActivityNames);
    }

    public static void addLearningActivityName(Learning.Value newValue) {
        LearningsHelper.getInstance().addLearningActivityName(newValue);
    }

    public static void deleteLearningActivityName(String idToDelete) {
        LearningsHelper.getInstance().deleteLearningActivityName(idToDelete);
    }

    public static ArrayList<Learning.Value> getLearningActivityNames() {
        // The helper getter has a different name here, getLearningNames, just as the categories
        // getter below maps to getLearningCategories.
        return LearningsHelper.getInstance().getLearningNames();
    }

    public static void setLearningActivityCategories(ArrayList<Learning.Value> learningActivityCategories) {
        LearningsHelper.getInstance().setLearningActivityCategories(learningActivityCategories);
    }

    public static void addLearningActivityCategory(Learning.Value newValue) {
        LearningsHelper.getInstance().addLearningActivityCategory(newValue);
    }

    public static void deleteLearningActivityCategory(String idToDelete) {
        LearningsHelper.getInstance().deleteLearningActivityCategory(idToDelete);
    }

    public static ArrayList<Learning.Value> getLearningActivityCategories() {
        return LearningsHelper.getInstance().getLearningCategories();
    }

    /**
     * Meal items are plain strings in MealItemsHelper, so removeMealItem is given the item text
     * itself rather than an id.
     */
    public static List<String> getMealItems() {
        return MealItemsHelper.getInstance().getMealItems();
    }

    public static void addMealItem(String mealItem) {
        MealItemsHelper.getInstance().addMealItem(mealItem);
    }

    public static void removeMealItem(String mealItem) {
        MealItemsHelper.getInstance().removeMealItem(mealItem);
    }

    public static void removeMealItems() {
        MealItemsHelper.getInstance().removeMealItems();
    }

    /// =============== ALL OTHER DATA

    public static void setSchoolData(SchoolData data) {
        // Fills sections, tags, teachers and both learning lists in that order. It clears nothing
        // first and leaves list options alone. Both data and its learning_activity must be
        // non-null, or the getters throw NullPointerException.
        setSections(data.getSections());
        setTags(data.getTags());
        setSchoolTeachers(data.getTeachers());
        setLearningActivityNames(data.getLearning_activity().getNames());
        setLearningActivityCategories(data.getLearning_activity().getCategories());
    }

    /// ================= CALENDAR EVENTS
    public static HashSet<String> getAddedCalendarEvents() {
        // Events are identified by plain strings and come back as a HashSet.
        return CalendarEventsHelper.getInstance().getAddedCalendarEvents();
    }

    public static void addAddedCalendarEvent(String event) {
        CalendarEventsHelper.getInstance().addAddedCalendarEvent(event);
    }

    public static boolean isAddedCalendarEvent(String event) {
        return CalendarEventsHelper.getInstance().isAddedCalendarEvent(event);
    }

    /// =============================================
    /// ============== USER FLOW ROUTINES ===========
    /// =============================================
    public static void clear() {
        // Resets the user, every school-scoped helper called in this class, and the promotion and
        // reminder helpers.
        UserHelper.getInstance().clear();
        SectionsHelper.getInstance().clear();
        TagsHelper.getInstance().clear();
        ListOptionsHelper.getInstance().clear();
        SchoolSettingsHelper.getInstance().clear();
        SchoolInfoHelper.getInstance().clear();
        LearningsHelper.getInstance().clear();
        CalendarEventsHelper.getInstance().clear();
        PromotionHelper.getInstance().clear();
        RemindersHelper.getInstance().clear();
    }

    public static void switchRole() {
        // Makes the same resets as clear, except that UserHelper.switchRole() runs in place of
        // UserHelper.clear(). Whatever switchRole keeps of the user survives, while the
        // school-scoped, promotion and reminder helpers all start empty.
        UserHelper.getInstance().switchRole();
        SectionsHelper.getInstance().clear();
        TagsHelper.getInstance().clear();
        ListOptionsHelper.getInstance().clear();
        SchoolSettingsHelper.getInstance().clear();
        SchoolInfoHelper.getInstance().clear();
        LearningsHelper.getInstance().clear();
        CalendarEventsHelper.getInstance().clear();
        PromotionHelper.getInstance().clear();
        RemindersHelper.getInstance().clear();
    }

    public static void switchSchool(SchoolData data, ListOptions options) {
        // Clears the school-scoped helpers but keeps the user, school settings, promotions and
        // reminders. Clearing first means calendar events and school relations, which SchoolData
        // does not refill, start empty for the new school.
        SectionsHelper.getInstance().clear();
        TagsHelper.getInstance().clear();
        ListOptionsHelper.getInstance().clear();
        SchoolInfoHelper.getInstance().clear();
        LearningsHelper.getInstance().clear();
        CalendarEventsHelper.getInstance().clear();
        // Performs the same load as setSchoolData, then stores the given list options; data and
        // its learning_activity must be non-null here too.
        setSections(data.getSections());
        setTags(data.getTags());
        setSchoolTeachers(data.getTeachers());
        setLearningActivityNames(data.getLearning_activity().getNames());
        setLearningActivityCategories(data.getLearning_activity().getCategories());
        setListOptions(options);
    }

    public static boolean isUnassignedNonAdminTeacher() {
        User user = getUser();
        // Assumes a non-null user has a non-null teacher record; a missing one throws
        // NullPointerException here.
        if (user == null || user.getTeacher().getIs_admin())
            return false; // no user or an admin > not an unassigned non admin teacher
        else {
            String sectionId = user.getTeacher().getSection_id();
            Section section = getSectionById(sectionId);
            // True when the teacher has no section id or the id matches no loaded section. For
            // example, section_id "7" with only sections "3" and "5" loaded gives true, so the
            // answer depends on sections having been set first.
            return sectionId == null || section == null;
        }
    }

    public static void setUpFilterDefaultValues() {
        // Tag filters are reset first, so the defaults never carry over tags from an earlier
        // filter.
        clearFilteredTags();

        User user = getUser();
        if (user != null) {
            // Admins get the section built by Section.allRoomsSection() rather than one from the
            // loaded list.
            if (user.getTeacher().getIs_admin())
                setCurrentSection(Section.allRoomsSection());
            else {
                String sectionId = user.getTeacher().getSection_id();
                Section section = getSectionById(sectionId);
                // A non-admin teacher who fails the same test as isUnassignedNonAdminTeacher falls
                // back to the first loaded section. When no sections are loaded, the current
                // section is left as it was.
                if (sectionId == null || section == null) {
                    if (!CollectionsHelper.isEmpty(getSections()))
                        setCurrentSection(getSections().get(0));
                } else {
                    setCurrentSection(section);
                }
            }
        }
        // Runs even when there is no user, after any default section has been set.
        changeSectionIfNeeded();
    }

}
