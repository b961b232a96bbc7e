package com.zalvevel.network.models.request_body_models;

import com.zalvevel.network.models.GeoData;

import lombok.Data;

/**
 * Finds the parent's sign-in by the school's scanned code or by the parent's position.
 */
@Data
public class Request_SearchByQr {
    String code;
    GeoData geo_data;
}
