package com.zalvevel.network.models.request_body_models;

import java.util.List;

import lombok.Data;

/**
 * Model for setting kids not planning to come.
 */

@Data
public class Request_CreateAbsentNote {

    /**
     * The single note applies to every kid listed in kid_ids.
     */
    List<String> kid_ids;
    String note;
}
