/*
 * Lists the activity types a parent can filter the dashboard by. Each constant pairs the string
 * the API uses for that type with a string resource for its label. fromMenuItemId turns a selected
 * menu item id into a constant, and getApiValue and getTextLabelStringRes supply the request value
 * and the label for it.
 */
package com.zalvevel.screens.parent_dashboard;

import com.zalvevel.R;

public enum DaTypeFilter {

    /**
     * ALL is the only constant with a null apiValue, so callers of getApiValue must handle null
     * for it.
     */
    ALL(null, R.string.all_all_activities),
    PHOTO("photo_activity", R.string.menu_photo),
    VIDEO("video_activity", R.string.menu_video),
    BOTTLE("bottle_activity", R.string.menu_bottle),
    MEAL("meal_activity", R.string.menu_meal),
    NAP("nap_activity", R.string.menu_nap),
    BATHROOM("bathroom_activity", R.string.menu_bathroom),
    LEARNING("learning_activity", R.string.menu_learning),
    MOOD("mood_activity", R.string.menu_mood),
    MEDICATION("medication_activity", R.string.menu_medication),
    NOTE("note_activity", R.string.menu_note),
    INCIDENT("incident_activity", R.string.menu_incident),
    SIGN_IN("sign_in_activity", R.string.menu_sign_in),
    SIGN_OUT("sign_out_activity", R.string.menu_sign_out),
    ABSENT("absent_activity", R.string.menu_absent),
    NAME_TO_FACE("name_to_face_activity", R.string.menu_name_to_face),
    OBSERVATION("observation_activity", R.string.menu_observation);

    /**
     * Resource ids are not compile-time constants in every build setup, so an if-chain is used
     * instead of a switch. For example, R.id.activities_nap returns NAP. An id with no match,
     * including one from another menu, falls back to ALL.
     */
    public static DaTypeFilter fromMenuItemId(int menuItemId) {
        if (menuItemId == R.id.activities_all) {
            return DaTypeFilter.ALL;
        } else if (menuItemId == R.id.activities_nap) {
            return DaTypeFilter.NAP;
        } else if (menuItemId == R.id.activities_bathroom) {
            return DaTypeFilter.BATHROOM;
        } else if (menuItemId == R.id.activities_bottle) {
            return DaTypeFilter.BOTTLE;
        } else if (menuItemId == R.id.activities_meal) {
            return DaTypeFilter.MEAL;
        } else if (menuItemId == R.id.activities_learning) {
            return DaTypeFilter.LEARNING;
        } else if (menuItemId == R.id.activities_medication) {
            return DaTypeFilter.MEDICATION;
        } else if (menuItemId == R.id.activities_note) {
            return DaTypeFilter.NOTE;
        } else if (menuItemId == R.id.activities_mood) {
            return DaTypeFilter.MOOD;
        } else if (menuItemId == R.id.activities_incident) {
            return DaTypeFilter.INCIDENT;
        } else if (menuItemId == R.id.activities_photo) {
            return DaTypeFilter.PHOTO;
        } else if (menuItemId == R.id.activities_video) {
            return DaTypeFilter.VIDEO;
        } else if (menuItemId == R.id.activities_sign_in) {
            return DaTypeFilter.SIGN_IN;
        } else if (menuItemId == R.id.activities_sign_out) {
            return DaTypeFilter.SIGN_OUT;
        } else if (menuItemId == R.id.activities_absent) {
            return DaTypeFilter.ABSENT;
        } else if (menuItemId == R.id.activities_name_to_face) {
            return DaTypeFilter.NAME_TO_FACE;
        } else if (menuItemId == R.id.activities_observation) {
            return DaTypeFilter.OBSERVATION;
        }
        return DaTypeFilter.ALL;
    }


    /**
     * The values are set once in the constructor and only read through the getters.
     */
    private String apiValue;
    private int textLabelStringRes;

    public String getApiValue() {
        return apiValue;
    }

    public int getTextLabelStringRes() {
        return textLabelStringRes;
    }

    DaTypeFilter(String apiValue, int textLabelStringRes) {
        this.apiValue = apiValue;
        this.textLabelStringRes = textLabelStringRes;
    }
}
