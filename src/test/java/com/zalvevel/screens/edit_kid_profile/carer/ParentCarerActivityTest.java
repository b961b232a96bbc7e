/*
 * Exercises the parent and pickup form, ParentCarerActivity, against the stub server. A missing
 * first name and a malformed e-mail each put an error on their own field. An e-mail already held
 * by another parent reaches the server and is refused with a toast, and both the carers count and
 * the outgoing mails stay unchanged. Deleting Paula is refused after the confirm dialog. Signed in
 * as teacher tom, the e-mail field is disabled but a new name still saves. A camera result
 * delivered to a screen rebuilt from saved state still starts a crop.
 */
package com.zalvevel.screens.edit_kid_profile.carer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.zalvevel.R;
import com.zalvevel.jobs.KidsTestCase;
import com.zalvevel.network.models.CarerFull;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** What the parent and pickup form refuses, here and on the server; a photo taken with the camera. */
public class ParentCarerActivityTest extends KidsTestCase {

    @Test
    public void refusesMissingOrTakenDetailsAndDeletingAnAppUser() {
        signInStaff();
        int carers = server.store.all("carers").size();
        // A null carer with kid k3 opens the form empty, for adding a parent to that kid.
        ParentCarerActivity add = (ParentCarerActivity) launch(ParentCarerActivity.getIntent(RuntimeEnvironment.getApplication(),
                ParentCarerActivity.Role.PARENT, null, "k3"));
        enter(add.findViewById(R.id.email_let), "pete@example.com");
        shadowOf(add).clickMenuItem(R.id.menu_save);
        // Only the e-mail was filled in, so the error lands on the first name.
        assertTrue(texts(add.findViewById(R.id.first_name_let)).contains("Enter the first name"));

        enter(add.findViewById(R.id.first_name_let), "Pete");
        enter(add.findViewById(R.id.email_let), "pete@");
        shadowOf(add).clickMenuItem(R.id.menu_save);
        assertTrue(texts(add.findViewById(R.id.email_let)).contains("Enter a valid e-mail"));

        // another parent of the school has this e-mail: the server refuses, the form stays
        enter(add.findViewById(R.id.email_let), "Paula@example.com");
        shadowOf(add).clickMenuItem(R.id.menu_save);
        waitUntil(() -> "E-mail has already been taken".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertFalse(add.isFinishing());
        assertEquals(carers, server.store.all("carers").size());
        // An empty mails list shows that the refused add sent no e-mail.
        assertTrue(server.store.mails.isEmpty());

        // Paula signs in to the parent app, so she is kept
        CarerFull paula = new Gson().fromJson(server.store.find("carers", "c1"), CarerFull.class);
        // Paula's stored record is passed with kid k1, so the form opens on an existing carer and
        // has a delete button.
        ParentCarerActivity edit = (ParentCarerActivity) launch(ParentCarerActivity.getIntent(RuntimeEnvironment.getApplication(),
                ParentCarerActivity.Role.PARENT, paula, "k1"));
        click(edit, R.id.delete_btn);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The toast is matched by substring, so the rest of its wording may vary.
        waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("uses the parent app"));
        assertFalse(edit.isFinishing());
        // The carer is still in the store, so the refusal holds on the server as well as on
        // screen.
        assertTrue(server.store.find("carers", "c1") != null);
    }

    @Test
    public void staffWhoMayOnlyReadContactsCannotChangeThem() {
        signIn("teacher", "tom@example.com", "secret2");
        CarerFull paula = new Gson().fromJson(server.store.find("carers", "c1"), CarerFull.class);
        ParentCarerActivity edit = (ParentCarerActivity) launch(ParentCarerActivity.getIntent(RuntimeEnvironment.getApplication(),
                ParentCarerActivity.Role.PARENT, paula, "k1"));
        // The first EditText inside the e-mail field is its input, and it must be disabled for
        // this teacher.
        assertFalse(views(edit.findViewById(R.id.email_let), android.widget.EditText.class).get(0).isEnabled());
        enter(edit.findViewById(R.id.first_name_let), "Paulina");
        shadowOf(edit).clickMenuItem(R.id.menu_save);
        // The save still goes through and closes the form; only the e-mail is locked, not the
        // whole form.
        waitUntil(edit::isFinishing);
        // Only the first name was changed, so the stored name is the new first name joined to the
        // unchanged last name.
        assertEquals("Paulina Brown", stubserver.Store.str(server.store.find("carers", "c1"), "name"));
        assertEquals("paula@example.com", stubserver.Store.str(server.store.find("carers", "c1"), "email"));
        // The kiosk code stays visible for this teacher.
        assertEquals(View.VISIBLE, edit.findViewById(R.id.kiosk_code).getVisibility());
    }

    @Test
    public void aPhotoTakenWhileTheScreenIsRecreatedIsCropped() throws Exception {
        signInStaff();
        grantStorage();
        // A camera feature plus a stub activity that answers ACTION_IMAGE_CAPTURE in the default
        // category let the capture intent resolve, so the form can start it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Shoot");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(camera);
        IntentFilter shoot = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        shoot.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(camera, shoot);
        CarerFull paula = new Gson().fromJson(server.store.find("carers", "c1"), CarerFull.class);
        ParentCarerActivity edit = (ParentCarerActivity) launch(ParentCarerActivity.getIntent(RuntimeEnvironment.getApplication(),
                ParentCarerActivity.Role.PARENT, paula, "k1"));
        click(edit, R.id.change_photo_btn);
        menuItem("Take a photo");
        // The started capture intent is kept so it can be replayed as the result to the rebuilt
        // screen.
        ShadowActivity.IntentForResult shot = startedForResult(edit, MediaStore.ACTION_IMAGE_CAPTURE);

        Bundle state = new Bundle();
        edit.onSaveInstanceState(state);   // e.g. the phone is turned while the camera shows
        // setup(state) runs the new instance's lifecycle with the saved bundle, so it must restore
        // from that bundle whatever it kept about the capture in progress.
        ParentCarerActivity recreated = Robolectric.buildActivity(ParentCarerActivity.class, edit.getIntent()).setup(state).get();
        // The result goes to the recreated screen, not to edit, just as it does when the system
        // delivers a result after recreation.
        shadowOf(recreated).receiveResult(shot.intent, Activity.RESULT_OK, null);
        ShadowActivity.IntentForResult crop = shadowOf(recreated).getNextStartedActivityForResult();
        // Passes only if a next activity was started for a result and its class name contains
        // Crop.
        assertTrue("not cropped", crop != null && crop.intent.getComponent().getClassName().contains("Crop"));
    }
}
