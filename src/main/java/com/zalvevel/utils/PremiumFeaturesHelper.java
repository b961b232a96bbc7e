/*
 * Decides premium feature access, premium icon visibility and billing setup access from the stored
 * user's current school and a build flag. Each check calls UserDataStorage.getUser() again, so
 * results follow whichever user is stored at call time. The app-review override is checked first
 * in all three public decisions: it hides the icon but grants premium features and billing setup.
 */
package com.zalvevel.utils;

import com.zalvevel.BuildConfig;
import com.zalvevel.network.models.School;
import com.zalvevel.network.models.User;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

public class PremiumFeaturesHelper {

    /**
     * The icon shows for free-plan schools, or for paid home centers when the caller says the
     * feature is off for home centers; a paid school that is not a home center gets false.
     */
    public static boolean shouldShowPremiumIcon(boolean isDisabledForHomeCenters) {
        if (isPremiumDisabledForAppReview()) {
            return false;
        }

        User user = UserDataStorage.getUser();
        if (userHasCurrentSchool(user) && user.getCurrent_school().isFreePlan()) {
            return true;
        }
        return userHasCurrentSchool(user) && isNotFreePlan() && isDisabledForHomeCenters && isHomeCenter(user);
    }

    private static boolean userHasCurrentSchool(User user) {
        return user != null && user.getCurrent_school() != null;
    }

    /**
     * Trial users (free plan, trial not expired) get access. Otherwise a premium plan is required,
     * and home centers are then refused only when the caller passes true.
     */
    public static boolean canUsePremiumFeatures(boolean isDisabledForHomeCenters) {
        if (isPremiumDisabledForAppReview() || isTrial()) {
            return true;
        }

        User user = UserDataStorage.getUser();
        if (!userHasCurrentSchool(user) || !isPremiumPlan()) {
            return false;
        }
        if (isHomeCenter(user)) {
            return !isDisabledForHomeCenters;
        } else {
            return true;
        }
    }

    public static boolean canUseBillingSetup() {
        return isPremiumDisabledForAppReview()
                || userHasCurrentSchool(UserDataStorage.getUser()) && isNotFreePlan();
    }

    /**
     * Precondition: the user and their current school must be non-null, otherwise this throws
     * NullPointerException. The callers here check userHasCurrentSchool first.
     */
    public static boolean isHomeCenter(User user) {
        return user.getCurrent_school().getSubscriptionCategory() == School.SubscriptionCategory.HOME;
    }

    /**
     * Kindle builds always count as under app review, whatever the user.
     */
    public static boolean isPremiumDisabledForAppReview(){
        if(BuildConfig.IS_KINDLE_DEVICE) {
            return true;
        }
        User user = UserDataStorage.getUser();
        return userHasCurrentSchool(user) && user.getCurrent_school().isPremiumDisabledForAppReview();
    }

    public static boolean isPremiumPlan() {
        User user = UserDataStorage.getUser();
        return userHasCurrentSchool(user) && user.getCurrent_school().isPremiumPlan();
    }

    public static boolean isNotFreePlan(){
        User user = UserDataStorage.getUser();
        return userHasCurrentSchool(user) && user.getCurrent_school().isNotFreePlan();
    }

    private static boolean isTrial() {
        User user = UserDataStorage.getUser();
        return userHasCurrentSchool(user) && user.getCurrent_school().isFreePlan() && !user.getCurrent_school().isTrialExpired();
    }

}
