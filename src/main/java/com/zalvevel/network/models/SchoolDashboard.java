/*
 * School count statistics kept as strings, with a serializable holder that wraps one stats object.
 */
package com.zalvevel.network.models;

import java.io.Serializable;

import lombok.Data;

@Data
public class SchoolDashboard implements Serializable {
    String kids;
    String carers;
    String teachers;
    String sections;


    @Data
    public static class Holder implements Serializable {
        SchoolDashboard stats;
    }

}
