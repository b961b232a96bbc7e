/*
 * A carer's id, name, phone and invite flag, plus a Holder wrapping one Carer.
 */
package com.zalvevel.network.models;

import java.io.Serializable;

import lombok.Data;

@Data
public class Carer implements Serializable {
    String id;
    String name;
    String mobile_phone;
    Boolean is_invited;

    @Data
    public static class Holder {
        Carer carer;
    }
}
