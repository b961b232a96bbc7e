/*
 * Fills ComposeMessageActivity.selectedKids from the "keyKids" extra of the given source, the key
 * getIntent writes. A missing extra throws IllegalStateException, so the screen cannot proceed
 * without a kid list.
 */
package com.zalvevel.screens.messages.compose;

import com.f2prateek.dart.Dart;

public class ComposeMessageActivity$$ExtraInjector {
    public static void inject(Dart.Finder finder, ComposeMessageActivity target, Object source) {
        Object value = null;
        value = finder.getExtra(source, "keyKids");
        if (null == value) {
            throw new IllegalStateException("Required extra with key 'keyKids' for field 'selectedKids' was not found. If this extra is optional add '@Nullable' annotation.");
        }
        target.selectedKids = (java.util.ArrayList<com.zalvevel.network.models.Kid>) value;
    }
}
