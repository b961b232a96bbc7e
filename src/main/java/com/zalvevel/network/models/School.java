/*
 * Serializable data model for a school, holding raw string, Boolean and number fields plus derived
 * checks over them. Most Boolean predicates treat a null flag as false, and string checks first
 * reject empty values through TextUtils. The SISO mode is stored as a string and converted to and
 * from the SisoMode enum by a matching getter and setter pair. Two nested holders wrap either one
 * school or two role-based lists of schools.
 */
package com.zalvevel.network.models;

import android.text.TextUtils;

import com.zalvevel.utils.CollectionsHelper;
import com.zalvevel.utils.DateFormatHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

import lombok.Data;

/**
 * Lombok generates getters, setters, equals, hashCode and toString for every field, so the
 * hand-written methods below only add derived views on top of them.
 */
@Data
public class School implements Serializable {

    public static final String SUBSCRIPTION_PLAN_FREE = "free";

    public static final String BILLING_ACCOUNT_STANDARD = "standard";
    public static final String BILLING_STATUS_PENDING = "pending";
    public static final String BILLING_STATUS_NEW_ACCOUNT = "new_account";
    public static final String BILLING_STATUS_CANCELLED = "cancelled";
    public static final String BILLING_STATUS_VERIFIED = "verified";
    public static final String BILLING_STATUS_UNVERIFIED = "unverified";

    private static final String SUBSCRIPTION_PLAN_PREMIUM = "premium";
    private static final String SUBSCRIPTION_PLAN_UNPAID = "unpaid";

    private static final String SUBS_CAT_HOME = "home";
    private static final String SUBS_CAT_CENTER = "center";
    private static final String SUBS_CAT_PRO = "pro";

    private static final String SISO_MODE_PIN_ONLY = "pin_only";
    private static final String SISO_MODE_PIN_ID_ONLY = "pin_id_only";
    private static final String SISO_MODE_ID_ONLY = "id_only";

    /**
     * Stripped by getSiteId to turn the stored identifier into a bare site id.
     */
    private static final String POM_ID_PREFIX = "PCO:SITE:";

    private static final String TYPE_AFTER_CARE = "after_care";

    String id;
    String name;
    String base_url;
    String web_url;
    String tenancy;
    String pom_identifier;
    String user_auth_token;
    String phone;
    String zip;
    String city;
    String state;
    String address_line_1;
    String address_line_2;
    String facility_type;
    String enrollment;
    String country;
    String trial_period_end_date;

    Boolean enable_parent_admin;
    Boolean enable_mobile_billing;
    Boolean allow_staff_cico;
    Boolean appstore_review;
    Boolean procare_sync_enabled;
    Boolean pe_enabled;
    Boolean marcopolo_enabled;
    Boolean corp_school;
    Boolean electronic_documents_enabled;
    Boolean incident_digital_signatures_enabled;
    Boolean is_default;
    Boolean shareable_observation_activity_enabled;
    Boolean payment_method_error;

    String subscription_plan;
    String subscription_category;
    String billing_account_status;
    String billing_account_type;

    String siso_mode;
    String created_at;
    String currency_symbol;

    Float latitude;
    Float longitude;

    Float geo_distance;

    Promotion promotion;

    SchoolSettings settings;

    List<String> staff_only_activities;

    LinkedHashMap<String, String> permissions;

    /**
     * Falls back to id when pom_identifier is null; otherwise removes every occurrence of the
     * prefix, so "PCO:SITE:123" gives "123", and an identifier without the prefix comes back
     * unchanged.
     */
    public String getSiteId() {
        if(pom_identifier == null) return id;
        return pom_identifier.replace(POM_ID_PREFIX, "");
    }

    /**
     * All three values must be non-null and non-zero, so a coordinate or distance of exactly 0 is
     * treated as missing geo data.
     */
    public boolean hasGeoData() {
        return latitude != null && latitude != 0f && longitude != null && longitude != 0f && geo_distance != null && geo_distance != 0f;
    }

    public boolean isSyncedWithProcare() {
        // The null check runs first so the Boolean is never unboxed when null; a null flag counts
        // as false, and the same pattern is used by the other flag checks.
        return procare_sync_enabled != null && procare_sync_enabled == true;
    }

    public boolean isPeEnabled() {
        return pe_enabled != null && pe_enabled == true;
    }

    public boolean isMarcoPoloEnabled() {
        return marcopolo_enabled != null && marcopolo_enabled == true;
    }

    public boolean areElectronicDocsDisabled() {
        // Inverted compared with the other flags: null means documents are not disabled, and only
        // an explicit false returns true.
        return electronic_documents_enabled != null && electronic_documents_enabled == false;
    }

    public boolean areIncidentDigitalSignaturesEnabled() {
        return incident_digital_signatures_enabled != null && incident_digital_signatures_enabled == true;
    }

    public boolean isPremiumDisabledForAppReview() {
        return appstore_review != null && appstore_review == true;
    }

    public boolean isCorporate() {
        return corp_school != null && corp_school == true;
    }

    public boolean isPremiumPlan() {
        return !TextUtils.isEmpty(subscription_plan) && subscription_plan.equals(SUBSCRIPTION_PLAN_PREMIUM);
    }

