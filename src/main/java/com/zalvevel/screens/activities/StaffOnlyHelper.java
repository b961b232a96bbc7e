/*
 * Decides whether an activity is marked staff-only, combining the school's per-type forced
 * setting, the user's admin role and a checkbox. The forced setting binds only non-admins: they
 * see the forced label with no checkbox and always send true. Admins see the checkbox pre-checked
 * but may clear it.
 */
package com.zalvevel.screens.activities;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zalvevel.R;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

public class StaffOnlyHelper {
    public static final String TYPE_MESSAGES = "messaging";

    public static boolean isForceStaffOnly(String activityType) {
        // False when no user or no current school is stored, so nothing is forced then.
        return UserDataStorage.getUser() != null && UserDataStorage.getUser().getCurrent_school() != null &&
                (UserDataStorage.getUser().getCurrent_school().isForceStaffOnly(activityType));
    }

    public static boolean isAdmin() {
        return UserDataStorage.isTeacherAdmin();
    }

    public static void setUpStaffOnlyViews(TextView staffOnlyTv, CheckBox staffOnlyCheck, String activityType) {
        if (staffOnlyTv == null || staffOnlyCheck == null) return;

        boolean forceStaffOnly = isForceStaffOnly(activityType);
        staffOnlyTv.setText((forceStaffOnly && !isAdmin()) ? R.string.activities_staff_only_forced : R.string.activities_staff_only);
        staffOnlyCheck.setVisibility((forceStaffOnly && !isAdmin()) ? View.GONE : View.VISIBLE);
        if (forceStaffOnly && isAdmin()) staffOnlyCheck.setChecked(true);
    }

    public static boolean valueForAPI(CheckBox staffOnlyCheck, String activityType) {
        return (isForceStaffOnly(activityType) && !isAdmin()) || (staffOnlyCheck != null && staffOnlyCheck.isChecked());
    }
}
