/*
 * Fetches the "isSignIn" extra from source and unboxes it into the dialog's isSignIn flag; when
 * the extra is missing it throws IllegalStateException.
 */
package com.zalvevel.screens.attendance;

import com.f2prateek.dart.Dart;

/**
 * Generated code from Dart. Do not modify!
 */
public class SisoByNameDialog$$ExtraInjector {
  public static void inject(Dart.Finder finder, SisoByNameDialog target, Object source) {
    Object object;
    object = finder.getExtra(source, "isSignIn");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'isSignIn' for field 'isSignIn' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.isSignIn = (Boolean) object;
  }
}