    public boolean isFreePlan() {
        return !TextUtils.isEmpty(subscription_plan) && subscription_plan.equals(SUBSCRIPTION_PLAN_FREE);
    }

    /**
     * Not the negation of isFreePlan, because a null or empty plan makes both methods return
     * false.
     */
    public boolean isNotFreePlan() {
        return !TextUtils.isEmpty(subscription_plan) && !subscription_plan.equals(SUBSCRIPTION_PLAN_FREE);
    }


    /**
     * Only the free plan can expire, so any other plan, including null, returns false. On the free
     * plan, an end date that fails to parse or is null counts as expired. Otherwise the trial is
     * expired only when the end date is strictly before the current date, so an equal date is not
     * expired.
     */
    public boolean isTrialExpired() {
        if (!SUBSCRIPTION_PLAN_FREE.equals(subscription_plan)) return false;

        Date endDate = DateFormatHelper.parseYearMonthDayDate(trial_period_end_date);
        Date currentDate = DateFormatHelper.getCurrentDate();
        return endDate == null || endDate.before(currentDate);
    }

    public boolean isMismatchedPaymentMethod() {
        return payment_method_error != null && payment_method_error == true;
    }

    public boolean isBillingNewAccount() {
        return !TextUtils.isEmpty(this.billing_account_status) &&  this.billing_account_status.equals(BILLING_STATUS_NEW_ACCOUNT);
    }

    public boolean isStandardBillingAccount() {
        return !TextUtils.isEmpty(this.billing_account_type) && this.billing_account_type.equals(BILLING_ACCOUNT_STANDARD);
    }

    public boolean isAftercare() {
        return !TextUtils.isEmpty(facility_type) && facility_type.equals(TYPE_AFTER_CARE);
    }

    public boolean isDefault() {
        return is_default != null && is_default == true;
    }

    public enum SubscriptionCategory {
        HOME, CENTER, PRO
    }

    /**
     * Lowercases the value and checks substrings in the order home, center, pro, so "Home_Pro"
     * gives HOME. An empty or unmatched value also gives HOME.
     */
    public SubscriptionCategory getSubscriptionCategory() {
        if(TextUtils.isEmpty(subscription_category)) return SubscriptionCategory.HOME;
        String subsCat = subscription_category.toLowerCase();
        if(subsCat.contains(SUBS_CAT_HOME)) return SubscriptionCategory.HOME;
        if(subsCat.contains(SUBS_CAT_CENTER)) return SubscriptionCategory.CENTER;
        if(subsCat.contains(SUBS_CAT_PRO)) return SubscriptionCategory.PRO;

        return SubscriptionCategory.HOME;
    }

    public enum SisoMode {
        /**
         * Ids are spaced by ten; fromId returns null for any id without a constant, for example
         * 15.
         */
        NOT_SET(0), MODE_1(10), MODE_2(20), MODE_3(30);

        private int id;

        SisoMode(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }

        public static SisoMode fromId(int id) {
            for (SisoMode type : values()) {
                if (type.getId() == id) return type;
            }
            return null;
        }
    }

    /**
     * An empty or unrecognised string maps to MODE_1, the same result as "pin_only".
     */
    public SisoMode getSisoMode() {
        if(TextUtils.isEmpty(siso_mode)) return SisoMode.MODE_1;
        switch (siso_mode) {
            case SISO_MODE_PIN_ONLY: return SisoMode.MODE_1;
            case SISO_MODE_PIN_ID_ONLY: return SisoMode.MODE_2;
            case SISO_MODE_ID_ONLY: return SisoMode.MODE_3;
            default: return SisoMode.MODE_1;
        }
    }

    /**
     * NOT_SET matches no case, so it leaves siso_mode unchanged; a null argument throws
     * NullPointerException because Java cannot switch on a null enum.
     */
    public void setSisoMode(SisoMode newSisoMode) {
        switch (newSisoMode) {
            case MODE_1: siso_mode = SISO_MODE_PIN_ONLY; break;
            case MODE_2: siso_mode = SISO_MODE_PIN_ID_ONLY; break;
            case MODE_3: siso_mode = SISO_MODE_ID_ONLY; break;
        }
    }

    public String getPromoCouponId() {
        // Returns null when no promotion is attached instead of failing.
        return promotion == null ? null : promotion.getCoupon_id();
    }

    public boolean isForceStaffOnly(String moduleTypeId) {
        // Matching uses String equality against each entry, so the module id must match exactly,
        // including case.
        return !CollectionsHelper.isEmpty(staff_only_activities) && staff_only_activities.contains(moduleTypeId);
    }

    public boolean isStaffCicoAllowed() {
        return allow_staff_cico != null && allow_staff_cico == true;
    }

    public boolean areTransfersDisabled() {
        // Only an explicit false in the settings disables transfers; missing settings or a null
        // flag leave transfers enabled.
        return settings != null && settings.getRoom_transfer_activity_enabled() != null &&  settings.getRoom_transfer_activity_enabled() == false;
    }

    @Data
    public static class Holder {
        School school;
    }

    @Data
    public static class UserSchoolsHolder {
        ArrayList<School> carer_schools;
        ArrayList<School> teacher_schools;
    }

}
