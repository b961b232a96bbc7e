package com.zalvevel.network.models;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * An incident report of a kid. time is when it happened; signature carries the signature image
 * URL when one is sent.
 */
@Data
public class Incident implements Serializable {
    String id;
    String kid_id;
    String time;
    String injury_nature;
    String first_aid;
    String other_comments;
    String photo_url;
    String teacher_id;
    String staff_present_name;
    Boolean notify_parent;
    Boolean is_staff_only;
    Signature signature;

    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class Signature implements Serializable {
        String signature_url;
    }

    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class Holder implements Serializable {
        Incident incident;
    }
}
