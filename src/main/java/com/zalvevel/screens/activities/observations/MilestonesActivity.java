/*
 * Lets the user pick milestones, grouped as standards with measures and indicators, and returns
 * the picked ones to the calling screen. Standards already chosen arrive through the optional
 * extra and are handed to the view model in onCreate, which also seeds the categories. A category
 * selection fetches standards, and every filtered list the view model publishes rebuilds the
 * adapter. The search box, category list, expand and collapse links and submit button route into
 * either the view model or the current adapter. Submitting with checked ids makes the view model
 * emit a one-shot list, which is returned with RESULT_OK under KEY_STANDARDS.
 */
package com.zalvevel.screens.activities.observations;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zalvevel.R;
import com.zalvevel.base.BaseActivity;
import com.zalvevel.custom_widgets.InfoMessageView;
import com.zalvevel.custom_widgets.recyclerview.ScreenMarginItemDecoration;
import com.zalvevel.databinding.ScreenMilestonesBinding;
import com.zalvevel.network.models.MilestoneCategory;
import com.zalvevel.network.models.Standard;
import com.zalvevel.utils.CollectionsHelper;
import com.zalvevel.utils.ProgressDialogsHelper;
import com.zalvevel.utils.SoftKeyboardHelper;
import com.zalvevel.utils.ToastsHelper;

import java.util.ArrayList;
import java.util.List;

public class MilestonesActivity extends BaseActivity {

    private static final String KEY_SELECTED_ITEMS = "keySelectedItems";

    public static final String KEY_STANDARDS = "keyStandards";

    private ScreenMilestonesBinding binding;
    private MilestonesActivityVM viewModel;
    private ProgressDialog progressDialog;
    private MilestonesAdapter adapter;

    // Injected from the intent extras by MilestonesActivity$$ExtraInjector
    ArrayList<Standard> selectedItems;

    public static Intent getIntent(Context context, ArrayList<Standard> selectedItems) {
        return new Intent(context, MilestonesActivity.class)
                .putExtra(KEY_SELECTED_ITEMS, selectedItems);
    }

    @Override
    protected void setUpViewBinding() {
        binding = ScreenMilestonesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = ViewModelProviders.of(self).get(MilestonesActivityVM.class);
        // init must run before setUpViews registers the observers, so the empty query and the
        // first category list are already set when they attach. ViewModelProviders keeps the view
        // model across configuration changes, but init still runs again on every onCreate.
        viewModel.init(selectedItems);
        setUpViews();
    }

    @Override
    protected void onDestroy() {
        if (progressDialog != null) progressDialog.dismiss();
        super.onDestroy();
    }

    private void setUpViews() {
        setVmObservers();
        setUpRecyclerView();

        binding.searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The trimmed text is sent on every keystroke, and the view model ignores it when
                // it equals the stored query.
                viewModel.onSearch(s.toString().trim());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        binding.categoryLs.setOnSelectedItemListener((item, position) -> {
            // Each reported selection starts a new standards request for that category.
            viewModel.onCategorySelected((MilestoneCategory) item);
        });

        binding.expandTv.setOnClickListener((v) -> {
            // There is no adapter before the first list arrives, so the links do nothing until
            // then.
            if (adapter == null) return;

            adapter.expandCollapseAll(true);
            binding.expandTv.setVisibility(View.GONE);
            binding.collapseTv.setVisibility(View.VISIBLE);
        });

        binding.collapseTv.setOnClickListener((v) -> {
            if (adapter == null) return;

            adapter.expandCollapseAll(false);
            binding.collapseTv.setVisibility(View.GONE);
            binding.expandTv.setVisibility(View.VISIBLE);
        });

        binding.submitBtn.setOnClickListener((View v) -> {
            // Hides the keyboard before validating, whether or not the selection passes.
            SoftKeyboardHelper.hide(binding.searchEt);
            confirmMilestonesSelection();
        });
    }

