package com.zalvevel.network.models.request_body_models;

import java.util.List;

import lombok.Data;

/**
 * A sign-in, sign-out, transfer (to section_id) or absence (note) of several kids at time, done
 * by siso_by (siso_by_id when a staff member).
 */
@Data
public class Request_GroupSiso {
    List<String> kid_ids;
    String section_id;
    String time;
    String siso_by;
    String siso_by_id;
    String note;
}
