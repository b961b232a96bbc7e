/*
 * Copies the required "keyUserRole" extra from the source into the activity's userRole field, and
 * throws IllegalStateException instead when the extra is absent.
 */
package com.zalvevel.screens.login_sign_up;

import com.f2prateek.dart.Dart;

// Generated code from Dart. Do not modify!
public class OnlineAuthActivity$$ExtraInjector {
  public static void inject(Dart.Finder finder, OnlineAuthActivity target, Object source) {
    Object value = null;
    value = finder.getExtra(source, "keyUserRole");
    if (value == null) {
      throw new IllegalStateException("Required extra with key 'keyUserRole' for field 'userRole' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.userRole = (java.lang.String) value;
  }
}
