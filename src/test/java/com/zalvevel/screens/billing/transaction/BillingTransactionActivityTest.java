/*
 * Tests the form for new transactions in a family's billing list. A payment needs a numeric
 * amount, a check number when paid by check, and a payer when the family is split into
 * sub-families. A refund larger than what is left of a payment is refused by the server. The
 * family helper opens a family's transactions, and count tallies stored transactions of one kind.
 */
package com.zalvevel.screens.billing.transaction;

import static com.zalvevel.jobs.ScreenSteps.choose;
import static com.zalvevel.jobs.ScreenSteps.clickRow;
import static com.zalvevel.jobs.ScreenSteps.listTexts;
import static com.zalvevel.jobs.ScreenSteps.pick;
import static com.zalvevel.AppTestCase.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.zalvevel.AppTestCase;
import com.zalvevel.R;
import com.zalvevel.jobs.ScreenSteps;
import com.zalvevel.screens.billing.BillingFamiliesActivity;
import com.zalvevel.screens.billing.family_transactions.BillingFamilyTransactionsActivity;

import org.junit.Test;

/** Payment fields, who pays in a split family, and a refund larger than what is left. */
public class BillingTransactionActivityTest extends AppTestCase {

    /**
     * Signs in, opens billing, waits for the family row, opens it, and waits until its
     * transactions are listed.
     */
    private static BillingFamilyTransactionsActivity family(String name) {
        click(signInStaff(), R.id.billing_btn);
        BillingFamiliesActivity families = next(BillingFamiliesActivity.class);
        waitUntil(() -> listTexts(families, R.id.recycler_view).contains(name));
        clickRow(families, R.id.recycler_view, name);
        BillingFamilyTransactionsActivity family = next(BillingFamilyTransactionsActivity.class);
        waitUntil(() -> listTexts(family, R.id.recycler_view).size() > 0);
        return family;
    }

    /**
     * Counts the store's billing transactions whose kind matches exactly.
     */
    private static int count(String kind) {
        return server.store.where("billing_transactions", t -> kind.equals(t.get("kind").getAsString())).size();
    }

    @Test
    public void paymentFieldsAndWhoPays() {
        BillingFamilyTransactionsActivity family = family("Green family");
        shadowOf(family).clickMenuItem(R.id.new_item);
        // The new-item menu offers a choice, and the payment entry leads to the payment type
        // screen.
        pick(family.getString(R.string.billing_payment));
        BillingPaymentTypeActivity type = next(BillingPaymentTypeActivity.class);
        click(type, R.id.check_panel);
        click(type, R.id.next_btn);
        BillingTransactionActivity payment = next(BillingTransactionActivity.class);
        // 0 is View.VISIBLE. The payer spinner appears once the split family is loaded.
        waitUntil(() -> payment.findViewById(R.id.sub_family_ls).getVisibility() == 0);
        choose(payment, R.id.mode_ls, "Check");
        // A non-numeric amount with the check mode and no check number gives two field errors at
        // once.
        type(payment, R.id.amount_let, "ten");
        type(payment, R.id.description_let, "October");
        click(payment, R.id.submit_btn);
        assertTrue(texts(payment.findViewById(R.id.amount_let)).contains(payment.getString(R.string.validation_incorrect_billing_amount)));
        assertTrue(texts(payment.findViewById(R.id.check_number_let)).contains(payment.getString(R.string.validation_enter_check_number)));
        type(payment, R.id.amount_let, "10");
        type(payment, R.id.check_number_let, "2001");
        click(payment, R.id.submit_btn);
        // With valid fields, a missing payer is reported as a toast rather than a field error, and
        // the form stays open.
        assertEquals(payment.getString(R.string.validation_select_sub_family), toast());
        assertFalse(payment.isFinishing());
        choose(payment, R.id.sub_family_ls, "Linda Green");
        click(payment, R.id.submit_btn);
        waitUntil(payment::isFinishing);
        // Exactly one stored row carries check number 2001 and sub-family sf2, which belongs to
        // the payer chosen above.
        assertEquals(1, server.store.where("billing_transactions", t -> t.toString().contains("\"2001\"") && "sf2".equals(t.get("sub_family_id").getAsString())).size());
    }

    @Test
    public void refundOverWhatIsLeftIsRefused() {
        BillingFamilyTransactionsActivity family = family("Adams family");
        clickRow(family, R.id.recycler_view, "September tuition");
        BillingTransactionDetailActivity detail = next(BillingTransactionDetailActivity.class);
        // The detail's button label switches to issuing a refund once the transaction has loaded.
        // The same button id serves both labels.
        waitUntil(() -> texts(detail.findViewById(R.id.receive_payment_btn)).contains(detail.getString(R.string.screen_billing_transaction_issue_refund)));
        click(detail, R.id.receive_payment_btn);
        BillingTransactionActivity refund = next(BillingTransactionActivity.class);
        choose(refund, R.id.mode_ls, "Cash");
        // This amount is above what remains refundable on the payment, so the server rejects it.
        type(refund, R.id.amount_let, "340");
        type(refund, R.id.description_let, "Too much");
        click(refund, R.id.submit_btn);
        waitUntil(() -> "The refund is more than what is left of the payment".equals(toast()));
        assertFalse(refund.isFinishing());
        // The refund count stays at its seeded one.
        assertEquals(1, count("parent_refund"));
    }
}
