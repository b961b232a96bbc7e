/*
 * Represents one row of the report list. type holds either an activity type or one of the
 * constants here. The first constructor wraps a single activity, and the second wraps a group of
 * media activities, leaving the other field null. Lombok's @Data supplies the getters the adapter
 * uses.
 */
package com.zalvevel.screens.daily_activity_report;

import com.zalvevel.network.models.DailyActivity;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class ReportListItem implements Serializable {
    public static final String TYPE_PHOTOS = "photos";
    public static final String TYPE_VIDEOS = "videos";
    public static final String TYPE_ACTIVITY_NAME = "activity_name";

    String type;
    DailyActivity dailyActivity;
    List<DailyActivity> mediaDailyActivities;

    public ReportListItem(String type, DailyActivity dailyActivity) {
        this.type = type;
        this.dailyActivity = dailyActivity;
    }

    public ReportListItem(String type, List<DailyActivity> mediaDailyActivities) {
        this.type = type;
        this.mediaDailyActivities = mediaDailyActivities;
    }
}
