package com.zalvevel.network.models;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * A kid's sign-in/out record of the live feed. sign_in_source and sign_out_source are "pin",
 * "qr_code" or "geo". siso_by is display text filled on the device.
 */
@Data
public class SisoKid implements Serializable {
    public enum Source {PIN, QR_CODE, GEO}

    String id;
    Kid kid;
    String section_id;
    String section_name;
    String sign_in_time;
    String sign_out_time;
    String signed_in_by;
    String signed_out_by;
    String sign_in_source;
    String sign_out_source;
    Boolean has_kiosk_form;
    ArrayList<Form> kiosk_forms;
    transient String siso_by;

    /**
     * Signed in and not signed out since.
     */
    public boolean isKidSignedIn() {
        return !TextUtils.isEmpty(sign_in_time) && TextUtils.isEmpty(sign_out_time);
    }

    public Source getSignInSource() {
        return source(sign_in_source);
    }

    public Source getSignOutSource() {
        return source(sign_out_source);
    }

    private static Source source(String value) {
        if ("geo".equals(value)) return Source.GEO;
        if ("qr_code".equals(value)) return Source.QR_CODE;
        return Source.PIN;
    }

    /**
     * One answered health-form question.
     */
    @Data
    public static class Form implements Serializable {
        String question;
        ArrayList<String> answers;
        String note;
    }

    @Data
    public static class Holder implements Serializable {
        SisoKid siso_kid;
    }

    @Data
    @EqualsAndHashCode(callSuper = false)
    public static class MultipleHolder extends PaginalResponse implements Serializable {
        ArrayList<SisoKid> siso_kids;

        /**
         * Appends the next page and takes its paging counters.
         */
        public void addLoadedSisoKids(MultipleHolder more) {
            siso_kids.addAll(more.getSiso_kids());
            page = more.getPage();
            perPage = more.getPerPage();
            total = more.getTotal();
        }
    }
}
