/*
 * Copies the required keyCarer extra from the source into the dialog's carer field. It throws
 * IllegalStateException when the extra is missing, rather than leaving the field null.
 */
package com.zalvevel.screens.edit_kid_profile;

import com.f2prateek.dart.Dart;
import com.zalvevel.network.models.CarerFull;

public class NoCarerPhoneDialog$$ExtraInjector {
  public static void inject(Dart.Finder finder, NoCarerPhoneDialog target, Object source) {
    Object value = finder.getExtra(source, "keyCarer");
    if (value == null) {
      throw new IllegalStateException("Required extra with key 'keyCarer' for field 'carer' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.carer = (CarerFull) value;
  }
}
