/*
 * Copies an IncidentReportActivity's intent extras from the source into its fields, in a fixed
 * order, casting each value to its field's type. A missing required extra throws, and any field
 * set before that point keeps its value.
 */
package com.zalvevel.screens.kiosk.siso;

import com.f2prateek.dart.Dart;
import com.zalvevel.network.models.Incident;
import com.zalvevel.network.models.Kid;

import java.util.ArrayList;

public class IncidentReportActivity$$ExtraInjector {
  /**
   * keyKid and keyForDaFeed are required; the others are optional and leave their field null.
   */
  public static void inject(Dart.Finder finder, IncidentReportActivity target, Object source) {
    // The kid is read first, so an intent without it fails before any other field is touched.
    Object object = finder.getExtra(source, "keyKid");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'keyKid' for field 'kid' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.kid = (Kid) object;
    object = finder.getExtra(source, "keyIncidentIds");
    if (object != null) {
      // The cast is unchecked, so element types are only checked when the list is read.
      target.incidentIds = (ArrayList<String>) object;
    }
    object = finder.getExtra(source, "keyIncident");
    if (object != null) {
      target.incident = (Incident) object;
    }
    object = finder.getExtra(source, "keyForDaFeed");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'keyForDaFeed' for field 'forDaFeed' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    // The null check above matters here: unboxing a null Boolean into the boolean field would
    // throw a NullPointerException.
    target.forDaFeed = (Boolean) object;
    object = finder.getExtra(source, "keyCarerId");
    if (object != null) {
      target.carerId = (String) object;
    }
  }
}
