/*
 * Fills ActivitySelectionActivity.fromKidProfile from the extra keyFromKidProfile and throws
 * IllegalStateException when that extra is missing, so every launch intent must carry it.
 */
package com.zalvevel.screens.activities.list;

import com.f2prateek.dart.Dart;

// Generated code. Do not modify!
public class ActivitySelectionActivity$$ExtraInjector {
  public static void inject(Dart.Finder finder, ActivitySelectionActivity target, Object source) {
    Object value;
    value = finder.getExtra(source, "keyFromKidProfile");
    if (value == null) {
      throw new IllegalStateException("Required extra with key 'keyFromKidProfile' for field 'fromKidProfile' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.fromKidProfile = (boolean) value;
  }
}
