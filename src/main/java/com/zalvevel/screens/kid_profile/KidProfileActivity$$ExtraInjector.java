/*
 * Fills the three extras of KidProfileActivity in order: kid, then the optional roster, then the
 * lightweight flag. It throws IllegalStateException when kid or the flag is absent.
 */
package com.zalvevel.screens.kid_profile;

import com.f2prateek.dart.Dart;

public class KidProfileActivity$$ExtraInjector {
  public static void inject(Dart.Finder finder, KidProfileActivity target, Object source) {
    Object value = null;
    value = finder.getExtra(source, "keyKid");
    if (null == value) {
      throw new IllegalStateException("Required extra with key 'keyKid' for field 'kid' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.kid = (com.zalvevel.network.models.Kid) value;
    // The roster is optional.
    value = finder.getExtra(source, "keyKids");
    // No null check: an absent roster simply leaves the field null.
    target.kids = (java.util.ArrayList<com.zalvevel.network.models.Kid>) value;
    value = finder.getExtra(source, "keyIsKidLightweight");
    if (null == value) {
      throw new IllegalStateException("Required extra with key 'keyIsKidLightweight' for field 'isKidLightweight' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    // Stored as a boxed Boolean, which matches the field's type, so no unboxing happens here.
    target.isKidLightweight = (java.lang.Boolean) value;
  }
}
