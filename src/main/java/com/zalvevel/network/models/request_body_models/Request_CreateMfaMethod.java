package com.zalvevel.network.models.request_body_models;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * A new MFA method: kind "authenticator", "sms" or "email", and the phone number or e-mail
 * address it sends codes to ("" for an authenticator app).
 */
@AllArgsConstructor
@Data
public class Request_CreateMfaMethod {
    String kind;
    String identifier;
}
