package com.zalvevel.network.models.request_body_models;

import com.zalvevel.network.models.Learning;

import java.util.List;

import lombok.Data;

/**
 * Holds the learning payload type sent with a learning activity.
 */
public class Request_CreateLearning {

    /**
     * A learning activity: its name and categories (ids of Learning.Value), or the lesson it
     * shares with that lesson's links and files.
     */
    @Data
    public static class LearningBody {
        String lesson_id;
        String activity_time;
        String comment;
        String new_photo_url;
        Boolean is_staff_only;
        String learning_activity_name_id;
        List<String> learning_activity_category_ids;
        List<Learning.Url> urls;
        List<Learning.Attachment> attachments;
    }
}
