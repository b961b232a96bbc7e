/*
 * Fills the activity's selectedKids and measure fields from the "keyKids" and "keyMeasure" extras,
 * in that order. Both extras are required: a null lookup throws IllegalStateException before its
 * field is set, so a missing kid list stops injection before the measure is read.
 */
package com.zalvevel.screens.activities.observations;

import com.f2prateek.dart.Dart;

public class AddProgressActivity$$ExtraInjector {
  public static void inject(Dart.Finder finder, AddProgressActivity target, Object source) {
    Object object;
    object = finder.getExtra(source, "keyKids");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'keyKids' for field 'selectedKids' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.selectedKids = (java.util.ArrayList<com.zalvevel.network.models.Kid>) object;
    object = finder.getExtra(source, "keyMeasure");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'keyMeasure' for field 'measure' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.measure = (com.zalvevel.network.models.Measure) object;
  }
}
