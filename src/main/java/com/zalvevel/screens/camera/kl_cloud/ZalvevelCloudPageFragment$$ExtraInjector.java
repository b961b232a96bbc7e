/*
 * Copies the required boolean extra keyed keyIsSent into the fragment's isSent field, throwing
 * IllegalStateException when it is absent.
 */
package com.zalvevel.screens.camera.kl_cloud;

import com.f2prateek.dart.Dart;

public class ZalvevelCloudPageFragment$$ExtraInjector {
  public static void inject(Dart.Finder finder, final com.zalvevel.screens.camera.kl_cloud.ZalvevelCloudPageFragment target, Object source) {
    Object temp;
    temp = finder.getExtra(source, "keyIsSent");
    if (temp == null) {
      throw new IllegalStateException("Required extra with key 'keyIsSent' for field 'isSent' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    // A value of another type under this key fails the Boolean cast with ClassCastException.
    target.isSent = (boolean)(java.lang.Boolean)temp;
  }
}
