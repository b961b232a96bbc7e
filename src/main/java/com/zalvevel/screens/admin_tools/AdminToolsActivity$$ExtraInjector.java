/*
 * Copies the keyKids extra into AdminToolsActivity.kids when it is present. The field is left
 * unchanged when the extra is absent.
 */
package com.zalvevel.screens.admin_tools;

import com.f2prateek.dart.Dart;

import java.util.ArrayList;

public class AdminToolsActivity$$ExtraInjector {
    public static void inject(Dart.Finder finder, AdminToolsActivity target, Object source) {
        Object value = finder.getExtra(source, "keyKids");
        if (value != null) {
            target.kids = (ArrayList) value;
        }
    }
}
