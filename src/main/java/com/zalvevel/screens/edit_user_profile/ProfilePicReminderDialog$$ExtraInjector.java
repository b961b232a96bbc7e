/*
 * Copies the required extra keyIsForKid from source into ProfilePicReminderDialog.isForKid,
 * throwing IllegalStateException when it is absent.
 */
package com.zalvevel.screens.edit_user_profile;

import com.f2prateek.dart.Dart;

public class ProfilePicReminderDialog$$ExtraInjector {
  public static void inject(Dart.Finder finder, final ProfilePicReminderDialog target, Object source) {
    Object value;
    value = finder.getExtra(source, "keyIsForKid");
    if (null == value) {
      throw new IllegalStateException("Required extra with key 'keyIsForKid' for field 'isForKid' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    // The cast unboxes the value, so a non-Boolean extra would throw ClassCastException.
    target.isForKid = (boolean) value;
  }
}
