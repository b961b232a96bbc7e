/*
 * Result of checking a one-time password: a validity flag and an auth token.
 */
package com.zalvevel.network.models;

import java.io.Serializable;

import lombok.Data;

@Data
public class OtpValidationResponse implements Serializable {

    Boolean valid;
    String auth_token;
}
