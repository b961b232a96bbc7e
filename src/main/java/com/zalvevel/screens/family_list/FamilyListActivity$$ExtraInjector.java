/*
 * Fills FamilyListActivity.kids from the "kids" extra of the given source and throws
 * IllegalStateException when that extra is absent, so the field is never left null by this step.
 */
package com.zalvevel.screens.family_list;

import com.f2prateek.dart.Dart;

public class FamilyListActivity$$ExtraInjector {
  public static void inject(Dart.Finder finder, FamilyListActivity target, Object source) {
    Object value = null;
    value = finder.getExtra(source, "kids");
    if (null == value) {
      throw new IllegalStateException("Required extra with key 'kids' for field 'kids' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.kids = (java.util.ArrayList<com.zalvevel.network.models.Kid>) value;
  }
}
