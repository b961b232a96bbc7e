package com.zalvevel.screens.edit_kid_profile.carer;

import com.f2prateek.dart.Dart;

public class ParentCarerActivity$$ExtraInjector {
  public static void inject(Dart.Finder finder, ParentCarerActivity target, Object source) {
    Object value = null;
    value = finder.getExtra(source, "keyRole");
    // The role is required; the carer, kid id and edit mode may be missing.
    if (null == value) {
      throw new IllegalStateException("Required extra with key 'keyRole' for field 'role' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.role = (com.zalvevel.screens.edit_kid_profile.carer.ParentCarerActivity.Role) value;
    value = finder.getExtra(source, "keyCarer");
    target.carer = (com.zalvevel.network.models.CarerFull) value;
    value = finder.getExtra(source, "keyKidId");
    target.kidId = (java.lang.String) value;
    value = finder.getExtra(source, "keyEditMode");
    target.editMode = (java.lang.Boolean) value;
  }
}
