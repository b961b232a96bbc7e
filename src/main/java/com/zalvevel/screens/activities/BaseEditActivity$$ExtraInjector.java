/*
 * Copies the launching intent's extras into a BaseEditActivity's fields, using the same key
 * strings that BaseEditActivity's intent builders write. Only keyKids is required, and its absence
 * throws IllegalStateException; a missing optional extra leaves its field untouched, so the
 * Boolean fields stay null.
 */
package com.zalvevel.screens.activities;

import com.f2prateek.dart.Dart;
import com.zalvevel.network.models.DailyActivity;

import java.util.ArrayList;

public class BaseEditActivity$$ExtraInjector {

    public static void inject(Dart.Finder finder, final BaseEditActivity target, Object source) {
        Object object;
        object = finder.getExtra(source, "keyDailyActivity");
        if (object == null) {
        } else {
            target.dailyActivity = ((DailyActivity) object);
        }
        object = finder.getExtra(source, "keyKids");
        if (object == null) {
            throw new IllegalStateException("Required extra with key 'keyKids' for field 'selectedKids' was not found. If this extra is optional add '@Nullable' annotation.");
        }
        // The list's element type is not checked here; the cast only confirms it is an ArrayList.
        target.selectedKids = ((ArrayList) object);
        object = finder.getExtra(source, "keyIsNapCheck");
        if (object == null) {
        } else {
            target.isNapCheck = ((Boolean) object);
        }
        object = finder.getExtra(source, "keyReadOnly");
        if (object == null) {
        } else {
            target.readOnly = ((Boolean) object);
        }
        object = finder.getExtra(source, "keyActivitiesV2");
        if (object == null) {
        } else {
            target.editActivitiesV2 = ((Boolean) object);
        }
    }
}
