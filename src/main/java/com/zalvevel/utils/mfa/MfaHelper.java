/*
 * Tracks, for the signed-in user, whether the multi-factor prompt has been shown, whether the user
 * opted out, and when it was last shown, and decides from these whether to show it again. The
 * state lives in a singleton that is loaded from SharedPreferences once, when it is created. It is
 * stored as a JSON map of strings under the user's id, and save writes it back. clear drops the
 * singleton, so the next getInstance reloads the state for whoever is signed in then.
 */
package com.zalvevel.utils.mfa;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalvevel.base.App;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

import java.lang.reflect.Type;
import java.util.HashMap;

public class MfaHelper {
    private static final String SHARED_PREFS_NAME = "mfaHelper";
    private static final String KEY_INITIAL_PROMPT_SHOWN = "keyInitialPromptShown";
    private static final String KEY_PROHIBITED_BY_USER = "keyProhibitedByUser";
    private static final String KEY_LAST_SHOWN_DATE = "keyLastShownDate";
    private static final int DAYS_TO_SHOW_NEXT_PROMPT = 3;
    /**
     * Milliseconds in 24 hours, used to turn elapsed time into whole days.
     */
    private static final int MILLIS_PER_DAY = 86400000;
    private static MfaHelper instance;
    private String mfaPrefsString;
    private Boolean initialPromptWasShown;
    private Boolean isProhibitedByUser;
    private long lastShownDate;

    public static MfaHelper getInstance() {
        if (instance == null) {
            instance = new MfaHelper();
        }
        return instance;
    }

    private MfaHelper() {
        restoreState();
    }

    private SharedPreferences getSharedPreferences() {
        return App.getAppContext().getSharedPreferences(SHARED_PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Starts from defaults: not shown, not prohibited, and last shown now. These defaults stand
     * when there is no user or no saved entry for the user's id.
     */
    private void restoreState() {
        mfaPrefsString = "";
        initialPromptWasShown = false;
        isProhibitedByUser = false;
        lastShownDate = System.currentTimeMillis();
        if (UserDataStorage.getUser() != null) {
            mfaPrefsString = getSharedPreferences().getString(UserDataStorage.getUser().getId(), "");
            if (!mfaPrefsString.equals("")) {
                Gson gson = new Gson();
                Type type = new TypeToken<HashMap<String, String>>() {}.getType();
                // Every value is stored as a string. A missing flag key parses to false through
                // Boolean.parseBoolean, and a missing date falls back to the current time.
                HashMap<String, String> mfaPrefsMap = gson.fromJson(mfaPrefsString, type);
                initialPromptWasShown = Boolean.parseBoolean(mfaPrefsMap.get(KEY_INITIAL_PROMPT_SHOWN));
                isProhibitedByUser = Boolean.parseBoolean(mfaPrefsMap.get(KEY_PROHIBITED_BY_USER));
                String date = mfaPrefsMap.get(KEY_LAST_SHOWN_DATE);
                lastShownDate = date != null ? Long.parseLong(date) : System.currentTimeMillis();
            }
        }
    }

    public void save() {
        if (UserDataStorage.getUser() != null) {
            SharedPreferences.Editor editor = getSharedPreferences().edit();
            HashMap<String, String> mfaPrefsHashMap = new HashMap<>();
            mfaPrefsHashMap.put(KEY_INITIAL_PROMPT_SHOWN, initialPromptWasShown.toString());
            mfaPrefsHashMap.put(KEY_PROHIBITED_BY_USER, isProhibitedByUser.toString());
            mfaPrefsHashMap.put(KEY_LAST_SHOWN_DATE, Long.toString(lastShownDate));
            Gson gson = new Gson();
            mfaPrefsString = gson.toJson(mfaPrefsHashMap);
            // Keyed by user id, so each user keeps separate state in the same preferences file;
            // apply writes in the background.
            editor.putString(UserDataStorage.getUser().getId(), mfaPrefsString).apply();
        }
    }

    public void logInitialPromptDisplay() {
        // Changes memory only. The value is persisted the next time save runs, for example from
        // logPromptDisplay or doNotShowAgain.
        initialPromptWasShown = true;
    }

    public void logPromptDisplay() {
        if (!initialPromptWasShown) {
            initialPromptWasShown = true;
        }
        // Restarts the three-day wait and persists the change at once.
        lastShownDate = System.currentTimeMillis();
        save();
    }

    public void doNotShowAgain() {
        isProhibitedByUser = true;
        save();
    }

    public boolean canShowInitialPrompt() {
        return !initialPromptWasShown;
    }

    public boolean canShowNextPrompt() {
        // A repeat prompt needs the initial prompt to have been shown, no opt-out, and at least
        // three whole days elapsed. For example, 2.9 days elapsed truncates to 2, so this returns
        // false.
        if (initialPromptWasShown && !isProhibitedByUser) {
            int daysAfterLastShow = getDaysFromLastShow();
            return daysAfterLastShow >= DAYS_TO_SHOW_NEXT_PROMPT;
        }
        return false;
    }

    public int getDaysFromLastShow() {
        // Integer division drops partial days; for example, 3 days and 23 hours gives 3.
        return (int) ((System.currentTimeMillis() - lastShownDate) / MILLIS_PER_DAY);
    }

    public static void clear() {
        // Leaves the stored preferences untouched and only makes the next getInstance reload
        // state.
        instance = null;
    }
}
