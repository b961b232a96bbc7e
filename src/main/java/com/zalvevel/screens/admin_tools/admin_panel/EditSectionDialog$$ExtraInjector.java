/*
 * Copies the required 'section' extra from source into the dialog's section field through the
 * finder. It throws IllegalStateException when that extra is absent.
 */
package com.zalvevel.screens.admin_tools.admin_panel;

import com.f2prateek.dart.Dart;
import com.zalvevel.network.models.Section;

public class EditSectionDialog$$ExtraInjector {

    public static void inject(Dart.Finder finder, EditSectionDialog target, Object source) {
        Object value;
        value = finder.getExtra(source, "section");
        if (value == null) {
            throw new IllegalStateException("Required extra with key 'section' for field 'section' was not found. If this extra is optional add '@Nullable' annotation.");
        }
        target.section = (Section) value;
    }
}
