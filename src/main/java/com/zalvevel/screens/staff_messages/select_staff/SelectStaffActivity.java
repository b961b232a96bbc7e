/*
 * Lets the user pick one or more teachers from a grid, optionally narrowed to one section, and
 * returns them to the caller under "keyStaff". onCreate passes the injected staffList to
 * SelectStaffActivityVM, which publishes the filtered list. The observer feeds that list to
 * drawStaff, which builds the grid adapter on the first emission and reuses it afterwards. Tapping
 * the toolbar opens StaffFiltersActivity with the current section, and its result makes the view
 * model filter again, which redraws the grid. The adapter's selection listener enables the Next
 * button only while something is selected.
 */
package com.zalvevel.screens.staff_messages.select_staff;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvevel.R;
import com.zalvevel.base.BaseActivity;
import com.zalvevel.custom_widgets.recyclerview.AlphabetIndexHelper;
import com.zalvevel.databinding.ScreenSelectStaffBinding;
import com.zalvevel.network.models.Section;
import com.zalvevel.network.models.Teacher;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SelectStaffActivity extends BaseActivity {

    public static final String KEY_STAFF = "keyStaff";

    /**
     * Request code for the filter screen, so onActivityResult can tell its result apart from
     * others.
     */
    private static final int REQUST_FILTER_SECTION = 1234;

    /**
     * Package-private rather than private so the extra injector in the same package can assign it;
     * it must be set before onCreate hands it to the view model.
     */
    ArrayList<Teacher> staffList; // required

    private ScreenSelectStaffBinding binding;
    private SelectStaffGridAdapter adapter;

    private SelectStaffActivityVM viewModel;

    public static Intent getIntent(Context context, ArrayList<Teacher> staffList) {
        return new Intent(context, SelectStaffActivity.class).putExtra(KEY_STAFF, staffList);
    }

    @Override
    protected void setUpViewBinding() {
        binding = ScreenSelectStaffBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The view model is retained across configuration changes, so init runs again on each
        // onCreate: it reloads the staff list and filters by the section the view model has kept.
        viewModel = ViewModelProviders.of(self).get(SelectStaffActivityVM.class);
        viewModel.init(staffList);

        setUpViews();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled filter screen leaves the current section and title unchanged.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case REQUST_FILTER_SECTION:
                // Filtering again makes the observer call drawStaff, which clears selections. The
                // title is set here by hand because the section name is not exposed as LiveData.
                viewModel.roomSelectedHasChanged((Section) data.getSerializableExtra(StaffFiltersActivity.KEY_CURRENT_SECTION));
                setToolbarTitle(viewModel.getCurrentSectionName());
                break;
        }
    }

    private void setUpViews() {
        setToolbarTitle(viewModel.getCurrentSectionName());
        // LiveData delivers to an observer only once the activity is started, so drawStaff runs
        // after setUpRecyclerView has configured the list, even though the observer is registered
        // first.
        setVmObservers();
        setOnClickListeners();
        setUpRecyclerView();
    }

    private void setVmObservers() {
        viewModel.getFilteredStaff().observe(self, this::drawStaff);
    }


    private void setOnClickListeners() {
        binding.selectAllBtn.setOnClickListener(v -> {
            // The instanceof check also covers the case where no adapter is attached yet, since
            // null is never an instance.
            RecyclerView.Adapter adapter = binding.recyclerView.getAdapter();
            if (adapter instanceof SelectStaffGridAdapter) {
                ((SelectStaffGridAdapter) adapter).selectAllStaff();
            }
        });

        binding.nextBtn.setOnClickListener(v -> {
            RecyclerView.Adapter adapter = binding.recyclerView.getAdapter();
            if (adapter instanceof SelectStaffGridAdapter) {
                List<Teacher> selectedKids = ((SelectStaffGridAdapter) adapter).getSelectedStaff();
                // An empty selection does nothing, which is a second guard beside the disabled
                // button.
                if (!selectedKids.isEmpty()) {
                    // The cast is valid because getSelectedStaff returns an ArrayList. The key
                    // matches KEY_STAFF, so the caller reads the result the same way this screen
                    // reads its input.
                    setResult(RESULT_OK, new Intent().putExtra("keyStaff", (Serializable) selectedKids));
                    finish();
                }
            }
        });

        // If the base activity has no toolbar, the filter screen cannot be opened and the list
        // stays unfiltered.
        if (toolbar != null) {
            toolbar.setOnClickListener(v -> startActivityForResult(StaffFiltersActivity.getIntent(self, viewModel.getCurrentFilterSection()), REQUST_FILTER_SECTION));
        }
        // Next starts disabled until the adapter reports a selection.
        setNextBtnClickable(false);
    }

    private void setUpRecyclerView() {
        binding.recyclerView.setEmptyView(binding.emptyView);
        // No item animator, so list updates redraw without change animations.
        binding.recyclerView.setItemAnimator(null);
        binding.recyclerView.setHasFixedSize(true);
        // The column count comes from a resource, so it can differ by screen configuration.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(self, getResources().getInteger(R.integer.grid_list_columns_count)));
        binding.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {

        });

        AlphabetIndexHelper.setUpAlphabetIndexPanel(binding.recyclerView);
    }

    /**
     * Selections are kept by position, so they are cleared before a new list is set; otherwise the
     * old positions would mark different teachers. setStaff then reports zero selected, which
     * disables Next.
     */
    private void drawStaff(ArrayList<Teacher> staff) {
        if (adapter != null) {
            adapter.clearSelections();
            adapter.setStaff(staff);
        } else {
            adapter = new SelectStaffGridAdapter(staff);
            adapter.setSelectionListener(new SelectStaffGridAdapter.SelectionListener() {

                @Override
                public void kidsSelected() {
                    setNextBtnClickable(true);
                }

                @Override
                public void kidsNotSelected() {
                    setNextBtnClickable(false);
                }
            });

            binding.recyclerView.setAdapter(adapter);
        }
    }

    /**
     * A disabled button fades to 40% opacity over 200 ms, and an enabled one fades back to full
     * opacity.
     */
    private void setNextBtnClickable(boolean nextBtnClickable) {
        if (nextBtnClickable) {
            binding.nextBtn.setEnabled(true);
            binding.nextBtn.animate().alpha(1f).setDuration(200).start();
        } else {
            binding.nextBtn.setEnabled(false);
            binding.nextBtn.animate().alpha(0.4f).setDuration(200).start();
        }
    }
}
