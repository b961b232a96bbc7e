/*
 * Reads the required "keyCurrentSection" extra from the source through the Dart finder and stores
 * it in the activity's currentSection. If the extra is absent, it throws IllegalStateException, so
 * the activity never runs without a current section.
 */
package com.zalvevel.screens.staff_messages.select_staff;

import com.f2prateek.dart.Dart;
import com.zalvevel.network.models.Section;

public class StaffFiltersActivity$$ExtraInjector
{
  public static void inject(Dart.Finder finder, StaffFiltersActivity target, Object source)
  {
    Object object;
    object = finder.getExtra(source, "keyCurrentSection");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'keyCurrentSection' for field 'currentSection' was not found. If this extra is optional add '@Nullable' annotation.");
    } else {
      target.currentSection = (Section) object;
      return;
    }
  }
}
