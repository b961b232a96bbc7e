/*
 * Requests a one-time code of the given kind for an e-mail address.
 */
package com.zalvevel.network.models.request_body_models;

import lombok.AllArgsConstructor;
import lombok.Data;

@AllArgsConstructor
@Data
public class Request_SendPwChangeOtp {
    String email;
    String kind;
}
