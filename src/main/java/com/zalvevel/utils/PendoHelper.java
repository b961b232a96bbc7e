/*
 * Builds Pendo analytics identity data from a user and their current school, and starts or clears
 * a Pendo session. setUp must run with the Application before any session call. setUser gathers
 * optional fields into two maps, one for the visitor and one for the school account, and passes
 * both to Pendo.startSession keyed by user id and school id. logoutUser starts a session with all
 * four arguments null, and UserSessionTrackHelper reaches both setUser and logoutUser.
 */
package com.zalvevel.utils;

import android.app.Application;
import android.text.TextUtils;

import com.zalvevel.network.models.School;
import com.zalvevel.network.models.User;

import java.util.HashMap;
import java.util.Map;

import sdk.pendo.io.Pendo;

public class PendoHelper {

    /**
     * Registers the SDK with the application and the app key string; the two trailing arguments
     * are passed as null.
     */
    public static void setUp(Application application) {
        Pendo.setup(application, "PENDO_APP_KEY_PLACEHOLDER", null, null);
    }

    /**
     * A null user or a user without a current school returns early, so no new session is started
     * and whatever session Pendo already has is left alone.
     */
    public static void setUser(User user, boolean isStaff) {
        if (user == null) {
            return;
        }

        School school = user.getCurrent_school();
        if (school == null) {
            return;
        }

        // A key is added only when its value is non-empty (strings) or non-null (flags), so
        // missing fields are left out rather than sent as blanks.
        Map<String, Object> userProperties = new HashMap<>();
        Map<String, Object> schoolProperties = new HashMap<>();

        if (!TextUtils.isEmpty(user.getName())) {
            userProperties.put("full_name", user.getName());
        }
        if (!TextUtils.isEmpty(user.getEmail())) {
            userProperties.put("email", user.getEmail());
        }
        // Staff get a role only when both the teacher record and its admin flag exist; is_parent
        // is always set, as the string "true" or "false" rather than a boolean.
        if (isStaff) {
            if (user.getTeacher() != null && user.getTeacher().getIs_admin() != null) {
                userProperties.put("role", user.getTeacher().getIs_admin() ? "admin" : "non-admin");
            }
            userProperties.put("is_parent", "false");
        } else {
            userProperties.put("is_parent", "true");
        }

        if (!TextUtils.isEmpty(school.getName())) {
            schoolProperties.put("name", school.getName());
        }
        if (!TextUtils.isEmpty(school.getSubscription_plan())) {
            // Any plan other than exactly "free" counts as paying: "free" gives "false" and
            // "premium" gives "true". Appending "" turns the boolean into a string.
            schoolProperties.put("is_paying", !school.getSubscription_plan().equals("free") + "");
        }
        if (!TextUtils.isEmpty(school.getSubscription_category())) {
            schoolProperties.put("subscription_category", school.getSubscription_category());
        }
        if (!TextUtils.isEmpty(school.getCreated_at())) {
            schoolProperties.put("creation_date", school.getCreated_at());
        }
        if (!TextUtils.isEmpty(school.getEnrollment())) {
            schoolProperties.put("enrollment", school.getEnrollment());
        }
        if (!TextUtils.isEmpty(school.getFacility_type())) {
            schoolProperties.put("school_type", school.getFacility_type());
        }
        if (!TextUtils.isEmpty(school.getTrial_period_end_date())) {
            schoolProperties.put("trial_period_end_date", school.getTrial_period_end_date());
        }
        if (!TextUtils.isEmpty(school.getSubscription_plan())) {
            schoolProperties.put("subscription_plan", school.getSubscription_plan());
        }
        if (!TextUtils.isEmpty(school.getBilling_account_status())) {
            schoolProperties.put("billing_account_status", school.getBilling_account_status());
        }
        if (!TextUtils.isEmpty(school.getBilling_account_type())) {
            schoolProperties.put("billing_account_type", school.getBilling_account_type());
        }
        // These two flags are put as their Boolean objects, unlike the string values above.
        if (school.getPe_enabled() != null) {
            schoolProperties.put("pe_enabled", school.getPe_enabled());
        }
        if (school.getProcare_sync_enabled() != null) {
            schoolProperties.put("procare_sync_enabled", school.getProcare_sync_enabled());
        }

        // Re-reads the current school from the user; it is the same school that was null-checked
        // above.
        Pendo.startSession(user.getId(), user.getCurrent_school().getId(), userProperties, schoolProperties);
    }

    /**
     * Package-private, so only classes in this package, such as UserSessionTrackHelper, can clear
     * the session.
     */
    static void logoutUser() {
        Pendo.startSession(null, null, null, null);
    }

}
