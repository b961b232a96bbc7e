/*
 * Copies the transaction and kids extras from the source into the activity's fields. A missing
 * transaction throws an IllegalStateException naming its key. Kids are optional and stay null when
 * absent, which invoiceKids turns into an empty list.
 */
package com.zalvevel.screens.billing.transaction;

import com.f2prateek.dart.Dart;
import com.zalvevel.network.models.billing.BillingTransaction;

import java.util.ArrayList;

public class BillingTransactionDetailActivity$$ExtraInjector {
    public static void inject(Dart.Finder finder, BillingTransactionDetailActivity target, Object source) {
        Object value = finder.getExtra(source, "keyTransaction");
        if (value == null) {
            throw new IllegalStateException("Required extra with key 'keyTransaction' for field 'transaction' was not found. If this extra is optional add '@Nullable' annotation.");
        }
        target.transaction = (BillingTransaction) value;
        value = finder.getExtra(source, "keyKids");
        if (value != null) {
            target.kids = (ArrayList) value;
        }
    }
}
