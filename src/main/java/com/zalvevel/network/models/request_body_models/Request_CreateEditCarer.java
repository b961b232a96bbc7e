package com.zalvevel.network.models.request_body_models;

import com.zalvevel.network.models.CarerFull;

import java.util.List;

import lombok.Data;

/**
 * A parent or pickup person to create (kid_id, relation "parent" or "family") or edit.
 */
@Data
public class Request_CreateEditCarer {
    String kid_id;
    String relation;
    String actual_relation;
    String first_name;
    String last_name;
    String email;
    String mobile_phone;
    String new_profile_pic_url;
    Boolean send_invite;
    Boolean emergency_contact;
    List<CarerFull.RelationAttributes> carer_kid_relations_attributes;

    @Data
    public static class Holder {
        Request_CreateEditCarer carer;
    }
}
