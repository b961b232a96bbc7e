/*
 * Copies the family and kids extras from the source into the activity's fields, family first.
 * Either extra can be missing, and then an IllegalStateException naming its key stops the screen.
 * So the activity must be started with both extras, as its getIntent does.
 */
package com.zalvevel.screens.billing.family_transactions;

import com.f2prateek.dart.Dart;
import com.zalvevel.network.models.billing.BillingFamily;

import java.util.ArrayList;

public class BillingFamilyTransactionsActivity$$ExtraInjector {
    public static void inject(Dart.Finder finder, BillingFamilyTransactionsActivity target, Object source) {
        Object value = finder.getExtra(source, "keyBillingFamily");
        if (value == null) {
            throw new IllegalStateException("Required extra with key 'keyBillingFamily' for field 'family' was not found. If this extra is optional add '@Nullable' annotation.");
        }
        target.family = (BillingFamily) value;
        value = finder.getExtra(source, "keyKids");
        if (value == null) {
            throw new IllegalStateException("Required extra with key 'keyKids' for field 'kids' was not found. If this extra is optional add '@Nullable' annotation.");
        }
        target.kids = (ArrayList) value;
    }
}
