/*
 * Screen for picking measures grouped under standards and handing the picked ones back to the
 * caller. onCreate gets the view model, passes it the standards given at launch and restores the
 * chosen category, then wires observers. Each filtered list rebuilds the adapter. Each category
 * list picks a category and hooks up the toolbar dialog. A non-empty result event sets RESULT_OK
 * with the standards under KEY_STANDARDS and finishes the screen. Search text and category picks
 * go to the view model, which refetches and filters.
 */
package com.zalvevel.screens.activities.milestones;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zalvevel.R;
import com.zalvevel.base.BaseActivity;
import com.zalvevel.base.ListItemDialog;
import com.zalvevel.custom_widgets.InfoMessageView;
import com.zalvevel.custom_widgets.recyclerview.MarginSeparatorItemDecoration;
import com.zalvevel.custom_widgets.recyclerview.ScreenMarginItemDecoration;
import com.zalvevel.databinding.ScreenMilestonesBinding;
import com.zalvevel.network.models.MilestoneCategory;
import com.zalvevel.network.models.Standard;
import com.zalvevel.utils.CollectionsHelper;
import com.zalvevel.utils.ProgressDialogsHelper;
import com.zalvevel.utils.SoftKeyboardHelper;
import com.zalvevel.utils.ToastsHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MilestonesActivity extends BaseActivity implements ListItemDialog.Listener {

    /**
     * Must match the extra name the injector reads into selectedItems.
     */
    private static final String KEY_SELECTED_ITEMS = "keySelectedItems";
    /**
     * Saves selectedCategory across recreation so the same category is chosen again.
     */
    private static final String KEY_SELECTED_CATEGORY = "keySelectedCategory";
    /**
     * Result extra key; it carries an ArrayList of standards that each keep only their checked
     * measures.
     */
    public static final String KEY_STANDARDS = "keyStandards";

    private MilestonesActivityVM viewModel;
    private StandardsAdapter adapter;
    private MilestoneCategory selectedCategory;

    private ScreenMilestonesBinding binding;

    // Filled by MilestonesActivity$$ExtraInjector
    ArrayList<Standard> selectedItems;

    /**
     * The measure ids of the standards passed here become the measures that are checked when the
     * screen first draws.
     */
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
    protected boolean shouldIndicateFiltersSelection() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The view model comes from the provider, so a recreated activity gets the same instance
        // and calls init again. init refetches standards only when none are loaded.
        viewModel = ViewModelProviders.of(self).get(MilestonesActivityVM.class);
        viewModel.init(selectedItems);

        // Restored before the observers are set up, because setUpCategories prefers this value
        // over the first category.
        if(savedInstanceState != null){
            selectedCategory = (MilestoneCategory) savedInstanceState.getSerializable(KEY_SELECTED_CATEGORY);
        }

        setUpViews();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(KEY_SELECTED_CATEGORY, selectedCategory);
    }


    /**
     * Called back from ListItemDialog. Only MilestoneCategory items are acted on; anything else is
     * ignored.
     */
    @Override
    public void onItemSelected(Serializable item) {
        if(item instanceof MilestoneCategory){
            onCategorySelected((MilestoneCategory) item);
        }
    }

    private void setUpViews() {
        setVmObservers();

        setUpRecyclerView();

        binding.searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override
            public void afterTextChanged(Editable s) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each text change sends the trimmed text. The view model refilters only when it
                // differs from the stored query.
                viewModel.onSearch(s.toString().trim());
            }
        });

        binding.submitBtn.setOnClickListener(v -> {
            SoftKeyboardHelper.hide(binding.searchEt);
            confirmMilestonesSelection();
        });
    }

    private void confirmMilestonesSelection() {
        // The adapter stays null until the first filtered list arrives, so a tap before that does
        // nothing.
        if(adapter == null) return;

        // An empty selection shows a warning instead of confirming. Otherwise the view model
        // builds results from the current filtered list only.
        if(CollectionsHelper.isEmpty(adapter.getSelectedMeasureIds())){
            ToastsHelper.showCustom(self, R.string.screen_milestones_empty_selection_note, InfoMessageView.Type.WARNING);
        } else {
            viewModel.confirmMilestonesSelection(adapter.getSelectedMeasureIds());
        }
    }

    private void setUpRecyclerView(){
        // The message on this empty view is set by the search-query observer below.
        binding.recyclerView.setEmptyView(binding.emptyView);
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(self));
        binding.recyclerView.addItemDecoration(new ScreenMarginItemDecoration(ScreenMarginItemDecoration.Type.COMMON));
        binding.recyclerView.addItemDecoration(new MarginSeparatorItemDecoration());
        binding.recyclerView.setIndexBarVisibility(false);
    }

    private void setVmObservers() {
        // One dialog serves every isLoading change. A null value counts as not loading.
        ProgressDialog dialog = ProgressDialogsHelper.create(self, R.string.progress_dialogs_loading);
        viewModel.getIsLoading().observe(this, isLoading -> {
            if(isLoading != null && isLoading) {
                dialog.show();
            } else {
                dialog.dismiss();
            }
        });

        viewModel.getFilteredStandards().observe(self, this::drawStandards);

        // An empty result list leaves the screen open.
        viewModel.getResultStandards().observeEvent(self, standards -> {
            if(!CollectionsHelper.isEmpty(standards)){
                setResult(Activity.RESULT_OK, new Intent().putExtra(KEY_STANDARDS, standards));
                finish();
            }
        });

        // The count comes from the adapter through selectionCountChanged, including the count
        // reported when each new adapter is built.
        viewModel.getSelectedItemsCount().observe(self, count -> {
            if(count != null) {
                binding.selectedCountTv.setText(getString(R.string.screen_milestones_count_selected, count));
            }
        });

        viewModel.getSearchQuery().observe(self, query ->{
            int noMessage;
            // With no query the plain "no milestones" text is shown. With a query the no-match
            // text is shown.
            if(TextUtils.isEmpty(query)){
                noMessage = R.string.screen_activity_observation_no_milestones;
            } else {
                noMessage = R.string.screen_activity_observation_no_milestones_match_found;
            }
            binding.emptyView.setBottomMessage(noMessage);
        });

        viewModel.getCategories().observe(self, this::setUpCategories);
    }

    private void drawStandards(List<Standard> standards) {
        // A new adapter is built for each emitted list. Its checks are carried over from the
        // previous adapter, or for the first one seeded from the standards passed in at launch.
        adapter = new StandardsAdapter(standards,
                adapter != null ? adapter.getSelectedMeasureIds() : viewModel.getSelectedMeasureIds(),
                count -> viewModel.selectionCountChanged(count));

        binding.recyclerView.setAdapter(adapter);
    }

    private void setUpCategories(ArrayList<MilestoneCategory> categories) {
        // setCategories always puts the all-milestones entry first, so in practice the list is
        // never empty here.
        if(CollectionsHelper.isEmpty(categories)) return;

        // The first entry is the all-milestones one, used until a category is picked. This runs on
        // each categories emission (once with only that entry, then after the fetch), and each call
        // fetches standards again.
        onCategorySelected(selectedCategory != null ? selectedCategory : categories.get(0));

        // The listener is replaced on each emission, so the dialog always lists the latest
        // categories.
        if(toolbarTitleTv != null){
            toolbarTitleTv.setOnClickListener(v -> ListItemDialog.show(self, null, categories));
        }
    }

    /**
     * Stores the category for saved state, has the view model refetch standards for it, and titles
     * the toolbar with the category's toString.
     */
    private void onCategorySelected(MilestoneCategory selectedCategory){
        this.selectedCategory = selectedCategory;
        viewModel.onCategorySelected(selectedCategory);

        setToolbarTitle(selectedCategory.toString());
    }
}
