/*
 * Fills FiltersActivity's five boolean flag fields from the extras of the given source. Keys are
 * read in a fixed order, and the first missing one stops injection with an IllegalStateException.
 * The keys match the constants that FiltersActivity.getIntent writes, and every overload of that
 * method puts all five, so an intent built there passes each check.
 */
package com.zalvevel.screens.filters;

import com.f2prateek.dart.Dart;

// Generated code from Dart. Do not modify!
public class FiltersActivity$$ExtraInjector {
  public static void inject(Dart.Finder finder, final FiltersActivity target, Object source) {
    Object object;
    object = finder.getExtra(source, "keyShouldCloseOnRoomSelect");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'keyShouldCloseOnRoomSelect' for field 'closeOnRoomSelect' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    // The cast unboxes the stored Boolean, and the null check above means it never unboxes null.
    target.closeOnRoomSelect = (boolean) object;
    object = finder.getExtra(source, "keyShouldHideTags");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'keyShouldHideTags' for field 'shouldHideTags' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.shouldHideTags = (boolean) object;
    object = finder.getExtra(source, "shouldShowSignedIn");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'shouldShowSignedIn' for field 'shouldShowSignedIn' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.shouldShowSignedIn = (boolean) object;
    object = finder.getExtra(source, "shouldShowHomeBtn");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'shouldShowHomeBtn' for field 'shouldShowHomeBtn' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.shouldShowHomeBtn = (boolean) object;
    object = finder.getExtra(source, "shouldShowAllRooms");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'shouldShowAllRooms' for field 'shouldShowAllRooms' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.shouldShowAllRooms = (boolean) object;
  }
}
