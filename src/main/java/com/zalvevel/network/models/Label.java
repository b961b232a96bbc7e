package com.zalvevel.network.models;

import java.io.Serializable;
import java.util.ArrayList;

import lombok.Data;

/**
 * A named school label of one type, e.g. a meal item.
 */
@Data
public class Label implements Serializable {
    String id;
    String name;

    @Data
    public static class Holder implements Serializable {
        Label label;
    }

    @Data
    public static class MultipleHolder implements Serializable {
        ArrayList<Label> labels;
    }
}
