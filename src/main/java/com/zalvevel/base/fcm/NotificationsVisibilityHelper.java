/*
 * Process-wide flag, reached through a lazily created single instance, that records whether a
 * kiosk screen is showing; the messaging service reads it to suppress notifications.
 */
package com.zalvevel.base.fcm;

public class NotificationsVisibilityHelper {

    private static NotificationsVisibilityHelper instance;
    private boolean isInKioskScreen = false;

    private NotificationsVisibilityHelper() {

    }

    public boolean isInKioskScreen() {
        return isInKioskScreen;
    }

    public void setInKioskScreen(final boolean inKioskScreen) {
        isInKioskScreen = inKioskScreen;
    }

    /**
     * The instance is created on the first call and returned unchanged afterwards.
     */
    public static NotificationsVisibilityHelper getInstance() {
        if (instance != null) return instance;
        instance = new NotificationsVisibilityHelper();
        return instance;
    }
}
