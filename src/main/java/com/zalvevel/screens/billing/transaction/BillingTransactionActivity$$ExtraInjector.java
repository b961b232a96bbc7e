/*
 * Copies the three launch extras into the activity's package-private fields. A missing family id
 * or type throws IllegalStateException, while a missing transaction leaves that field null.
 */
package com.zalvevel.screens.billing.transaction;

import com.f2prateek.dart.Dart;
import com.zalvevel.network.models.billing.BillingTransaction;

public class BillingTransactionActivity$$ExtraInjector
{
  public static void inject(Dart.Finder finder, final BillingTransactionActivity target, Object source)
  {
    {
      Object object = finder.getExtra(source, "keyFamilyId");
      if (object == null) {
        throw new IllegalStateException("Required extra with key 'keyFamilyId' for field 'familyId' was not found. If this extra is optional add '@Nullable' annotation.");
      }
      target.familyId = (String) (object);
    }
    {
      Object object = finder.getExtra(source, "keyType");
      if (object == null) {
        throw new IllegalStateException("Required extra with key 'keyType' for field 'type' was not found. If this extra is optional add '@Nullable' annotation.");
      }
      target.type = (BillingTransactionActivity.Type) (object);
    }
    {
      // The transaction extra is optional. When it is absent the field stays null, and the view
      // model reads null as create mode rather than edit mode.
      Object object = finder.getExtra(source, "keyTransaction");
      if (object != null) {
        target.transaction = (BillingTransaction) (object);
      }
    }
  }
}
