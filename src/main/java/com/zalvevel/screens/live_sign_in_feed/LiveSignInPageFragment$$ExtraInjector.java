/*
 * Copies the required extra stored under keyIsSignedInTab from the given source into the
 * fragment's isSignedInTab field. If the extra is absent it throws IllegalStateException instead
 * of leaving the field at its default.
 */
package com.zalvevel.screens.live_sign_in_feed;

import com.f2prateek.dart.Dart;

public class LiveSignInPageFragment$$ExtraInjector {

  public static void inject (final Dart.Finder finder, final com.zalvevel.screens.live_sign_in_feed.LiveSignInPageFragment target, Object source) {
    Object object;
    object = finder.getExtra(source, "keyIsSignedInTab");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'keyIsSignedInTab' for field 'isSignedInTab' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.isSignedInTab = (java.lang.Boolean) (Object) (java.lang.Boolean) object;
  }
}
