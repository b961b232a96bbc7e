/*
 * Copies the "keyEvent" extra into the activity's event field when present; an absent extra leaves
 * the field unchanged.
 */
package com.zalvevel.screens.calendar;

import com.f2prateek.dart.Dart;
import com.zalvevel.network.models.Event;

public class CalendarEventActivity$$ExtraInjector {

  public static void inject(Dart.Finder finder, CalendarEventActivity target, Object source) {
    Object object;
    object = finder.getExtra(source, "keyEvent");
    if (object != null) {
      target.event = (Event) object;
    }
  }

}
