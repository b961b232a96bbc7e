/*
 * Copies the launching intent's extras into a KidsListActivity's fields. The FCM parameters are
 * optional and stay unset when absent. The two Boolean flags are required, and a missing one
 * throws IllegalStateException.
 */
package com.zalvevel.screens.kids_list;

import com.f2prateek.dart.Dart;
import com.zalvevel.base.fcm.FcmParams;

public class KidsListActivity$$ExtraInjector {
  public static void inject(Dart.Finder finder, KidsListActivity target, Object source) {
    Object object;
    object = finder.getExtra(source, "keyFcmParams");
    if (object != null) {
      target.fcmParams = (FcmParams) object;
    }
    // The lookup keys must match the KEY_* constants that KidsListActivity.getIntent writes.
    object = finder.getExtra(source, "keyJustLoggedIn");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'keyJustLoggedIn' for field 'justLoggedIn' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.justLoggedIn = (Boolean) object;
    object = finder.getExtra(source, "keyJustSignedUp");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'keyJustSignedUp' for field 'justSignedUp' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.justSignedUp = (Boolean) object;
  }
}
