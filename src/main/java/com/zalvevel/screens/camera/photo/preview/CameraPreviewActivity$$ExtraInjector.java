/*
 * Copies the required "keyFiles" extra from the source into the target activity's files field, and
 * throws IllegalStateException when the finder returns null for that key.
 */
package com.zalvevel.screens.camera.photo.preview;

import com.f2prateek.dart.Dart;

import java.util.ArrayList;

public class CameraPreviewActivity$$ExtraInjector {
    public static void inject(Dart.Finder finder, CameraPreviewActivity target, Object source) {
        Object obj;

        obj = finder.getExtra(source, "keyFiles");
        if (obj == null) {
            throw new IllegalStateException("Required extra with key 'keyFiles' for field 'files' was not found. If this extra is optional add '@Nullable' annotation.");
        }
        target.files = (ArrayList) obj;
    }

}
