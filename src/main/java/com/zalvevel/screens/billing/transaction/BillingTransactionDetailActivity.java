/*
 * Shows one billing transaction. It is drawn first from the intent extra, then redrawn from a
 * fresh server copy that replaces it and rebuilds the menu. drawTransaction fills the fields and
 * decides whether the bottom button pays an open invoice or refunds a successful refundable
 * payment. Edit, pay and refund screens start for REQUEST_CHANGE, and a successful return sets
 * RESULT_OK and fetches again. Delete calls the API that matches the transaction's kind and closes
 * the screen once the server succeeds.
 */
package com.zalvevel.screens.billing.transaction;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.f2prateek.dart.InjectExtra;
import com.zalvevel.R;
import com.zalvevel.base.BaseActivity;
import com.zalvevel.databinding.ScreenBillingTransactionDetailBinding;
import com.zalvevel.network.ErrorsHandler;
import com.zalvevel.network.api.BillingCreditsApi;
import com.zalvevel.network.api.BillingInvoicesApi;
import com.zalvevel.network.api.BillingPaymentsApi;
import com.zalvevel.network.api.BillingRefundsApi;
import com.zalvevel.network.api.BillingTransactionsApi;
import com.zalvevel.network.models.Kid;
import com.zalvevel.network.models.billing.BillingTransaction;
import com.zalvevel.screens.billing.BillingMoneyFormatter;
import com.zalvevel.screens.billing.invoice.BillingInvoiceActivity;
import com.zalvevel.utils.DateFormatHelper;
import com.zalvevel.utils.ProgressDialogsHelper;
import com.zalvevel.utils.ViewHelpers;

import java.util.ArrayList;

import io.reactivex.Observable;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Details of one billing transaction. An open invoice can be paid and a refundable payment
 * refunded from the bottom button; the menu edits or deletes it. Any change returns RESULT_OK.
 */
public class BillingTransactionDetailActivity extends BaseActivity {

    private static final String KEY_TRANSACTION = "keyTransaction";
    private static final String KEY_KIDS = "keyKids";
    /**
     * A payment can be refunded only in this state, and only when its refundable flag is also
     * true.
     */
    private static final String STATE_SUCCESS = "state_success";
    private static final int REQUEST_CHANGE = 3200;

    @InjectExtra(KEY_TRANSACTION)
    BillingTransaction transaction;
    @InjectExtra(KEY_KIDS)
    ArrayList<Kid> kids;

    private ScreenBillingTransactionDetailBinding binding;

    public static Intent getIntent(Context context, BillingTransaction transaction, ArrayList<Kid> kids) {
        return new Intent(context, BillingTransactionDetailActivity.class)
                .putExtra(KEY_TRANSACTION, transaction)
                .putExtra(KEY_KIDS, kids);
    }

