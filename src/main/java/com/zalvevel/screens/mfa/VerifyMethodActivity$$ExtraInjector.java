/*
 * Copies intent extras from the source into a VerifyMethodActivity through the Dart finder.
 * 'keyKind' and 'otpSecret' are required, and a missing one throws IllegalStateException before
 * any later field is set. 'identifier' is optional.
 */
package com.zalvevel.screens.mfa;

import com.f2prateek.dart.Dart;

public class VerifyMethodActivity$$ExtraInjector {
  public static void inject(Dart.Finder finder, VerifyMethodActivity target, Object source) {
    Object object;
    object = finder.getExtra(source, "keyKind");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'keyKind' for field 'kind' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.kind = (String) object;
    object = finder.getExtra(source, "otpSecret");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'otpSecret' for field 'secret' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.secret = (String) object;
    object = finder.getExtra(source, "identifier");
    // A missing identifier leaves the field untouched, so it keeps its current value.
    if (object != null) {
      target.identifier = (String) object;
    }
  }
}
