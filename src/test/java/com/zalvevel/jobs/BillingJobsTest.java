/*
 * Exercises the billing screens against the stub server's ledger. openBilling signs in staff and
 * waits for the families list, and openFamily opens one family's transactions. ledger filters
 * billing_transactions by kind and family so each test can find what a screen wrote. Child screens
 * such as line items, payment types, the web page and transaction details return to their parent
 * through returnResult, and the parent's list or totals are read again afterwards. The last two
 * tests change the school or the user before opening billing, which leads to onboarding or to the
 * disabled notice instead of the families list.
 */
package com.zalvevel.jobs;

import static com.zalvevel.jobs.ScreenSteps.choose;
import static com.zalvevel.jobs.ScreenSteps.clickRow;
import static com.zalvevel.jobs.ScreenSteps.dialog;
import static com.zalvevel.AppTestCase.first;
import static com.zalvevel.jobs.ScreenSteps.listTexts;
import static com.zalvevel.jobs.ScreenSteps.ok;
import static com.zalvevel.jobs.ScreenSteps.pick;
import static com.zalvevel.AppTestCase.returnResult;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.DatePicker;

import com.google.gson.JsonObject;
import com.zalvevel.AppTestCase;
import com.zalvevel.R;
import com.zalvevel.screens.billing.BillingFamiliesActivity;
import com.zalvevel.screens.billing.family_transactions.BillingFamilyTransactionsActivity;
import com.zalvevel.screens.billing.invoice.BillingInvoiceActivity;
import com.zalvevel.screens.billing.line_item.BillingLineItemActivity;
import com.zalvevel.screens.billing.onboarding.BillingDisabledActivity;
import com.zalvevel.screens.billing.onboarding.BillingSetupOnboardingActivity;
import com.zalvevel.screens.billing.transaction.BillingPaymentTypeActivity;
import com.zalvevel.screens.billing.transaction.BillingTransactionActivity;
import com.zalvevel.screens.billing.transaction.BillingTransactionDetailActivity;
import com.zalvevel.screens.select_kids.SelectKidsActivity;
import com.zalvevel.screens.webpage.WebPageActivity;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

import java.time.Duration;
import java.util.List;

import org.junit.Test;

/** Billing from the staff home's billing button. */
public class BillingJobsTest extends AppTestCase {

    /**
     * Waits for a known family row, so callers can read rows and balances as soon as this returns.
     */
    static BillingFamiliesActivity openBilling() {
        click(signInStaff(), R.id.billing_btn);
        BillingFamiliesActivity families = next(BillingFamiliesActivity.class);
        waitUntil(() -> listTexts(families, R.id.recycler_view).contains("Green family"));
        return families;
    }

    static BillingFamilyTransactionsActivity openFamily(BillingFamiliesActivity families, String name) {
        clickRow(families, R.id.recycler_view, name);
        BillingFamilyTransactionsActivity family = next(BillingFamilyTransactionsActivity.class);
        // Any row counts as loaded. Callers then look for the specific row they need.
        waitUntil(() -> listTexts(family, R.id.recycler_view).size() > 0);
        return family;
    }

    /**
     * Both fields are read with getAsString, so a row without kind or family_id throws instead of
     * being skipped.
     */
    static List<JsonObject> ledger(String kind, String familyId) {
        return server.store.where("billing_transactions", t -> kind.equals(t.get("kind").getAsString()) && familyId.equals(t.get("family_id").getAsString()));
    }

    @Test
    public void familiesWithBalancesStatsAndTransactions() {
        BillingFamiliesActivity families = openBilling();
        List<String> rows = listTexts(families, R.id.recycler_view);
        // The rows are put in the failure message so a mismatch shows what was actually listed.
        assertTrue(rows.toString(), rows.contains("$375.00") && rows.contains("$20.00"));
        // 0 is View.VISIBLE. The stats panel is waited for separately because it may appear after
        // the list rows.
        waitUntil(() -> families.findViewById(R.id.billing_stats_panel).getVisibility() == 0);
        List<String> stats = texts(families.findViewById(R.id.billing_stats_panel));
        assertTrue(stats.toString(), stats.toString().contains("$795.00") && stats.toString().contains("$400.00"));

        BillingFamilyTransactionsActivity family = openFamily(families, "Brown family");
        List<String> shown = listTexts(family, R.id.recycler_view);
        assertTrue(shown.toString(), shown.containsAll(List.of("Check #1042: Partial payment", "Snack fee adjustment")));
        clickRow(family, R.id.recycler_view, "Snack fee adjustment");
        BillingTransactionDetailActivity detail = next(BillingTransactionDetailActivity.class);
        waitUntil(() -> texts(detail.findViewById(R.id.description_tv)).contains("Snack fee adjustment"));
    }

