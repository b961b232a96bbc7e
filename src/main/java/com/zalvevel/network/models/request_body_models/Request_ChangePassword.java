/*
 * Wraps one password value, supplied through the one-argument constructor.
 */
package com.zalvevel.network.models.request_body_models;

import lombok.AllArgsConstructor;
import lombok.Data;

@AllArgsConstructor
@Data
public class Request_ChangePassword {
    String password;
}
