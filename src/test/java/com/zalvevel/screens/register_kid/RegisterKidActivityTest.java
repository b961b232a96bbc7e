/*
 * Enters registration codes as a parent. SUNNYNOPE1 and sunnyused1 are each refused by the server
 * with their own toast. SUN is stopped when Done is pressed, the screen stays open and carer c1
 * still has its two kids. A resend to an address with no invite then shows a failure toast and
 * sends no mail.
 */
package com.zalvevel.screens.register_kid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.zalvevel.R;
import com.zalvevel.jobs.KidsTestCase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Registration codes the server refuses, a code too short to send, and a resend to an e-mail with no invite. */
public class RegisterKidActivityTest extends KidsTestCase {

    @Test
    public void refusesWrongUsedAndShortCodes() {
        signInParent();
        RegisterKidActivity register = (RegisterKidActivity) launch(RegisterKidActivity.getIntent(RuntimeEnvironment.getApplication()));
        type(register, R.id.pin_indicator_et, "SUNNYNOPE1");
        waitUntil(() -> "This code is not valid".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // The refusal for this code names it as used, not as invalid.
        type(register, R.id.pin_indicator_et, "sunnyused1");
        waitUntil(() -> "This code has already been used".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // The toast is asserted right after Done, without waiting, because a three-character code
        // is refused before anything is sent.
        type(register, R.id.pin_indicator_et, "SUN");
        ((EditText) register.findViewById(R.id.pin_indicator_et)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("Enter all the characters of the code", String.valueOf(ShadowToast.getTextOfLatestToast()));
        assertFalse(register.isFinishing());
        // Two kid ids still, so none of the three codes linked a kid.
        assertEquals(2, server.store.find("carers", "c1").getAsJsonArray("kid_ids").size());

        click(register, R.id.resend_btn);
        enter(dialogView(), "nobody@example.com");
        okDialog();
        waitUntil(() -> "The invite could not be sent".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals(0, server.store.mails.size());
    }
}
