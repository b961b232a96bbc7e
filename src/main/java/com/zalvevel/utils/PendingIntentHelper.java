package com.zalvevel.utils;

import android.app.PendingIntent;
import android.os.Build;

public class PendingIntentHelper {

    /**
     * FLAG_UPDATE_CURRENT plus the mutability flag Android 12+ requires. Mutable intents are
     * for senders that fill in extras (alarms, geofences).
     */
    public static int defaultFlags(boolean mutable) {
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (mutable) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                flags |= PendingIntent.FLAG_MUTABLE;
            }
        } else {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        return flags;
    }
}