    private void confirmMilestonesSelection() {
        if (adapter == null) return;

        // With no checked ids the screen stays open and only shows a warning toast.
        if (CollectionsHelper.isEmpty(adapter.getSelectedMeasureIds())) {
            ToastsHelper.showCustom(self, R.string.screen_milestones_empty_selection_note,
                    InfoMessageView.Type.WARNING);
            return;
        }

        viewModel.confirmMilestonesSelection(adapter.getSelectedMeasureIds());
    }

    private void setUpRecyclerView() {
        binding.recyclerView.setEmptyView(binding.emptyView);
        binding.recyclerView.setVisibilityView(binding.recyclerView);
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(self));
        binding.recyclerView.addItemDecoration(new ScreenMarginItemDecoration(
                ScreenMarginItemDecoration.Type.HORIZONTAL));
        binding.recyclerView.setIndexBarVisibility(false);
    }

    private void setVmObservers() {
        progressDialog = ProgressDialogsHelper.create(self,
                R.string.progress_dialogs_loading);
        viewModel.getIsLoading().observe(this, isLoading -> {
            if (isLoading != null && isLoading) {
                progressDialog.show();
            } else {
                progressDialog.dismiss();
            }
        });

        viewModel.getFilteredStandards().observe(self, this::drawMilestones);
        // An empty result list keeps the screen open. The view model emits one when none of the
        // visible standards holds a checked measure.
        viewModel.getResultStandards().observeEvent(self, standards -> {
            if (!CollectionsHelper.isEmpty(standards)) {
                setResult(Activity.RESULT_OK,
                        new Intent().putExtra(KEY_STANDARDS, standards));
                finish();
            }
        });
        // The label is driven both by the adapter's selection callbacks and by
        // getSelectedMeasureIds when the first adapter is seeded.
        viewModel.getSelectedItemsCount().observe(self, count -> {
            if (count != null) {
                binding.selectedCountTv.setText(
                        getString(R.string.screen_milestones_count_selected, count));
            }
        });

        // The empty view says there are no milestones when the query is empty, and that nothing
        // matches while a search is active.
        viewModel.getSearchQuery().observe(self, aString -> {
            binding.emptyView.setBottomMessage(
                    TextUtils.isEmpty(aString) ?
                            R.string.screen_activity_observation_no_milestones :
                            R.string.screen_activity_observation_no_milestones_match_found);
        });

        viewModel.getCategories().observe(self, this::setUpCategories);
    }

    /**
     * Every filter or category change replaces the adapter. Checked state is carried over from the
     * previous adapter. The first one is seeded from the ids in the intent's standards, and
     * reading those ids also resets the count label.
     */
    private void drawMilestones(List<Standard> standards) {
        // new Handler() takes the main looper, since LiveData delivers this observer on the main
        // thread.
        adapter = new MilestonesAdapter(new Handler(),
                milestoneItems(standards),
                adapter != null ? adapter.getSelectedMeasureIds() : viewModel.getSelectedMeasureIds(), false);
        adapter.setSelectionListener((selectionCount) -> viewModel.selectionCountChanged(selectionCount));
        binding.recyclerView.setAdapter(adapter);
    }

    /**
     * Each standard is followed by a separator item, so three standards give six items, with a
     * separator last.
     */
    private List<MilestonesAdapter.MilestoneItem> milestoneItems(List<Standard> standards) {
        List<MilestonesAdapter.MilestoneItem> items = new ArrayList<>();
        for (Standard s : standards) {
            items.add(MilestonesAdapter.MilestoneItem.fromStandard(s));
            items.add(MilestonesAdapter.MilestoneItem.marginSeparator());
        }
        return items;
    }

    private void setUpCategories(ArrayList<MilestoneCategory> categories) {
        if (CollectionsHelper.isEmpty(categories)) return;

        // Index 0 is the all-milestones entry, which setCategories always puts first. Standards
        // are fetched only through onCategorySelected, so the list stays empty until the category
        // control reports a selection. This runs for the one-entry list published by init, and
        // again when the fetched categories replace it.
        binding.categoryLs.setAdapter(viewModel.categories.getValue());
        binding.categoryLs.setSelection(0);
    }
}
