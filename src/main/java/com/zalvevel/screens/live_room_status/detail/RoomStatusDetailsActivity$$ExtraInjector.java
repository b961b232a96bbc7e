/*
 * Copies the required extras 'section' and 'isFromAllRooms' from source into the fields of
 * RoomStatusDetailsActivity, and throws IllegalStateException when either is missing. The keys
 * match what RoomStatusDetailsActivity.getIntent writes. RoomStatusDetailsActivity reads these
 * fields right after super.onCreate, so injection has to be done by then.
 */
package com.zalvevel.screens.live_room_status.detail;

import com.f2prateek.dart.Dart;

/**
 * Automatically generated extra injector for <code>com.zalvevel.screens.live_room_status.detail.RoomStatusDetailsActivity</code>.
 *
 * This is generated code, changes will be lost.
 */
public class RoomStatusDetailsActivity$$ExtraInjector {
    public static void inject(Dart.Finder finder, final com.zalvevel.screens.live_room_status.detail.RoomStatusDetailsActivity target, Object source) {
        Object value = null;
        value = finder.getExtra(source, "section");
        if (value == null) {
            throw new IllegalStateException("Required extra with key 'section' for field 'section' was not found. If this extra is optional add '@Nullable' annotation.");
        }
        // A value of any other type throws ClassCastException here.
        target.section = (com.zalvevel.network.models.Section) value;
        value = finder.getExtra(source, "isFromAllRooms");
        if (value == null) {
            throw new IllegalStateException("Required extra with key 'isFromAllRooms' for field 'isFromAllRooms' was not found. If this extra is optional add '@Nullable' annotation.");
        }
        // The Boolean is unboxed into the primitive field.
        target.isFromAllRooms = (java.lang.Boolean) value;
    }
}
