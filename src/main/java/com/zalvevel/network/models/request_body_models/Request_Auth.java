/*
 * Bundles login credentials with role, platform and two device tokens; it is Serializable and can
 * be built empty or through the all-args constructor.
 */
package com.zalvevel.network.models.request_body_models;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

/**
 * Model of body from login.
 */

@AllArgsConstructor
@NoArgsConstructor
@ToString
@Data
public class Request_Auth implements Serializable {

    String email;
    String password;
    String role;
    String platform;
    String device_token;
    String fcm_token;
}
