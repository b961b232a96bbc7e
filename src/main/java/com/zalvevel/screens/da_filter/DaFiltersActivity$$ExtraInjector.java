/*
 * Copies the date-from, date-to and activity-type extras from a source into a DaFiltersActivity's
 * package-visible fields, casting each to Calendar or IconSpinnerItem; an absent or null extra
 * leaves that field as it was.
 */
package com.zalvevel.screens.da_filter;

import com.f2prateek.dart.Dart;
import com.zalvevel.custom_widgets.prompt_spinner.IconSpinnerItem;

import java.util.Calendar;

public class DaFiltersActivity$$ExtraInjector {
  public static void inject(Dart.Finder finder, DaFiltersActivity target, Object source) {
    Object extra;
    extra = finder.getExtra(source, "keyDateFrom");
    if (extra != null) {
      target.dateFrom = (Calendar) extra;
    }

    extra = finder.getExtra(source, "keyDateTo");
    if (extra != null) {
      target.dateTo = (Calendar) extra;
    }

    extra = finder.getExtra(source, "keyDaType");
    if (extra != null) {
      target.daType = (IconSpinnerItem) extra;
    }
  }
}
