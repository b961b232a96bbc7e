/*
 * Request body pairing an incident with the ids of the kids it concerns.
 */
package com.zalvevel.network.models.request_body_models;

import com.zalvevel.network.models.Incident;
import com.zalvevel.network.models.Kid;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class Request_CreateIncident {
    ArrayList<String> kid_ids;
    Incident incident;

    /**
     * Replaces kid_ids with a new list of the ids Kid.getIds takes from the given kids.
     */
    public void setKidIds(List<Kid> kids) {
        kid_ids = new ArrayList<>(Kid.getIds(kids));
    }
}
