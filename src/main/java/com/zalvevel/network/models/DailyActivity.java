package com.zalvevel.network.models;

import android.text.TextUtils;

import com.zalvevel.utils.DateFormatHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

import lombok.Data;

/**
 * One entry of a kid's activity feed. activity_type names the kind ("nap_activity",
 * "photo_activity", ...); data holds the care fields and activiable the type-specific record.
 * Local list rows use the types "separator", "date", "load_more", "clear_filters" and "progress".
 */
@Data
public class DailyActivity implements Serializable {
    public static final String APPROVAL_PENDING = "pending";
    public static final String APPROVAL_APPROVED = "approved";

    String id;
    String kid_id;
    String activity_type;
    String activity_time;
    String comment;
    String photo_url;
    String new_photo_url;
    String staff_present_id;
    String staff_present_name;
    String approval_status;
    Boolean is_staff_only;
    Boolean hidden;
    DailyActivityData data;
    Activiable activiable;
    List<String> activity_participants;
    List<String> activity_staff;
    List<Measure> measures;
    List<Measure.Indicator> indicators;
    List<Standard> standards;
    List<String> measure_ids;
    List<String> indicator_ids;
    List<MarkedProgress> kid_progresses;

    /**
     * Display text "by <staff name>", filled on the device.
     */
    transient String staffPresent;

    /**
     * A staff-only activity waits for approval; anything else counts as approved.
     */
    public void setApprovalStatus(Boolean staffOnly) {
        approval_status = Boolean.TRUE.equals(staffOnly) ? APPROVAL_PENDING : APPROVAL_APPROVED;
    }

    public boolean isHidden() {
        return hidden != null && hidden;
    }

    /**
     * The day of activity_time as "yyyy-MM-dd", or "" when it has no time.
     */
    public String getYearMonthDayString() {
        Date date = DateFormatHelper.parseRegularApiDate(activity_time);
        return date == null ? "" : DateFormatHelper.formatForKidDob(date);
    }

    /**
     * A sign-in needs its sign-in time and a sign-out its sign-out time.
     */
    public boolean isValidSisoActivity() {
        if (activiable == null) return false;
        return "sign_in_activity".equals(activity_type)
                ? !TextUtils.isEmpty(activiable.getSign_in_time())
                : !TextUtils.isEmpty(activiable.getSign_out_time());
    }

    /**
     * A transfer needs the time and the room it went to.
     */
    public boolean isValidTransferActivity() {
        return activiable != null && !TextUtils.isEmpty(activiable.getSign_in_time())
                && !TextUtils.isEmpty(activiable.getSection_name());
    }

    /**
     * The incident record of an incident activity, for the signing screen.
     */
    public Incident toIncident() {
        Incident incident = new Incident();
        incident.setPhoto_url(photo_url);
        incident.setStaff_present_name(staff_present_name);
        incident.setIs_staff_only(is_staff_only);
        if (activiable != null) {
            incident.setId(activiable.getId());
            incident.setTime(activiable.getTime() != null ? activiable.getTime() : activity_time);
            incident.setInjury_nature(activiable.getInjuryNature());
            incident.setFirst_aid(activiable.getFirstAid());
            incident.setNotify_parent(activiable.getNotifyParent());
            incident.setOther_comments(activiable.getOtherComments());
            incident.setTeacher_id(activiable.getTeacherId());
        }
        return incident;
    }

    /**
     * The care fields; each activity type uses its own few.
     */
    @Data
    public static class DailyActivityData implements Serializable {
        String type;
        String sub_type;
        String desc;
        String title;
        String item;
        String quantity;
        String amount;
        String bottle_type;
        String bottle_consumed;
        String diaper_size;
        Boolean diaper_cream;
        String mood;
        String start_time;
        String end_time;
        String sleep_position;
    }

    /**
     * The record behind an activity: a photo or video, an incident, a learning, a sign-in/out or
     * transfer, or an absence note. likes_counts maps an emoji to its count.
     */
    @Data
    public static class Activiable implements Serializable {
        String id;
        // photo / video
        String mainUrl;
        String thumbUrl;
        String videoFileUrl;
        String caption;
        Boolean isVideo;
        // incident
        String time;
        String injuryNature;
        String firstAid;
        String otherComments;
        String teacherId;
        Boolean notifyParent;
        Signature signature;
        // learning
        String lesson_id;
        Learning.Value learning_activity_name;
        List<Learning.Value> learning_activity_categories;
        List<Learning.Url> urls;
        List<Learning.Attachment> attachments;
        // sign-in/out, transfer, absence
        String sign_in_time;
        String sign_out_time;
        String section_name;
        String signed_in_by;
        String signed_out_by;
        String note;
        // likes
        LinkedHashMap<String, Integer> likes_counts;
        String current_carer_emoji;

        /**
         * The parent signature of an incident: requested_at when one was asked for, signed_at once
         * signed.
         */
        @Data
        public static class Signature implements Serializable {
            Date requested_at;
            Date signed_at;

            @Data
            public static class Holder implements Serializable {
                Signature signature;
            }
        }
    }

    @Data
    public static class Holder implements Serializable {
        DailyActivity daily_activity;

        public DailyActivity getDailyActivity() {
            return daily_activity;
        }
    }

    /**
     * A page of activities; meta.pagination tells whether more can load.
     */
    @Data
    public static class MultipleHolder implements Serializable {
        ArrayList<DailyActivity> daily_activities;
        MetaResponse meta;

        public void addLoadedActivities(MultipleHolder more) {
            daily_activities.addAll(more.getDaily_activities());
            meta = more.getMeta();
        }

        public boolean canLoadMore() {
            return meta != null && meta.canLoadMore();
        }

        public Integer getPage() {
            return meta == null ? null : meta.getPage();
        }
    }
}
