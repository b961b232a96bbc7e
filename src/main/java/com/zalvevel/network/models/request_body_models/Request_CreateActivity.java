/*
 * Request to create an activity, made of kid and teacher ids, the activity and its activiable
 * payload.
 */
package com.zalvevel.network.models.request_body_models;

import com.zalvevel.network.models.DailyActivity;
import com.zalvevel.network.models.Kid;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * Model of request to create an activity.
 */

@Data
public class Request_CreateActivity {

    ArrayList<String> kid_ids;
    ArrayList<String> teacher_ids;
    DailyActivity activity;
    Request_Activiable activiable;

    /**
     * Fills kid_ids from Kid objects, keeping each id in list order; a null list throws, and an
     * empty list stores an empty one.
     */
    public void setKidIds(List<Kid> kids) {
        ArrayList<String> ids = new ArrayList<>();
        for (Kid kid: kids) {
            ids.add(kid.getId());
        }
        this.kid_ids = ids;
    }
}
