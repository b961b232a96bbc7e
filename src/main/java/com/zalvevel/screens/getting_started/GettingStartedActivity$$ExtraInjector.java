/*
 * Fills the fields of GettingStartedActivity from the intent extras that the Finder reads from
 * source. canUsePremium is read and checked before kids, so a missing premium flag throws before
 * the roster is looked at.
 */
package com.zalvevel.screens.getting_started;

import com.f2prateek.dart.Dart;

public class GettingStartedActivity$$ExtraInjector {
  /**
   * Both extras are required; a missing one throws.
   */
  public static void inject(Dart.Finder finder, GettingStartedActivity target, Object source) {
    Object value;
    value = finder.getExtra(source, "keyCanUsePremium");
    if (value == null) {
      throw new IllegalStateException("Required extra with key 'keyCanUsePremium' for field 'canUsePremium' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    // The extra comes back boxed and is unboxed here, so a stored value that is not a Boolean
    // fails with ClassCastException.
    target.canUsePremium = (boolean) value;
    value = finder.getExtra(source, "keyKids");
    if (value == null) {
      throw new IllegalStateException("Required extra with key 'keyKids' for field 'kids' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    // Unchecked cast: the element type is not verified, and a wrong element only fails later when
    // it is used as a Kid.
    target.kids = (java.util.ArrayList<com.zalvevel.network.models.Kid>) value;
  }
}
