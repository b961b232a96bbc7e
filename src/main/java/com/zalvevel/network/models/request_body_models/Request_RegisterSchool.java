/*
 * Sends a new school's details, held in the nested Request_School, together with the admin account
 * in Request_User as one body. The all-args constructor takes them in that order.
 */
package com.zalvevel.network.models.request_body_models;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A new school and its first admin.
 */
@AllArgsConstructor
@Data
public class Request_RegisterSchool {
    Request_School school;
    Request_User user;

    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class Request_School implements Serializable {
        String name;
        Integer enrollment;
        String phone;
        String facility_type;
        String time_zone;
    }
}
