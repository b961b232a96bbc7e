/*
 * Copies the notification category and section id extras from the source into the activity's
 * fields; a field stays unchanged when its extra is absent.
 */
package com.zalvevel.screens.live_sign_in_feed;

import com.f2prateek.dart.Dart;

public class LiveSignInFeedActivity$$ExtraInjector {
  public static void inject(Dart.Finder finder, LiveSignInFeedActivity target, Object source) {
    Object value = null;
    value = finder.getExtra(source, "keyNotificationCategory");
    if (value != null) {
      target.notificationCategory = (java.lang.String) value;
    }
    value = finder.getExtra(source, "keySectionId");
    if (value != null) {
      target.sectionId = (java.lang.String) value;
    }
  }
}