    @Test
    public void invoiceWithLineItems() {
        BillingFamiliesActivity families = openBilling();
        click(families, R.id.new_invoice_btn);
        SelectKidsActivity select = next(SelectKidsActivity.class);
        waitUntil(() -> listTexts(select, R.id.recycler_view).toString().contains("Mia"));
        // The chosen kid's result is passed back to the families screen, and that result is what
        // opens the invoice screen for next to take.
        clickRow(select, R.id.recycler_view, "Mia");
        click(select, R.id.next_btn);
        returnResult(families, select);
        BillingInvoiceActivity invoice = next(BillingInvoiceActivity.class);
        click(invoice, R.id.due_date_ltv);
        // DatePicker months count from 0, so this sets 15 January 2030, which is stored as
        // 2030-01-15.
        first(dialog().getWindow().getDecorView(), DatePicker.class).updateDate(2030, 0, 15);
        ok();
        click(invoice, R.id.service_start_date_tv);   // looked at, then cancelled: no service dates
        ScreenSteps.press(DialogInterface.BUTTON_NEGATIVE);
        // Each line goes through its own line-item screen whose result returns to the invoice. The
        // total is then 500 + 25.50 = 525.50.
        for (String[] item : new String[][]{{"Tuition", "500"}, {"Field trip", "25.50"}}) {
            click(invoice, R.id.new_line_item_btn);
            BillingLineItemActivity line = next(BillingLineItemActivity.class);
            type(line, R.id.description_let, item[0]);
            type(line, R.id.amount_let, item[1]);
            click(line, R.id.save_btn);
            returnResult(invoice, line);
        }
        assertTrue(texts(invoice.findViewById(R.id.total_tv)).toString().contains("525.50"));
        click(invoice, R.id.done_btn);
        waitUntil(invoice::isFinishing);
        // bt1 is the fixture invoice for family f1, so the other parent_invoice row is the one
        // just created.
        JsonObject created = ledger("parent_invoice", "f1").stream().filter(t -> !"bt1".equals(t.get("id").getAsString())).findFirst().get();
        JsonObject p = created.getAsJsonObject("transactable");
        assertEquals("2030-01-15", p.get("due_date").getAsString());
        assertFalse(p.toString(), p.has("invoice_start_date"));
        assertEquals(525.5, p.get("amount").getAsDouble(), 0.001);
        assertEquals(2, p.getAsJsonArray("parent_invoice_items").size());
        returnResult(families, invoice);
        // $900.50 is the listed $375.00 plus the new invoice of 525.50.
        waitUntil(() -> listTexts(families, R.id.recycler_view).contains("$900.50"));
    }

    @Test
    public void editInvoiceLineItems() {
        BillingFamilyTransactionsActivity family = openFamily(openBilling(), "Brown family");
        clickRow(family, R.id.recycler_view, "Tuition - Mia");
        BillingTransactionDetailActivity detail = next(BillingTransactionDetailActivity.class);
        shadowOf(detail).clickMenuItem(R.id.popup_edit);
        BillingInvoiceActivity invoice = next(BillingInvoiceActivity.class);
        waitUntil(() -> texts(invoice.findViewById(R.id.line_items_layout)).contains("Sibling discount"));
        // A line row opens a popup menu when clicked, and deleting asks for confirmation, hence
        // the ok() after choosing delete.
        ScreenSteps.row(invoice, R.id.line_items_layout, "Sibling discount").performClick();
        ScreenSteps.popup(invoice.getString(R.string.menu_popup_delete));
        ok();
        ScreenSteps.row(invoice, R.id.line_items_layout, "Tuition - Leo").performClick();
        ScreenSteps.popup(invoice.getString(R.string.menu_popup_edit));
        BillingLineItemActivity line = next(BillingLineItemActivity.class);
        // Advances the main looper 300 ms so the line-item screen's description is in place before
        // it is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(texts(line.findViewById(R.id.description_let)).contains("Tuition - Leo"));
        type(line, R.id.amount_let, "375");
        click(line, R.id.save_btn);
        returnResult(invoice, line);
        click(invoice, R.id.done_btn);
        waitUntil(invoice::isFinishing);
        JsonObject p = server.store.find("billing_transactions", "bt1").getAsJsonObject("transactable");
        // With the discount deleted and the other tuition line set to 375, two lines remain and
        // the amount is 775, so the untouched line accounts for 400.
        assertEquals(775, p.get("amount").getAsDouble(), 0.001);
        assertEquals(2, p.getAsJsonArray("parent_invoice_items").size());
    }

