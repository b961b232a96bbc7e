package com.zalvevel.screens.mfa;

import com.f2prateek.dart.Dart;

/**
 * Please, do not edit. This source is generated.
 */
@SuppressWarnings("ConstantConditions")
public class ChooseMethodActivity$$ExtraInjector {
  public static void inject(Dart.Finder finder, com.zalvevel.screens.mfa.ChooseMethodActivity target, Object source) {
    Object object;
    object = finder.getExtra(source, "keyAuthenticators");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'keyAuthenticators' for field 'authenticators' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.authenticators = (java.util.ArrayList<com.zalvevel.network.models.Authenticator>) object;
    
  }
}
