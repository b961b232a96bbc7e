package com.zalvevel.screens.camera.photo;

import com.f2prateek.dart.Dart;

import java.util.ArrayList;

public class PhotoActivity$$ExtraInjector {
    /**
     * Both extras are required, and a missing one throws IllegalStateException. fromKidProfile is
     * unboxed from the stored Boolean.
     */
    public static void inject(Dart.Finder finder, PhotoActivity target, Object source) {
        Object obj;

        obj = finder.getExtra(source, "keyKids");
        if (obj == null) {
            throw new IllegalStateException("Required extra with key 'keyKids' for field 'kids' was not found. If this extra is optional add '@Nullable' annotation.");
        }
        target.kids = (ArrayList) obj;

        obj = finder.getExtra(source, "keyFromKidProfile");
        if (obj == null) {
            throw new IllegalStateException("Required extra with key 'keyFromKidProfile' for field 'fromKidProfile' was not found. If this extra is optional add '@Nullable' annotation.");
        }
        target.fromKidProfile = (Boolean) obj;
    }

}
