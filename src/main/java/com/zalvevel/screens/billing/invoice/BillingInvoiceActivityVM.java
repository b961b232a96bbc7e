/*
 * Holds the state of the invoice create/edit screen as LiveData: the selected kids, the line items
 * with their formatted total, the removed items, busy flags and the server result. init must run
 * first; it switches on edit mode only when a transaction is given, and seeds the line items from
 * that transaction. Line items are added, replaced or removed by server id or local temp id, and
 * every change goes through setLineItems so the total stays in step. processInvoice then builds a
 * create or an edit request from the current items, and the response lands in invoice or
 * invoiceTransactable.
 */
package com.zalvevel.screens.billing.invoice;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.zalvevel.base.BaseViewModel;
import com.zalvevel.network.ErrorsHandler;
import com.zalvevel.network.api.BillingInvoicesApi;
import com.zalvevel.network.models.Kid;
import com.zalvevel.network.models.billing.BillingInvoice;
import com.zalvevel.network.models.billing.BillingInvoiceItem;
import com.zalvevel.network.models.billing.BillingTransaction;
import com.zalvevel.network.models.request_body_models.Request_CreateBillingInvoice;
import com.zalvevel.screens.billing.BillingMoneyFormatter;
import com.zalvevel.utils.CollectionsHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingInvoiceActivityVM extends BaseViewModel {
    /**
     * True only when init received a non-null transaction; processInvoice treats false and unset
     * alike as create.
     */
    MutableLiveData<Boolean> isInEditMode = new MutableLiveData<>();
    MutableLiveData<ArrayList<Kid>> kids = new MutableLiveData<>();
    /**
     * isCreating and isEditing are true while their request is in flight and are reset in
     * doFinally after success or error.
     */
    MutableLiveData<Boolean> isCreating = new MutableLiveData<>();
    MutableLiveData<Boolean> isEditing = new MutableLiveData<>();
    /**
     * Formatted sum of the item prices, or an empty string when there are no items.
     */
    MutableLiveData<String> totalAmount = new MutableLiveData<>();
    MutableLiveData<BillingTransaction> transaction = new MutableLiveData<>();
    MutableLiveData<BillingInvoice> invoice = new MutableLiveData<>();
    MutableLiveData<ArrayList<BillingInvoiceItem>> invoiceItems = new MutableLiveData<>();
    /**
     * Server-side items removed while editing, each flagged with _destroy; items known only by a
     * temp id never land here.
     */
    MutableLiveData<ArrayList<BillingInvoiceItem>> deletedInvoiceItems = new MutableLiveData<>();
    /**
     * Set with the parent invoice returned by a successful edit request.
     */
    MutableLiveData<BillingTransaction.Transactable> invoiceTransactable = new MutableLiveData<>();

    public BillingInvoiceActivityVM(Application application) {
        super(application);
    }

    public MutableLiveData<Boolean> getIsInEditMode() {
        return isInEditMode;
    }

    public MutableLiveData<ArrayList<Kid>> getKids() {
        return kids;
    }

    public MutableLiveData<Boolean> getIsCreating() {
        return isCreating;
    }

    public MutableLiveData<Boolean> getIsEditing() {
        return isEditing;
    }

    public MutableLiveData<String> getTotalAmount() {
        return totalAmount;
    }

    public MutableLiveData<BillingTransaction> getTransaction() {
        return transaction;
    }

    public MutableLiveData<BillingInvoice> getInvoice() {
        return invoice;
    }

    public MutableLiveData<ArrayList<BillingInvoiceItem>> getInvoiceItems() {
        return invoiceItems;
    }

    public MutableLiveData<ArrayList<BillingInvoiceItem>> getDeletedInvoiceItems() {
        return deletedInvoiceItems;
    }

    public MutableLiveData<BillingTransaction.Transactable> getInvoiceTransactable() {
        return invoiceTransactable;
    }

    /**
     * Must run before any other call, since edit mode, the kid ids and the starting items all come
     * from here.
     */
    void init(ArrayList<Kid> kidsList, BillingTransaction transaction) {
        this.kids.setValue(kidsList);
        this.transaction.setValue(transaction);
        copyBillingInvoiceItems(transaction);
        isInEditMode.setValue(transaction == null ? false : true);
    }

    private void copyBillingInvoiceItems(BillingTransaction transaction) {
        // In create mode there is no transactable, so the items and the total stay unset until the
        // first addLineItem.
        if (transaction == null || transaction.getTransactable() == null)
            return;
        // Goes through setLineItems so the total is also computed for the items loaded from the
        // existing invoice.
        setLineItems((ArrayList) transaction.getTransactable().getParent_invoice_items());
    }

    boolean hasLineItems() {
        return !CollectionsHelper.isEmpty(invoiceItems.getValue());
    }

    /**
     * The first add creates the list; items are appended in call order, and the total is
     * recomputed.
     */
    void addLineItem(BillingInvoiceItem invoiceItem) {
        ArrayList<BillingInvoiceItem> items = invoiceItems.getValue();
        if (items == null) {
            items = new ArrayList<>();
        }
        items.add(invoiceItem);
        setLineItems(items);
    }

    /**
     * Replaces the first stored item whose server id, or failing that whose temp id, equals the
     * edited item's; an item with neither id, or with no match, changes nothing and is not added.
     */
    void editLineItem(BillingInvoiceItem invoiceItem) {
        ArrayList<BillingInvoiceItem> items = invoiceItems.getValue();
        if ((!TextUtils.isEmpty(invoiceItem.getId()) || !TextUtils.isEmpty(invoiceItem.getTempId()))
                && !CollectionsHelper.isEmpty(items)) {
            int size = items.size();
            for (int i = 0; i < size; i++) {
                String itemId = items.get(i).getId();
                String itemTempId = items.get(i).getTempId();
                // Example: an edited item with an empty id and temp id "abc" skips this branch and
                // matches the stored entry whose temp id is "abc".
                if (!TextUtils.isEmpty(invoiceItem.getId()) && !TextUtils.isEmpty(itemId) && itemId.equals(invoiceItem.getId())) {
                    items.set(i, invoiceItem);
                    setLineItems(items);
                    return;
                } else if (!TextUtils.isEmpty(invoiceItem.getTempId()) && !TextUtils.isEmpty(itemTempId) && itemTempId.equals(invoiceItem.getTempId())) {
                    items.set(i, invoiceItem);
                    setLineItems(items);
                    return;
                }
            }
        }
    }

    /**
     * The argument may be a server id or a temp id; findInvoiceItemById resolves it to the stored
     * item, and the loop then removes that item, scanning from the end.
     */
    void deleteLineItem(String invoiceItemId) {
        BillingInvoiceItem invoiceItem = findInvoiceItemById(invoiceItemId);
        if (invoiceItem == null)
            return;

        ArrayList<BillingInvoiceItem> items = invoiceItems.getValue();
        if ((!TextUtils.isEmpty(invoiceItem.getId()) || !TextUtils.isEmpty(invoiceItem.getTempId()))
                && !CollectionsHelper.isEmpty(items)) {
            int size = items.size();
            for (int i = size - 1; i >= 0; i--) {
                String itemId = items.get(i).getId();
                String itemTempId = items.get(i).getTempId();

                if (!TextUtils.isEmpty(invoiceItem.getId()) && !TextUtils.isEmpty(itemId) && itemId.equals(invoiceItem.getId())) {
                    items.remove(i);
                    setLineItems(items);
                    // Only items with a server id are recorded, because items with just a temp id
                    // exist locally and the server has nothing to delete.
                    saveDeletedInvoiceItem(invoiceItem);
                    return;
                } else if (!TextUtils.isEmpty(invoiceItem.getTempId()) && !TextUtils.isEmpty(itemTempId) && itemTempId.equals(invoiceItem.getTempId())) {
                    items.remove(i);
                    setLineItems(items);
                    return;
                }
            }
        }
    }

    @Nullable
    private BillingInvoiceItem findInvoiceItemById(String invoiceItemId) {
        ArrayList<BillingInvoiceItem> items = invoiceItems.getValue();
        if (CollectionsHelper.isEmpty(items))
            return null;

        for (BillingInvoiceItem item : items) {
            if (!TextUtils.isEmpty(item.getId()) && invoiceItemId.equals(item.getId()))
                return item;
        }

        for (BillingInvoiceItem item : items) {
            if (!TextUtils.isEmpty(item.getTempId()) && invoiceItemId.equals(item.getTempId()))
                return item;
        }

        return null;
    }

    private void saveDeletedInvoiceItem(BillingInvoiceItem deletedInvoiceItem) {
        ArrayList<BillingInvoiceItem> items = deletedInvoiceItems.getValue();
        if (items == null) {
            items = new ArrayList<>();
        }
        // The flag tells the server, through the edit request, to remove this item.
        deletedInvoiceItem.set_destroy(true);
        items.add(deletedInvoiceItem);
        deletedInvoiceItems.setValue(items);
    }

    /**
     * Single path for changing items, so the items and totalAmount are always published together.
     */
    private void setLineItems(ArrayList<BillingInvoiceItem> items) {
        invoiceItems.setValue(items);

        if (CollectionsHelper.isEmpty(items)) {
            totalAmount.setValue("");
            return;
        }
        // Discounts and subsidies carry negative prices, so they subtract: prices 100, -15 and -20
        // give 65, which is then formatted for transaction details.
        Float total = 0f;
        for (BillingInvoiceItem item : items) {
            total += item.getPrice();
        }
        totalAmount.setValue(
                BillingMoneyFormatter.formatMoneyValue(total, BillingMoneyFormatter.FormatType.TRANSACTION_DETAILS)
        );
    }

    /**
     * An unset edit mode counts as create, so calling this before init sends a create request.
     */
    void processInvoice(String dueInDate, String invoiceStartDate, String invoiceEndDate) {
        if (isInEditMode.getValue() == null || !isInEditMode.getValue()) {
            createInvoice(dueInDate, invoiceStartDate, invoiceEndDate);
        } else {
            editInvoice(dueInDate, invoiceStartDate, invoiceEndDate);
        }
    }

    private void createInvoice(String dueInDate, String invoiceStartDate, String invoiceEndDate) {
        // With no kids selected nothing is sent and isCreating stays untouched.
        if (CollectionsHelper.isEmpty(this.kids.getValue())) return;
        isCreating.setValue(true);

        Request_CreateBillingInvoice request = new Request_CreateBillingInvoice();
        request.setKid_ids(getKidIds());

        BillingInvoice invoice = new BillingInvoice();
        invoice.setDue_date(dueInDate);
        invoice.setInvoice_start_date(invoiceStartDate);
        invoice.setInvoice_end_date(invoiceEndDate);
        invoice.setParent_invoice_items_attributes(invoiceItems.getValue());
        request.setParent_invoice(invoice);

        // doFinally clears the busy flag on both success and error; errors go to ErrorsHandler.
        disposables.add(BillingInvoicesApi.Creator.createInvoice(request)
                .doFinally(() -> isCreating.setValue(false))
                .subscribe(holder -> {
                    // The response holds a list of parent invoices, and its first entry is taken
                    // as the one just created.
                    this.invoice.setValue(holder.getParent_invoices().get(0));
                }, ErrorsHandler.onError(getApplication())));
    }

    private void editInvoice(String dueInDate, String invoiceStartDate, String invoiceEndDate) {
        // Editing also needs the transaction, because its transactable's id addresses the invoice
        // on the server.
        if (CollectionsHelper.isEmpty(this.kids.getValue()) || transaction.getValue() == null) return;
        isEditing.setValue(true);

        Request_CreateBillingInvoice request = new Request_CreateBillingInvoice();
        request.setKid_ids(getKidIds());

        BillingInvoice invoice = new BillingInvoice();
        invoice.setDue_date(dueInDate);
        invoice.setInvoice_start_date(invoiceStartDate);
        invoice.setInvoice_end_date(invoiceEndDate);
        invoice.setParent_invoice_items_attributes(invoiceItems.getValue());
        // The removed items are appended to the item attributes, so one request carries both the
        // kept and the deleted items.
        if (!CollectionsHelper.isEmpty(deletedInvoiceItems.getValue())) {
            invoice.getParent_invoice_items_attributes().addAll(deletedInvoiceItems.getValue());
        }
        request.setParent_invoice(invoice);

        disposables.add(BillingInvoicesApi.Creator.editInvoice(transaction.getValue().getTransactable().getId(), request)
                .doFinally(() -> isEditing.setValue(false))
                .subscribe(holder -> {
                    invoiceTransactable.setValue(holder.getParent_invoice());
                }, ErrorsHandler.onError(getApplication())));
    }

    /**
     * Returns an empty list when kids is unset; otherwise the ids follow the order of the kids
     * list.
     */
    private List<String> getKidIds() {
        if (this.kids.getValue() == null) return Collections.emptyList();

        List<String> kidIds = new ArrayList<>();
        for (Kid kid : this.kids.getValue()) {
            kidIds.add(kid.getId());
        }
        return kidIds;
    }
}
