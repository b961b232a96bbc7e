package com.zalvevel.network.models.billing;

import java.io.Serializable;
import java.util.ArrayList;

import lombok.Data;

/**
 * One payer of a family that splits its bills.
 */
@Data
public class BillingSubFamily implements Serializable {
    String id;
    String name;

    @Data
    public static class MultipleHolder implements Serializable {
        ArrayList<BillingSubFamily> sub_families;
    }
}
