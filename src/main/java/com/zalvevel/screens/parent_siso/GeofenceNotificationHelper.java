/*
 * Keeps the time of the last geofence notification in a lazily created singleton backed by a
 * private SharedPreferences file. Building the instance reads the saved date string back into
 * memory. Stamping a notification stores the current date both in memory and as a formatted
 * string. Clearing wipes the field and the whole preferences file.
 */
package com.zalvevel.screens.parent_siso;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.zalvevel.base.App;
import com.zalvevel.utils.DateFormatHelper;

import java.util.Date;

public class GeofenceNotificationHelper {
    private static final String SHARED_PREFS_NAME = "geofenceNotificationHelper";
    private static final String KEY_LAST_NOTIFICATION_TIME = "keyLastNotificationTime";

    private static GeofenceNotificationHelper instance;

    private Date lastNotificationDate;

    private GeofenceNotificationHelper() {
        restoreState();
    }

    /**
     * The first call builds the instance and reads preferences through App's application context;
     * every later call returns that same object.
     */
    public static GeofenceNotificationHelper getInstance() {
        if (instance == null) {
            instance = new GeofenceNotificationHelper();
        }
        return instance;
    }

    private SharedPreferences getSharedPreferences() {
        return App.getAppContext().getSharedPreferences(SHARED_PREFS_NAME, Context.MODE_PRIVATE);
    }

    private void restoreState() {
        try {
            String stringDate = getSharedPreferences().getString(KEY_LAST_NOTIFICATION_TIME, null);
            // A missing or empty string gives a null date; any other string is parsed by
            // DateFormatHelper.parseRegularApiDate.
            lastNotificationDate = TextUtils.isEmpty(stringDate) ? null : DateFormatHelper.parseRegularApiDate(stringDate);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            // A JsonSyntaxException during the restore nulls the date and removes every key in
            // this preferences file, not just the time key.
            clear();
        }
    }

    public void setNotificationDate() {
        lastNotificationDate = DateFormatHelper.getCurrentDate();
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putString(KEY_LAST_NOTIFICATION_TIME, DateFormatHelper.formatAsRegularDateString(lastNotificationDate));
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so the call does not block the receiver.
        editor.apply();
    }

    void clear() {
        lastNotificationDate = null;
        getSharedPreferences().edit().clear().apply();
    }
}
