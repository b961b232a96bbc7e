/*
 * Bundles the payloads an activity can carry (observations, learning, incident, photo and video)
 * into one Lombok @Data bean, reusing body types nested in other request classes.
 */
package com.zalvevel.network.models.request_body_models;

import com.zalvevel.network.models.Incident;
import com.zalvevel.network.models.MarkedProgress;

import java.util.List;

import lombok.Data;

@Data
public class Request_Activiable {
    Observations observations;
    Request_CreateLearning.LearningBody learnings;
    Incident incident;
    Request_CreatePhoto.PhotoRequest photo;
    Request_CreateVideo.VideoRequest video;

    @Data
    public static class Observations {
        List<String> measure_ids;
        List<String> indicator_ids;
        List<MarkedProgress> kid_progresses;
    }
}
