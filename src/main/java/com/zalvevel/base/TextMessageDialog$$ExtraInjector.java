/*
 * Reads the "keyMessageStrId" extra into TextMessageDialog.messageResId, unboxing the stored
 * Integer to an int, and throws IllegalStateException when the extra is absent.
 */
package com.zalvevel.base;

import com.f2prateek.dart.Dart;

public class TextMessageDialog$$ExtraInjector {
  public static void inject(Dart.Finder finder, TextMessageDialog target, Object source) {
    Object view;

    view = finder.getExtra(source, "keyMessageStrId");
    if (view == null) {
      throw new IllegalStateException("Required extra with key 'keyMessageStrId' for field 'messageResId' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.messageResId = (int) (Integer) view;
  }
}
