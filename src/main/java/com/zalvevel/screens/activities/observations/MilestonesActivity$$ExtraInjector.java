/*
 * Sets selectedItems from the "keySelectedItems" extra only when that extra is present. Without it
 * the field keeps its previous value, which may be null.
 */
package com.zalvevel.screens.activities.observations;

import com.f2prateek.dart.Dart;

public class MilestonesActivity$$ExtraInjector {
  public static void inject(Dart.Finder finder, MilestonesActivity target, Object source) {
    Object object;
    object = finder.getExtra(source, "keySelectedItems");
    if (object != null) {
      target.selectedItems = (java.util.ArrayList<com.zalvevel.network.models.Standard>) object;
    }
  }
}
