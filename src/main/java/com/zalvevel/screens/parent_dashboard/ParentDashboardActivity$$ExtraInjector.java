/*
 * Reads ParentDashboardActivity's intent extras into its fields, and fails when the required login
 * flag is missing.
 */
package com.zalvevel.screens.parent_dashboard;

import com.f2prateek.dart.Dart;

public class ParentDashboardActivity$$ExtraInjector {
  /**
   * fcmParams stays unset when absent; justLoggedIn is required.
   */
  public static void inject(Dart.Finder finder, ParentDashboardActivity target, Object source) {
    Object object;
    // Keys match KEY_FCM_PARAMS and KEY_JUST_LOGGED_IN in the activity.
    object = finder.getExtra(source, "keyFcmParams");
    if (object != null) {
      target.fcmParams = (com.zalvevel.base.fcm.FcmParams) object;
    }
    object = finder.getExtra(source, "keyJustLoggedIn");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'keyJustLoggedIn' for field 'justLoggedIn' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.justLoggedIn = (Boolean) object;
  }
}
