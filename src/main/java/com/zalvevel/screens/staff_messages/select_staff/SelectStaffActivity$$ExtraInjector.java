/*
 * Reads the required "keyStaff" extra from the source through the Dart finder and stores it in the
 * activity's staffList. If the extra is absent, it throws IllegalStateException instead of leaving
 * the field null.
 */
package com.zalvevel.screens.staff_messages.select_staff;

import com.f2prateek.dart.Dart;

import java.util.ArrayList;

public class SelectStaffActivity$$ExtraInjector
{
  public static void inject(Dart.Finder finder, SelectStaffActivity target, Object source)
  {
    Object object;
    object = finder.getExtra(source, "keyStaff");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'keyStaff' for field 'staffList' was not found. If this extra is optional add '@Nullable' annotation.");
    } else {
      target.staffList = (ArrayList) object;
      return;
    }
  }
}
