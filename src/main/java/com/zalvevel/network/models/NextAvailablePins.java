/*
 * Holds the next free carer and teacher PINs; Holder unwraps them from a "pins" key.
 */
package com.zalvevel.network.models;

import lombok.Data;

@Data
public class NextAvailablePins {

    //@formatter:off
    String carer;
    String teacher;
    //@formatter:on

    @Data
    public static class Holder {
        NextAvailablePins pins;
    }
}
