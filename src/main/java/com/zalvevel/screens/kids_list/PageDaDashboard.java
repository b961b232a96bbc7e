/*
 * Shows a grid of per-kid dashboards for the current section and keeps it in step with an
 * activity-scoped view model. onCreateView inflates the binding and wires the views. From then on,
 * observers redraw the grid, toggle the loading overlay, stop the swipe spinner and update the
 * reminder badge whenever the view model publishes. Grid taps and pull-to-refresh go straight to
 * the view model, and a refresh also goes to the shared activity view model, so the fragment keeps
 * no dashboard data of its own.
 */
package com.zalvevel.screens.kids_list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;

import com.zalvevel.R;
import com.zalvevel.base.BaseFragment;
import com.zalvevel.databinding.FragmentDaDashboardBinding;
import com.zalvevel.network.models.KidDashboard;
import com.zalvevel.screens.activities.upcoming.UpcomingActivity;

import java.util.List;

public class PageDaDashboard extends BaseFragment {

    private FragmentDaDashboardBinding binding;
    private PageDaDashboardVM viewModel;
    private KidsListActivitySharedVM sharedViewModel;

    public static PageDaDashboard newInstance() {
        return new PageDaDashboard();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both view models come from the activity's provider, so a fragment recreated on the same
        // activity gets the same instances and their latest values.
        viewModel = ViewModelProviders.of(requireActivity()).get(PageDaDashboardVM.class);
        sharedViewModel = ViewModelProviders.of(requireActivity()).get(KidsListActivitySharedVM.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentDaDashboardBinding.inflate(inflater, container, false);
        setUpViews();
        return binding.getRoot();
    }

    private void setUpViews() {
        // Raises the reminders button above sibling views it overlaps, so it stays drawn on top
        // and receives taps.
        binding.remindersBtn.bringToFront();
        binding.remindersBtn.setOnClickListener(v -> startActivity(UpcomingActivity.getIntent(getContext())));
        setUpRecyclerView();
        setVmObservers();
    }

    private void setUpRecyclerView() {
        binding.recyclerView.setEmptyView(binding.emptyView);
        // Item animations are off; drawDashboard replaces the whole adapter on each update rather
        // than changing single items.
        binding.recyclerView.setItemAnimator(null);
        binding.recyclerView.setHasFixedSize(true);
        // The column count comes from an integer resource, so resource qualifiers can give other
        // screen configurations a different count.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), getResources().getInteger(R.integer.da_dashboard_columns_count)));
        binding.recyclerView.setIndexBarVisibility(false);

        // This listener only starts the refresh. The spinner is turned off later, when the view
        // model fires stopSwipeRefresh.
        binding.swipeRefreshLayout.setOnRefreshListener(() -> {
            viewModel.onSwipeToRefresh();
            sharedViewModel.onChildFragmentSwipeToRefresh();
        });

        binding.swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent1, R.color.colorAccent2, R.color.colorAccent3);
    }

    private void setVmObservers() {

        // Observing with the view lifecycle owner ties each observer to the current view, so a new
        // view from onCreateView does not add to observers of an old one.
        viewModel.getIsLoading().observe(getViewLifecycleOwner(), aBoolean -> {
            if (aBoolean != null)
                binding.progress.getRoot().setVisibility(aBoolean ? View.VISIBLE : View.GONE);
        });

        viewModel.getStopSwipeRefresh().observeEvent(getViewLifecycleOwner(), aVoid -> binding.swipeRefreshLayout.setRefreshing(false));

        viewModel.getDashboardKids().observe(getViewLifecycleOwner(), dashboardKidList -> {
            if (dashboardKidList != null)
                drawDashboard(dashboardKidList);
        });

        viewModel.getReminderCount().observe(getViewLifecycleOwner(), aInteger -> {
            if (aInteger != null)
                updateReminderBadge(aInteger);
        });
    }

    private void drawDashboard(List<KidDashboard> dashboardKidList) {
        // Every emitted list gets a new adapter. Its listener only forwards each kind of tap to
        // the matching view model method, which republishes it as an event.
        DaDashboardGridAdapter adapter = new DaDashboardGridAdapter(dashboardKidList);
        adapter.setListener(new DaDashboardGridAdapter.Listener() {
            @Override
            public void onKidClick(KidDashboard dashboardKid) {
                viewModel.onKidClick(dashboardKid);
            }

            @Override
            public void onNapClick(KidDashboard dashboardKid) {
                viewModel.onNapClick(dashboardKid);
            }

            @Override
            public void onBottleClick(KidDashboard dashboardKid) {
                viewModel.onBottleClick(dashboardKid);
            }

            @Override
            public void onBathroomClick(KidDashboard dashboardKid) {
                viewModel.onBathroomClick(dashboardKid);
            }

            @Override
            public void onNapCheckClick(KidDashboard dashboardKid) {
                viewModel.onNapCheckClick(dashboardKid);
            }
        });
        binding.recyclerView.setAdapter(adapter);
    }

    private void updateReminderBadge(Integer count) {
        // The count is never null here because the observer drops nulls before calling. Zero hides
        // the badge, and for example 3 shows the text "3".
        if (count == 0)
            binding.remindersBadgeTv.setVisibility(View.GONE);
        else {
            binding.remindersBadgeTv.setVisibility(View.VISIBLE);
            binding.remindersBadgeTv.setText(String.valueOf(count));
        }
    }
}
