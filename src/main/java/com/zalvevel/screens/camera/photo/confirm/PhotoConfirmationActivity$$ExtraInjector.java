/*
 * Copies the launch extras into the screen's fields. The kid list is required, and a missing one
 * throws IllegalStateException. The file list and the existing activity are assigned only when
 * present, so a missing extra leaves that field as it was.
 */
package com.zalvevel.screens.camera.photo.confirm;

import com.f2prateek.dart.Dart;
import com.zalvevel.network.models.DailyActivity;

import java.util.ArrayList;

public class PhotoConfirmationActivity$$ExtraInjector {
  public static void inject(Dart.Finder finder, final PhotoConfirmationActivity target, Object source) {
    Object value = null;
    value = finder.getExtra(source, "keyKids");
    if (null == value) {
      throw new java.lang.IllegalStateException("Required extra with key 'keyKids' for field 'kids' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.kids = (ArrayList) value;
    value = finder.getExtra(source, "keyFiles");
    if (null != value) {
      target.files = (ArrayList) value;
    }
    value = finder.getExtra(source, "dailyActivity");
    if (null != value) {
      target.dailyActivity = (DailyActivity) value;
    }
  }
}
