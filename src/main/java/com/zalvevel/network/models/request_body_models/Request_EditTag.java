/*
 * Wraps one tag, with its id and name, as the body of an edit.
 */
package com.zalvevel.network.models.request_body_models;

import com.zalvevel.network.models.Tag;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@NoArgsConstructor
@AllArgsConstructor
@Data
public class Request_EditTag {
    Tag tag;
}
