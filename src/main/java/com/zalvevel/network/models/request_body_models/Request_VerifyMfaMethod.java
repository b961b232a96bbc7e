/*
 * Request body carrying an MFA kind, OTP code and OTP secret; Lombok generates accessors, equality
 * and both constructors.
 */
package com.zalvevel.network.models.request_body_models;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@AllArgsConstructor
@NoArgsConstructor
@Data
public class Request_VerifyMfaMethod implements Serializable {

    String kind;
    String otp_code;
    String otp_secret;
}
