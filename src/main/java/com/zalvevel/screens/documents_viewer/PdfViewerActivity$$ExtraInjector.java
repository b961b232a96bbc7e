/*
 * Copies the three intent extras written by PdfViewerActivity's getIntent builders onto the
 * activity's package-visible fields. A field is left untouched when its extra is absent or null.
 */
package com.zalvevel.screens.documents_viewer;

import com.f2prateek.dart.Dart;

import java.io.File;

public class PdfViewerActivity$$ExtraInjector {
  public static void inject(Dart.Finder finder, PdfViewerActivity target, Object source) {
    Object object;
    object = finder.getExtra(source, "keyFilePath");
    if (object != null) {
      target.file = (File) object;
    }
    object = finder.getExtra(source, "keyUrl");
    if (object != null) {
      target.url = (java.lang.String) object;
    }
    object = finder.getExtra(source, "keyScreenTitle");
    if (object != null) {
      target.screenTitle = (java.lang.String) object;
    }
  }
}
