/*
 * Shows one attendance tab, listing either the signed-in or the signed-out kids depending on
 * isSignedIn. The kid lists, the loading state, the grid-or-list choice and the signal to stop
 * refreshing all come from an activity-scoped shared view model. The fragment reports back
 * swipe-to-refresh and whether its tab has any kids selected. The host reads the selection through
 * getSelectedKids and toggleSelection. Every kid redraw swaps in a new grid or list adapter chosen
 * from the stored layout preference.
 */
package com.zalvevel.screens.attendance;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvevel.R;
import com.zalvevel.base.BaseFragment;
import com.zalvevel.custom_widgets.recyclerview.AlphabetIndexHelper;
import com.zalvevel.custom_widgets.recyclerview.ScreenMarginItemDecoration;
import com.zalvevel.custom_widgets.recyclerview.SeparatorItemDecoration;
import com.zalvevel.databinding.ScreenAttendancePageBinding;
import com.zalvevel.network.models.Kid;
import com.zalvevel.screens.select_kids.SelectKidsGridAdapter;
import com.zalvevel.screens.select_kids.SelectKidsListAdapter;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

import java.util.ArrayList;

public class AttendancePageFragment extends BaseFragment {

    /**
     * Must equal the key that the extra injector reads; if a different key were used, the required
     * extra would be missing and injection would throw.
     */
    private static final String KEY_IS_SIGNED_IN = "keyIsSignedIn";

    // Filled in by AttendancePageFragment$$ExtraInjector
    boolean isSignedIn;

    protected ScreenAttendancePageBinding binding;

    /**
     * Taken from requireActivity(), so both page fragments and the activity share one instance and
     * see the same kid lists.
     */
    private AttendanceActivitySharedVM sharedViewModel;


    public static AttendancePageFragment newInstance(boolean isSignedIn) {
        AttendancePageFragment fragment = new AttendancePageFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_IS_SIGNED_IN, isSignedIn);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is fetched in onCreate because onCreateView registers observers on it
        // straight away.
        sharedViewModel = ViewModelProviders.of(requireActivity()).get(AttendanceActivitySharedVM.class);
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ScreenAttendancePageBinding.inflate(inflater, container, false);

