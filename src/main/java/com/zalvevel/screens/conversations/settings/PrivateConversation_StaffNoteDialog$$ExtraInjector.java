/*
 * Copies the required "keyKidName" extra from the source into the dialog's kidName field. It
 * throws IllegalStateException when the extra is missing, so the dialog's message never has to
 * handle a null name.
 */
package com.zalvevel.screens.conversations.settings;

import com.f2prateek.dart.Dart;

public class PrivateConversation_StaffNoteDialog$$ExtraInjector {
    public static void inject(Dart.Finder finder, final PrivateConversation_StaffNoteDialog target, Object source) {
        Object value = null;
        value = finder.getExtra(source, "keyKidName");
        if (value == null) {
            throw new IllegalStateException("Required extra with key 'keyKidName' for field 'kidName' was not found. If this extra is optional add '@Nullable' annotation.");
        }
        target.kidName = (String) value;
    }
}
