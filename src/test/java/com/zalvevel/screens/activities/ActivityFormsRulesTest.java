/*
 * Robolectric tests that drive the activity forms against the stub server and then read the
 * server's in-memory store to see what was saved. Both tests sign in as staff first. Each test
 * counts the daily_activities rows before the form acts, so an unchanged count shows that a
 * refused or invalid save wrote nothing. The kids helper builds the Kid objects each form's intent
 * needs from the same store rows.
 */
package com.zalvevel.screens.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zalvevel.R;
import com.zalvevel.jobs.ActivitiesTestCase;
import com.zalvevel.network.models.Kid;
import com.zalvevel.screens.activities.learning.LearningActivity;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Rules of the activity forms: required fields, the school's signature setting, a refused save. */
public class ActivityFormsRulesTest extends ActivitiesTestCase {

    /** The kids as the app reads them from the server. */
    public static ArrayList<Kid> kids(String... ids) {
        ArrayList<Kid> out = new ArrayList<>();
        // Each id is looked up in the store's kids collection, rendered by the store's kid method
        // and parsed with Gson. Ids are handled in the order given, and passing no ids gives an
        // empty list.
        for (String id : ids) out.add(new Gson().fromJson(server.store.kid(server.store.find("kids", id)), Kid.class));
        return out;
    }

    @Test
    public void requiredFieldsAndSignatureOnlyWhenTheSchoolAsks() {
        // With this school flag off, the incident form below hides its signature button, and the
        // saved incident has no signature request.
        server.store.find("schools", "s1").addProperty("incident_digital_signatures_enabled", false);
        signInStaff();
        Application app = RuntimeEnvironment.getApplication();
        // Baseline row count: the empty note must leave it unchanged.
        int rows = server.store.all("daily_activities").size();
        NotesActivity note = (NotesActivity) launch(NotesActivity.getIntent(app, kids("k1")));
        click(note, R.id.screen_activity_save_btn);
        // Settling runs the queued work of the click, so the checks below see the validation
        // result and not a half-done save.
        settle();
        // The note stays open, shows the description error under its field, and adds no row.
        assertFalse(note.isFinishing());
        assertTrue(texts(note.findViewById(R.id.description_let)).contains(note.getString(R.string.validation_enter_description)));
        assertEquals(rows, server.store.all("daily_activities").size());

        IncidentActivity incident = (IncidentActivity) launch(IncidentActivity.getIntent(app, kids("k3")));
        // The signature button is hidden because of the flag set above. Save starts disabled and
        // only works once a nature of injury has been typed.
        assertFalse(incident.findViewById(R.id.signature_btn).isShown());
        assertFalse(incident.findViewById(R.id.screen_activity_save_btn).isEnabled());
        type(incident, R.id.nature_of_injury_let, "Pinched finger");
        click(incident, R.id.screen_activity_save_btn);
        // Saving is asynchronous, so the test waits for the form to close instead of settling
        // once.
        waitUntil(incident::isFinishing);
        // last reads the newest stored incident_activity. Its nested signature has a null
        // requested_at, so no signature was asked for.
        JsonObject signature = last("incident_activity").getAsJsonObject("activiable").getAsJsonObject("signature");
        assertTrue(signature.get("requested_at").isJsonNull());
    }

    @Test
    public void refusedSaveKeepsTheFormOpenWithTheServerMessage() {
        signInStaff();
        // the name the form picks was deleted meanwhile on another device
        server.store.delete("learning_names", "ln1");
        // Baseline row count, compared after the refused save.
        int rows = server.store.all("daily_activities").size();
        LearningActivity form = (LearningActivity) launch(LearningActivity.getIntent(RuntimeEnvironment.getApplication(), kids("k4")));
        click(form, R.id.screen_activity_save_btn);
        // The toast only appears once the server's reply arrives, so the test polls for it.
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        // The toast text is the server's error message, shown as it is.
        assertEquals("Unknown activity name", ShadowToast.getTextOfLatestToast().toString());
        assertFalse(form.isFinishing());
        assertEquals(rows, server.store.all("daily_activities").size());
    }
}
