package com.zalvevel.screens.edit_kid_profile;

import com.f2prateek.dart.Dart;

public class EditKidProfileActivity$$ExtraInjector {
  public static void inject(Dart.Finder finder, EditKidProfileActivity target, Object source) {
    Object value = null;
    value = finder.getExtra(source, "keyKid");
    if (null == value) {
      throw new IllegalStateException("Required extra with key 'keyKid' for field 'kid' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.kid = (com.zalvevel.network.models.Kid) value;
  }
}
