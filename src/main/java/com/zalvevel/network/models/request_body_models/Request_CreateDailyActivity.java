package com.zalvevel.network.models.request_body_models;

import com.zalvevel.network.models.DailyActivity;
import com.zalvevel.network.models.Incident;
import com.zalvevel.network.models.Kid;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * A daily activity for kid_ids, with the record of its type when it has one.
 */
@Data
public class Request_CreateDailyActivity {
    ArrayList<String> kid_ids;
    DailyActivity daily_activity;
    Incident incident;
    Request_CreateLearning.LearningBody learning;
    Request_CreatePhoto.PhotoRequest photo;
    Request_CreateVideo.VideoRequest video;

    public void setKidIds(List<Kid> kids) {
        kid_ids = new ArrayList<>(Kid.getIds(kids));
    }
}
