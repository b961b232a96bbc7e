/*
 * Signed in as teacher tom, with every stored kid set inactive, opens admin tools and then
 * settings. The sign-in options are hidden, and toggling the signature box is refused with a
 * toast. The box goes back to unchecked, and the school's is_signature stays false. Sending
 * printable invites then finds no kids and sends no mail.
 */
package com.zalvevel.screens.settings;

import static com.zalvevel.AppTestCase.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.CompoundButton;

import com.zalvevel.AppTestCase;
import com.zalvevel.R;
import com.zalvevel.screens.admin_tools.AdminToolsActivity;
import com.zalvevel.screens.admin_tools.admin_panel.InviteParentsActivity;

import org.junit.Test;

/** Staff without admin rights: the sign-in options stay hidden and refused changes are undone. */
public class SettingsActivityTest extends AppTestCase {

    @Test
    public void refusedChangeIsUndoneAndNoKidsToInvite() {
        // Every kid is made inactive before sign-in, which leaves no students for the invite step
        // at the end.
        for (com.google.gson.JsonObject k : server.store.all("kids")) k.addProperty("registration_status", "inactive");
        click(signIn("teacher", "tom@example.com", "secret2"), R.id.my_school_btn);
        AdminToolsActivity hub = next(AdminToolsActivity.class);
        click(hub, R.id.settings_btn);
        SettingsActivity settings = next(SettingsActivity.class);
        // The checks wait until views_layout is shown.
        waitUntil(() -> settings.findViewById(R.id.views_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, settings.findViewById(R.id.siso_options).getVisibility());
        CompoundButton signature = settings.findViewById(R.id.is_signature_check);
        signature.toggle();
        waitUntil(() -> "Only admins may do this".equals(toast()));
        // toggle checked the box, so unchecked shows that the refusal undid it.
        assertFalse(signature.isChecked());
        assertFalse(server.store.get("schools", "s1").getAsJsonObject("settings").get("is_signature").getAsBoolean());

        // hub is the admin tools screen opened earlier, and the invites start from there, not from
        // settings.
        click(hub, R.id.invite_parents_btn);
        InviteParentsActivity invite = next(InviteParentsActivity.class);
        click(invite, R.id.send_printable_invites_btn);
        waitUntil(() -> "There are no students to invite parents for".equals(toast()));
        assertEquals(0, server.store.mails.size());
    }
}
