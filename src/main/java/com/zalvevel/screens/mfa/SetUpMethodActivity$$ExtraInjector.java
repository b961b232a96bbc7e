/*
 * Sets SetUpMethodActivity's kind from the "keyKind" extra through the Dart finder, and throws
 * IllegalStateException when that extra is missing.
 */
package com.zalvevel.screens.mfa;

import com.f2prateek.dart.Dart;

public class SetUpMethodActivity$$ExtraInjector
{
    public static void inject(Dart.Finder finder, final SetUpMethodActivity target, Object source) {
        Object object;

        object = finder.getExtra(source, "keyKind");

        if (object == null) {
            throw new IllegalStateException("Required extra with key 'keyKind' for field 'kind' was not found. If this extra is optional add '@Nullable' annotation.");
        }

        target.kind = (java.lang.String) object;

    }

}
