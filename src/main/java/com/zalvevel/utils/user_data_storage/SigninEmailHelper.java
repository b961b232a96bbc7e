/*
 * Remembers, in a private preferences file, the distinct non-empty email strings passed to it, in
 * the order they were first added. A single lazily created instance loads the stored JSON list
 * once. addEmail rejects empty or already-present strings, then rewrites the whole list.
 * Unparseable stored data resets the list and the file.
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

public class SigninEmailHelper {

    private static SigninEmailHelper instance;

    private static final String SHARED_PREFS_NAME = "signinEmailHelper";
    private static final String EMAILS = "emails";

    private Gson gson;

    private ArrayList<String> emails;

    private SigninEmailHelper() {
        gson = new Gson();
        restoreState();
    }

    public static SigninEmailHelper getInstance() {
        if (instance == null) {
            instance = new SigninEmailHelper();
        }
        return instance;
    }

    private SharedPreferences getSharedPreferences() {
        return App.getAppContext().getSharedPreferences(SHARED_PREFS_NAME, Context
                .MODE_PRIVATE);
    }

    /**
     * A missing or empty value starts an empty list. On a parse failure, clear() leaves an empty
     * list and an empty file.
     */
    private void restoreState() {
        try {
            String emailsJson = getSharedPreferences().getString(EMAILS, null);
            if (TextUtils.isEmpty(emailsJson)) {
                emails = new ArrayList<>();
            } else {
                emails = gson.fromJson(emailsJson,
                        new TypeToken<ArrayList<String>>() {}.getType());
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            clear();
        }
    }

    public ArrayList<String> getEmails() {
        return emails;
    }

    /**
     * Duplicates are found by exact, case-sensitive equals, so the same address in a different
     * case is stored again.
     */
    public void addEmail(String email) {
        if (TextUtils.isEmpty(email)) {
            return;
        }
        for (String oldEmail : emails) {
            if (email.equals(oldEmail)) {
                return;
            }
        }
        emails.add(email);
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putString(EMAILS, emails != null
                ? gson.toJson(emails)
                : null);
        editor.apply();
    }

    private void clear() {
        emails = new ArrayList<>();

        SharedPreferences sharedPreferences = getSharedPreferences();
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear();
        editor.apply();
    }
}
