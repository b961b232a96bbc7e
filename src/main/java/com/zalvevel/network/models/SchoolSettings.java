package com.zalvevel.network.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import lombok.Data;

@Data
public class SchoolSettings implements Serializable {
    Boolean is_signature;
    Boolean is_kids_list_password_protected;
    Boolean qr_siso_enabled;
    Boolean teacher_qr_siso_enabled;
    Boolean geo_siso_enabled;
    Boolean daily_activity_staff_name_enabled;
    Boolean enable_dashboard_reminders;
    Boolean room_transfer_activity_enabled;
    KioskForm kiosk_form;
    KioskForm teacher_kiosk_form;

    /**
     * The health form asked at the kiosk. The form lists its questions, and each question has the
     * same shape with its answers. It is asked for the sign-in/out direction of sisoMode, between
     * start_at and end_at ("7:00 AM").
     */
    @Data
    public static class KioskForm implements Serializable {
        public enum Selection {
            @SerializedName("single") SINGLE,
            @SerializedName("multiple") MULTIPLE
        }

        public enum SisoMode {
            @SerializedName("signin") SIGNIN,
            @SerializedName("signout") SIGNOUT,
            @SerializedName("both") BOTH
        }

        String question;
        ArrayList<String> answers;
        Selection selection;
        SisoMode sisoMode;
        String start_at;
        String end_at;
        ArrayList<KioskForm> questions;
    }

    @Data
    public static class Holder implements Serializable {
        SchoolSettings settings;
    }
}
