/*
 * Carries a like's target type, target id and emoji, filled through the all-args constructor.
 */
package com.zalvevel.network.models.request_body_models;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * Model of post for like.
 */

@Data
@AllArgsConstructor
public class Request_AddEditLike {

    String likable_type;
    String likable_id;
    String emoji;
}
