/*
 * Shows the progress options for one measure and a set of kids, and returns the picked progresses
 * to the calling screen. Callers build the launch intent with getIntent, and the kids and measure
 * arrive through its extras. The view model loads the progress list, and each non-empty list
 * builds a new ProgressesAdapter. The adapter's selection count goes to the view model, and its
 * done flag comes back as the button's enabled state. Pressing the button finishes with RESULT_OK
 * plus the measure and selected progresses under KEY_MEASURE and KEY_PROGRESSES, or with
 * RESULT_CANCELED when there is no adapter or no selection.
 */
package com.zalvevel.screens.activities.observations;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zalvevel.R;
import com.zalvevel.base.BaseActivity;
import com.zalvevel.custom_widgets.recyclerview.SeparatorItemDecoration;
import com.zalvevel.databinding.ScreenAddProgressBinding;
import com.zalvevel.network.models.Kid;
import com.zalvevel.network.models.Measure;
import com.zalvevel.network.models.Progress;
import com.zalvevel.utils.CollectionsHelper;
import com.zalvevel.utils.MapsHelper;
import com.zalvevel.utils.ProgressDialogsHelper;

import java.util.ArrayList;
import java.util.List;

public class AddProgressActivity extends BaseActivity {

    public static final String KEY_KIDS = "keyKids";
    public static final String KEY_MEASURE = "keyMeasure";

    public static final String KEY_PROGRESSES = "keyProgresses";

    private ScreenAddProgressBinding binding;
    private AddProgressActivityVM viewModel;
    private ProgressDialog progressDialog;

    // Injected from the intent extras by AddProgressActivity$$ExtraInjector
    ArrayList<Kid> selectedKids;

    Measure measure;

    /**
     * The injector requires both extras, so launching with a null list or measure makes injection
     * throw. These keys must stay equal to the literals the injector reads.
     */
    public static Intent getIntent(Context context, ArrayList<Kid> selectedKids, Measure measure) {
        return new Intent(context, AddProgressActivity.class)
                .putExtra(KEY_KIDS, selectedKids)
                .putExtra(KEY_MEASURE, measure);
    }

    @Override
    protected void setUpViewBinding() {
        binding = ScreenAddProgressBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = ViewModelProviders.of(self).get(AddProgressActivityVM.class);
        // setUpViews reads measure right away, so the extras must already be injected when this
        // line runs.
        setUpViews();
    }

    @Override
    protected void onDestroy() {
        // Dismisses the dialog so it is not left showing over a window that is going away while a
        // load is still running.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    private void setUpViews() {
        setUpRecyclerView();
        drawMeasureData();
        setVmObservers();

        // The label switches to the update wording when the measure already carries progresses.
        binding.addProgressBtn.setText(MapsHelper.isEmpty(measure.getProgresses()) ?
                R.string.screen_add_progress_label : R.string.screen_add_progress_update_progress);
        binding.addProgressBtn.setOnClickListener((View v) -> {

            // Return selected data in the case if all validation is passed,
            // if something gone wrong - return NOTHING!

            if (binding.recyclerView.getAdapter() != null) {
                // An adapter exists only after a non-empty progress list has arrived, so a press
                // before that falls through to the cancelled result.
                ProgressesAdapter adapter = (ProgressesAdapter) binding.recyclerView.getAdapter();
                if (!MapsHelper.isEmpty(adapter.getSelectedProgresses())) {
                    setResult(Activity.RESULT_OK, new Intent()
                            .putExtra(KEY_MEASURE, measure)
                            .putExtra(KEY_PROGRESSES, adapter.getSelectedProgresses()));
                    finish();
                    return;
                }
            }

            // In the case of issued - return cancelled result
            setResult(Activity.RESULT_CANCELED);
            finish();
        });
    }

    private void setUpRecyclerView() {
        binding.recyclerView.setEmptyView(binding.emptyView);
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(self));
        binding.recyclerView.addItemDecoration(new SeparatorItemDecoration(self));
        binding.recyclerView.setIndexBarVisibility(false);
        binding.recyclerView.setItemAnimator(null);
    }

    private void drawMeasureData() {
        if (measure.getStandard() != null) {
            binding.standardShortNameTv.setText(measure.getStandard().getShort_name());
            binding.standardNameTv.setText(measure.getStandard().getName());
        }
        binding.measureDescriptionTv.setText(measure.fullDescription());
        // A null indicator flag counts as false, so the note is shown unless the measure is
        // explicitly an indicator.
        boolean isIndicator = measure.getIsIndicator() != null && measure.getIsIndicator();
        binding.measureNoteTv.setVisibility(isIndicator ? View.GONE : View.VISIBLE);
    }

    private void setVmObservers() {
        // One dialog is created per screen and reused by the loading observer. onDestroy dismisses
        // it.
        progressDialog = ProgressDialogsHelper.create(self,
                R.string.progress_dialogs_loading);
        viewModel.getIsLoading().observe(this, isLoading -> {
            if (isLoading != null && isLoading) {
                progressDialog.show();
            } else {
                progressDialog.dismiss();
            }
        });

        viewModel.getProgresses().observe(self, progresses -> {
            // An empty or null list leaves the previous adapter, or no adapter, in place.
            if (!CollectionsHelper.isEmpty(progresses))
                drawProgresses(progresses);
        });

        viewModel.getDoneBtnEnabled().observe(self, aBoolean -> {
            if (aBoolean != null)
                setAddProgressBtnEnabled(aBoolean);
        });
    }

    private void drawProgresses(List<Progress> progresses) {
        // Each delivered list builds a fresh adapter, so any earlier selection is dropped. Its
        // selection count feeds the view model, which answers through getDoneBtnEnabled.
        ProgressesAdapter adapter = new ProgressesAdapter(measure, selectedKids, progresses);
        adapter.setSelectionListener((selectionCount) ->
                viewModel.selectionCountChanged(selectionCount));
        binding.recyclerView.setAdapter(adapter);
    }

    private void setAddProgressBtnEnabled(boolean enabled) {
        // The view model starts the flag at false, so the button begins disabled and dimmed to 0.4
        // alpha until something is selected.
        if (enabled) {
            binding.addProgressBtn.setEnabled(true);
            binding.addProgressBtn.animate().alpha(1f).setDuration(200).start();
        } else {
            binding.addProgressBtn.setEnabled(false);
            binding.addProgressBtn.animate().alpha(0.4f).setDuration(200).start();
        }
    }
}
