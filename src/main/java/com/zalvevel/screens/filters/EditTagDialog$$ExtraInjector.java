/*
 * Copies the required "tag" extra from the source into the dialog's tag field as a Tag, and throws
 * IllegalStateException when that extra is absent.
 */
package com.zalvevel.screens.filters;

import com.f2prateek.dart.Dart;

// Generated code from Dart. Do not modify!
public class EditTagDialog$$ExtraInjector {
  public static void inject(Dart.Finder finder, final EditTagDialog target, Object source) {
    Object object;
    object = finder.getExtra(source, "tag");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'tag' for field 'tag' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.tag = (com.zalvevel.network.models.Tag) object;
  }
}
