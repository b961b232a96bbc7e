package com.zalvevel.network.models.request_body_models;

import lombok.Data;

/**
 * The school profile fields, as in School.
 */
@Data
public class Request_EditSchoolProfile {
    String name;
    String phone;
    String address_line_1;
    String city;
    String state;
    String zip;
    String country;
    String facility_type;
    Integer enrollment;
}
