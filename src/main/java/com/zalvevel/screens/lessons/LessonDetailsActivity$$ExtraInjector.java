/*
 * Fills the activity's lesson field from the required "keyLesson" extra, throwing
 * IllegalStateException when the finder returns null for that key.
 */
package com.zalvevel.screens.lessons;

import com.f2prateek.dart.Dart;
import com.zalvevel.network.models.Lesson;

// Generated code from Dart. Do not modify!
public class LessonDetailsActivity$$ExtraInjector {
  public static void inject(Dart.Finder finder, LessonDetailsActivity target, Object source) {
    Object object;
    object = finder.getExtra(source, "keyLesson");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'keyLesson' for field 'lesson' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    // Unchecked cast: a value of another type under this key throws ClassCastException here.
    target.lesson = (Lesson) object;
  }
}
