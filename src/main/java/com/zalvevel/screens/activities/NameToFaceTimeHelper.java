/*
 * Turns the time since a name-to-face timestamp into a short localized label, or an empty string
 * when there is nothing to show. getTimeDiffString asks getNameToFaceDiffMinutes for whole elapsed
 * minutes and picks a zero, minutes or hours string resource from them.
 */
package com.zalvevel.screens.activities;

import android.content.Context;
import android.text.TextUtils;

import com.zalvevel.R;
import com.zalvevel.utils.DateFormatHelper;

import java.util.Date;

public class NameToFaceTimeHelper {

    /**
     * A label is shown only for 0 through 1440 minutes, which is one day. Under 60 the count is
     * given in minutes. From 60 it is whole hours by integer division, so 135 minutes reads as 2
     * hours and exactly 1440 reads as 24.
     */
    public static String getTimeDiffString(Context context, String nameToFaceAt) {
        Integer nameToFaceDiff = getNameToFaceDiffMinutes(nameToFaceAt);
        if (nameToFaceDiff != null && nameToFaceDiff <= 1440) {
            if (nameToFaceDiff == 0) {
                return context.getString(R.string.activity_name_to_face_zero_minutes_diff);
            } else {
                int stringId = nameToFaceDiff < 60 ?
                        R.string.activity_name_to_face_minutes_diff :
                        R.string.activity_name_to_face_hours_diff;

                return context.getString(stringId, nameToFaceDiff < 60 ? nameToFaceDiff : nameToFaceDiff / 60);
            }
        }

        return "";
    }

    /**
     * Returns null for an empty or unparsable string and for a time that is not strictly before
     * now. Otherwise the elapsed milliseconds are divided by 60000 and truncated, so 90 seconds
     * gives 1 and 59 seconds gives 0.
     */
    private static Integer getNameToFaceDiffMinutes(String nameToFaceAt) {
        if (TextUtils.isEmpty(nameToFaceAt)) {
            return null;
        }

        Date nameToFaceTime = DateFormatHelper.parseRegularApiDate(nameToFaceAt);
        if (nameToFaceTime != null) {
            Date current = DateFormatHelper.getCurrentDate();
            if (current.getTime() > nameToFaceTime.getTime()) {
                return (int) ((current.getTime() - nameToFaceTime.getTime()) / (1000 * 60));
            }
        }

        return null;
    }
}
