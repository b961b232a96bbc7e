/*
 * Holds two school-wide money totals and turns each into display text through
 * BillingMoneyFormatter's list-item format. Holder wraps the stats under billing_stats.
 */
package com.zalvevel.network.models.billing;

import com.zalvevel.screens.billing.BillingMoneyFormatter;

import java.io.Serializable;

import lombok.Data;

/**
 * School-wide totals of payments being processed and of unpaid bills.
 */
@Data
public class BillingStats implements Serializable {
    Float under_process;
    Float unpaid;

    public String getFormattedUnderProcessValue() {
        // A null total goes to the formatter unchanged, so the formatter decides how a missing
        // value is shown.
        return BillingMoneyFormatter.formatMoneyValue(under_process, BillingMoneyFormatter.FormatType.LIST_ITEM_MONEY_VALUE);
    }

    public String getFormattedUnpaidValue() {
        return BillingMoneyFormatter.formatMoneyValue(unpaid, BillingMoneyFormatter.FormatType.LIST_ITEM_MONEY_VALUE);
    }

    @Data
    public static class Holder implements Serializable {
        BillingStats billing_stats;
    }
}
