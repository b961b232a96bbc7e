package com.zalvevel.screens.promotion;

import android.content.Context;
import android.content.SharedPreferences;

import com.zalvevel.base.App;
import com.zalvevel.network.models.School;
import com.zalvevel.utils.PremiumFeaturesHelper;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

/**
 * Helper for determining if the promotion screen should be shown or not
 */
public class PromotionHelper {

    /**
     * A lazily created singleton. The counters live in memory and are mirrored to
     * SharedPreferences.
     */
    private static PromotionHelper instance;
    private static final String SHARED_PREFS_NAME = "promotionHelper";
    private static final String KEY_APP_LAUNCH_COUNT = "keyAppLaunchCount";
    private static final String KEY_PROMOTION_SHOWN_COUNT = "keyPromotionShownCount";

    private int appLaunchesCount;
    private int promotionShownCount;

    /**
     * The stored counters are read once, when the first getInstance call creates the instance.
     */
    private PromotionHelper() {
        restoreState();
    }

    public static PromotionHelper getInstance() {
        if (instance == null) {
            instance = new PromotionHelper();
        }
        return instance;
    }

    private SharedPreferences getSharedPreferences() {
        return App.getAppContext().getSharedPreferences(SHARED_PREFS_NAME, Context.MODE_PRIVATE);
    }

    // region ============ State caching ============

    private void restoreState() {
        // Both counters start at 0 when nothing is stored yet.
        appLaunchesCount = getSharedPreferences().getInt(KEY_APP_LAUNCH_COUNT, 0);
        promotionShownCount = getSharedPreferences().getInt(KEY_PROMOTION_SHOWN_COUNT, 0);
    }

    public void increaseAppLaunchesCount() {
        // Memory is updated first. apply() then writes to disk asynchronously.
        appLaunchesCount++;
        saveAppLaunchesCount();
    }

    private void saveAppLaunchesCount() {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putInt(KEY_APP_LAUNCH_COUNT, appLaunchesCount);
        editor.apply();
    }

    /**
     * Package-private, so it can only be called from within this package.
     */
    void increasePromotionShownCount() {
        promotionShownCount++;
        savePromotionShownCount();
    }

    private void savePromotionShownCount() {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putInt(KEY_PROMOTION_SHOWN_COUNT, promotionShownCount);
        editor.apply();
    }

    // endregion

    /**
     * @return true if the app was launched more than once and the screen was shown fewer than two times
     */
    private boolean canShowPromotionScreen() {
        //Show promo on second app start
        return appLaunchesCount > 1 && promotionShownCount < 2;
    }

    /**
     * Corporate license schools should not have promotions
     */
    private boolean isCorporateSchool() {
        return UserDataStorage.getUser() != null && UserDataStorage.getUser().getCurrent_school() != null
                && UserDataStorage.getUser().getCurrent_school().isCorporate();
    }

    /**
     * @return true if the current school is on free plan
     */
    private boolean isFreePlan() {
        return UserDataStorage.getUser() != null && UserDataStorage.getUser().getCurrent_school() != null
                && UserDataStorage.getUser().getCurrent_school().isFreePlan();
    }

    /**
     * @return true if promotion object is not null, is not expired and is valid
     */
    public static boolean hasValidPromotion() {
        return UserDataStorage.getUser() != null && UserDataStorage.getUser().getCurrent_school() != null
                && UserDataStorage.getUser().getCurrent_school().getPromotion() != null
                && !UserDataStorage.getUser().getCurrent_school().getPromotion().isExpired()
                && UserDataStorage.getUser().getCurrent_school().getPromotion().isValid();
    }

    /**
     * @return true if promotion should be shown on home page of the app
     */
    public boolean shouldShowPromotionScreenOnHomePage() {
        // Every condition must hold, and the kiosk lock status must be exactly NOT_SET. For
        // example, 2 launches with 0 showings passes, but a third showing is blocked once the
        // shown count reaches 2.
        return UserDataStorage.getKioskLockStatus() == School.SisoMode.NOT_SET &&
                canShowPromotionScreen() && isFreePlan() && hasValidPromotion()
                && !PremiumFeaturesHelper.isPremiumDisabledForAppReview()
                && !isCorporateSchool();
    }

    /**
     * @return true if promotion panel should be shown on home page of the app
     */
    public boolean shouldShowPromotionPanelOnHomePage() {
        // Unlike the screen, the panel ignores launch and shown counts and does not require a
        // valid promotion.
        return isFreePlan()
                && !PremiumFeaturesHelper.isPremiumDisabledForAppReview()
                && !isCorporateSchool();
    }

    /**
     * Resets the in-memory counters and removes every key in this preferences file. The singleton
     * instance itself is kept.
     */
    public void clear() {
        appLaunchesCount = 0;
        promotionShownCount = 0;
        getSharedPreferences().edit().clear().apply();
    }
}
