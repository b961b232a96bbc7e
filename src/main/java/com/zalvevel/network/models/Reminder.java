/*
 * A daily-activity reminder holding a kid id, activity type and time as strings, with a holder for
 * a list of them.
 */
package com.zalvevel.network.models;

import java.io.Serializable;
import java.util.ArrayList;

import lombok.Data;

@Data
public class Reminder implements Serializable {
    String kid_id;
    String activity_type;
    String time;

    public Reminder() {
    }

    @Data
    public static class MultipleHolder {
        ArrayList<Reminder> daily_activity_reminders;
    }
}
