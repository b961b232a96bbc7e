/*
 * Name, e-mail and password of a new account, sent inside Request_RegisterSchool, with both a
 * no-args and an all-args constructor.
 */
package com.zalvevel.network.models.request_body_models;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The account of a new user.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class Request_User implements Serializable {
    String name;
    String email;
    String password;
}
