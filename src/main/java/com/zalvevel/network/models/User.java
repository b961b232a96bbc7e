package com.zalvevel.network.models;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import lombok.Data;

/**
 * The signed-in person. current_role is "teacher" or "carer"; teacher or carer holds that role's
 * own record. families maps a family id to its family.
 */
@Data
public class User implements Serializable {
    String id;
    String name;
    String email;
    String phone;
    String profile_pic_url;
    String auth_token;
    String current_role;
    School current_school;
    Teacher teacher;
    CarerFull carer;
    ArrayList<School> teacher_schools;
    ArrayList<School> carer_schools;
    LinkedHashMap<String, String> permissions;
    LinkedHashMap<String, Family> families;
    Settings settings;

    /**
     * "Bearer " plus the auth token, or null when there is no token.
     */
    public String getAuthorizationHeader() {
        return TextUtils.isEmpty(auth_token) ? null : "Bearer " + auth_token;
    }

    /**
     * Notification switches; the teacher ones apply to staff, the parent ones to carers.
     */
    @Data
    public static class Settings implements Serializable {
        Boolean teacherPushNotification_ParentMessages;
        Boolean teacherPushNotification_StaffMessages;
        Boolean teacherPushNotification_ParentSiso;
        Boolean teacherEmailNotification_StaffMessages;
        Boolean parentPushNotification_StaffMessages;
        Boolean parentPushNotification_Siso;
        Boolean parentPushNotification_Events;
        Boolean parentPushNotification_Transfer;
        Boolean parentPushNotification_PhotosVideos;
        Boolean parentPushNotification_NotesLearning;
        Boolean parentPushNotification_NapsMood;
        Boolean parentPushNotification_MealsBottle;
        Boolean parentPushNotification_MedsIncident;
        Boolean parentPushNotification_Bathroom;
        Boolean parentEmailNotification_Siso;
        Boolean parentEmailNotification_StaffMessages;
    }

    @Data
    public static class Holder implements Serializable {
        User user;
    }
}