    @Test
    public void paymentCreditAndRefund() {
        BillingFamilyTransactionsActivity family = openFamily(openBilling(), "Brown family");
        shadowOf(family).clickMenuItem(R.id.new_item);
        pick(family.getString(R.string.billing_payment));
        BillingPaymentTypeActivity type = next(BillingPaymentTypeActivity.class);
        // The check panel leads to the general transaction form, where the mode is then set to
        // cash.
        click(type, R.id.check_panel);
        click(type, R.id.next_btn);
        BillingTransactionActivity payment = next(BillingTransactionActivity.class);
        choose(payment, R.id.mode_ls, "Cash");
        type(payment, R.id.amount_let, "100");
        type(payment, R.id.description_let, "October tuition");
        click(payment, R.id.submit_btn);
        waitUntil(payment::isFinishing);
        // Matches the description anywhere in the row's JSON and expects exactly one such payment.
        assertEquals(1, ledger("parent_payment", "f1").stream().filter(t -> t.toString().contains("October tuition")).count());

        shadowOf(family).clickMenuItem(R.id.new_item);
        pick(family.getString(R.string.billing_credit));
        BillingTransactionActivity credit = next(BillingTransactionActivity.class);
        type(credit, R.id.amount_let, "15");
        type(credit, R.id.description_let, "Holiday credit");
        click(credit, R.id.submit_btn);
        waitUntil(credit::isFinishing);
        assertEquals(1, ledger("parent_credit", "f1").stream().filter(t -> t.toString().contains("Holiday credit")).count());
        // Returning the credit's result lets the family list reload, and the wait below checks for
        // the new row.
        returnResult(family, credit);

        waitUntil(() -> listTexts(family, R.id.recycler_view).contains("Holiday credit"));
        clickRow(family, R.id.recycler_view, "Check #1042");
        BillingTransactionDetailActivity detail = next(BillingTransactionDetailActivity.class);
        // The detail screen reuses receive_payment_btn; for a payment it carries the issue-refund
        // label. Waiting for that text makes sure the payment has loaded before the click.
        waitUntil(() -> texts(detail.findViewById(R.id.receive_payment_btn)).contains(detail.getString(R.string.screen_billing_transaction_issue_refund)));
        click(detail, R.id.receive_payment_btn);
        BillingTransactionActivity refund = next(BillingTransactionActivity.class);
        choose(refund, R.id.mode_ls, "Cash");
        type(refund, R.id.amount_let, "50");
        type(refund, R.id.description_let, "Overpaid");
        click(refund, R.id.submit_btn);
        waitUntil(refund::isFinishing);
        JsonObject r = ledger("parent_refund", "f1").get(0).getAsJsonObject("transactable");
        // bt2 is the fixture payment opened above, so the refund must link back to it.
        assertEquals("bt2", r.get("parent_payment_id").getAsString());
        assertEquals(50, r.get("amount").getAsDouble(), 0.001);
    }

