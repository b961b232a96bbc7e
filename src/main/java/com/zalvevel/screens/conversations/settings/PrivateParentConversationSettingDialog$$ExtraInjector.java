/*
 * Copies the required "keyRequestedValue" extra from the source into the dialog's requestedValue
 * field. It throws IllegalStateException when the extra is missing, so the boolean always comes
 * from the arguments.
 */
package com.zalvevel.screens.conversations.settings;

import com.f2prateek.dart.Dart;

public class PrivateParentConversationSettingDialog$$ExtraInjector {
    public static void inject(Dart.Finder finder, final PrivateParentConversationSettingDialog target, Object source) {
        Object value = null;
        value = finder.getExtra(source, "keyRequestedValue");
        if (value == null) {
            throw new IllegalStateException("Required extra with key 'keyRequestedValue' for field 'requestedValue' was not found. If this extra is optional add '@Nullable' annotation.");
        }
        target.requestedValue = (Boolean) value;
    }
}
