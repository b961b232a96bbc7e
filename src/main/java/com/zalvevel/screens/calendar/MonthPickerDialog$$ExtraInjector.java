package com.zalvevel.screens.calendar;

import com.f2prateek.dart.Dart;

import java.util.Calendar;

/** Injects fragment arguments into {@link MonthPickerDialog}.
    <p><em>Relies on {@link Dart}. Make sure it is included</em> */
public class MonthPickerDialog$$ExtraInjector {

  /**
   * keyDate is required; a missing value fails at injection instead of later in onCreateDialog.
   */
  public static void inject(Dart.Finder finder, MonthPickerDialog target, Object source) {
    Object extra;
    extra = finder.getExtra(source, "keyDate");
    if (extra == null) {
      throw new IllegalStateException("Required extra with key 'keyDate' for field 'calendar' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.calendar = (Calendar) extra;
  }

}
