/*
 * Drives the billing screen from home. On a paid plan with a custom billing account, the first
 * visit opens the setup onboarding on top of the families list. Choosing "not now" there is
 * remembered, so the next visit shows a header prompt instead. That prompt opens the setup web
 * page, and the page's callback hides the prompt again. A second test turns mobile billing off and
 * expects the disabled notice.
 */
package com.zalvevel.screens.billing;

import static com.zalvevel.AppTestCase.returnResult;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.zalvevel.AppTestCase;
import com.zalvevel.R;
import com.zalvevel.jobs.ParentAppTest;
import com.zalvevel.screens.billing.onboarding.BillingDisabledActivity;
import com.zalvevel.screens.billing.onboarding.BillingSetupOnboardingActivity;
import com.zalvevel.screens.webpage.WebPageActivity;

import org.junit.Test;

/** Onboarding once per device, billing setup on a paid plan, and billing turned off for the school. */
public class BillingFamiliesActivityTest extends AppTestCase {

    @Test
    public void notNowIsRememberedAndPaidSchoolOpensSetup() throws Exception {
        server.store.setPaid("s1");
        server.store.get("schools", "s1").addProperty("billing_account_type", "custom");
        Activity home = signInStaff();
        click(home, R.id.billing_btn);
        BillingFamiliesActivity families = next(BillingFamiliesActivity.class);
        // The families screen starts onboarding at once, so both are taken in the order they were
        // started.
        BillingSetupOnboardingActivity onboarding = next(BillingSetupOnboardingActivity.class);
        click(onboarding, R.id.not_now_btn);
        // returnResult hands onboarding's result back to the families screen, as closing it would.
        returnResult(families, onboarding);

        click(home, R.id.billing_btn);
        BillingFamiliesActivity again = next(BillingFamiliesActivity.class);
        // On the second visit the header prompt is visible.
        assertEquals(View.VISIBLE, again.findViewById(R.id.header_panel).getVisibility());
        click(again, R.id.header_btn);
        Intent started = shadowOf(again).getNextStartedActivity();
        assertEquals(WebPageActivity.class.getName(), started.getComponent().getClassName());
        // The intent's extras name the teacher billing setup page.
        assertTrue(started.getExtras().toString().contains("TEACHER_BILLING_SETUP"));

        // the setup page takes the payout account and calls the app back, which hides the prompt
        WebPageActivity setup = (WebPageActivity) launch(started);
        WebView web = first(setup.getWindow().getDecorView(), WebView.class);
        // Posts a payout account to the URL the WebView loaded, and expects 204 from the stub
        // server.
        assertEquals(204, ParentAppTest.status("POST", shadowOf(web).getLastLoadedUrl(), "account=000123456789"));
        // Calls the app's page callback named billingSetupComplete from inside the WebView.
        ParentAppTest.callBack(web, "billingSetupComplete");
        returnResult(again, setup);
        // After the web page's result comes back, the families screen hides the prompt.
        waitUntil(() -> again.findViewById(R.id.header_panel).getVisibility() == View.GONE);
    }

    @Test
    public void billingOffShowsTheAdminNotice() {
        // With mobile billing off, the billing button leads to the disabled notice instead of the
        // families list.
        server.store.get("schools", "s1").addProperty("enable_mobile_billing", false);
        click(signInStaff(), R.id.billing_btn);
        BillingDisabledActivity notice = next(BillingDisabledActivity.class);
        assertTrue(texts(notice.findViewById(R.id.title_tv)).contains(notice.getString(R.string.screen_billing_disabled_title)));
    }
}
