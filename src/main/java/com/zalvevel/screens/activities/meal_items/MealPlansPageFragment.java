/*
 * Shows one day's meal plans in a list with an empty view, the date between two arrow buttons, and
 * a progress bar. The arrows move the day in the shared model, and the model reloads the plans.
 * The page redraws from the model's date, loading flag, plans and selection, so picks made on the
 * items page also change the marks here.
 */
package com.zalvevel.screens.activities.meal_items;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zalvevel.R;
import com.zalvevel.base.BaseFragment;
import com.zalvevel.custom_widgets.recyclerview.SeparatorItemDecoration;
import com.zalvevel.databinding.FragmentMealPlansPageBinding;
import com.zalvevel.utils.DateFormatHelper;

/**
 * The room's meal plans of one day; the arrows move the day. Picking a plan picks all its items.
 */
public class MealPlansPageFragment extends BaseFragment {

    private FragmentMealPlansPageBinding binding;
    private AddMealActivityVM viewModel;
    private MealPlansAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same activity-scoped model the items page uses; picks from both pages land in one
        // map.
        viewModel = ViewModelProviders.of(requireActivity()).get(AddMealActivityVM.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentMealPlansPageBinding.inflate(inflater, container, false);
        binding.emptyView.setBottomMessage(R.string.screen_add_meal_no_plans);
        // Shown in place of the list when the adapter has no rows, for example on a day with no
        // plans.
        binding.recyclerView.setEmptyView(binding.emptyView);
        binding.recyclerView.setIndexBarVisibility(false);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.recyclerView.addItemDecoration(new SeparatorItemDecoration(requireContext()));
        adapter = new MealPlansAdapter(viewModel);
        binding.recyclerView.setAdapter(adapter);

        // Each arrow moves one day and starts a new load; a tap made before the last load finished
        // cancels that load.
        binding.dateBack.setOnClickListener(v -> viewModel.movePlansDate(-1));
        binding.dateForward.setOnClickListener(v -> viewModel.movePlansDate(1));

        // Called again after each move, because movePlansDate sets the same Calendar again.
        viewModel.getPlansDate().observe(getViewLifecycleOwner(), date ->
                binding.dateTv.setText(DateFormatHelper.monthDayYearShort(date.getTime())));
        viewModel.getIsLoadingPlans().observe(getViewLifecycleOwner(), isLoading -> {
            boolean loading = isLoading != null && isLoading;
            binding.progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        });
        viewModel.getMealPlans().observe(getViewLifecycleOwner(), plans -> adapter.setPlans(plans));
        // A pick can change any row's mark, including rows from the other page's items, so every
        // row is rebound.
        viewModel.getSelectedItems().observe(getViewLifecycleOwner(), selected -> adapter.notifyDataSetChanged());
        return binding.getRoot();
    }
}
