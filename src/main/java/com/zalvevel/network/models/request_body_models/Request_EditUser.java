/*
 * Request body for the user's own name, phone, new picture and notification settings, wrapped by
 * Holder under user.
 */
package com.zalvevel.network.models.request_body_models;

import com.zalvevel.network.models.User;

import lombok.Data;

@Data
public class Request_EditUser {
    String name;
    String phone;
    String new_profile_pic_url;
    User.Settings settings;

    @Data
    public static class Holder {
        Request_EditUser user;
    }
}
