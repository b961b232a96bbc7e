/*
 * Sends named Firebase Analytics events (server errors, school signups and parent signups), each
 * with a small parameter bundle. Every public method goes through one private logEvent that checks
 * a send gate before calling FirebaseAnalytics.
 */
package com.zalvevel.utils;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.analytics.FirebaseAnalytics;

public class AnalyticsHelper {

    public static void error(@NonNull Context context, int errorNumber, @NonNull String message) {
        Bundle bundle = new Bundle();
        bundle.putInt("error_number", errorNumber);
        bundle.putString("message", message);
        logEvent(context, "server_error", bundle);
    }

    public static void schoolSignup(@NonNull Context context, @NonNull String facilityType, @NonNull String enrollment) {
        Bundle bundle = new Bundle();
        bundle.putString("facility_type", facilityType);
        bundle.putString("enrollment", enrollment);
        logEvent(context, "school_signup", bundle);
    }

    /**
     * Parent signup sends no parameters, so the event is logged with a null bundle.
     */
    public static void parentSignup(@NonNull Context context) {
        logEvent(context, "parent_signup");
    }

    private static void logEvent(@NonNull Context context, @NonNull String event) {
        logEvent(context, event, null);
    }

    private static void logEvent(@NonNull Context context, @NonNull String event, @Nullable Bundle params) {
        if (canSendEvent()) {
            FirebaseAnalytics.getInstance(context).logEvent(event, params);
        }
    }

    /**
     * The gate returns true in every case, so each event is sent.
     */
    private static boolean canSendEvent() {
        return true;
    }
}
