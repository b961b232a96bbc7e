/*
 * Reads the "keyKids" extra from source and assigns it to the sign-out activity's kids field; a
 * missing extra raises IllegalStateException instead of leaving kids null.
 */
package com.zalvevel.screens.attendance;

import com.f2prateek.dart.Dart;

import java.util.ArrayList;

/**
 * Generated code from Dart. Do not modify!
 */
public class AttendanceSignOutActivity$$ExtraInjector {
  public static void inject(Dart.Finder finder, AttendanceSignOutActivity target, Object source) {
    Object object;
    object = finder.getExtra(source, "keyKids");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'keyKids' for field 'kids' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.kids = (ArrayList<com.zalvevel.network.models.Kid>) object;
  }
}
