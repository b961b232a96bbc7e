/*
 * Copies the required integer extra keyed keyMaxSelection into the activity's maxSelection field,
 * throwing IllegalStateException when the extra is absent.
 */
package com.zalvevel.screens.camera.kl_cloud;

import com.f2prateek.dart.Dart;

public class ZalvevelCloudActivity$$ExtraInjector {
  public static void inject(Dart.Finder finder, final com.zalvevel.screens.camera.kl_cloud.ZalvevelCloudActivity target, Object source) {
    Object temp;
    temp = finder.getExtra(source, "keyMaxSelection");
    if (temp == null) {
      throw new IllegalStateException("Required extra with key 'keyMaxSelection' for field 'maxSelection' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    // The cast goes through Integer, so a value of another type under this key fails with
    // ClassCastException.
    target.maxSelection = (int)(java.lang.Integer)temp;
  }
}
