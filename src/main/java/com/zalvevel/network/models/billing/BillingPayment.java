/*
 * Carries one money movement: family, optional sub-family, amount, mode, check number and
 * description. The three holders wrap the same fields under parent_payment, parent_credit or
 * parent_refund, so one class serves three request bodies. Each holder has a no-args constructor
 * and one that takes the payment directly.
 */
package com.zalvevel.network.models.billing;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A payment, credit or refund as sent to the server. mode is "cash", "check" or "other".
 */
@Data
public class BillingPayment implements Serializable {
    String family_id;
    String sub_family_id;
    Float amount;
    String mode;
    String check_number;
    String description;

    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class PaymentHolder implements Serializable {
        BillingPayment parent_payment;
    }

    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class CreditHolder implements Serializable {
        BillingPayment parent_credit;
    }

    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class RefundHolder implements Serializable {
        BillingPayment parent_refund;
    }
}
