package com.zalvevel.network.models.request_body_models;

import com.zalvevel.network.models.billing.BillingPayment;

import lombok.Data;

/**
 * A refund of the payment parent_payment_id.
 */
@Data
public class Request_CreateBillingRefund {
    String parent_payment_id;
    BillingPayment parent_refund;
}
