/*
 * Reads the three extras the report screen needs from the source and writes them into the
 * activity's fields, in the order kid id, first name, activity date. A missing or null extra stops
 * at that key with IllegalStateException, so later fields stay unset. A value of another type
 * fails the String cast with ClassCastException.
 */
package com.zalvevel.screens.daily_activity_report;

import com.f2prateek.dart.Dart;

public class DailyActivityReportActivity$$ExtraInjector {
  public static void inject(Dart.Finder finder, DailyActivityReportActivity target, Object source) {
    Object object;
    object = finder.getExtra(source, "keyKidId");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'keyKidId' for field 'kidId' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.kidId = (String)object;
    object = finder.getExtra(source, "keyKidFirstName");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'keyKidFirstName' for field 'kidFirstName' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.kidFirstName = (String)object;
    object = finder.getExtra(source, "keyActivityDate");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'keyActivityDate' for field 'activityDate' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.activityDate = (String)object;
  }
}
