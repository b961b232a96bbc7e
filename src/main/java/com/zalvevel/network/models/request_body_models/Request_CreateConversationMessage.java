package com.zalvevel.network.models.request_body_models;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A message to the parents of kid_ids (carer_id: one parent of a private chat) or to staff
 * (teacher_ids). message_type is "general", "alert" or "parent_admin_com".
 */
@Data
public class Request_CreateConversationMessage {
    String text;
    List<String> kid_ids;
    List<String> teacher_ids;
    String carer_id;
    String message_type;
    Boolean send_as_sms;

    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class Holder {
        Request_CreateConversationMessage message;
    }
}
