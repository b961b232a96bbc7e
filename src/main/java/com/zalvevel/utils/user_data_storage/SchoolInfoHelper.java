/*
 * Caches school data for the device in one private preferences file: a list of teachers, a kiosk
 * lock mode stored as an int id, and a list of relations. The single, lazily created instance
 * restores all three in its constructor. Each setter updates its field and then writes its own key
 * with apply. Malformed JSON in either list wipes the file and resets all three values, including
 * the lock mode.
 */
package com.zalvevel.utils.user_data_storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.zalvevel.base.App;
import com.zalvevel.network.models.Relation;
import com.zalvevel.network.models.School;
import com.zalvevel.network.models.Teacher;
import com.zalvevel.utils.CollectionsHelper;

import java.util.ArrayList;
import java.util.List;

class SchoolInfoHelper {

    private static final String SCHOOL_INFO = "schoolInfo";
    private static final String KIOSK_LOCK_STATUS = "kioskLockStatus";
    private static final String RELATIONS = "relations";

    private static final String SHARED_PREFS_NAME = "schoolInfoHelper";

    private static SchoolInfoHelper instance;

    private Gson gson = new Gson();

    /**
     * The teachers are stored under the SCHOOL_INFO key, not a key named for teachers.
     */
    private ArrayList<Teacher> schoolTeachers;
    private School.SisoMode kioskLockStatus;
    private List<Relation> schoolRelations;

    public ArrayList<Teacher> getSchoolTeachers() {
        return schoolTeachers;
    }

    public List<Relation> getSchoolRelations() {
        return schoolRelations;
    }

    public School.SisoMode getKioskLockStatus() {
        return kioskLockStatus;
    }

    private SchoolInfoHelper() {
        restoreState();
    }

    static SchoolInfoHelper getInstance() {
        if (instance == null) {
            instance = new SchoolInfoHelper();
        }

        return instance;
    }

    private SharedPreferences getSharedPreferences() {
        return App.getAppContext().getSharedPreferences(SHARED_PREFS_NAME, Context.MODE_PRIVATE);
    }

    private void restoreState() {
        try {
            String loadedJSON = getSharedPreferences().getString(SCHOOL_INFO, null);
            if (TextUtils.isEmpty(loadedJSON)) {
                schoolTeachers = new ArrayList<>();
            } else {
                schoolTeachers = gson.fromJson(loadedJSON, new TypeToken<ArrayList<Teacher>>() {
                }.getType());
            }

            // When no value is stored, fromId receives 0.
            int restoredId = getSharedPreferences().getInt(KIOSK_LOCK_STATUS, 0);
            kioskLockStatus = School.SisoMode.fromId(restoredId);

            loadedJSON = getSharedPreferences().getString(RELATIONS, null);
            if (TextUtils.isEmpty(loadedJSON)) {
                schoolRelations = new ArrayList<>();
            } else {
                schoolRelations = gson.fromJson(loadedJSON, new TypeToken<ArrayList<Relation>>() {
                }.getType());
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            // The lock mode is reset to NOT_SET even when only one of the lists failed to parse.
            clear();
        }
    }

    /**
     * The argument becomes the cached list itself. Null removes the key, and the next restore
     * turns that into an empty list.
     */
    void setSchoolTeachers(ArrayList<Teacher> schoolTeachers) {
        this.schoolTeachers = schoolTeachers;

        SharedPreferences.Editor editor = getSharedPreferences().edit();

        String jsonString = schoolTeachers != null ? gson.toJson(schoolTeachers) : null;
        editor.putString(SCHOOL_INFO, jsonString);
        editor.apply();
    }

    void deleteTeacherById(String teacherId) {
        // Works on the cached list in place and then stores it through setSchoolTeachers.
        ArrayList<Teacher> teachers = schoolTeachers;
        if (CollectionsHelper.isEmpty(teachers)) {
            return;
        }

        for (Teacher teacher : teachers) {
            if (teacher.getId().equals(teacherId)) {
                // Returns right after the removal, so the loop never continues over the changed
                // list and only the first teacher with that id goes. With no match, nothing is
                // written.
                teachers.remove(teacher);
                setSchoolTeachers(teachers);
                return;
            }
        }
    }

    void setKioskLockStatus(School.SisoMode kioskLockStatus) {
        this.kioskLockStatus = kioskLockStatus;

        SharedPreferences.Editor editor = getSharedPreferences().edit();

        // The mode is stored as its integer id, which restoreState turns back into the enum
        // through fromId.
        editor.putInt(KIOSK_LOCK_STATUS, kioskLockStatus.getId());
        editor.apply();
    }

    void setSchoolRelations(List<Relation> relations) {
        this.schoolRelations = relations;

        SharedPreferences.Editor editor = getSharedPreferences().edit();

        // Null removes the key, and the next restore produces an empty list.
        String jsonString = relations != null ? gson.toJson(relations) : null;
        editor.putString(RELATIONS, jsonString);
        editor.apply();
    }

    void clear() {
        schoolTeachers = new ArrayList<>();
        kioskLockStatus = School.SisoMode.NOT_SET;
        schoolRelations = new ArrayList<>();
        getSharedPreferences().edit().clear().apply();
    }

}
