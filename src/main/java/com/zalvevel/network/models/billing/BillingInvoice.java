package com.zalvevel.network.models.billing;

import java.io.Serializable;
import java.util.ArrayList;

import lombok.Data;

/**
 * An invoice as sent to the server; parent_invoice_items_attributes holds its line items,
 * deleted ones flagged with _destroy.
 */
@Data
public class BillingInvoice implements Serializable {
    String id;
    String due_date;
    String invoice_start_date;
    String invoice_end_date;
    ArrayList<BillingInvoiceItem> parent_invoice_items_attributes;

    @Data
    public static class MultipleHolder implements Serializable {
        ArrayList<BillingInvoice> parent_invoices;
    }
}
