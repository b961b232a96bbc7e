/*
 * Gson request body for creating a message; Lombok @Data supplies accessors, and staff_only has no
 * @SerializedName, so Gson names it by its field naming policy.
 */
package com.zalvevel.network.models.request_body_models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;

@Data
public class Request_CreateMessage {
    @SerializedName("message") String message;
    @SerializedName("kid_ids") List kidIds;
    @SerializedName("message_type") String messageType;
    @SerializedName("send_as_sms") Boolean sendAsSms;

    Boolean staff_only;
}
