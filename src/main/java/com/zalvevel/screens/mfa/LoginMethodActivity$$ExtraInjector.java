/*
 * Copies LoginMethodActivity's three launch extras, found through the Dart finder, into the
 * target's fields, using the same keys that LoginMethodActivity's intent builders write. The
 * authenticator list and the password-change flag are required, and a missing one throws
 * IllegalStateException. The email is optional, so when it is absent the target's email field is
 * left untouched.
 */
package com.zalvevel.screens.mfa;

import com.f2prateek.dart.Dart;

import java.util.ArrayList;

public class LoginMethodActivity$$ExtraInjector
{
    public static void inject(Dart.Finder finder, final LoginMethodActivity target, Object source) {
        Object object;

        object = finder.getExtra(source, "keyAuthenticators");

        if (object == null) {
            throw new IllegalStateException("Required extra with key 'keyAuthenticators' for field 'authenticators' was not found. If this extra is optional add '@Nullable' annotation.");
        }

        target.authenticators = (ArrayList) object;

        object = finder.getExtra(source, "pw_change");

        if (object == null) {
            throw new IllegalStateException("Required extra with key 'pw_change' for field 'pwChange' was not found. If this extra is optional add '@Nullable' annotation.");
        }

        target.pwChange = (java.lang.Boolean) object;

        object = finder.getExtra(source, "email");

        if (object != null) {
            target.email = (java.lang.String) object;
        }

    }

}
