/*
 * Copies the required "keyTarget" extra from the source into a TextFieldDialog's target field, and
 * throws IllegalStateException when that extra is absent.
 */
package com.zalvevel.base;

import com.f2prateek.dart.Dart;

public class TextFieldDialog$$ExtraInjector {
  public static void inject(Dart.Finder finder, TextFieldDialog target, Object source) {
    Object view;

    view = finder.getExtra(source, "keyTarget");
    if (view == null) {
      throw new IllegalStateException("Required extra with key 'keyTarget' for field 'target' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.target = (TextFieldDialog.Target) view;
  }
}
