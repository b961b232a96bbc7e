/*
 * Copies the required "keyNonAdmin" extra from an intent or bundle source into
 * BillingDisabledActivity.nonAdmin, and throws IllegalStateException when it is absent.
 */
package com.zalvevel.screens.billing.onboarding;

import com.f2prateek.dart.Dart;

public class BillingDisabledActivity$$ExtraInjector {
  public static void inject(Dart.Finder finder, BillingDisabledActivity target, Object source) {
    Object value;
    value = finder.getExtra(source, "keyNonAdmin");
    if (value == null) {
      throw new IllegalStateException("Required extra with key 'keyNonAdmin' for field 'nonAdmin' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.nonAdmin = (java.lang.Boolean) value;
  }
}
