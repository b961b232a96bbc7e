package com.zalvevel.utils;

import android.app.Application;
import android.text.TextUtils;

import com.zalvevel.network.models.User;

import io.intercom.android.sdk.Intercom;
import io.intercom.android.sdk.UserAttributes;
import io.intercom.android.sdk.identity.Registration;

/**
 * Intercom session of a staff user: set up once by App, then register, update and log out.
 */
public class IntercomHelper {
    private static final String API_KEY = "INTERCOM_API_KEY_PLACEHOLDER";
    private static final String APP_ID = "INTERCOM_APP_ID_PLACEHOLDER";

    public static void setUp(Application application) {
        Intercom.initialize(application, API_KEY, APP_ID);
    }

    /**
     * Starts an identified session keyed by the user id and sends the user's attributes.
     */
    static void registerUser(User user) {
        if (user == null || TextUtils.isEmpty(user.getId())) {
            return;
        }
        Intercom.client().registerIdentifiedUser(Registration.create()
                .withUserId(user.getId())
                .withUserAttributes(userAttributes(user)));
    }

    static void updateUser(User user) {
        if (user == null) {
            return;
        }
        Intercom.client().updateUser(userAttributes(user));
    }

    static void logout() {
        Intercom.client().logout();
    }

    private static UserAttributes userAttributes(User user) {
        UserAttributes.Builder builder = new UserAttributes.Builder();
        if (!TextUtils.isEmpty(user.getName())) {
            builder.withName(user.getName());
        }
        if (!TextUtils.isEmpty(user.getEmail())) {
            builder.withEmail(user.getEmail());
        }
        return builder.build();
    }
}
