/*
 * Keeps an editable list of meal item names as a JSON array in a private preferences file. The
 * single, lazily created instance loads the list on construction and falls back to a fixed list of
 * eleven defaults when nothing is stored. Every add or remove rewrites the whole array. Clearing,
 * or a stored value that fails to parse, brings back the defaults rather than an empty list.
 */
package com.zalvevel.utils.user_data_storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.zalvevel.base.App;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class MealItemsHelper {

    private static final String MEAL_ITEMS = "mealItems";

    private static final String SHARED_PREFS_NAME = "mealItemsHelper";

    private static MealItemsHelper instance;

    private Gson gson = new Gson();

    private List<String> mealItems;

    public List<String> getMealItems() {
        return mealItems;
    }

    private MealItemsHelper() {
        restoreState();
    }

    static MealItemsHelper getInstance() {
        if (instance == null) {
            instance = new MealItemsHelper();
        }

        return instance;
    }

    private SharedPreferences getSharedPreferences() {
        return App.getAppContext().getSharedPreferences(SHARED_PREFS_NAME, Context.MODE_PRIVATE);
    }

    private void restoreState() {
        try {
            String loadedJSON = getSharedPreferences().getString(MEAL_ITEMS, null);
            if (TextUtils.isEmpty(loadedJSON)) {
                // Defaults apply only when the key is missing or empty. A stored empty array "[]"
                // is not empty text, so it restores as an empty list.
                mealItems = getDefaultItems();
            } else {
                mealItems = gson.fromJson(loadedJSON, new TypeToken<ArrayList<String>>() {
                }.getType());
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            clear();
        }
    }

    /**
     * add does not check for an existing entry, so the list can hold duplicates.
     */
    void addMealItem(String mealItem) {
        mealItems.add(mealItem);
        saveMealItems();
    }

    void removeMealItem(String mealItem) {
        // List.remove(Object) drops only the first equal entry, so one of two duplicates stays.
        mealItems.remove(mealItem);
        saveMealItems();
    }

    void removeMealItems() {
        // This saves "[]" rather than removing the key, so after a restart the list stays empty
        // and the defaults do not return.
        mealItems.clear();
        saveMealItems();
    }

    private void saveMealItems() {
        SharedPreferences.Editor editor = getSharedPreferences().edit();

        String jsonString = mealItems != null ? gson.toJson(mealItems) : null;
        editor.putString(MEAL_ITEMS, jsonString);
        editor.apply();
    }

    private ArrayList<String> getDefaultItems() {
        // Wrapping Arrays.asList in a new ArrayList makes the list resizable. The fixed-size list
        // from Arrays.asList alone would throw on add and remove.
        return new ArrayList<>(Arrays.asList("Milk", "Cheese", "Crackers", "Pasta", "Yogurt", "Veggies", "Juice", "Fruits", "Cereal", "Pizza", "Mac n Cheese"));
    }

    void clear() {
        mealItems = getDefaultItems();
        // The key is removed, so the next restore also falls back to the defaults.
        getSharedPreferences().edit().clear().apply();
    }

}
