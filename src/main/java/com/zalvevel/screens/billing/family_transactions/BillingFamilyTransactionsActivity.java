/*
 * Shows one billing family's kids, unpaid balance, total of payments still in progress, and paged
 * list of transactions, all drawn by observing the view model. The family and kids arrive as
 * intent extras, and the family is handed to the view model before the views and observers are set
 * up. New invoices, payments and credits, and the detail of a tapped transaction, are all started
 * for REQUEST_CHANGE. A successful return reloads the family and its transactions and sets
 * RESULT_OK, so the caller can refresh too.
 */
package com.zalvevel.screens.billing.family_transactions;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.f2prateek.dart.InjectExtra;
import com.zalvevel.R;
import com.zalvevel.base.BaseActivity;
import com.zalvevel.base.ListItemDialog;
import com.zalvevel.custom_widgets.recyclerview.SeparatorItemDecoration;
import com.zalvevel.databinding.ScreenBillingFamilyTransactionsBinding;
import com.zalvevel.network.models.Kid;
import com.zalvevel.network.models.billing.BillingFamily;
import com.zalvevel.network.models.billing.BillingTransaction;
import com.zalvevel.screens.billing.BillingMoneyFormatter;
import com.zalvevel.screens.billing.KidImagesListAdapter;
import com.zalvevel.screens.billing.invoice.BillingInvoiceActivity;
import com.zalvevel.screens.billing.transaction.BillingPaymentTypeActivity;
import com.zalvevel.screens.billing.transaction.BillingTransactionActivity;
import com.zalvevel.screens.billing.transaction.BillingTransactionDetailActivity;
import com.zalvevel.utils.AvatarsHelper;
import com.zalvevel.utils.ProgressDialogsHelper;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * One billing family: its kids, balance and transactions. New invoices, payments and credits are
 * started from the add menu; a row opens the transaction's details. Any change returns RESULT_OK.
 */
public class BillingFamilyTransactionsActivity extends BaseActivity implements ListItemDialog.Listener<String> {

    /**
     * These keys must match the ones read when the extras are injected into family and kids;
     * getIntent writes both.
     */
    private static final String KEY_BILLING_FAMILY = "keyBillingFamily";
    private static final String KEY_KIDS = "keyKids";
    /**
     * A single code for every child screen whose successful result means the family's data
     * changed.
     */
    private static final int REQUEST_CHANGE = 3100;

    /**
     * This field is replaced by each fresh copy the view model publishes, so drawAmounts reads the
     * latest balance.
     */
    @InjectExtra(KEY_BILLING_FAMILY)
    BillingFamily family;
    @InjectExtra(KEY_KIDS)
    ArrayList<Kid> kids;

    private ScreenBillingFamilyTransactionsBinding binding;
    private BillingFamilyTransactionsActivityVM viewModel;
    private ProgressDialog progressDialog;
    private BillingTransactionsAdapter adapter;

    public static Intent getIntent(Context context, BillingFamily family, ArrayList<Kid> kids) {
        return new Intent(context, BillingFamilyTransactionsActivity.class)
                .putExtra(KEY_BILLING_FAMILY, family)
                .putExtra(KEY_KIDS, kids);
    }

