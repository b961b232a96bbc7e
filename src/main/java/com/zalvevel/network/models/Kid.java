/*
 * Holds one child's record, with Lombok generating the accessors for its snake_case fields, and
 * adds helpers for display names, demo detection, allergy checks and days to the next birthday.
 * The transient fields hold derived values that Java serialization skips. Holder wraps a single
 * Kid, while MultipleHolder collects paged lists of kids together with their pagination metadata.
 */
package com.zalvevel.network.models;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateUtils;

import com.zalvevel.screens.activities.NameToFaceTimeHelper;
import com.zalvevel.utils.CollectionsHelper;
import com.zalvevel.utils.DateFormatHelper;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import lombok.Data;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@Data
@ToString
public class Kid implements Serializable, IKid {

    private static final String LAST_NAME_TEST = "test";
    private static final String LAST_NAME_DEMO = "demo";
    private static final String STATUS_ACTIVE = "active";

    String id, family_id, first_name, last_name, name, initials, color, profile_pic_url;
    String section_id, signed_in_section_id, dob, registration_status, allergy, name_to_face_at;
    Boolean is_signed_in, is_absent, is_napping, has_parents;
    ArrayList<String> hide_messages;
    DropOffNote drop_off_note;

    /**
     * Transient, so these derived values are not written by Java serialization and come back null
     * after deserialization.
     */
    transient Boolean isDemoKidsElement;
    transient String nameToFaceTimeDiff;
    transient String roomStatus;

    @Override
    public String getNameToFaceTimeDiff(Context context) {
        // The string is computed once and then reused; an empty result counts as not cached, so it
        // is recomputed on each call.
        if (TextUtils.isEmpty(nameToFaceTimeDiff)) {
            nameToFaceTimeDiff = NameToFaceTimeHelper.getTimeDiffString(context, name_to_face_at);
        }
        return nameToFaceTimeDiff;
    }

    public static List<String> getIds(List<Kid> list) {
        // A null or empty input returns an immutable empty list; otherwise the ids keep the input
        // order, including duplicates.
        if (CollectionsHelper.isEmpty(list)) return Collections.emptyList();
        List<String> ids = new ArrayList<>();
        for (Kid k : list) {
            ids.add(k.getId());
        }
        return ids;
    }

    public String getNameForGridList() {
        // A stored user setting decides whether the grid shows the full name or the first name.
        if (UserDataStorage.getShowKidFullName()) {
            return name;
        }
        return getFirstNameOrFullName();
    }

    public String getFirstNameOrFullName() {
        // first_name must be non-null here; a blank or whitespace-only first name falls back to
        // name.
        String firstName = first_name.trim();
        if (!TextUtils.isEmpty(firstName)) {
            return firstName;
        }
        return name;
    }

    public String getFirstPlusLastName() {
        // If either part is empty, the single name field is used instead of joining the parts.
        if (TextUtils.isEmpty(getLast_name()) || TextUtils.isEmpty(getFirst_name())) {
            return getName();
        }
        return getFirst_name() + " " + getLast_name();
    }

    public boolean isActive() {
        // Exact, case-sensitive match; registration_status must be non-null.
        return registration_status.equals(STATUS_ACTIVE);
    }

    public boolean isDemo() {
        if (TextUtils.isEmpty(last_name)) {
            return false;
        }
        // Trimmed and lower-cased first, so " Demo " or "TEST" marks the kid as demo.
        String checkedName = last_name.toLowerCase().trim();
        return checkedName.equals(LAST_NAME_TEST) || checkedName.equals(LAST_NAME_DEMO);
    }

    public boolean hasParents() {
        // A missing flag counts as having no parents.
        return getHas_parents() != null && getHas_parents();
    }

    public Integer getDaysToBirthday() {
        // -1 is returned when dob is absent or cannot be parsed as a year-month-day date.
        Integer result = -1;
        if (dob == null || dob.equals("")) {
            return result;
        }

        Date helperDate = DateFormatHelper.parseYearMonthDayDate(dob);
        if (helperDate != null) {

            Calendar b = Calendar.getInstance();
            b.setTime(helperDate);

            Calendar today = Calendar.getInstance();

            // HOUR_OF_DAY is set after HOUR so that the 24-hour value is the one that holds.
            today.set(Calendar.SECOND, b.get(Calendar.SECOND));
            today.set(Calendar.MINUTE, b.get(Calendar.MINUTE));
            today.set(Calendar.HOUR, b.get(Calendar.HOUR));
            today.set(Calendar.MILLISECOND, b.get(Calendar.MILLISECOND));
            today.set(Calendar.HOUR_OF_DAY, b.get(Calendar.HOUR_OF_DAY));

            int bMonth = b.get(Calendar.MONTH);
            int todayMonth = today.get(Calendar.MONTH);
            int bDay = b.get(Calendar.DAY_OF_MONTH);
            int todayDay = today.get(Calendar.DAY_OF_MONTH);
            // Month and day were read before the year changed, so the comparison below uses the
            // birth date's calendar day.
            b.set(Calendar.YEAR, today.get(Calendar.YEAR));

            // birthday already passed this year, so count to next year's
            if (bMonth < todayMonth ||
                    (bMonth == todayMonth && bDay < todayDay)) {
                b.set(Calendar.YEAR, today.get(Calendar.YEAR) + 1);
            }
            // Time-of-day fields match, so the difference rounds to whole days: 0 on the birthday itself,
            // and a March 5 birthday seen on June 10 counts to next year's March 5.
            return (int) Math.round((double) (b.getTimeInMillis() - today.getTimeInMillis()) / DateUtils.DAY_IN_MILLIS);
        }
        return result;

    }

    public boolean isAllergic() {
        return isKidAllergic(allergy);
    }

    public static boolean isKidAllergic(String allergy) {
        if (TextUtils.isEmpty(allergy)) {
            return false;
        }
        String checkedAllergy = allergy.toLowerCase().trim();
        // Common placeholder answers count as no allergy, so "N/A " gives false and "peanuts"
        // gives true.
        return !TextUtils.isEmpty(checkedAllergy)
                && !checkedAllergy.equals("none")
                && !checkedAllergy.equals("na")
                && !checkedAllergy.equals("n/a")
                && !checkedAllergy.equals("no");
    }

    @Data
    @ToString
    public static class Holder {
        Kid kid;
    }

    @Data
    @ToString
    public static class MultipleHolder {
        ArrayList<Kid> kids;
        MetaResponse meta;

        /**
         * Appends the next page's kids and takes that page's pagination; kids and newData's meta
         * must be non-null, and pages should be added in order.
         */
        public void addLoadedData(MultipleHolder newData) {
            kids.addAll(newData.getKids());
            if (meta != null) {
                meta.setPagination(newData.getMeta().getPagination());
            }
        }

        public boolean canLoadMore() {
            // Without meta, no further page can be requested.
            return meta != null && meta.canLoadMore();
        }

        public Integer getPage() {
            // Null when no pagination metadata was received.
            return meta == null ? null : meta.getPage();
        }
    }

}
