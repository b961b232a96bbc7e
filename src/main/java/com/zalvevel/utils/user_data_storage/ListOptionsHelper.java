/*
 * Holds one ListOptions object, serialized as JSON under a single key in a private preferences
 * file. The single, lazily created instance restores it on construction, and setListOptions
 * replaces both the field and the stored copy. The field is null when nothing was stored, when
 * null was set, or when the stored JSON failed to parse.
 */
package com.zalvevel.utils.user_data_storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.zalvevel.base.App;
import com.zalvevel.network.models.ListOptions;

@SuppressWarnings("FieldCanBeLocal")
class ListOptionsHelper {

    private static final String LIST_OPTIONS = "listOptions";

    private static final String SHARED_PREFS_NAME = "listOptionsHelper";

    private static ListOptionsHelper instance;

    private Gson gson = new Gson();

    private ListOptions listOptions;

    public ListOptions getListOptions() {
        return listOptions;
    }

    private ListOptionsHelper() {
        restoreState();
    }

    static ListOptionsHelper getInstance() {
        if (instance == null) {
            instance = new ListOptionsHelper();
        }

        return instance;
    }

    private SharedPreferences getSharedPreferences() {
        return App.getAppContext().getSharedPreferences(SHARED_PREFS_NAME, Context.MODE_PRIVATE);
    }

    private void restoreState() {
        try {
            String loadedJSON = getSharedPreferences().getString(LIST_OPTIONS, null);
            // An absent or empty string leaves the options null instead of building a default
            // object.
            listOptions = !TextUtils.isEmpty(loadedJSON) ? gson.fromJson(loadedJSON, ListOptions.class) : null;
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            clear();
        }
    }

    void setListOptions(ListOptions listOptions) {
        this.listOptions = listOptions;

        SharedPreferences.Editor editor = getSharedPreferences().edit();

        // Null is written as a removal of the key, so a later restore also gives null.
        String jsonString = listOptions != null ? gson.toJson(listOptions) : null;
        editor.putString(LIST_OPTIONS, jsonString);
        editor.apply();
    }

    void clear() {
        listOptions = null;
        getSharedPreferences().edit().clear().apply();
    }

}