    @Override
    protected void setUpViewBinding() {
        binding = ScreenBillingFamilyTransactionsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before setUpViews, whose observers use viewModel. The family passed to
        // init is used only when the view model holds none yet.
        viewModel = ViewModelProviders.of(self).get(BillingFamilyTransactionsActivityVM.class);
        viewModel.init(family);
        setUpViews();
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed here so it does not outlive the activity's window.
        if (progressDialog != null) progressDialog.dismiss();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.new_item_light, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.new_item) {
            // The chosen label comes back through onItemSelected as its displayed text.
            ListItemDialog.show(self, null, new ArrayList<>(Arrays.asList(
                    getString(R.string.billing_invoice), getString(R.string.billing_payment), getString(R.string.billing_credit))));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onItemSelected(String item) {
        Intent intent;
        // Choices are matched by their displayed string, so these must be the same strings offered
        // in the menu dialog. Anything that is neither invoice nor payment opens a new credit.
        if (item.equals(getString(R.string.billing_invoice))) {
            // Passing null starts a new invoice for this family's kids.
            intent = BillingInvoiceActivity.getIntent(self, kids, null);
        } else if (item.equals(getString(R.string.billing_payment))) {
            intent = BillingPaymentTypeActivity.getIntent(self, family.getId(), null);
        } else {
            intent = BillingTransactionActivity.getIntent(self, family.getId(), BillingTransactionActivity.Type.CREDIT, null);
        }
        startActivityForResult(intent, REQUEST_CHANGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return reloads; a cancelled child screen leaves the list as it is.
        // setResult passes the change on to whoever opened this screen.
        if (requestCode == REQUEST_CHANGE && resultCode == RESULT_OK) {
            viewModel.dataHasChanged();
            setResult(RESULT_OK);
        }
    }

    private void setUpViews() {
        setToolbarTitleNoDrawable(family.getName());
        // Exactly one kid shows that kid's single avatar and name. Zero or several kids show the
        // horizontal strip instead, and null kids count as not single, so the strip gets an empty
        // list.
        boolean singleKid = kids != null && kids.size() == 1;
        binding.kidInfoPanel.setVisibility(singleKid ? View.VISIBLE : View.GONE);
        binding.familyInfoPanel.setVisibility(singleKid ? View.GONE : View.VISIBLE);
        if (singleKid) {
            AvatarsHelper.load(binding.avatarImageView, kids.get(0));
            binding.kidNameTv.setText(kids.get(0).getName());
        } else {
            binding.avatarsRecyclerView.setLayoutManager(new LinearLayoutManager(self, LinearLayoutManager.HORIZONTAL, false));
            binding.avatarsRecyclerView.setAdapter(new KidImagesListAdapter(kids == null ? new ArrayList<>() : kids));
        }

        binding.emptyView.setBottomMessage(R.string.screen_billing_family_transactions_empty);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(self));
        binding.recyclerView.addItemDecoration(new SeparatorItemDecoration(self));
        binding.recyclerView.setEmptyView(binding.emptyView);
        binding.recyclerView.setIndexBarVisibility(false);
        // A swipe reloads through the view model, which shows no progress dialog for it;
        // stopSwipeRefresh ends the spinner.
        binding.swipeRefreshLayout.setOnRefreshListener(() -> viewModel.swipedToRefresh());
        binding.swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent1, R.color.colorAccent2, R.color.colorAccent3);
        setUpVmObservers();
    }

    private void setUpVmObservers() {
        progressDialog = ProgressDialogsHelper.create(self, R.string.progress_dialogs_loading);
        viewModel.getIsLoading().observe(self, isLoading -> {
            if (isLoading != null && isLoading) progressDialog.show();
            else progressDialog.dismiss();
        });
        viewModel.getStopSwipeRefresh().observe(self, v -> binding.swipeRefreshLayout.setRefreshing(false));
        viewModel.getFamily().observe(self, f -> {
            if (f != null) {
                // The field is updated before drawAmounts so the new balance is shown.
                family = f;
                drawAmounts();
            }
        });
        // The amounts are redrawn as well because the in-progress total is summed from the loaded
        // transactions.
        viewModel.getTransactions().observe(self, holder -> {
            if (holder == null) return;
            drawTransactions(holder);
            drawAmounts();
        });
    }

    private void drawAmounts() {
        // Html.fromHtml renders the markup in the stat strings. The balance is formatted as in
        // list rows: 1234.5 shows as $1,234.50 when the stored symbol is $, and a negative balance
        // gets a leading minus.
        CharSequence unpaid = Html.fromHtml(getString(R.string.screen_billing_families_billing_stats_unpaid,
                BillingMoneyFormatter.formatMoneyValue(family.getCurrent_balance(), BillingMoneyFormatter.FormatType.LIST_ITEM_MONEY_VALUE)));
        CharSequence inProgress = Html.fromHtml(getString(R.string.screen_billing_families_billing_stats_in_progress,
                BillingMoneyFormatter.formatMoneyValue(viewModel.inProgressAmount(), BillingMoneyFormatter.FormatType.LIST_ITEM_MONEY_VALUE)));
        // Both panels get the same text because setUpViews shows only one of them.
        binding.familyUnpaidTv.setText(unpaid);
        binding.kidUnpaidTv.setText(unpaid);
        binding.familyInProgressTv.setText(inProgress);
        binding.kidInProgressTv.setText(inProgress);
    }

    private void drawTransactions(BillingTransaction.MultipleHolder holder) {
        // The first emission builds the adapter and its listener. Later emissions hand the new
        // list and paging flag to the existing adapter instead of setting a new one.
        if (adapter == null) {
            adapter = new BillingTransactionsAdapter(holder.getBilling_transactions(), holder.canLoadMore());
            adapter.setListener(new BillingTransactionsAdapter.Listener() {
                @Override
                public void loadMore() {
                    // The view model skips this when the last page is already loaded.
                    viewModel.loadMore();
                }

                @Override
                public void onTransactionClick(BillingTransaction transaction) {
                    // The kids go with the transaction so an invoice opened for editing can offer
                    // them.
                    startActivityForResult(BillingTransactionDetailActivity.getIntent(self, transaction, kids), REQUEST_CHANGE);
                }
            });
            binding.recyclerView.setAdapter(adapter);
        } else {
            adapter.setTransactions(holder.getBilling_transactions(), holder.canLoadMore());
        }
    }
}
