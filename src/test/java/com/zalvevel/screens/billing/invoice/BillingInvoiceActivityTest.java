/*
 * Walks from billing through kid selection to a new invoice, then presses done with missing or
 * inconsistent data. It expects a due date error, a line items error, and a service period error
 * when the end date is missing or earlier than the start. The invoice must stay open, and the
 * number of stored parent invoices must not change.
 */
package com.zalvevel.screens.billing.invoice;

import static com.zalvevel.jobs.ScreenSteps.clickRow;
import static com.zalvevel.jobs.ScreenSteps.dialog;
import static com.zalvevel.AppTestCase.first;
import static com.zalvevel.jobs.ScreenSteps.listTexts;
import static com.zalvevel.jobs.ScreenSteps.ok;
import static com.zalvevel.AppTestCase.returnResult;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.DatePicker;

import com.zalvevel.AppTestCase;
import com.zalvevel.R;
import com.zalvevel.jobs.ScreenSteps;
import com.zalvevel.screens.billing.BillingFamiliesActivity;
import com.zalvevel.screens.select_kids.SelectKidsActivity;

import org.junit.Test;

/** An invoice needs a due date, line items and a whole service period that does not end first. */
public class BillingInvoiceActivityTest extends AppTestCase {

    /**
     * Opens the date dialog of the given field, sets the picker and confirms. As with Calendar,
     * the month is zero-based, so 0 is January and 1 is February.
     */
    private static void pickDate(BillingInvoiceActivity invoice, int id, int year, int month, int day) {
        click(invoice, id);
        first(dialog().getWindow().getDecorView(), DatePicker.class).updateDate(year, month, day);
        ok();
    }

    @Test
    public void dueDateLineItemsAndServicePeriodAreChecked() {
        click(signInStaff(), R.id.billing_btn);
        BillingFamiliesActivity families = next(BillingFamiliesActivity.class);
        click(families, R.id.new_invoice_btn);
        SelectKidsActivity select = next(SelectKidsActivity.class);
        // The kid rows load asynchronously.
        waitUntil(() -> listTexts(select, R.id.recycler_view).toString().contains("Sam"));
        clickRow(select, R.id.recycler_view, "Sam");
        click(select, R.id.next_btn);
        // The kid chosen is passed back to the families screen, which then opens the invoice form.
        returnResult(families, select);
        BillingInvoiceActivity invoice = next(BillingInvoiceActivity.class);

        // Done on an empty invoice shows both the due date error and the line items error.
        click(invoice, R.id.done_btn);
        assertTrue(texts(invoice.findViewById(R.id.due_date_ltv)).contains(invoice.getString(R.string.validation_enter_date)));
        assertEquals(View.VISIBLE, invoice.findViewById(R.id.line_items_error_tv).getVisibility());

        pickDate(invoice, R.id.due_date_ltv, 2030, 0, 15);
        // The due date is 15 January 2030 and the service start is 10 February 2030, with no end
        // date yet, so done shows the service end error.
        pickDate(invoice, R.id.service_start_date_tv, 2030, 1, 10);
        click(invoice, R.id.done_btn);
        assertEquals(View.VISIBLE, invoice.findViewById(R.id.service_end_error_tv).getVisibility());
        // An end date of 1 February 2030 falls before the start of 10 February, so the same error
        // stays.
        pickDate(invoice, R.id.service_end_date_tv, 2030, 1, 1);
        click(invoice, R.id.done_btn);
        assertEquals(View.VISIBLE, invoice.findViewById(R.id.service_end_error_tv).getVisibility());
        assertFalse(invoice.isFinishing());
        // Only the three seeded parent invoices exist.
        assertEquals(3, server.store.where("billing_transactions", t -> "parent_invoice".equals(t.get("kind").getAsString())).size());
    }
}
