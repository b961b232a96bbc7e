/*
 * Copies the required debug-mode boolean extra from the source into the activity's field, throwing
 * IllegalStateException when that extra is absent.
 */
package com.zalvevel.screens.promotion;

import com.f2prateek.dart.Dart;

public class PromotionActivity$$ExtraInjector {
  public static void inject(Dart.Finder finder, PromotionActivity target, Object source) {
    Object value;
    value = finder.getExtra(source, "keyDebugMode");
    if (value == null) {
      throw new IllegalStateException("Required extra with key 'keyDebugMode' for field 'isDebugMode' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.isDebugMode = (boolean) value;
  }
}
