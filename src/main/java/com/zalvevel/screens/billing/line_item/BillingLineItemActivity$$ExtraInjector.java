/*
 * Copies the KEY_LINE_ITEM intent extra into billingInvoiceItem, and leaves the field as it was
 * when the extra is absent.
 */
package com.zalvevel.screens.billing.line_item;

import com.f2prateek.dart.Dart;
import com.zalvevel.network.models.billing.BillingInvoiceItem;

public class BillingLineItemActivity$$ExtraInjector {
  public static void inject(Dart.Finder finder, BillingLineItemActivity target, Object source) {
    Object object;
    object = finder.getExtra(source, "keyLineItem");
    if (object != null) {
      target.billingInvoiceItem = (BillingInvoiceItem) object;
    }
  }
}
