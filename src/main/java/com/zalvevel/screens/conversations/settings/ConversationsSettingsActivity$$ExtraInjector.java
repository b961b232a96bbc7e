/*
 * Copies the required "keyKid" extra from the source into the activity's package-visible kid
 * field. It throws IllegalStateException when the extra is missing, so an absent kid fails here
 * instead of at first use.
 */
package com.zalvevel.screens.conversations.settings;

import com.f2prateek.dart.Dart;
import com.zalvevel.network.models.Kid;

public class ConversationsSettingsActivity$$ExtraInjector {
    public static void inject(Dart.Finder finder, final ConversationsSettingsActivity target, Object source) {
        Object value = null;
        value = finder.getExtra(source, "keyKid");
        if (value == null) {
            throw new IllegalStateException("Required extra with key 'keyKid' for field 'kid' was not found. If this extra is optional add '@Nullable' annotation.");
        }
        target.kid = (Kid) value;
    }
}
