/*
 * Copies the extra stored under "keyLaunchMode" from source into the fragment's launchMode field
 * through Dart's finder, and throws IllegalStateException when that extra is absent.
 */
package com.zalvevel.screens.kiosk.parent_kiosk;

import com.f2prateek.dart.Dart;

public class ParentKioskPageFragment$$ExtraInjector {
  public static void inject(Dart.Finder finder, ParentKioskPageFragment target, Object source) {
    Object object;
    object = finder.getExtra(source, "keyLaunchMode");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'keyLaunchMode' for field 'launchMode' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.launchMode = (com.zalvevel.screens.kiosk.parent_kiosk.ParentKioskPageFragment.LaunchMode) object;
  }
}
