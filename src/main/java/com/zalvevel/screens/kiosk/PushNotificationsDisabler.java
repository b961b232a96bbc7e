/*
 * Prepares the app for kiosk use by hiding Intercom in-app messages and flagging the shared
 * notifications visibility helper that a kiosk screen is showing.
 */
package com.zalvevel.screens.kiosk;

import com.zalvevel.base.fcm.NotificationsVisibilityHelper;

import io.intercom.android.sdk.Intercom;

public class PushNotificationsDisabler {

    public static void disable() {
        // HIDE INTERCOMS GREETING
        Intercom.client().setInAppMessageVisibility(Intercom.Visibility.GONE);
        NotificationsVisibilityHelper.getInstance().setInKioskScreen(true);
    }
}
