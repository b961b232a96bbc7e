/*
 * Copies the keyRepeat argument into the dialog's repeatId field, leaving it unchanged when the
 * key is absent.
 */
package com.zalvevel.screens.activities;

import com.f2prateek.dart.Dart;

public class RepeatReminderDialog$$ExtraInjector {
  public static void inject(Dart.Finder finder, RepeatReminderDialog target, Object source) {
    Object temp;

    // Extra resources for field: repeatId
    temp = finder.getExtra(source, "keyRepeat");
    if (temp != null) {
      target.repeatId = (Integer) temp;
    }
  }
}
