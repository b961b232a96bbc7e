/*
 * Keeps one family and the paged list of its transactions in LiveData for the activity, plus a
 * loading flag and a swipe-stop signal. init sets the family and loads the first page once.
 * Refresh and data changes reload the first page and the family together. loadMore asks for the
 * next page and appends it to the held list. Each page of transactions has its empty entries
 * removed and its dates filled before it is published.
 */
package com.zalvevel.screens.billing.family_transactions;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.zalvevel.base.BaseViewModel;
import com.zalvevel.network.ErrorsHandler;
import com.zalvevel.network.api.BillingFamiliesApi;
import com.zalvevel.network.api.BillingTransactionsApi;
import com.zalvevel.network.models.billing.BillingFamily;
import com.zalvevel.network.models.billing.BillingTransaction;
import com.zalvevel.screens.billing.BillingDataFormatter;
import com.zalvevel.utils.CollectionsHelper;

/**
 * Holds one family with its balance and the paged list of its transactions.
 */
public class BillingFamilyTransactionsActivityVM extends BaseViewModel {

    /**
     * Only payments whose transactable is in this state count toward inProgressAmount.
     */
    private static final String STATE_UNDER_PROCESS = "state_under_process";

    MutableLiveData<BillingFamily> family = new MutableLiveData<>();
    MutableLiveData<BillingTransaction.MultipleHolder> transactions = new MutableLiveData<>();
    MutableLiveData<Boolean> isLoading = new MutableLiveData<>();
    /**
     * This works as a bare signal: observers fire on setValue(null) and ignore the value.
     */
    MutableLiveData<Void> stopSwipeRefresh = new MutableLiveData<>();

    public BillingFamilyTransactionsActivityVM(Application application) {
        super(application);
    }

    public MutableLiveData<BillingFamily> getFamily() {
        return family;
    }

    public MutableLiveData<BillingTransaction.MultipleHolder> getTransactions() {
        return transactions;
    }

    public MutableLiveData<Boolean> getIsLoading() {
        return isLoading;
    }

    public MutableLiveData<Void> getStopSwipeRefresh() {
        return stopSwipeRefresh;
    }

    /**
     * Only the first call loads; a recreated screen keeps what is held.
     */
    void init(BillingFamily billingFamily) {
        if (family.getValue() != null) return;
        family.setValue(billingFamily);
        fetchTransactions(false, false);
    }

    /**
     * A swipe passes swipe=true, so the swipe spinner shows progress instead of the loading
     * dialog.
     */
    void swipedToRefresh() {
        fetchTransactions(false, true);
        fetchFamily();
    }

    void loadMore() {
        fetchTransactions(true, false);
    }

    void dataHasChanged() {
        fetchTransactions(false, false);
        fetchFamily();
    }

    /**
     * Sum of the loaded payments that are still being processed.
     */
    float inProgressAmount() {
        // Amounts are added as absolute values. For example, under-process payments of "-30" and
        // "12.5" give 42.5. An amount that is null or not a number is skipped, and any other kind
        // or state is ignored.
        float sum = 0f;
        if (transactions.getValue() == null || CollectionsHelper.isEmpty(transactions.getValue().getBilling_transactions()))
            return sum;
        for (BillingTransaction t : transactions.getValue().getBilling_transactions()) {
            if (BillingTransaction.KIND_PAYMENT.equals(t.getKind()) && t.getTransactable() != null
                    && STATE_UNDER_PROCESS.equals(t.getTransactable().getState())) {
                try {
                    sum += Math.abs(Float.parseFloat(t.getTransactable().getAmount()));
                } catch (NumberFormatException | NullPointerException ignored) {
                }
            }
        }
        return sum;
    }

    private void fetchFamily() {
        if (family.getValue() == null) return;
        disposables.add(BillingFamiliesApi.Creator.billingFamily(family.getValue().getId())
                .subscribe(holder -> family.setValue(holder.getFamily()), ErrorsHandler.onError(getApplication())));
    }

    private void fetchTransactions(boolean nextPage, boolean swipe) {
        if (family.getValue() == null) return;
        // Once the server reports no more pages, loadMore does nothing.
        if (nextPage && transactions.getValue() != null && !transactions.getValue().canLoadMore()) return;
        // A null page asks for the first page. With page 2 held, the next request is for page 3.
        Integer page = nextPage && transactions.getValue() != null ? transactions.getValue().getPage() + 1 : null;
        // Only a first load or a reload shows the dialog; paging and swipes rely on their own
        // indicators.
        if (!nextPage && !swipe) isLoading.setValue(true);
        disposables.add(BillingTransactionsApi.Creator.transactionsOfFamily(family.getValue().getId(), page)
                .map(BillingDataFormatter.removeEmptyTransactions())
                .map(BillingDataFormatter.fillDate())
                .doFinally(() -> {
                    // doFinally runs after both success and error, so the dialog and spinner
                    // always clear.
                    isLoading.setValue(false);
                    if (swipe) stopSwipeRefresh.setValue(null);
                })
                .subscribe(holder -> {
                    // A page is appended to the holder already held, and the same object is set
                    // again so observers fire.
                    if (nextPage && transactions.getValue() != null) {
                        transactions.getValue().addLoadedTransactions(holder);
                        transactions.setValue(transactions.getValue());
                    } else {
                        transactions.setValue(holder);
                    }
                }, ErrorsHandler.onError(getApplication())));
    }
}
