/*
 * Sends a video posted for several kids. daily_activity goes along with it, and VideoRequest holds
 * the video's URL, caption, time and staff-only flag.
 */
package com.zalvevel.network.models.request_body_models;

import com.zalvevel.network.models.DailyActivity;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
public class Request_CreateVideo {
    List<String> kid_ids;
    DailyActivity daily_activity;
    VideoRequest video;

    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class VideoRequest {
        String video_url;
        String caption;
        String activity_time;
        Boolean is_staff_only;
    }
}
