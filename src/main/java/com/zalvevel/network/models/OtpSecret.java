/*
 * Carries a one-time-password secret read from an otp_secret field.
 */
package com.zalvevel.network.models;

import java.io.Serializable;

import lombok.Data;

@Data
public class OtpSecret implements Serializable {

    String otp_secret;
}