        setUpViews();
        return binding.getRoot();
    }


    /* ************************************************************************************************************
     *  VIEWS
     * ************************************************************************************************************ */
    private void setUpViews() {
        // The layout manager is set up before the observers, since a LiveData value can arrive
        // once the view is started and trigger drawKids.
        setUpRecyclerView();
        setUpVmObservers();
    }

    private void setUpRecyclerView() {
        binding.emptyView.setBottomMessage(isSignedIn
                ? R.string.screen_attendance_no_signed_in_kids
                : R.string.screen_attendance_no_signed_out_kids);
        binding.recyclerView.setEmptyView(binding.emptyView);
        binding.recyclerView.setHasFixedSize(true);
        AlphabetIndexHelper.setUpAlphabetIndexPanel(binding.recyclerView);
        // The starting layout comes from the stored preference; later switches arrive through
        // getShouldShowGridView.
        if (UserDataStorage.getShouldShowGridViewInAttendance()) {
            setUpGridLayoutManager();
        } else {
            setUpListLayoutManager();
        }

        // The spinner keeps turning until the shared view model emits on getStopSwipeRefresh.
        binding.swipeRefreshLayout.setOnRefreshListener(() -> sharedViewModel.swipedToRefresh());
        binding.swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent1, R.color.colorAccent2, R.color.colorAccent3);
    }

    private void setUpGridLayoutManager() {
        // Old decorations are cleared first so that repeated switches don't pile up; list, grid,
        // then list again would otherwise leave two margin and two separator decorations.
        removeItemDecorations();
        binding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(),
                getResources().getInteger(R.integer.grid_list_columns_count)));
        binding.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {});
        binding.recyclerView.setItemAnimator(null);
    }

    private void setUpListLayoutManager() {
        removeItemDecorations();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.addItemDecoration(new ScreenMarginItemDecoration(ScreenMarginItemDecoration.Type.COMMON));
        binding.recyclerView.addItemDecoration(new SeparatorItemDecoration(getContext()));
    }

    private void removeItemDecorations() {
        // Removes from the last index down so the remaining indices stay valid; with 2 decorations
        // it removes index 1, then index 0.
        for (int i = binding.recyclerView.getItemDecorationCount() - 1; i >= 0; i--) {
            binding.recyclerView.removeItemDecorationAt(i);
        }
        binding.recyclerView.invalidateItemDecorations();
    }

    /* ************************************************************************************************************
     *  VIEW MODEL
     * ************************************************************************************************************ */

    private void setUpVmObservers() {
        sharedViewModel.getIsLoading().observe(getViewLifecycleOwner(), isLoading -> {
            // A null loading value is ignored, so the current progress state stays as it is.
            if (isLoading == null) return;
            if (isLoading) {
                showProgress();
            } else {
                hideProgress();
            }
        });

        sharedViewModel.getSignedInKids().observe(getViewLifecycleOwner(), signedIn -> {
            // Both pages observe both lists, and each page draws only the list that matches its
            // tab.
            if (signedIn != null && isSignedIn) {
                drawKids(signedIn);
            }
        });

        sharedViewModel.getSignedOutKids().observe(getViewLifecycleOwner(), signedOut -> {
            if (signedOut != null && !isSignedIn) {
                drawKids(signedOut);
            }
        });


        // The emitted value is ignored; any emission stops the refresh spinner.
        sharedViewModel.getStopSwipeRefresh().observe(getViewLifecycleOwner(), stop -> binding.swipeRefreshLayout.setRefreshing(false));
        sharedViewModel.getShouldShowGridView().observe(getViewLifecycleOwner(), shouldShowGridView -> {
            if (shouldShowGridView != null) {
                if (shouldShowGridView) {
                    setUpGridLayoutManager();
                } else {
                    setUpListLayoutManager();
                }

                // After the layout manager is swapped, the current list is redrawn so that
                // drawKids can pick the matching grid or list adapter; nothing is drawn if no list
                // has arrived yet.
                if (isSignedIn && sharedViewModel.getSignedInKids().getValue() != null) {
                    drawKids(sharedViewModel.getSignedInKids().getValue());
                }
                if (!isSignedIn && sharedViewModel.getSignedOutKids().getValue() != null) {
                    drawKids(sharedViewModel.getSignedOutKids().getValue());
                }
            }
        });
    }

    /* ************************************************************************************************************
     *  METHODS
     * ************************************************************************************************************ */

    void toggleSelection() {
        // Calls selectAllKids on whichever adapter is current; it does nothing when there is no
        // adapter or the adapter is of another type.
        RecyclerView.Adapter adapter = binding.recyclerView.getAdapter();
        if (adapter instanceof SelectKidsGridAdapter) {
            ((SelectKidsGridAdapter) adapter).selectAllKids();
        } else if (adapter instanceof SelectKidsListAdapter) {
            ((SelectKidsListAdapter) adapter).selectAllKids();
        }
    }

    ArrayList<Kid> getSelectedKids() {
        RecyclerView.Adapter adapter = binding.recyclerView.getAdapter();
        // There is no adapter until the first kid list has been drawn, so callers must handle a
        // null result.
        if (adapter == null) {
            return null;
        }
        if (adapter instanceof SelectKidsGridAdapter) {
            return ((SelectKidsGridAdapter) adapter).getSelectedKids();
        } else if (adapter instanceof SelectKidsListAdapter) {
            return ((SelectKidsListAdapter) adapter).getSelectedKids();
        } else {
            return null;
        }
    }

    private void showProgress() {
        // Content and progress bar are shown one at a time, never both.
        binding.contentLayout.setVisibility(View.GONE);
        binding.progressBar.setVisibility(View.VISIBLE);
    }

    private void hideProgress() {
        binding.contentLayout.setVisibility(View.VISIBLE);
        binding.progressBar.setVisibility(View.GONE);
    }

    /* ************************************************************************************************************
     *  DATA
     * ************************************************************************************************************ */
    private void drawKids(ArrayList<Kid> kids) {
        // The adapter type follows the stored preference rather than the layout-change event, so
        // the preference must already hold the new value when that event fires.
        if (UserDataStorage.getShouldShowGridViewInAttendance()) {
            setUpGridAdapter(kids);
        } else {
            setUpListAdapter(kids);
        }

        // Each redraw replaces the adapter, so this tab's selection status is reset to false to
        // match.
        if (isSignedIn) {
            sharedViewModel.signedInTabSelectionStatusUpdated(false);
        } else {
            sharedViewModel.signedOutTabSelectionStatusUpdated(false);
        }
    }

    private void setUpGridAdapter(ArrayList<Kid> kids) {
        SelectKidsGridAdapter adapter = new SelectKidsGridAdapter(kids, SelectKidsGridAdapter.AllergyIconDisplay.NEVER,
                false);
        // Forwards selection changes to the shared view model under this tab's flag, so the view
        // model always knows whether this tab has anything selected.
        adapter.setSelectionListener(new SelectKidsGridAdapter.SelectionListener() {
            @Override public void kidsSelected() {
                if (isSignedIn) {
                    sharedViewModel.signedInTabSelectionStatusUpdated(true);
                } else {
                    sharedViewModel.signedOutTabSelectionStatusUpdated(true);
                }
            }

            @Override public void kidsNotSelected() {
                if (isSignedIn) {
                    sharedViewModel.signedInTabSelectionStatusUpdated(false);
                } else {
                    sharedViewModel.signedOutTabSelectionStatusUpdated(false);
                }
            }
        });
        binding.recyclerView.setAdapter(adapter);
    }

    private void setUpListAdapter(ArrayList<Kid> kids) {
        SelectKidsListAdapter adapter = new SelectKidsListAdapter(kids);
        // Same forwarding as in the grid adapter, so the reported status does not depend on the
        // layout in use.
        adapter.setSelectionListener(new SelectKidsListAdapter.SelectionListener() {
            @Override public void kidsSelected() {
                if (isSignedIn) {
                    sharedViewModel.signedInTabSelectionStatusUpdated(true);
                } else {
                    sharedViewModel.signedOutTabSelectionStatusUpdated(true);
                }
            }

            @Override public void kidsNotSelected() {
                if (isSignedIn) {
                    sharedViewModel.signedInTabSelectionStatusUpdated(false);
                } else {
                    sharedViewModel.signedOutTabSelectionStatusUpdated(false);
                }
            }
        });
        binding.recyclerView.setAdapter(adapter);
    }

}
