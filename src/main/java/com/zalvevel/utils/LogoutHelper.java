package com.zalvevel.utils;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationManagerCompat;

import com.zalvevel.data.KidsRepository;
import com.zalvevel.screens.start_screen.SplashActivity;
import com.zalvevel.utils.feature_flags.FeatureFlagHelper;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

/**
 * Local logout: ends the tracking sessions, wipes the stored session and caches and restarts the
 * app at the splash screen, which then shows the start screen.
 */
public class LogoutHelper {

    public static void logout(Context context) {
        UserSessionTrackHelper.logoutUser();
        // Also clears the promotion and reminder stores.
        UserDataStorage.clear();
        BundleSingleton.getInstance().setKids(null);
        KidsRepository.getInstance().reset();
        FeatureFlagHelper.getInstance().setAnonymousContext();
        NotificationManagerCompat.from(context).cancelAll();

        Intent intent = SplashActivity.getIntent(context)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
}
