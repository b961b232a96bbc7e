package com.zalvevel.network.models.request_body_models;

import com.zalvevel.network.models.DailyActivity;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A photo for kid_ids: a new upload (photo.photo_url) or cloud photos (photo_ids).
 * daily_activity carries the staff present.
 */
@Data
public class Request_CreatePhoto {
    List<String> kid_ids;
    List<String> photo_ids;
    DailyActivity daily_activity;
    PhotoRequest photo;

    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class PhotoRequest {
        String photo_url;
        String caption;
        String activity_time;
        Boolean is_staff_only;
    }
}
