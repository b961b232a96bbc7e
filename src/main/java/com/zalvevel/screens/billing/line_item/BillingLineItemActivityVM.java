/*
 * Holds no state of its own; the line item screen keeps its data in the activity.
 */
package com.zalvevel.screens.billing.line_item;

import android.app.Application;

import com.zalvevel.base.BaseViewModel;

public class BillingLineItemActivityVM extends BaseViewModel {

    public BillingLineItemActivityVM(Application application) {
        super(application);
    }
}
