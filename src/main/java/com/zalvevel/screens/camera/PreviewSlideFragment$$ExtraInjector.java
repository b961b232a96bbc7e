/*
 * Copies the "keyFileHolder" argument into target.fileHolder, casting it to PreviewFileHolder, and
 * throws IllegalStateException when the argument is absent. The key matches KEY_FILE_HOLDER in
 * PreviewSlideFragment.
 */
package com.zalvevel.screens.camera;

import com.f2prateek.dart.Dart;

public class PreviewSlideFragment$$ExtraInjector {
  public static void inject(Dart.Finder finder, PreviewSlideFragment target, Object source) {
    Object extra;
    extra = finder.getExtra(source, "keyFileHolder");
    if (extra == null) {
      throw new IllegalStateException("Required extra with key 'keyFileHolder' for field 'fileHolder' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.fileHolder = (com.zalvevel.screens.camera.PreviewFileHolder)extra;
  }
}
