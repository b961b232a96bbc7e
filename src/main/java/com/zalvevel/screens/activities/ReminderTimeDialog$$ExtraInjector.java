/*
 * Copies the keyTimeId and keyAdd10Min arguments into the dialog's two fields; a missing key
 * leaves that field unchanged, and a value of another type fails the cast.
 */
package com.zalvevel.screens.activities;

import com.f2prateek.dart.Dart;

public class ReminderTimeDialog$$ExtraInjector {
  public static void inject(Dart.Finder finder, ReminderTimeDialog target, Object source) {
    Object temp;

    // Extra resources for field: timeId
    temp = finder.getExtra(source, "keyTimeId");
    if (temp != null) {
      target.timeId = (Integer) temp;
    }

    // Extra resources for field: addTenMinutes
    temp = finder.getExtra(source, "keyAdd10Min");
    if (temp != null) {
      target.addTenMinutes = (Boolean) temp;
    }
  }
}
