/*
 * Copies the required "attendanceKids" intent extra from the source into the target activity's
 * field, and throws IllegalStateException when that extra is absent.
 */
package com.zalvevel.screens.drop_off_notes;

import com.f2prateek.dart.Dart;

public class KidSelectionActivity$$ExtraInjector {
    public static void inject(Dart.Finder finder, final com.zalvevel.screens.drop_off_notes.KidSelectionActivity target, Object source) {
        Object value = null;
        value = finder.getExtra(source, "attendanceKids");
        // Only a null value counts as missing, so an empty list passes this check and is stored.
        if (value == null) {
            throw new IllegalStateException("Required extra with key 'attendanceKids' for field 'attendanceKids' was not found. If this extra is optional add '@Nullable' annotation.");
        }
        target.attendanceKids = (java.util.ArrayList<com.zalvevel.network.models.Kid>) value;
    }
}
