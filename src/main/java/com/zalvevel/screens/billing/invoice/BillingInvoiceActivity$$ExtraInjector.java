/*
 * Copies two intent extras into BillingInvoiceActivity fields: "keyKids" is required and throws
 * IllegalStateException when absent, while "keyBillingTransaction" is optional.
 */
package com.zalvevel.screens.billing.invoice;

import com.f2prateek.dart.Dart;
import com.zalvevel.network.models.billing.BillingTransaction;

import java.util.ArrayList;

public class BillingInvoiceActivity$$ExtraInjector {
    public static void inject(Dart.Finder finder, BillingInvoiceActivity target, Object source) {
        Object value = null;
        value = finder.getExtra(source, "keyKids");
        if (value == null) {
            throw new IllegalStateException("Required extra with key 'keyKids' for field 'kids' was not found. If this extra is optional add '@Nullable' annotation.");
        }
        target.kids = (ArrayList) value;

        value = finder.getExtra(source, "keyBillingTransaction");
        // When the transaction extra is missing, the field is left unchanged rather than set to
        // null.
        if (value != null) {
            target.billingTransaction = (BillingTransaction) value;
        }
    }
}
