/*
 * Keeps a persistent set of event ids marked as added to the calendar, held in an in-memory
 * HashSet and mirrored as a JSON string in a private SharedPreferences file. The single, lazily
 * created instance loads the set once in its constructor. After that, reads use memory only, and
 * each add rewrites the whole JSON. A stored value that fails to parse is dropped by wiping the
 * file and starting from an empty set.
 */
package com.zalvevel.utils.user_data_storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.zalvevel.base.App;
import com.zalvevel.utils.CollectionsHelper;

import java.util.HashSet;

public class CalendarEventsHelper {

    private static final String KEY_CALENDAR_EVENTS = "keyAddedCalendarEvents";

    private static final String SHARED_PREFS_NAME = "calendarEventsHelper";

    private static CalendarEventsHelper instance;

    private Gson gson = new Gson();

    /**
     * This is the same object the getter returns, so changes made through it reach storage only
     * when the next add triggers a save.
     */
    private HashSet<String> addedCalendarEvents;

    public HashSet<String> getAddedCalendarEvents() {
        return addedCalendarEvents;
    }

    private CalendarEventsHelper() {
        restoreState();
    }

    /**
     * The first call reads preferences through the App context, so that context must already be
     * available.
     */
    static CalendarEventsHelper getInstance() {
        if (instance == null) {
            instance = new CalendarEventsHelper();
        }

        return instance;
    }

    private SharedPreferences getSharedPreferences() {
        return App.getAppContext().getSharedPreferences(SHARED_PREFS_NAME, Context.MODE_PRIVATE);
    }

    private void restoreState() {
        try {
            String loadedJSON = getSharedPreferences().getString(KEY_CALENDAR_EVENTS, null);
            if (TextUtils.isEmpty(loadedJSON)) {
                addedCalendarEvents = new HashSet<>();
            } else {
                addedCalendarEvents = gson.fromJson(loadedJSON, new TypeToken<HashSet<String>>() {
                }.getType());
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            clear();
        }
    }

    boolean isAddedCalendarEvent(String eventId) {
        // A null or empty set short-circuits to false, so contains is never called on null.
        return !CollectionsHelper.isEmpty(addedCalendarEvents) && addedCalendarEvents.contains(eventId);
    }

    void addAddedCalendarEvent(String eventId) {
        if (addedCalendarEvents == null) {
            addedCalendarEvents = new HashSet<>();
        }
        addedCalendarEvents.add(eventId);
        saveAddedCalendarEvents();
    }

    private void saveAddedCalendarEvents() {
        SharedPreferences.Editor editor = getSharedPreferences().edit();

        // An empty set is written as null, which SharedPreferences treats as removing the key.
        // restoreState then sees empty text and builds a fresh empty set.
        String jsonString = CollectionsHelper.isEmpty(addedCalendarEvents) ? null : gson.toJson(addedCalendarEvents);
        editor.putString(KEY_CALENDAR_EVENTS, jsonString);
        editor.apply();
    }

    void clear() {
        addedCalendarEvents = new HashSet<>();
        // The field is reset first so callers see the cleared state at once, while apply removes
        // the stored data in the background.
        getSharedPreferences().edit().clear().apply();
    }

}
