/*
 * Copies the two required intent extras into KioskFormActivity's fields, the teacher flag and the
 * question index. If either is missing it throws IllegalStateException naming the key.
 */
package com.zalvevel.screens.kiosk.siso;

import com.f2prateek.dart.Dart;

public class KioskFormActivity$$ExtraInjector {
    public static void inject(Dart.Finder finder, KioskFormActivity target, Object source) {
        Object extra;
        extra = finder.getExtra(source, "keyIsTeacherSiso");
       if (extra == null) {
            throw new IllegalStateException("Required extra with key 'keyIsTeacherSiso' for field 'isTeacherSiso' was not found. If this extra is optional add '@Nullable' annotation.");
        }
        // Cast, then unboxed into a primitive field, so the extras must be a Boolean and an
        // Integer, as getIntent writes them.
        target.isTeacherSiso = (Boolean) extra;
        extra = finder.getExtra(source, "keyQuestionIndex");
       if (extra == null) {
            throw new IllegalStateException("Required extra with key 'keyQuestionIndex' for field 'questionIndex' was not found. If this extra is optional add '@Nullable' annotation.");
        }
        target.questionIndex = (Integer) extra;
    }
}
