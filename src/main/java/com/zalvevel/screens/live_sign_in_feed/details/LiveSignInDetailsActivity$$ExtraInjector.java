/*
 * Reads the two required extras keySisoKid and keyIsSignedIn from the given source into the
 * details activity's sisoKid and isSignedIn fields, in that order. It throws IllegalStateException
 * naming the key and field as soon as either extra is missing.
 */
package com.zalvevel.screens.live_sign_in_feed.details;

import com.f2prateek.dart.Dart;
import com.zalvevel.network.models.SisoKid;

public class LiveSignInDetailsActivity$$ExtraInjector {

  public static void inject (final Dart.Finder finder, final com.zalvevel.screens.live_sign_in_feed.details.LiveSignInDetailsActivity target, Object source) {
    Object object;
    object = finder.getExtra(source, "keySisoKid");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'keySisoKid' for field 'sisoKid' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.sisoKid = (SisoKid) (Object) (SisoKid) object;
    object = finder.getExtra(source, "keyIsSignedIn");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'keyIsSignedIn' for field 'isSignedIn' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    // The Boolean extra is unboxed into the primitive field after the null check.
    target.isSignedIn = (java.lang.Boolean) (Object) (java.lang.Boolean) object;
  }
}
