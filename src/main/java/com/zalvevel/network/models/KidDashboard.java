/*
 * Holds one child's dashboard entry, with Lombok generating the accessors, and turns it into text
 * for display. toKid copies the identity fields into a Kid, and displayName builds a short name.
 * Each nested DashboardActivity fills its own displayTime and reminderDisplayTime fields from its
 * activity type and data. Callers run those fill methods before reading the two display fields,
 * which start out null.
 */
package com.zalvevel.network.models;

import android.content.Context;
import android.text.TextUtils;

import com.zalvevel.R;
import com.zalvevel.screens.activities.reminders.RemindersHelper;
import com.zalvevel.utils.DateFormatHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@lombok.Data
public class KidDashboard implements Serializable, IKid {
    String id;
    String first_name;
    String last_name;
    String name;
    String profile_pic_url;
    String initials;
    String color;
    String allergy;
    Boolean is_napping;
    List<DashboardActivity> dashboard_activities;
    transient String displayName;

    /**
     * Copies only the identity and nap fields, so allergy and dashboard_activities are not carried
     * into the Kid.
     */
    public Kid toKid() {
        Kid result = new Kid();
        result.setId(id);
        result.setFirst_name(first_name);
        result.setLast_name(last_name);
        result.setName(name);
        result.setProfile_pic_url(profile_pic_url);
        result.setInitials(initials);
        result.setColor(color);
        result.setIs_napping(is_napping);
        return result;
    }

    /**
     * Gives the first name plus the last initial, so Ana and Lopez give "Ana L.". With no last
     * name the result keeps a trailing space, as in "Ana ", and with neither name it is empty.
     */
    public String displayName() {
        StringBuilder stringBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(first_name)) {
            stringBuilder.append(first_name).append(" ");
        }
        if (!TextUtils.isEmpty(last_name)) {
            stringBuilder.append(last_name.charAt(0)).append(".");
        }
        return stringBuilder.toString();
    }

    /**
     * These IKid methods return null here, so callers must treat absence, sign-in and time
     * difference as unknown for dashboard entries.
     */
    @Override
    public Boolean getIs_absent() {
        return null;
    }

    @Override
    public Boolean getIs_signed_in() {
        return null;
    }

    @Override
    public String getNameToFaceTimeDiff(Context context) {
        return null;
    }

    /**
     * Wrapper holding a list of dashboard kids.
     */
    @lombok.Data
    public static class MultipleHolder {
        ArrayList<KidDashboard> kids;
    }

    @lombok.Data
    public static class DashboardActivity implements Serializable {
        String id;
        String kid_id;
        String activity_time;
        String activity_date;
        String activity_type;
        String reminder_time;
        String reminderDisplayTime;
        String displayTime;
        DailyActivity.DailyActivityData data;
        Boolean hasExpiredReminder;

        /**
         * Treats a null flag as false, so callers get a plain answer even when the field was never
         * set.
         */
        public Boolean hasExpiredReminder() {
            return hasExpiredReminder != null && hasExpiredReminder;
        }

        /**
         * A nap shows its start time through a format string while it is still running, and its
         * end time once it has ended. Other activity types show activity_time as hours and
         * minutes.
         */
        public void fillDisplayTime(Context context) {
            if ("nap_activity".equals(activity_type)) {
                // isNapping has already checked data and its start time, so this branch never
                // reads a null data.
                if (isNapping()) {
                    displayTime = String.format(context.getString(R.string.screen_kids_list_nap_at),
                            DateFormatHelper.hoursMinutes(DateFormatHelper.parseRegularApiDate(data.getStart_time())));
                } else if (data != null) {
                    // A nap with null data leaves displayTime unchanged.
                    displayTime = DateFormatHelper.hoursMinutes(DateFormatHelper.parseRegularApiDate(data.getEnd_time()));
                }
            } else {
                displayTime = DateFormatHelper.hoursMinutes(DateFormatHelper.parseRegularApiDate(activity_time));
            }
        }

        /**
         * Builds the reminder label from the epoch-millisecond time at, or uses the fixed "now"
         * text once the reminder has expired.
         */
        public void fillReminderDisplayTime(Context context, long at, RemindersHelper.Type type) {
            Date reminderDate = new Date(at);

            String notifyAt;
            if (hasExpiredReminder()) {
                notifyAt = context.getString(R.string.screen_kids_list_reminder_now);
            } else {
                notifyAt = DateFormatHelper.hoursMinutes(reminderDate);
            }

            // activity_type must be non-null, since a switch on a null String throws. Unlisted
            // types leave reminderDisplayTime as it was.
            switch (activity_type) {
                case "nap_activity":
                    // Nap reminders pick the nap-check wording or the plain nap wording by
                    // reminder type.
                    if (type == RemindersHelper.Type.NAP_CHECK) {
                        reminderDisplayTime = String.format(context.getString(R.string.screen_kids_list_nap_check_reminder), notifyAt);
                    } else {
                        reminderDisplayTime = String.format(context.getString(R.string.screen_kids_list_nap_reminder), notifyAt);
                    }
                    break;
                case "bottle_activity":
                    reminderDisplayTime = String.format(context.getString(R.string.screen_kids_list_bottle_reminder), notifyAt);
                    break;
                case "bathroom_activity":
                    reminderDisplayTime = String.format(context.getString(R.string.screen_kids_list_bathroom_reminder), notifyAt);
                    break;
            }
        }

        /**
         * True only for a nap whose data has a start time and no end time yet.
         */
        public boolean isNapping() {
            return "nap_activity".equals(activity_type) && data != null
                    && !TextUtils.isEmpty(data.getStart_time()) && TextUtils.isEmpty(data.getEnd_time());
        }
    }
}
