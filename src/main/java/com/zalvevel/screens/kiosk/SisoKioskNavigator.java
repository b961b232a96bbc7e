package com.zalvevel.screens.kiosk;

import android.content.Context;
import android.content.Intent;

import com.zalvevel.network.models.School;
import com.zalvevel.screens.kiosk.parent_kiosk.ParentKioskActivity;

public class SisoKioskNavigator {

    /**
     * MODE_3 opens the parent kiosk. Every other mode, including NOT_SET, opens the PIN search
     * screen.
     */
    public static Intent getSisoKioskScreenIntent(Context context, School.SisoMode sisoMode) {
        switch (sisoMode) {
            case MODE_3:
                return getMode3Intent(context);
            default:
                return getMode1Intent(context);
        }
    }

    /**
     * return intent for MODE #1
     * @param context context
     * @return intent for SisoKioskScreen mode 1
     */
    private static Intent getMode1Intent(Context context) {
        return KioskSearchPinActivity.getIntent(context);
    }
    /**
     * return intent for MODE #3
     * @param context context
     * @return intent for SisoKioskScreen mode 3
     */
    private static Intent getMode3Intent(Context context) {
        // Passing null kids stores null in the shared kids holder for this launch.
        return ParentKioskActivity.getIntent(context, null);
    }
}
