/*
 * Copies the "count" argument into target.mediaCount, casting it to Integer. This key matches
 * KEY_COUNT in MediaDiscardConfirmationDialog.
 */
package com.zalvevel.screens.camera;

import com.f2prateek.dart.Dart;

public class MediaDiscardConfirmationDialog$$ExtraInjector {
  public static void inject(Dart.Finder finder, MediaDiscardConfirmationDialog target, Object source) {
    Object extra;
    extra = finder.getExtra(source, "count");
    // A missing argument throws IllegalStateException instead of leaving mediaCount at 0.
    if (extra == null) {
      throw new IllegalStateException("Required extra with key 'count' for field 'mediaCount' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.mediaCount = (java.lang.Integer)extra;
  }
}
