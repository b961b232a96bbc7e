/*
 * Request body for one staff attendance action together with the kiosk form answers. Holder wraps
 * it under teacher_attendance.
 */
package com.zalvevel.network.models.request_body_models;

import com.zalvevel.network.models.KioskFormAnswer;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A staff clock-in, clock-out or transfer (siso_action "signin", "signout", "transfer").
 */
@Data
public class Request_TeacherAttendance {
    String teacher_id;
    String section_id;
    String siso_action;
    /**
     * The answers given on the kiosk form during this action.
     */
    List<KioskFormAnswer> questions;

    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class Holder {
        Request_TeacherAttendance teacher_attendance;
    }
}
