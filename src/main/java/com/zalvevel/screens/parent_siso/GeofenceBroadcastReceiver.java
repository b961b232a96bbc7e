/*
 * Receives geofence broadcasts from Google Play services. On an entry transition it logs how many
 * geofences fired and, only while the app is in the background, posts a notification and records
 * the notification time in the GeofenceNotificationHelper singleton.
 */
package com.zalvevel.screens.parent_siso;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;
import com.zalvevel.base.App;
import com.zalvevel.utils.notifications.NotificationsHelper;
import com.newrelic.agent.android.instrumentation.LogInstrumentation;

import java.util.List;

public class GeofenceBroadcastReceiver extends BroadcastReceiver {
    private static final String LOG_TAG = GeofenceBroadcastReceiver.class.getName();

    @Override
    public void onReceive(Context context, Intent intent) {
        GeofencingEvent geofencingEvent = GeofencingEvent.fromIntent(intent);
        // An event with an error is dropped here, before its transition is read, so nothing is
        // logged or shown.
        if (geofencingEvent.hasError()) {
            return;
        }

        int geofenceTransition = geofencingEvent.getGeofenceTransition();
        if (geofenceTransition == Geofence.GEOFENCE_TRANSITION_ENTER) {
            List<Geofence> triggeringGeofences = geofencingEvent.getTriggeringGeofences();
            LogInstrumentation.d(LOG_TAG, "Location reached, number of triggered geofences = " + triggeringGeofences.size());
            // In the foreground only the log line runs, so the stored notification time changes
            // only when a notification is actually posted.
            if (App.isAppInBackground()) {
                NotificationsHelper.showGeofenceReached(context, geofencingEvent);
                GeofenceNotificationHelper.getInstance().setNotificationDate();
            }
        }
    }
}
