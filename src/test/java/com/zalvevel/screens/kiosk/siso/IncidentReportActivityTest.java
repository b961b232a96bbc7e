/*
 * Signs the same incident report twice from the daily activities feed as a parent. Each time,
 * signFromFeed opens the report, taps sign, signs on the signature pad, returns the pad's result
 * to the report and waits for the report to close. The first run must end with RESULT_OK and the
 * second with RESULT_SIGNING_FAILED.
 */
package com.zalvevel.screens.kiosk.siso;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.google.gson.Gson;
import com.zalvevel.R;
import com.zalvevel.jobs.KioskJobsTest;
import com.zalvevel.jobs.MessagingSisoTestCase;
import com.zalvevel.network.models.Incident;
import com.zalvevel.network.models.Kid;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import stubserver.ActivitiesRoutes;

/** Incident report rules: a report is signed once; signing it again reports it as already signed. */
public class IncidentReportActivityTest extends MessagingSisoTestCase {

    /**
     * Each call builds a fresh report screen from the same kid and incident, so two calls repeat
     * the whole signing against the server's stored state.
     */
    IncidentReportActivity signFromFeed(Kid mia, Incident incident) {
        IncidentReportActivity report = (IncidentReportActivity) launch(IncidentReportActivity.getIntentForDaFeed(RuntimeEnvironment.getApplication(), mia, incident));
        settle();
        click(report, R.id.sign_incident_btn);
        SignatureConfirmationActivity pad = next(SignatureConfirmationActivity.class);
        KioskJobsTest.sign(pad);
        returnResult(report, pad);
        waitUntil(report::isFinishing);
        return report;
    }

    @Test
    public void aReportIsSignedOnlyOnce() {
        signInParent();
        Kid mia = new Gson().fromJson(server.store.find("kids", "k1"), Kid.class);
        // Both runs use the incident that ActivitiesRoutes.incident builds from stored daily
        // activity da20, so they refer to the same report.
        Incident incident = new Gson().fromJson(ActivitiesRoutes.incident(server.store.find("daily_activities", "da20")), Incident.class);
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(signFromFeed(mia, incident)).getResultCode());
        assertEquals(IncidentReportActivity.RESULT_SIGNING_FAILED, shadowOf(signFromFeed(mia, incident)).getResultCode());
    }
}
