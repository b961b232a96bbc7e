/*
 * Reads the required "keyKids" extra from the source and assigns it to selectedStaff on
 * ComposeStaffMessageActivity.
 */
package com.zalvevel.screens.staff_messages.compose;

import com.f2prateek.dart.Dart;

public class ComposeStaffMessageActivity$$ExtraInjector {
  public static void inject(Dart.Finder finder, ComposeStaffMessageActivity target, Object source) {
    Object value = null;
    value = finder.getExtra(source, "keyKids");
    // A null value fails here with IllegalStateException before the cast.
    if (value == null) {
      throw new IllegalStateException("Required extra with key 'keyKids' for field 'selectedStaff' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.selectedStaff = (java.util.ArrayList<com.zalvevel.network.models.Teacher>) value;
  }
}
