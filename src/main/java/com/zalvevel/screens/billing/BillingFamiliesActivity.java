/*
 * Shows the billing families list with a stats panel and a header that prompts for account setup,
 * driven by the LiveData of BillingFamiliesActivityVM. onCreate registers on the EventBus and
 * obtains the view model before setUpViews runs. setUpViews may launch onboarding, then wires the
 * click listeners, the recycler view and the observers, which redraw the list, stats, header and
 * loading dialog as the view model emits. Child screens are started for result with request codes,
 * and onActivityResult maps each one to a view-model reload, a profile update or the next screen.
 * A filter change event retitles the toolbar, updates the empty message and reloads.
 */
package com.zalvevel.screens.billing;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zalvevel.R;
import com.zalvevel.base.BaseActivity;
import com.zalvevel.custom_widgets.recyclerview.ScreenMarginItemDecoration;
import com.zalvevel.custom_widgets.recyclerview.SeparatorItemDecoration;
import com.zalvevel.databinding.ScreenBillingFamiliesBinding;
import com.zalvevel.network.models.Kid;
import com.zalvevel.network.models.billing.BillingFamily;
import com.zalvevel.network.models.billing.BillingStats;
import com.zalvevel.screens.billing.family_transactions.BillingFamilyTransactionsActivity;
import com.zalvevel.screens.billing.invoice.BillingInvoiceActivity;
import com.zalvevel.screens.billing.onboarding.BillingSetupOnboardingActivity;
import com.zalvevel.screens.filters.EventFiltersChanged;
import com.zalvevel.screens.filters.FiltersActivity;
import com.zalvevel.screens.premium.EssentialsPlanDialog;
import com.zalvevel.screens.select_kids.SelectKidsActivity;
import com.zalvevel.screens.webpage.WebPageActivity;
import com.zalvevel.utils.CollectionsHelper;
import com.zalvevel.utils.PremiumFeaturesHelper;
import com.zalvevel.utils.ProgressDialogsHelper;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BillingFamiliesActivity extends BaseActivity {

    public static Intent getIntent(Context context) {
        return new Intent(context, BillingFamiliesActivity.class);
    }

    /**
     * Request codes for startActivityForResult; they must stay distinct because onActivityResult
     * switches on them.
     */
    private static final int REQUEST_BILLING_DETAILS = 4444;
    private static final int REQUEST_SELECT_KIDS = 5555;
    private static final int REQUEST_CREATE_INVOICE = 6666;
    private static final int REQUEST_BILLING_ONBOARDING = 7777;
    private static final int REQUEST_BILLING_SETUP = 8888;
    private static final int REQUEST_FAMILY_TRANSACTIONS = 9999;

    private ScreenBillingFamiliesBinding binding;
    private BillingFamiliesActivityVM viewModel;
    private ProgressDialog progressDialog;

    private BillingFamiliesAdapter adapter;

    /**
     * Stops onboarding from being launched twice by this activity instance; it is not saved, so a
     * recreated activity starts from false again.
     */
    private boolean onboardingPageShown = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Paired with the unregister in onDestroy; without it, the bus would keep a reference to
        // the destroyed activity.
        EventBus.getDefault().register(this);
        // ViewModelProviders hands back the same view model across configuration changes, so its
        // constructor fetch runs once and any data already loaded is redelivered to the new
        // observers.
        viewModel = ViewModelProviders.of(this).get(BillingFamiliesActivityVM.class);

        setUpViews();
    }

    @Override
    protected void setUpViewBinding() {
        binding = ScreenBillingFamiliesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void onDestroy() {
        // Dismisses the loading dialog so it isn't left attached to a window that is going away.
        if (progressDialog != null) progressDialog.dismiss();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {

            switch (requestCode) {

                case REQUEST_SELECT_KIDS:

                    // The select-kids screen returns its chosen kids under "keyKids"; an empty or
                    // missing selection opens no invoice.
                    ArrayList<Kid> kids = (ArrayList<Kid>) data.getSerializableExtra("keyKids");
                    if (!CollectionsHelper.isEmpty(kids)) {
                        startActivityForResult(BillingInvoiceActivity.getIntent(self, kids, null), REQUEST_CREATE_INVOICE);
                    }

                    break;

                case REQUEST_BILLING_ONBOARDING:

                    // Finishing onboarding with OK leads straight on to account setup.
                    startBillingSetupScreen();

                    break;

                case REQUEST_BILLING_DETAILS:
                case REQUEST_BILLING_SETUP:

                    // Setup and details are completed elsewhere, so the user profile is refetched
                    // to pick up the new billing status and recompute the header.
                    viewModel.updateUserProfile();

                    break;

                case REQUEST_CREATE_INVOICE:

                    // A new invoice, or changes made on the transactions screen, can alter
                    // balances, so families and stats are reloaded from the first page.
                    viewModel.dataHasChanged();

                    break;

                case REQUEST_FAMILY_TRANSACTIONS:

                    viewModel.dataHasChanged();

                    break;
            }

        } else if (resultCode == BillingSetupOnboardingActivity.RESULT_SKIP_NOW &&
                requestCode == REQUEST_BILLING_ONBOARDING) {

            // Custom result code from the onboarding screen: stop showing it
            UserDataStorage.setShouldShowBillingOnboarding(false);
        }
    }

    @Subscribe
    public void onEvent(EventFiltersChanged eventFiltersChanged) {
        // Re-reads the section name and filter state from storage, then reloads the first page of
        // families and the stats.
        setToolbarTitle(UserDataStorage.getCurrentSectionName());
        updateEmptyView();
        viewModel.dataHasChanged();
    }

    private void updateEmptyView() {
        // The empty view reports that no student matches when filters are applied, and otherwise
        // that no students have been added.
        int messageRes = UserDataStorage.isFiltersApplied() ?
                R.string.all_no_students_match_found : R.string.all_no_student_added;
        binding.emptyView.setBottomMessage(messageRes);
    }

    private void setUpViews() {

        // Passing onboardingPageShown blocks a second launch from this instance; the view model
        // also checks the stored flag that the onboarding skip result clears.
        if (viewModel.shouldShowBillingOnboarding(onboardingPageShown)) {
            onboardingPageShown = true;
            startBillingSetupOnboardingScreen();
        }

        setToolbarTitle(UserDataStorage.getCurrentSectionName());
        setOnClickListeners();
        setUpRecyclerView();
        setUpVmObservers();

        setUpGestureNavInsetsListener(binding.newInvoiceBtnContainer);
    }

    private void startBillingSetupOnboardingScreen() {
        Intent intent = BillingSetupOnboardingActivity.getIntent(self);
        startActivityForResult(intent, REQUEST_BILLING_ONBOARDING);
    }

    private void startBillingSetupScreen() {

        // Without a stored user, nothing is opened.
        if (UserDataStorage.getUser() == null) return;

        // Without the billing setup feature, the essentials plan dialog is shown instead of the
        // setup web page.
        if(PremiumFeaturesHelper.canUseBillingSetup()){
            Intent intent = WebPageActivity.getIntent(self, WebPageActivity.Target.TEACHER_BILLING_SETUP);
            startActivityForResult(intent, REQUEST_BILLING_SETUP);
        }
        else {
            EssentialsPlanDialog.show(self);
        }

    }

    private void setOnClickListeners() {
        // Filters are started without a request code, so no result comes back through
        // onActivityResult.
        if (toolbar != null) toolbar.setOnClickListener(v ->
            startActivity(FiltersActivity.getIntent(self, true)));
        binding.newInvoiceBtn.setOnClickListener(v -> {
            Intent intent = SelectKidsActivity.getIntent(self, null, false, false, false, true);
            startActivityForResult(intent, REQUEST_SELECT_KIDS);
        });
    }

    private void setUpRecyclerView() {

        // Sets the empty message up front, because after this it only changes on a filter event.
        updateEmptyView();
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(self));
        binding.recyclerView.addItemDecoration(new ScreenMarginItemDecoration(ScreenMarginItemDecoration.Type.HALF_MARGIN));
        binding.recyclerView.addItemDecoration(new SeparatorItemDecoration(self));
        binding.recyclerView.setEmptyView(binding.emptyView);
        binding.recyclerView.setIndexBarVisibility(false);
        // Swipe refresh reloads without the blocking dialog; the spinner stops when the view model
        // emits stopSwipeRefresh.
        binding.swipeRefreshLayout.setOnRefreshListener(() -> viewModel.swipedToRefresh());
        binding.swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent1, R.color.colorAccent2, R.color.colorAccent3);
    }

    private void setUpVmObservers() {

        // One dialog is created here and reused for every loading change; onDestroy dismisses it.
        progressDialog = ProgressDialogsHelper.create(self, R.string.progress_dialogs_loading);
        viewModel.getIsLoading().observe(self, isLoading -> {
            // A null loading value is treated as not loading.
            if (isLoading != null && isLoading) {
                progressDialog.show();
            } else {
                progressDialog.dismiss();
            }
        });

        // The emitted value is always null; only the emission itself matters.
        viewModel.getStopSwipeRefresh().observe(self, aVoid -> binding.swipeRefreshLayout.setRefreshing(false));

        viewModel.getFamilies().observe(self, multipleHolder -> {
            // The view model sets null when a first-page reload starts; skipping it keeps the old
            // list on screen until new data arrives.
            if (multipleHolder != null) drawFamilies(multipleHolder.getFamilies(), multipleHolder.canLoadMore());
        });

        viewModel.getBillingStats().observe(self, billingStats -> {
            // The stats panel becomes visible only once stats have arrived.
            if (billingStats != null) drawBillingStats(billingStats);
        });

        viewModel.getHeaderType().observe(self, headerType -> {
            if (headerType == null) return;
            switch (headerType) {
                case HIDDEN:
                    binding.headerPanel.setVisibility(View.GONE);
                    break;
                case BILLING_SETUP:
                    // The panel and its button share one listener, so both open account setup.
                    View.OnClickListener onClickListener = v -> startBillingSetupScreen();
                    binding.headerPanel.setVisibility(View.VISIBLE);
                    binding.headerPanel.setOnClickListener(onClickListener);
                    binding.headerLabelTv.setText(R.string.screen_billing_families_your_account_is_not_setup);
                    binding.headerBtn.setVisibility(View.VISIBLE);
                    binding.headerBtn.setText(R.string.screen_billing_families_set_up_account);
                    binding.headerBtn.setOnClickListener(onClickListener);
                    break;
                case ADDITIONAL_DETAILS_REQUIRED:
                    binding.headerPanel.setVisibility(View.VISIBLE);
                    // The result comes back as REQUEST_BILLING_DETAILS, which refreshes the
                    // profile and, through it, this header.
                    binding.headerPanel.setOnClickListener(v ->
                            startActivityForResult(WebPageActivity.getIntent(self,
                                    WebPageActivity.Target.BILLING_DETAILS), REQUEST_BILLING_DETAILS));
                    binding.headerLabelTv.setText(R.string.screen_billing_families_additional_details_required);
                    binding.headerBtn.setVisibility(View.GONE);
                    break;
            }
        });
    }

    private void drawBillingStats(BillingStats billingStats) {
        binding.billingStatsPanel.setVisibility(View.VISIBLE);

        // The string resources hold HTML markup that is filled with the amounts already formatted
        // by the stats model.
        binding.inProgressTv.setText(Html.fromHtml(getString(
                R.string.screen_billing_families_billing_stats_in_progress, billingStats.getFormattedUnderProcessValue())));
        binding.unpaidTv.setText(Html.fromHtml(getString(
                R.string.screen_billing_families_billing_stats_unpaid, billingStats.getFormattedUnpaidValue())));
    }

    private void drawFamilies(List<BillingFamily> families, boolean canLoadMore) {

        // The adapter is built once, with its click and paging listener; later emissions only
        // replace its data, which includes every page the view model has accumulated.
        if (adapter == null) {
            adapter = new BillingFamiliesAdapter(families, canLoadMore);
            adapter.setListener(new BillingFamiliesAdapter.Listener() {
                @Override
                public void onFamilyClick(BillingFamily family) {
                    // Passes only the loaded kids whose ids appear in the family.
                    Intent intent = BillingFamilyTransactionsActivity.getIntent(self, family, viewModel.getFamilyKids(family));
                    startActivityForResult(intent, REQUEST_FAMILY_TRANSACTIONS);
                }

                @Override
                public void loadMore() {
                    // The view model ignores this once the last page reported that no more can be
                    // loaded.
                    viewModel.loadMoreFamilies();
                }
            });
            binding.recyclerView.setAdapter(adapter);
        } else {
            adapter.setFamilies(families, canLoadMore);
        }
    }
}
