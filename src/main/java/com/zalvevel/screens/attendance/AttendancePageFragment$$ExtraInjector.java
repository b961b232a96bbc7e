/*
 * Reads the required "keyIsSignedIn" extra from the source through Dart's finder and stores it in
 * the fragment's isSignedIn; if the extra is missing, it throws IllegalStateException instead of
 * leaving the default false.
 */
package com.zalvevel.screens.attendance;

import com.f2prateek.dart.Dart;

public class AttendancePageFragment$$ExtraInjector {
  public static void inject(Dart.Finder finder, com.zalvevel.screens.attendance.AttendancePageFragment target, Object source) {
    Object value = finder.getExtra(source, "keyIsSignedIn");
    if (value == null) {
      throw new IllegalStateException("Required extra with key 'keyIsSignedIn' for field 'isSignedIn' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.isSignedIn = (java.lang.Boolean) value;

  }
}
