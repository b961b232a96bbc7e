package com.zalvevel.network.models.request_body_models;

import com.zalvevel.network.models.GeoData;
import com.zalvevel.network.models.KioskFormAnswer;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A kiosk sign-in/out (siso_action "signin" or "signout") of a carer's kids.
 */
@Data
public class Request_KidAttendance {
    List<String> kid_ids;
    String carer_id;
    String siso_action;
    String signature_url;
    List<KioskFormAnswer> questions;

    /**
     * With the scanned school code or the parent's position when the parent app signs in.
     */
    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class Holder {
        Request_KidAttendance kid_attendance;
        String code;
        GeoData geo_data;
    }
}
