/*
 * Screen where the user picks one or more sections and returns them to the caller as a result
 * under KEY_SELECTED_SECTIONS. The sections come from PickSectionActivityVM, which also turns the
 * sections passed in the starting intent into list positions to preselect. A PickSectionAdapter is
 * built when the sections arrive, and its selection callbacks enable or dim the done button;
 * tapping it returns the adapter's selection with RESULT_OK.
 */
package com.zalvevel.screens.calendar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zalvevel.R;
import com.zalvevel.base.BaseActivity;
import com.zalvevel.custom_widgets.recyclerview.ScreenMarginItemDecoration;
import com.zalvevel.custom_widgets.recyclerview.SeparatorItemDecoration;
import com.zalvevel.databinding.ScreenPickSectionBinding;
import com.zalvevel.network.models.Section;
import com.zalvevel.utils.CollectionsHelper;

import java.util.ArrayList;

public class PickSectionActivity extends BaseActivity {
    public static final String KEY_SELECTED_SECTIONS = "keySelectedSections";

    /**
     * Sections chosen earlier, read from the KEY_SELECTED_SECTIONS extra; stays null when that
     * extra is absent.
     */
    ArrayList<Section> selectedSections;

    private PickSectionActivityVM viewModel;
    private ScreenPickSectionBinding binding;
    private PickSectionAdapter adapter;

    /**
     * selectedSections may be null, in which case nothing is preselected.
     */
    public static Intent getIntent(Context context, @Nullable ArrayList<Section> selectedSections) {
        return new Intent(context, PickSectionActivity.class)
                .putExtra(KEY_SELECTED_SECTIONS, selectedSections);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        viewModel = ViewModelProviders.of(self).get(PickSectionActivityVM.class);
        // init runs before setUpViews, so the sections and the preselected positions are already
        // set when the observer is registered.
        viewModel.init(selectedSections);
        setUpViews();
    }

    @Override
    protected void setUpViewBinding() {
        binding = ScreenPickSectionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.select_all, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Select all does nothing until the sections have arrived and the adapter exists.
        if(item.getItemId() == R.id.menu_select_all) {
            if(adapter != null) {
                adapter.selectAllKids();
                return true;
            }
            return false;
        }
        return super.onOptionsItemSelected(item);
    }

    private void setUpViews() {
        setUpRecyclerView();
        // Starts disabled; the adapter's selection listener enables it once anything is selected.
        setDoneBtnClickable(false);

        binding.doneBtn.setOnClickListener(v -> {
            if(adapter != null) {
                // Without an adapter the screen finishes with no result set, which the caller
                // receives as RESULT_CANCELED.
                setResult(Activity.RESULT_OK, new Intent()
                        .putExtra(KEY_SELECTED_SECTIONS, adapter.getSelectedSections()));
            }
            finish();
        });

        viewModel.getSections().observe(self, sections -> {
            if (sections != null) {
                // A new adapter is created for each emitted list, so a selection made in an older
                // adapter is not carried over.
                adapter = new PickSectionAdapter(sections);
                adapter.setSelectionListener(new PickSectionAdapter.SelectionListener() {
                    @Override
                    public void sectionsSelected() {
                        setDoneBtnClickable(true);
                    }

                    @Override
                    public void sectionsNotSelected() {
                        setDoneBtnClickable(false);
                    }
                });
                // Preselected positions come from the view model, and the done button is enabled
                // here to match that preselection.
                if(!CollectionsHelper.isEmpty(viewModel.getSelectedSectionPositions().getValue())) {
                    adapter.preSelectSections(viewModel.getSelectedSectionPositions().getValue());
                    setDoneBtnClickable(true);
                } else {
                    setDoneBtnClickable(false);
                }
                binding.recyclerView.setAdapter(adapter);
            }
        });
    }

    private void setUpRecyclerView() {
        binding.recyclerView.setHasFixedSize(true);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(self));
        binding.recyclerView.addItemDecoration(new ScreenMarginItemDecoration(ScreenMarginItemDecoration.Type.COMMON));
        binding.recyclerView.addItemDecoration(new SeparatorItemDecoration(self));

        binding.recyclerView.setEmptyView(binding.emptyView);
        binding.recyclerView.setIndexBarVisibility(false);
    }

    private void setDoneBtnClickable(boolean clickable) {
        // Disabled buttons fade to 40% opacity over 200 ms and enabled ones back to full, so the
        // state is visible as well as enforced.
        if(clickable) {
            binding.doneBtn.setEnabled(true);
            binding.doneBtn.animate().alpha(1).setDuration(200).start();
        } else {
            binding.doneBtn.setEnabled(false);
            binding.doneBtn.animate().alpha(0.4f).setDuration(200).start();
        }



    }


}
