/*
 * Keeps the school's SchoolSettings object as JSON in a private preferences file and answers
 * feature-flag questions from it. The single, lazily created instance restores the object on
 * construction. setSchoolSettings replaces the field and the stored copy together. The flag checks
 * read only the in-memory object.
 */
package com.zalvevel.utils.user_data_storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.zalvevel.base.App;
import com.zalvevel.network.models.SchoolSettings;

class SchoolSettingsHelper {

    private static final String SCHOOL_SETTINGS = "schoolSettings";

    private static final String SHARED_PREFS_NAME = "schoolSettingsHelper";

    private static SchoolSettingsHelper instance;

    private Gson gson = new Gson();

    private SchoolSettings schoolSettings;

    public SchoolSettings getSchoolSettings() {
        return schoolSettings;
    }

    private SchoolSettingsHelper() {
        restoreState();
    }

    static SchoolSettingsHelper getInstance() {
        if (instance == null) {
            instance = new SchoolSettingsHelper();
        }

        return instance;
    }

    private SharedPreferences getSharedPreferences() {
        return App.getAppContext().getSharedPreferences(SHARED_PREFS_NAME, Context.MODE_PRIVATE);
    }

    private void restoreState() {
        try {
            String loadedJSON = getSharedPreferences().getString(SCHOOL_SETTINGS, null);
            // Missing or empty text leaves the settings null, so the checks that test for null
            // return false until settings are set.
            schoolSettings = !TextUtils.isEmpty(loadedJSON) ? gson.fromJson(loadedJSON, SchoolSettings.class) : null;
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            clear();
        }
    }

    /**
     * The flag is a nullable Boolean, and the null test before unboxing makes a missing flag count
     * as disabled. For example, settings present with qr_siso_enabled null gives false.
     */
    boolean isQrSisoEnabled() {
        return schoolSettings != null
                && schoolSettings.getQr_siso_enabled() != null
                && schoolSettings.getQr_siso_enabled();
    }

    /**
     * Teacher QR is checked separately from the general QR flag, so either can be on while the
     * other is off.
     */
    boolean isTeacherQrSisoEnabled() {
        return schoolSettings != null
                && schoolSettings.getTeacher_qr_siso_enabled() != null
                && schoolSettings.getTeacher_qr_siso_enabled();
    }

    boolean isGeoSisoEnabled() {
        return schoolSettings != null
                && schoolSettings.getGeo_siso_enabled();
    }

    boolean isDaStaffPresentEnabled() {
        // Uses the same null-then-unbox pattern, so a missing staff-name flag reads as disabled.
        return schoolSettings != null
                && schoolSettings.getDaily_activity_staff_name_enabled() != null
                && schoolSettings.getDaily_activity_staff_name_enabled();
    }

    boolean areDashboardRemindersEnabled() {
        return schoolSettings != null
                && schoolSettings.getEnable_dashboard_reminders() != null
                && schoolSettings.getEnable_dashboard_reminders();
    }

    void setSchoolSettings(SchoolSettings schoolSettings) {
        this.schoolSettings = schoolSettings;

        SharedPreferences.Editor editor = getSharedPreferences().edit();

        // Null removes the key, so after a restart the settings stay null.
        String jsonString = schoolSettings != null ? gson.toJson(schoolSettings) : null;
        editor.putString(SCHOOL_SETTINGS, jsonString);
        editor.apply();
    }

    void clear() {
        // Setting the field to null makes those null-guarded checks return false at once, even
        // before apply finishes removing the stored data.
        schoolSettings = null;
        getSharedPreferences().edit().clear().apply();
    }

}
