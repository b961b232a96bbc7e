/*
 * Copies intent extras into a ChooseRoleActivity. A missing launchType throws
 * IllegalStateException, while authHeader is optional and left unchanged when absent. A cast fails
 * if an extra has another type.
 */
package com.zalvevel.screens.login_sign_up;

import com.f2prateek.dart.Dart;

public class ChooseRoleActivity$$ExtraInjector {
  public static void inject(Dart.Finder finder, ChooseRoleActivity target, Object source) {
    Object object;
    object = finder.getExtra(source, "launchType");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'launchType' for field 'launchType' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.launchType = (ChooseRoleActivity.LaunchType) object;
    object = finder.getExtra(source, "authHeader");
    if (object != null) {
      target.authHeader = (String) object;
    }
  }
}
