/*
 * Serializable holder for one reminder: its type, texts, school, section, icon, trigger time,
 * repeat flag and display info for each kid. Lombok @Data generates the accessors.
 */
package com.zalvevel.screens.activities.reminders;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * Model class that helps to store data for the next creating of reminders and to store them
 */
@Data
public class ReminderData implements Serializable {

    @Data
    public static class KidInfo implements Serializable {
        String kidId;
        String profilePicUrl;
        String initials;
        String color;

        public KidInfo(String kidId, String profilePicUrl, String initials, String color) {
            this.kidId = kidId;
            this.profilePicUrl = profilePicUrl;
            this.initials = initials;
            this.color = color;
        }
    }

    RemindersHelper.Type type;

    String title;
    String message;
    String sectionId;
    String schoolId;
    String activityName;
    int iconResId;
    long triggerAtMillis;
    int kidsCount;
    /**
     * Boxed fields, so they can be null when unset.
     */
    Integer timeId;
    Boolean repeat;

    List<KidInfo> kidsInfo;

}
