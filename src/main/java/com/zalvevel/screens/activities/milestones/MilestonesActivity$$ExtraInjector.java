/*
 * Copies the "keySelectedItems" extra, when present, from the source into the activity's
 * selectedItems field. A missing extra leaves the field as it was.
 */
package com.zalvevel.screens.activities.milestones;

import com.f2prateek.dart.Dart;

import java.util.ArrayList;

public class MilestonesActivity$$ExtraInjector {
  public static void inject(Dart.Finder finder, MilestonesActivity target, Object source) {
    String extraName = null;
    Object extra = null;

    extraName = "keySelectedItems";
    extra = finder.getExtra(source, extraName);
    if (extra != null) {
      target.selectedItems = (java.util.ArrayList<com.zalvevel.network.models.Standard>) extra;
    }

  }
}
