/*
 * Reads the "kidId" and then the "familyName" extra into FamilyDetailsActivity. A missing kidId
 * throws IllegalStateException before familyName is read, and a missing familyName throws after
 * kidId is already assigned.
 */
package com.zalvevel.screens.family_list.details;

import com.f2prateek.dart.Dart;

public class FamilyDetailsActivity$$ExtraInjector {
  public static void inject(Dart.Finder finder, FamilyDetailsActivity target, Object source) {
    Object value = null;
    value = finder.getExtra(source, "kidId");
    if (null == value) {
      throw new IllegalStateException("Required extra with key 'kidId' for field 'kidId' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.kidId = (java.lang.String) value;
    value = finder.getExtra(source, "familyName");
    if (null == value) {
      throw new IllegalStateException("Required extra with key 'familyName' for field 'familyName' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.familyName = (java.lang.String) value;
  }
}
