package com.zalvevel.network.models.request_body_models;

import java.util.ArrayList;

import lombok.Data;

/**
 * Changed kid profile fields; unset (null) fields stay as they are. hide_messages true keeps the
 * sending parent's conversation private.
 */
@Data
public class Request_EditKidProfile {
    String first_name;
    String last_name;
    String dob;
    String allergy;
    String medications;
    String note;
    String street_address;
    String city;
    String state;
    String zip;
    String section_id;
    String new_profile_pic_url;
    Boolean hide_messages;
    ArrayList<String> time_schedule;
    ArrayList<String> tag_ids;

    @Data
    public static class Holder {
        Request_EditKidProfile kid;
    }
}