    @Override
    protected void setUpViewBinding() {
        binding = ScreenBillingTransactionDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitleNoDrawable(getString(transaction.getTypeResId()));
        // Drawing from the extra first keeps the screen filled while the fresh copy loads.
        drawTransaction();
        fetchTransaction();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Cancelled transactions and card or ACH payments get an empty menu, with no edit or
        // delete.
        if (transaction.isCancelled() || isOnlinePayment()) return true;
        getMenuInflater().inflate(R.menu.popup_edit_delete, menu);
        // Refunds can be deleted but not edited.
        menu.findItem(R.id.popup_edit).setVisible(!BillingTransaction.KIND_REFUND.equals(transaction.getKind()));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.popup_edit) {
            startEditScreen();
            return true;
        } else if (item.getItemId() == R.id.popup_delete) {
            new AlertDialog.Builder(self)
                    .setMessage(R.string.screen_billing_transaction_detail_delete_question)
                    .setPositiveButton(R.string.all_ok, (d, w) -> deleteTransaction())
                    .setNegativeButton(R.string.all_cancel, null)
                    .show();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CHANGE && resultCode == RESULT_OK) {
            // The result is set here so the caller reloads even if nothing else changes on this
            // screen.
            setResult(RESULT_OK);
            fetchTransaction();
        }
    }

    private boolean isOnlinePayment() {
        BillingTransaction.Transactable t = transaction.getTransactable();
        // A payment counts as online when its transactable is card or ACH; other kinds never do.
        return BillingTransaction.KIND_PAYMENT.equals(transaction.getKind()) && t != null && (t.isCard() || t.isACH());
    }

    private void fetchTransaction() {
        // A dialog shows on every fetch, including after a return from a child screen, and
        // doFinally dismisses it on success or error.
        ProgressDialog progress = ProgressDialogsHelper.show(self, R.string.progress_dialogs_loading);
        disposables.add(BillingTransactionsApi.Creator.transaction(transaction.getId())
                .doFinally(progress::dismiss)
                .subscribe(holder -> {
                    // A response with no transaction keeps what is already shown.
                    if (holder.getBilling_transaction() == null) return;
                    transaction = holder.getBilling_transaction();
                    drawTransaction();
                    // The menu is rebuilt because its items depend on the kind and the cancelled
                    // state of the new copy.
                    invalidateOptionsMenu();
                }, ErrorsHandler.onError(self)));
    }

    private void drawTransaction() {
        BillingTransaction.Transactable t = transaction.getTransactable();
        binding.typeTv.setText(transaction.getTypeResId());
        binding.totalAmountTv.setText(BillingMoneyFormatter.formatMoneyValue(transaction.getAmount(), BillingMoneyFormatter.FormatType.TRANSACTION_DETAILS));
        binding.dateTv.setText(DateFormatHelper.monthDayYearShort(DateFormatHelper.parseRegularApiDate(transaction.getDate())));
        // With no transactable, the description, additional info and note are all left empty.
        binding.descriptionTv.setText(t == null ? "" : transaction.getDescription());
        binding.balanceTitleTv.setText(R.string.screen_billing_transaction_detail_balance);
        binding.balanceTv.setText(BillingMoneyFormatter.formatMoneyValue(transaction.getBalance(), BillingMoneyFormatter.FormatType.TRANSACTION_DETAILS));

        String info = t == null ? "" : transaction.getAdditionalInfo(self, false);
        boolean isInvoice = BillingTransaction.KIND_INVOICE.equals(transaction.getKind());
        // For invoices the additional info is labelled as the due date.
        binding.additionalInfoLabelTv.setText(isInvoice ? R.string.screen_billing_transaction_detail_due_date : R.string.label_additional_info_label_tv);
        // The label, separator and text are shown or hidden together, depending on whether there
        // is any info.
        ViewHelpers.setVisibility(TextUtils.isEmpty(info) ? View.GONE : View.VISIBLE, binding.additionalInfoLabelTv, binding.additionalInfoSeparator, binding.additionalInfoTv);
        binding.additionalInfoTv.setText(info);

        String note = t == null ? null : t.getNotes();
        ViewHelpers.setVisibility(TextUtils.isEmpty(note) ? View.GONE : View.VISIBLE, binding.internalNoteLabelTv, binding.internalNoteSeparatorTv, binding.internalNoteTv);
        binding.internalNoteTv.setText(note);

        // Paying needs an invoice with a transactable that is not cancelled.
        boolean canPay = isInvoice && t != null && !transaction.isCancelled();
        boolean canRefund = BillingTransaction.KIND_PAYMENT.equals(transaction.getKind()) && t != null
                && STATE_SUCCESS.equals(t.getState()) && t.getRefundable() != null && t.getRefundable();
        binding.receivePaymentPanel.setVisibility(canPay || canRefund ? View.VISIBLE : View.GONE);
        // When canRefund holds, the button issues a refund for this payment. Otherwise it receives
        // a payment prefilled with the invoice amount as plain text, such as 1234.50, with no
        // symbol.
        binding.receivePaymentBtn.setText(canRefund ? R.string.screen_billing_transaction_issue_refund : R.string.label_receive_payment_btn);
        binding.receivePaymentBtn.setOnClickListener(v -> startActivityForResult(canRefund
                ? BillingTransactionActivity.getIntent(self, transaction.getFamily_id(), BillingTransactionActivity.Type.REFUND, transaction)
                : BillingPaymentTypeActivity.getIntent(self, transaction.getFamily_id(),
                        BillingMoneyFormatter.formatMoneyValue(t.getAmount(), BillingMoneyFormatter.FormatType.EDIT_VALUE)), REQUEST_CHANGE));
    }

    private void startEditScreen() {
        if (transaction.getTransactable() == null) return;
        Intent intent;
        // Invoices and credits open their own editors, and every other kind opens as a payment.
        switch (transaction.getKind()) {
            case BillingTransaction.KIND_INVOICE:
                intent = BillingInvoiceActivity.getIntent(self, invoiceKids(), transaction);
                break;
            case BillingTransaction.KIND_CREDIT:
                intent = BillingTransactionActivity.getIntent(self, transaction.getFamily_id(), BillingTransactionActivity.Type.CREDIT, transaction);
                break;
            default:
                intent = BillingTransactionActivity.getIntent(self, transaction.getFamily_id(), BillingTransactionActivity.Type.PAYMENT, transaction);
        }
        startActivityForResult(intent, REQUEST_CHANGE);
    }

    /**
     * The family's kids the invoice is for, or all of them when the invoice names none of them.
     */
    private ArrayList<Kid> invoiceKids() {
        // Example: kids with ids 1, 2 and 3 and kid_ids [2] give only kid 2. kid_ids [9] or null
        // match no kid, so the full kids list is returned. With kids null the result is an empty
        // list.
        ArrayList<Kid> result = new ArrayList<>();
        if (kids == null) return result;
        if (transaction.getTransactable().getKid_ids() != null) {
            for (Kid kid : kids) if (transaction.getTransactable().getKid_ids().contains(kid.getId())) result.add(kid);
        }
        return result.isEmpty() ? kids : result;
    }

    private void deleteTransaction() {
        // The delete is sent by the transactable's id, not the transaction's. Without a
        // transactable or its id, nothing is sent.
        String id = transaction.getTransactable() == null ? null : transaction.getTransactable().getId();
        if (id == null) return;
        Observable<Response<Void>> request;
        // Any kind not listed is deleted as a payment.
        switch (transaction.getKind()) {
            case BillingTransaction.KIND_INVOICE:
                request = BillingInvoicesApi.Creator.deleteInvoice(id);
                break;
            case BillingTransaction.KIND_CREDIT:
                request = BillingCreditsApi.Creator.deleteCredit(id);
                break;
            case BillingTransaction.KIND_REFUND:
                request = BillingRefundsApi.Creator.deleteRefund(id);
                break;
            default:
                request = BillingPaymentsApi.Creator.deletePayment(id);
        }
        ProgressDialog progress = ProgressDialogsHelper.show(self, R.string.progress_dialogs_deleting);
        disposables.add(request
                .doFinally(progress::dismiss)
                .subscribe(response -> {
                    // A non-success response is thrown so the error handler reports it and the
                    // screen stays open.
                    if (!response.isSuccessful()) throw new HttpException(response);
                    // RESULT_OK tells the family screen to reload before this one closes.
                    setResult(RESULT_OK);
                    finish();
                }, ErrorsHandler.onError(self)));
    }
}
