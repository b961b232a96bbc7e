/*
 * Copies the launch intent's extras into a WebPageActivity. A missing target extra throws
 * IllegalStateException, while params is optional, and when it is absent the field keeps its
 * previous value.
 */
package com.zalvevel.screens.webpage;

import com.f2prateek.dart.Dart;

import java.util.HashMap;

public class WebPageActivity$$ExtraInjector {
  public static void inject(Dart.Finder finder, WebPageActivity target, Object source) {
    Object object;
    object = finder.getExtra(source, "keyTarget");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'keyTarget' for field 'target' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.target = (WebPageActivity.Target) object;
    object = finder.getExtra(source, "keyParams");
    if (object != null) {
      target.params = (HashMap) object;
    }
  }
}
