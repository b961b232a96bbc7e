/*
 * Caches two lists of Learning.Value items, activity names and activity categories, each saved as
 * JSON under its own key in one private preferences file. The single, lazily built instance
 * restores both lists in its constructor. Each set, add or delete then rewrites only the list it
 * touched, using apply. The lists are saved independently, but a parse failure in either one
 * during restore wipes the whole file and resets both to empty lists.
 */
package com.zalvevel.utils.user_data_storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.zalvevel.base.App;
import com.zalvevel.network.models.Learning;
import com.zalvevel.utils.CollectionsHelper;

import java.util.ArrayList;

public class LearningsHelper {

    private static final String LEARNING_ACTIVITY_NAMES = "learningActivityNames";
    private static final String LEARNING_ACTIVITY_CATEGORIES = "learningActivityCategories";

    private static final String SHARED_PREFS_NAME = "learningsHelper";

    private static LearningsHelper instance;

    private Gson gson = new Gson();

    /**
     * Both lists are handed out directly by the getters, so edits made on a returned list are
     * stored only when a later mutator calls its save method.
     */
    private ArrayList<Learning.Value> learningNames;
    private ArrayList<Learning.Value> learningCategories;

    public ArrayList<Learning.Value> getLearningNames() {
        return learningNames;
    }

    public ArrayList<Learning.Value> getLearningCategories() {
        return learningCategories;
    }

    private LearningsHelper() {
        restoreState();
    }

    static LearningsHelper getInstance() {
        if (instance == null) {
            instance = new LearningsHelper();
        }

        return instance;
    }

    private SharedPreferences getSharedPreferences() {
        return App.getAppContext().getSharedPreferences(SHARED_PREFS_NAME, Context.MODE_PRIVATE);
    }

    private void restoreState() {
        try {
            // Each key is read separately, and a missing or empty value gives an empty list rather
            // than null.
            String loadedJSON = getSharedPreferences().getString(LEARNING_ACTIVITY_NAMES, null);
            if (TextUtils.isEmpty(loadedJSON)) {
                learningNames = new ArrayList<>();
            } else {
                learningNames = gson.fromJson(loadedJSON, new TypeToken<ArrayList<Learning.Value>>() {
                }.getType());
            }

            loadedJSON = getSharedPreferences().getString(LEARNING_ACTIVITY_CATEGORIES, null);
            if (TextUtils.isEmpty(loadedJSON)) {
                learningCategories = new ArrayList<>();
            } else {
                learningCategories = gson.fromJson(loadedJSON, new TypeToken<ArrayList<Learning.Value>>() {
                }.getType());
            }

        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            // clear empties both keys, even when only the categories JSON was malformed and the
            // names had already loaded.
            clear();
        }
    }

    /**
     * A null argument is kept, and saveNames then writes null, which removes the key so the next
     * restore yields an empty list.
     */
    void setLearningActivityNames(ArrayList<Learning.Value> learningNames) {
        this.learningNames = learningNames;
        saveNames();
    }

    void addLearningActivityName(Learning.Value value) {
        // When the list is null the value is dropped, yet the save still runs and removes the key.
        if (learningNames != null) {
            learningNames.add(value);
        }
        saveNames();
    }

    void deleteLearningActivityName(String valueId) {
        if (CollectionsHelper.isEmpty(learningNames)) {
            return;
        }

        // Only the first item with a matching id is removed. The break ends the loop right after
        // the removal, so the iterator never advances over the changed list, which would throw
        // ConcurrentModificationException.
        for (Learning.Value name : learningNames) {
            if (name.getId().equals(valueId)) {
                learningNames.remove(name);
                break;
            }
        }
        // This runs even when no id matched, rewriting the unchanged list.
        saveNames();
    }

    private void saveNames() {
        SharedPreferences.Editor editor = getSharedPreferences().edit();

        String jsonString = learningNames != null ? gson.toJson(learningNames) : null;
        editor.putString(LEARNING_ACTIVITY_NAMES, jsonString);
        editor.apply();
    }

    void setLearningActivityCategories(ArrayList<Learning.Value> learningCategories) {
        this.learningCategories = learningCategories;
        saveCategories();
    }

    void addLearningActivityCategory(Learning.Value value) {
        if (learningCategories != null) {
            learningCategories.add(value);
        }
        saveCategories();
    }

    void deleteLearningActivityCategory(String valueId) {
        if (CollectionsHelper.isEmpty(learningCategories)) {
            return;
        }

        for (Learning.Value category : learningCategories) {
            if (category.getId().equals(valueId)) {
                learningCategories.remove(category);
                break;
            }
        }
        // Uses the same first-match removal and unconditional rewrite as
        // deleteLearningActivityName.
        saveCategories();
    }

    private void saveCategories() {
        SharedPreferences.Editor editor = getSharedPreferences().edit();

        String jsonString = learningCategories != null ? gson.toJson(learningCategories) : null;
        editor.putString(LEARNING_ACTIVITY_CATEGORIES, jsonString);
        editor.apply();
    }

    void clear() {
        learningNames = new ArrayList<>();
        learningCategories = new ArrayList<>();
        getSharedPreferences().edit().clear().apply();
    }

}
