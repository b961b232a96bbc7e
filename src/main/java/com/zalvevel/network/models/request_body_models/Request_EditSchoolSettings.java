package com.zalvevel.network.models.request_body_models;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * One school setting: id is its name (e.g. "is_signature"), value its new state.
 */
@AllArgsConstructor
@Data
public class Request_EditSchoolSettings {
    String id;
    Boolean value;
}
