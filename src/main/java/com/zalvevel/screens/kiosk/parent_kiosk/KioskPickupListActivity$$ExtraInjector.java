/*
 * Copies the required "keyKid" intent extra into the activity's kid field. It throws
 * IllegalStateException when the extra is absent, so a missing kid fails here instead of later
 * when the field is read.
 */
package com.zalvevel.screens.kiosk.parent_kiosk;

import com.f2prateek.dart.Dart;
import com.zalvevel.network.models.Kid;

public class KioskPickupListActivity$$ExtraInjector {
  public static void inject(Dart.Finder finder, KioskPickupListActivity target, Object source) {
    Object value = null;
    value = finder.getExtra(source, "keyKid");
    if (value == null) {
      throw new IllegalStateException("Required extra with key 'keyKid' for field 'kid' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.kid = (Kid) value;
  }
}
