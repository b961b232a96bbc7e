/*
 * Reads the required "token" extra from the source through the Dart finder and stores it in the
 * activity's token field, throwing IllegalStateException when the extra is absent.
 */
package com.zalvevel.screens.login_sign_up;

import com.f2prateek.dart.Dart;

public class ChangePasswordActivity$$ExtraInjector {
  public static void inject(Dart.Finder finder, ChangePasswordActivity target, Object source) {
    Object value;
    value = finder.getExtra(source, "token");
    if (value == null) {
      throw new IllegalStateException("Required extra with key 'token' for field 'token' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.token = (java.lang.String) value;
  }
}
