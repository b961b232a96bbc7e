/*
 * Pairs a parent billing invoice with a list of kid ids, as a Serializable @Data bean.
 */
package com.zalvevel.network.models.request_body_models;

import com.zalvevel.network.models.billing.BillingInvoice;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class Request_CreateBillingInvoice implements Serializable {
    List<String> kid_ids;
    BillingInvoice parent_invoice;
}
