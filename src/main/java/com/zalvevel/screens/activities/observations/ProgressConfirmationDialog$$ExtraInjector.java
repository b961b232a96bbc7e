/*
 * Copies the required "keyMeasure" extra from the given source into the dialog's measure field,
 * throwing IllegalStateException when the extra is absent.
 */
package com.zalvevel.screens.activities.observations;

import com.f2prateek.dart.Dart;
import com.zalvevel.network.models.Measure;

public class ProgressConfirmationDialog$$ExtraInjector {
  public static void inject(Dart.Finder finder, ProgressConfirmationDialog target, Object source) {
    Object object;
    object = finder.getExtra(source, "keyMeasure");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'keyMeasure' for field 'measure' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.measure = (Measure) object;
  }
}
