/*
 * Copies extras from a source into an UploadMediaService's fields, looking each up by the same key
 * strings as the service's KEY_ constants. 'files' and 'isVideo' are required and throw
 * IllegalStateException when absent, while the other five are optional and leave their field
 * unchanged when missing. Values are cast without type checks, so an extra of the wrong type fails
 * with ClassCastException.
 */
package com.zalvevel.network.services;

import com.f2prateek.dart.Dart;

import java.util.ArrayList;

public class UploadMediaService$$ExtraInjector {
  public static void inject(Dart.Finder finder, final UploadMediaService target, Object source) {
    Object object;
    object = finder.getExtra(source, "files");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'files' for field 'files' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.files = (ArrayList) object;
    object = finder.getExtra(source, "kidIds");
    if (object != null) {
      target.kidIds = (ArrayList) object;
    }
    object = finder.getExtra(source, "description");
    if (object != null) {
      target.description = (String) object;
    }
    object = finder.getExtra(source, "time");
    if (object != null) {
      target.time = (String) object;
    }
    object = finder.getExtra(source, "staffPresentId");
    if (object != null) {
      target.staffPresentId = (String) object;
    }
    object = finder.getExtra(source, "isStaffOnly");
    if (object != null) {
      target.isStaffOnly = (Boolean) object;
    }
    object = finder.getExtra(source, "isVideo");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'isVideo' for field 'isVideo' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    // Unboxed into the primitive field; the null check above keeps the unboxing from throwing.
    target.isVideo = (Boolean) object;
  }
}
