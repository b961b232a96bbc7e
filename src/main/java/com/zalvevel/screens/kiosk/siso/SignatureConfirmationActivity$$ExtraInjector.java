/*
 * Fills SignatureConfirmationActivity's launchType and carerId fields from the launch extras found
 * by Dart's finder.
 */
package com.zalvevel.screens.kiosk.siso;

import com.f2prateek.dart.Dart;

public class SignatureConfirmationActivity$$ExtraInjector {
    public static void inject(Dart.Finder finder, SignatureConfirmationActivity target, Object source) {
        Object object;
        object = finder.getExtra(source, "keyLaunchType");
        // A missing launch type fails immediately, because setUpViews switches on it.
        if (object == null) {
            throw new IllegalStateException("Required extra with key 'keyLaunchType' for field 'launchType' was not found. If this extra is optional add '@Nullable' annotation.");
        }
        target.launchType = (com.zalvevel.screens.kiosk.siso.SignatureConfirmationActivity.LaunchType) object;
        object = finder.getExtra(source, "keyCarerId");
        // The carer id is optional; when absent, the field keeps its current value.
        if (object != null) {
            target.carerId = (java.lang.String) object;
        }
    }
}
