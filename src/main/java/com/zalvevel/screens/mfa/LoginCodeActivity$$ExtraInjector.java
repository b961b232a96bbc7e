package com.zalvevel.screens.mfa;

import com.f2prateek.dart.Dart;

/**
 * Please, do not edit. This source is generated.
 */
@SuppressWarnings("ConstantConditions")
public class LoginCodeActivity$$ExtraInjector {
  public static void inject(Dart.Finder finder, com.zalvevel.screens.mfa.LoginCodeActivity target, Object source) {
    Object object;
    object = finder.getExtra(source, "kind");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'kind' for field 'kind' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.kind = (java.lang.String) object;
    
    object = finder.getExtra(source, "prompt");
    if (object != null) {
      target.prompt = (java.lang.String) object;
    }
    
    object = finder.getExtra(source, "email");
    if (object != null) {
      target.email = (java.lang.String) object;
    }
    
    object = finder.getExtra(source, "pw_change");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'pw_change' for field 'pwChange' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.pwChange = (java.lang.Boolean) object;
    
  }
}