    @Test
    public void cardPaymentPage() throws Exception {
        BillingFamiliesActivity families = openBilling();
        // Read before paying so the drop can be compared afterwards.
        String before = familyBalance(families, "Brown family");
        BillingFamilyTransactionsActivity family = openFamily(families, "Brown family");
        clickRow(family, R.id.recycler_view, "Tuition - Mia");
        BillingTransactionDetailActivity detail = next(BillingTransactionDetailActivity.class);
        click(detail, R.id.receive_payment_btn);
        BillingPaymentTypeActivity type = next(BillingPaymentTypeActivity.class);
        click(type, R.id.credit_card_panel);
        click(type, R.id.next_btn);
        WebPageActivity page = next(WebPageActivity.class);
        WebView web = first(page.getWindow().getDecorView(), WebView.class);
        String url = shadowOf(web).getLastLoadedUrl();
        // The page address carries the amount 700.00 and the family id. Fetching the same address
        // must return a page naming the family with that amount.
        assertTrue(url, url.contains("receive-payment?amount=700.00&family_id=f1"));
        assertTrue(ParentAppTest.http("GET", url).contains("Brown family: $700.00"));
        String token = UserDataStorage.getUser().getAuth_token();
        // The address with the signed-in user's auth token replaced must be refused with 401,
        // which shows the token in the URL is what the page checks.
        assertEquals(401, ParentAppTest.status("GET", url.replace(token, "wrong"), null));

        // the page posts the card to its own address, then calls the app back
        assertEquals(422, ParentAppTest.status("POST", url, "card=12"));
        // A two-digit card is rejected with 422 and a full number accepted with 204 before the
        // page calls the app back.
        assertEquals(204, ParentAppTest.status("POST", url, "card=4242 4242 4242 4242"));
        ParentAppTest.callBack(web, "receivedPayment");
        // Results are handed back from the innermost screen outwards: page, payment type, detail,
        // then family. Each parent gets its child's result before it is itself backed out, so the
        // families list reloads last.
        returnResult(type, page);
        returnResult(detail, type);
        detail.onBackPressed();
        returnResult(family, detail);
        family.onBackPressed();
        returnResult(families, family);
        waitUntil(() -> !before.equals(familyBalance(families, "Brown family")));
        // The new balance must be exactly 700 below the old one, the amount the page was opened
        // with.
        assertEquals(money(before) - 700, money(familyBalance(families, "Brown family")), 0.001);
    }

    private static String familyBalance(BillingFamiliesActivity families, String name) {
        // The balance is the first text in the row that contains a dollar sign. When there is
        // none, an empty string comes back, which money rejects with NumberFormatException.
        return texts(ScreenSteps.row(families, R.id.recycler_view, name)).stream().filter(t -> t.contains("$")).findFirst().orElse("");
    }

    /**
     * Keeps only digits, dots and minus signs: "$1,075.00" gives 1075.0 and "-$20.00" gives -20.0.
     */
    private static double money(String shown) {
        return Double.parseDouble(shown.replaceAll("[^\\d.-]", ""));
    }

    @Test
    public void setupOnboardingOnNewAccount() {
        // With a custom billing account, opening billing shows onboarding on top of the families
        // screen, which is why two next calls follow.
        server.store.get("schools", "s1").addProperty("billing_account_type", "custom");
        click(signInStaff(), R.id.billing_btn);
        BillingFamiliesActivity families = next(BillingFamiliesActivity.class);
        BillingSetupOnboardingActivity onboarding = next(BillingSetupOnboardingActivity.class);
        click(onboarding, R.id.set_up_btn);
        returnResult(families, onboarding);
        // the free plan offers the plan dialog instead of the setup page
        assertTrue(dialog().isShowing());
        // No further screen was started, so the set-up button opened the dialog and not a setup
        // page.
        assertEquals(null, shadowOf(families).getNextStartedActivity());
        // 0 is View.VISIBLE, so the families header stays shown under the dialog.
        assertEquals(0, families.findViewById(R.id.header_panel).getVisibility());
    }

    @Test
    public void disabledNoticeForStaffWithoutBillingPermission() {
        // Signing in as a non-admin teacher makes the billing button lead to the disabled notice
        // instead of the families list.
        click(signIn("teacher", "tom@example.com", "secret2"), R.id.billing_btn);
        BillingDisabledActivity notice = next(BillingDisabledActivity.class);
        assertTrue(texts(notice.findViewById(R.id.title_tv)).contains(notice.getString(R.string.screen_billing_disabled_non_admin_title)));
    }
}
