/*
 * Shows the kid grid page of the kiosk selection screen, fed by the ViewModel it shares with its
 * host activity. setUpRecyclerView creates the adapter before setUpViews starts observing, so a
 * value LiveData delivers on subscription lands in an adapter that already exists. Each new
 * filtered list replaces the grid contents and scrolls back to the top, the fetching flag swaps
 * the content for a progress bar, and taps go back to the ViewModel through kidClicked.
 */
package com.zalvevel.screens.kiosk.person_selection;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvevel.R;
import com.zalvevel.base.BaseFragment;
import com.zalvevel.custom_widgets.recyclerview.AlphabetIndexHelper;
import com.zalvevel.databinding.ScreenKioskPersonSelectionPageBinding;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

public class KioskKidSelectionFragment extends BaseFragment {

    private ScreenKioskPersonSelectionPageBinding binding;

    KioskPersonSelectionActivitySharedVM sharedViewModel;

    KioskKidSelectionAdapter adapter;


    public static KioskKidSelectionFragment newInstance() {
        return new KioskKidSelectionFragment();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to the activity, so this fragment and the activity get one instance and see the
        // same lists and events.
        sharedViewModel = ViewModelProviders.of(requireActivity()).get(KioskPersonSelectionActivitySharedVM.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ScreenKioskPersonSelectionPageBinding.inflate(inflater, container, false);
        setUpViews();
        return binding.getRoot();
    }

    private void setUpViews() {
        setUpRecyclerView();

        // Observes with the activity as lifecycle owner, so the subscription follows the activity
        // rather than this fragment's view.
        sharedViewModel.getFilteredKids().observe(requireActivity(), kids -> {
            if (adapter != null) {
                adapter.replaceAll(kids);
                binding.recyclerView.scrollToPosition(0);
            }
        });
        sharedViewModel.getIsFetchingKids().observe(requireActivity(), isFetching -> {
            if (isFetching != null) {
                showProgress(isFetching);
            }
        });
    }

    private void setUpRecyclerView() {
        // The column count comes from a resource, so it can differ per screen configuration.
        final int columnCount = getResources().getInteger(R.integer.grid_list_columns_count);
        updateEmptyView();

        binding.recyclerView.setEmptyView(binding.emptyView);

        binding.recyclerView.setHasFixedSize(true);

        binding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), columnCount));
        binding.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
        });

        // With no item animator, a full list replacement is drawn at once without change
        // animations.
        binding.recyclerView.setItemAnimator(null);

        AlphabetIndexHelper.setUpAlphabetIndexPanel(binding.recyclerView);

        adapter = new KioskKidSelectionAdapter();

        adapter.setClickListener(kid -> sharedViewModel.kidClicked(kid));

        binding.recyclerView.setAdapter(adapter);
    }

    void updateEmptyView() {
        // Picks a no-match message when filters are applied, otherwise a nothing-added message.
        final int bottomMessage = UserDataStorage.isFiltersApplied() ? R.string.all_no_students_match_found : R.string.all_no_student_added;
        binding.emptyView.setBottomMessage(bottomMessage);
    }

    private void showProgress(final boolean show) {
        // Content and progress bar are exclusive: exactly one of them is VISIBLE and the other
        // GONE.
        binding.contentLayout.setVisibility(show ? View.GONE : View.VISIBLE);
        binding.progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
