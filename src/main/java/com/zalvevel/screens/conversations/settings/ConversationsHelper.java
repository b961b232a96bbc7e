/*
 * Keeps two "show this note" flags in memory and mirrors them to a private SharedPreferences file,
 * behind one lazily created shared instance. The constructor loads both flags, and a missing key
 * counts as true. shouldShowParentNote() consumes its flag: it returns the stored value and at
 * once saves false, so only the first call on a fresh or cleared store returns true. The staff
 * flag is instead read with isShouldShowStaffNote() and written with setShouldShowStaffNote(), so
 * reading it leaves it unchanged.
 */
package com.zalvevel.screens.conversations.settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.zalvevel.base.App;

public class ConversationsHelper {
    private static final String SHARED_PREFS_NAME = "conversationsHelper";

    private static final String KEY_SHOULD_SHOW_PARENT_NOTE = "shouldShowParentNote";
    private static final String KEY_SHOULD_SHOW_STAFF_NOTE = "shouldShowStaffNote";

    /**
     * Returns the in-memory staff flag without changing it, unlike shouldShowParentNote().
     */
    public boolean isShouldShowStaffNote() {
        return shouldShowStaffNote;
    }
    private Gson gson = new Gson();
    private boolean shouldShowParentNote;
    private boolean shouldShowStaffNote;

    /**
     * Created on the first getInstance() call and reused after that, so every caller shares the
     * same flags.
     */
    private static ConversationsHelper instance;

    private ConversationsHelper() {
        // Loads the flags here so that the first getter call already sees the saved values.
        restoreState();
    }

    public static ConversationsHelper getInstance() {
        if(instance == null) {
            instance = new ConversationsHelper();
        }
        return instance;
    }

    private SharedPreferences getSharedPreferences() {
        // Fetched again on each call through the application context, so it works for any caller
        // without a Context.
        return App.getAppContext().getSharedPreferences(SHARED_PREFS_NAME, Context.MODE_PRIVATE);
    }

    private void restoreState() {
        try {

            // A default of true means the note still shows for a user who has never seen or
            // dismissed it.
            this.shouldShowParentNote = getSharedPreferences().getBoolean(KEY_SHOULD_SHOW_PARENT_NOTE, true);
            this.shouldShowStaffNote = getSharedPreferences().getBoolean(KEY_SHOULD_SHOW_STAFF_NOTE,true);
        }
        catch (JsonSyntaxException e) {
            e.printStackTrace();
            clear();
        }
    }

    public boolean shouldShowParentNote() {
        // Copies the value before it is consumed. For example, on a fresh store the first call
        // returns true and the second returns false.
        boolean shouldShowParentNote = this.shouldShowParentNote;
        setShouldShowParentNote(false);
        return shouldShowParentNote;
    }

    private void setShouldShowParentNote(boolean value) {
        // The field is set before the asynchronous apply(), so reads in this process see the new
        // value at once.
        this.shouldShowParentNote = value;
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putBoolean(KEY_SHOULD_SHOW_PARENT_NOTE,value);
        editor.apply();
    }

    public void setShouldShowStaffNote(boolean value) {
        this.shouldShowStaffNote = value;
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putBoolean(KEY_SHOULD_SHOW_STAFF_NOTE,value);
        editor.apply();
    }

    /**
     * Resets both flags to true and removes every key stored in this preferences file.
     */
    private void clear() {
        this.shouldShowParentNote = true;
        this.shouldShowStaffNote = true;
        getSharedPreferences().edit().clear().apply();
    }
}
