/*
 * Fills BillingPaymentTypeActivity's fields from extras: familyId is required and its absence
 * throws IllegalStateException, while amount is optional.
 */
package com.zalvevel.screens.billing.transaction;

import com.f2prateek.dart.Dart;

public class BillingPaymentTypeActivity$$ExtraInjector {
  public static void inject(Dart.Finder finder, BillingPaymentTypeActivity target, Object source) {
    Object value;
    value = finder.getExtra(source, "keyFamilyId");
    if (value == null) {
      throw new IllegalStateException("Required extra with key 'keyFamilyId' for field 'familyId' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.familyId = (java.lang.String) value;
    value = finder.getExtra(source, "keyAmount");
    // A missing or null amount leaves the field at its default null, which the activity later
    // replaces with an empty string.
    if (value != null) {
      target.amount = (java.lang.String) value;
    }
  }
}
