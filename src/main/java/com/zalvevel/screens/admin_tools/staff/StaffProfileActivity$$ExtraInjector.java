/*
 * Copies the teacher extra from the given source into the activity's teacher field; when the extra
 * is absent, the field keeps its current value.
 */
package com.zalvevel.screens.admin_tools.staff;

import com.f2prateek.dart.Dart;
import com.zalvevel.network.models.Teacher;

@SuppressWarnings({"unchecked", "deprecation"})
public class StaffProfileActivity$$ExtraInjector {
  public static void inject(Dart.Finder finder, final com.zalvevel.screens.admin_tools.staff.StaffProfileActivity target, Object source) {    Object value = null;
    value = finder.getExtra(source, StaffProfileActivity.KEY_TEACHER);
    if (value != null) {
      target.teacher = (Teacher) value;
    }
  }
}
