/*
 * Shows one page of kiosk kids in a grid: the signed-in group, the signed-out group, or both
 * combined. The launch mode travels in the fragment arguments. Every page takes its data from the
 * view model scoped to the hosting activity, so the pages and the activity share one list, one
 * search query and one loading state. Each page observes all of the view model's list streams but
 * draws only the one matching its mode, and it forwards swipe refreshes and kid taps back to the
 * shared view model.
 */
package com.zalvevel.screens.kiosk.parent_kiosk;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvevel.R;
import com.zalvevel.base.BaseFragment;
import com.zalvevel.custom_widgets.recyclerview.AlphabetIndexHelper;
import com.zalvevel.databinding.ScreenParentKioskPageBinding;
import com.zalvevel.network.models.Kid;
import com.zalvevel.screens.kiosk.person_selection.KioskKidSelectionAdapter;
import com.zalvevel.utils.CollectionsHelper;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

import java.util.ArrayList;

public class ParentKioskPageFragment extends BaseFragment {

    private static final String KEY_LAUNCH_MODE = "keyLaunchMode";

    public enum LaunchMode {
        SIGNED_IN,
        SIGNED_OUT,
        /**
         * Displays both signed in and signed out kids
         */
        COMBINED
    }

    private ScreenParentKioskPageBinding binding;
    private ParentKioskActivitySharedVM sharedViewModel;
    private KioskKidSelectionAdapter adapter;
    // Injected from the arguments by ParentKioskPageFragment$$ExtraInjector
    LaunchMode launchMode;

    /**
     * Stores the mode as a Serializable under the key the injector reads; fragment arguments are
     * kept when the fragment is recreated.
     */
    public static ParentKioskPageFragment newInstance(LaunchMode launchMode) {
        ParentKioskPageFragment fragment = new ParentKioskPageFragment();

        Bundle args = new Bundle();
        args.putSerializable(KEY_LAUNCH_MODE, launchMode);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoping to requireActivity() gives every page and the activity the same view model
        // instance.
        sharedViewModel = ViewModelProviders.of(requireActivity()).get(ParentKioskActivitySharedVM.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ScreenParentKioskPageBinding.inflate(inflater, container, false);
        setUpViews();
        return binding.getRoot();
    }

    private void setUpViews() {
        setUpRecyclerView();
        setUpVmObservers();
    }

    private void setUpRecyclerView() {
        // Runs before the observers are attached, so the first message depends only on launchMode
        // and the current query.
        updateEmptyView();
        binding.recyclerView.setEmptyView(binding.emptyView);
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(),
                getResources().getInteger(R.integer.grid_list_columns_count)));
        binding.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
        });
        binding.recyclerView.setItemAnimator(null);
        AlphabetIndexHelper.setUpAlphabetIndexPanel(binding.recyclerView);
        // The pull gesture only asks the view model to refetch; the spinner stops when
        // shouldStopSwipeRefresh changes.
        binding.swipeRefreshLayout.setOnRefreshListener(() -> sharedViewModel.swipedToRefresh());
        binding.swipeRefreshLayout.setColorSchemeResources(
                R.color.colorAccent1,
                R.color.colorAccent2,
                R.color.colorAccent3
        );
        adapter = new KioskKidSelectionAdapter();
        adapter.setClickListener(kid -> sharedViewModel.onKidClick(kid));
        binding.recyclerView.setAdapter(adapter);
    }

    /**
     * Chooses the message in priority order: an active search first, then applied filters, then
     * the page's mode. For example, no query, no filters and SIGNED_OUT give
     * screen_attendance_no_signed_out_kids. Any mode other than COMBINED or SIGNED_IN, including a
     * null launchMode, falls through to the signed-out message.
     */
    void updateEmptyView() {
        boolean hasSearchQuery = sharedViewModel.hasSearchQuery();
        int bottomMessageStringResId = hasSearchQuery
                ? R.string.all_no_match_found
                : (UserDataStorage.isFiltersApplied())
                ? R.string.all_no_students_match_found
                : (launchMode == LaunchMode.COMBINED)
                ? R.string.all_no_student_added
                : (launchMode == LaunchMode.SIGNED_IN)
                ? R.string.screen_attendance_no_signed_in_kids
                : R.string.screen_attendance_no_signed_out_kids;
        binding.emptyView.setBottomMessage(bottomMessageStringResId);
    }

    private void setUpVmObservers() {
        // The observers are tied to the view lifecycle, so they stop when the view is destroyed
        // and replay the latest value when a new view is created.
        sharedViewModel.getFilteredKids().observe(getViewLifecycleOwner(), kids -> {
            if (launchMode == LaunchMode.COMBINED) {
                drawKids(kids);
            }
        });
        sharedViewModel.getFilteredSignedInKids().observe(getViewLifecycleOwner(), kids -> {
            if (launchMode == LaunchMode.SIGNED_IN) {
                drawKids(kids);
            }
        });
        sharedViewModel.getFilteredSignedOutKids().observe(getViewLifecycleOwner(), kids -> {
            if (launchMode == LaunchMode.SIGNED_OUT) {
                drawKids(kids);
            }
        });

        // Null is skipped because showProgress takes a primitive boolean, and unboxing null would
        // throw.
        sharedViewModel.getIsLoadingKids().observe(getViewLifecycleOwner(), isLoading -> {
            if (isLoading != null) {
                showProgress(isLoading);
            }
        });
        // The emitted value is ignored: fetchKids sets null, and any change means the swipe
        // request has finished.
        sharedViewModel.getShouldStopSwipeRefresh().observe(getViewLifecycleOwner(), shouldStopSwipeRefresh -> {
            binding.swipeRefreshLayout.setRefreshing(false);
        });
        sharedViewModel.getShouldUpdateEmptyView().observe(getViewLifecycleOwner(), aVoid -> updateEmptyView());
    }

    /**
     * Replaces the whole adapter content and jumps back to the top, so a new search result starts
     * at its first item. A null list, or a call before the adapter exists, changes nothing.
     */
    private void drawKids(ArrayList<Kid> filteredKids) {
        if (adapter != null && filteredKids != null) {
            adapter.replaceAll(filteredKids);
            binding.recyclerView.scrollToPosition(0);

            if (launchMode == LaunchMode.COMBINED || launchMode == LaunchMode.SIGNED_IN) {
                CollectionsHelper.isEmpty(filteredKids);
            }
        }
    }

    /**
     * Swaps the content and the progress bar so that exactly one of them is visible.
     */
    private void showProgress(boolean isLoading) {
        binding.contentLayout.setVisibility(isLoading ? View.GONE : View.VISIBLE);
        binding.progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }
}
