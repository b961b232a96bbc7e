/*
 * Keeps one process-wide pair of rating-prompt condition objects, one for parents and one for
 * staff, and stores both as JSON strings in a private SharedPreferences file. The first
 * getInstance call builds the instance, which reads both strings back and uses fresh objects when
 * a key is absent or empty. Each public mutator changes both objects in the same way and then
 * calls save, so the stored JSON follows the in-memory state after every update.
 */
package com.zalvevel.screens.rating.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.zalvevel.base.App;

import lombok.Getter;

public class RateAppScreenHelper {

    private static final String SHARED_PREFS_NAME = "ratingHelper";

    private static final String PARENT_RATING_SHOWING_CONDITION = "parentRatingShowingCondition";
    private static final String STAFF_RATING_SHOWING_CONDITION = "staffRatingShowingCondition";

    /**
     * Created lazily by getInstance and kept for the life of the process, so the getters return
     * the same objects that save writes.
     */
    private static RateAppScreenHelper instance;

    @Getter private RateParentAppScreenShowConditions parentRatingShowingCondition;
    @Getter private RateStaffAppScreenShowConditions staffRatingShowingCondition;

    private Gson gson = new Gson();

    public static RateAppScreenHelper getInstance() {
        if (instance == null) {
            instance = new RateAppScreenHelper();
        }
        return instance;
    }

    private SharedPreferences getSharedPreferences() {
        return App.getAppContext().getSharedPreferences(SHARED_PREFS_NAME, Context.MODE_PRIVATE);
    }

    private RateAppScreenHelper() {
        restoreState();
    }

    private void restoreState() {
        // A first run finds no key and gets the null default, which TextUtils.isEmpty treats as
        // empty, so default conditions are created.
        String jsonParent = getSharedPreferences().getString(PARENT_RATING_SHOWING_CONDITION, null);
        parentRatingShowingCondition =
                TextUtils.isEmpty(jsonParent) ? new RateParentAppScreenShowConditions() : gson.fromJson(jsonParent, RateParentAppScreenShowConditions.class);

        String jsonStaff = getSharedPreferences().getString(STAFF_RATING_SHOWING_CONDITION, null);
        staffRatingShowingCondition =
                TextUtils.isEmpty(jsonStaff) ? new RateStaffAppScreenShowConditions() : gson.fromJson(jsonStaff, RateStaffAppScreenShowConditions.class);
    }

    public void save() {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putString(PARENT_RATING_SHOWING_CONDITION, gson.toJson(parentRatingShowingCondition));
        editor.putString(STAFF_RATING_SHOWING_CONDITION, gson.toJson(staffRatingShowingCondition));

        // apply writes in the background, but the objects were already changed, so reads through
        // the getters see the update at once.
        editor.apply();
    }

    public void setCancelledByUser() {
        parentRatingShowingCondition.setCancelledByUser(true);
        staffRatingShowingCondition.setCancelledByUser(true);
        save();
    }

    public void increaseAppLaunchCounter() {
        parentRatingShowingCondition.increaseAppLaunchCounter();
        staffRatingShowingCondition.increaseAppLaunchCounter();
        save();
    }

    public void increaseRatingScreenShowCounter() {
        parentRatingShowingCondition.increaseRatingScreenShowCounter();
        staffRatingShowingCondition.increaseRatingScreenShowCounter();
        save();
    }
}
