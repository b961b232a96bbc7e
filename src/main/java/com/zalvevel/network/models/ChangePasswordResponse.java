/*
 * Serializable model carrying one message string; Lombok @Data generates its accessors and
 * equality.
 */
package com.zalvevel.network.models;

import java.io.Serializable;

import lombok.Data;

@Data
public class ChangePasswordResponse implements Serializable {
    String message;
}
