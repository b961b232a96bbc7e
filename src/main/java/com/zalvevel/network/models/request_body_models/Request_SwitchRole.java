package com.zalvevel.network.models.request_body_models;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The role to switch to: "teacher" or "carer".
 */
@NoArgsConstructor
@AllArgsConstructor
@Data
public class Request_SwitchRole {
    String role;
}
