/*
 * Copies the required lesson extra from the source into the activity's lesson field using Dart's
 * finder, and throws IllegalStateException at once when the keyLesson extra is absent.
 */
package com.zalvevel.screens.lessons;

import com.f2prateek.dart.Dart;
import com.zalvevel.network.models.Lesson;

public class LessonShareActivity$$ExtraInjector {
  public static void inject(Dart.Finder finder, LessonShareActivity target, Object source) {
    Object object;
    object = finder.getExtra(source, "keyLesson");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'keyLesson' for field 'lesson' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.lesson = (Lesson) object;
  }
}
