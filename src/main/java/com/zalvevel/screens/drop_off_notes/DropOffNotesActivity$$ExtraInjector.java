/*
 * Copies the kid and drop-off note extras written by DropOffNotesActivity's intent builders onto
 * its package-visible fields, skipping any extra that is absent or null.
 */
package com.zalvevel.screens.drop_off_notes;

import com.f2prateek.dart.Dart;
import com.zalvevel.network.models.DropOffNote;
import com.zalvevel.network.models.Kid;

public class DropOffNotesActivity$$ExtraInjector {
  public static void inject(Dart.Finder finder, DropOffNotesActivity target, Object source) {
    Object object;
    object = finder.getExtra(source, "keyKid");
    if (object != null) {
      target.kid = (Kid) object;
    }
    object = finder.getExtra(source, "keyDropOffNote");
    if (object != null) {
      target.dropOffNote = (DropOffNote) object;
    }
  }
}
