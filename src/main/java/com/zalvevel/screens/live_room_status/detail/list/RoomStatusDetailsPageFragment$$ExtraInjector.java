/*
 * Copies the required arguments 'section' and 'for_kids' from source into the fields of
 * RoomStatusDetailsPageFragment, and throws IllegalStateException when either is missing. The keys
 * match those written by RoomStatusDetailsPageFragment.newInstance. The 'has_click_listener' flag
 * is not injected; onCreate reads it from the arguments directly.
 */
package com.zalvevel.screens.live_room_status.detail.list;

import com.f2prateek.dart.Dart;

/**
 * Automatically generated extra injector for <code>com.zalvevel.screens.live_room_status.detail.list.RoomStatusDetailsPageFragment</code>.
 *
 * This is generated code, changes will be lost.
 */
public class RoomStatusDetailsPageFragment$$ExtraInjector {
    public static void inject(Dart.Finder finder, final com.zalvevel.screens.live_room_status.detail.list.RoomStatusDetailsPageFragment target, Object source) {
        Object value = null;
        value = finder.getExtra(source, "section");
        if (value == null) {
            throw new IllegalStateException("Required extra with key 'section' for field 'section' was not found. If this extra is optional add '@Nullable' annotation.");
        }
        // A value that is not a Section throws ClassCastException here.
        target.section = (com.zalvevel.network.models.Section) value;
        value = finder.getExtra(source, "for_kids");
        if (value == null) {
            throw new IllegalStateException("Required extra with key 'for_kids' for field 'forKids' was not found. If this extra is optional add '@Nullable' annotation.");
        }
        // The Boolean is unboxed into the primitive forKids field.
        target.forKids = (java.lang.Boolean) value;
    }
}
