/*
 * Fills a NewSchoolSecondStepActivity's extra fields from a source object, using the Dart finder
 * to look up each value by key. The "user_body" value is required, and its absence throws
 * IllegalStateException. The "user_input" value is optional, so when it is missing the field keeps
 * whatever it already held.
 */
package com.zalvevel.screens.login_sign_up;

import com.f2prateek.dart.Dart;
import com.zalvevel.network.models.request_body_models.Request_RegisterSchool;
import com.zalvevel.network.models.request_body_models.Request_User;

public class NewSchoolSecondStepActivity$$ExtraInjector {
  public static void inject(Dart.Finder finder, final com.zalvevel.screens.login_sign_up.NewSchoolSecondStepActivity target, Object source) {
    Object object;
    object = finder.getExtra(source, "user_body");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'user_body' for field 'userBody' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.userBody = (com.zalvevel.network.models.request_body_models.Request_User) object;
    object = finder.getExtra(source, "user_input");
    if (object != null) {
      target.requestSchool = (com.zalvevel.network.models.request_body_models.Request_RegisterSchool.Request_School) object;
    }
  }
}
