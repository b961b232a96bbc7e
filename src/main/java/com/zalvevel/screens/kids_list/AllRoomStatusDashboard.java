/*
 * Shows one row per room from the activity-scoped view model, narrowed by the search box, and
 * hands row taps to a listener. onCreate gets the view model, onCreateView inflates the binding,
 * wires the list, search box, swipe-to-refresh and observers, and then asks the view model to
 * load. Whenever the sections LiveData emits or the search text changes, drawSections rebuilds the
 * visible list from the view model's latest value. The listener comes from newInstance or, after
 * the system recreates the fragment, from the host activity in onAttach.
 */
package com.zalvevel.screens.kids_list;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zalvevel.R;
import com.zalvevel.base.BaseFragment;
import com.zalvevel.custom_widgets.recyclerview.SeparatorItemDecoration;
import com.zalvevel.databinding.FragmentAllRoomStatusDashboardBinding;
import com.zalvevel.network.models.Section;
import com.zalvevel.utils.SoftKeyboardHelper;

import java.util.ArrayList;

/**
 * Center dashboard: signed-in kids and staff of every room, with a total row. Rooms can be
 * filtered by name; taps go to the host through AllRoomsClickListener.
 */
public class AllRoomStatusDashboard extends BaseFragment {

    public interface AllRoomsClickListener {
        void performAllRoomsNavigation(Section section, AllRoomStatusAdapter.ClickedSectionType clickType);
    }

    private FragmentAllRoomStatusDashboardBinding binding;
    private AllRoomStatusDashboardVM viewModel;
    /**
     * Set only by newInstance and not kept in arguments, so it is null after the system recreates
     * the fragment until onAttach fills it from the host.
     */
    private AllRoomsClickListener listener;
    private AllRoomStatusAdapter adapter;

    public static AllRoomStatusDashboard newInstance(AllRoomsClickListener listener) {
        AllRoomStatusDashboard fragment = new AllRoomStatusDashboard();
        fragment.listener = listener;
        return fragment;
    }

    /**
     * A fragment recreated by the system has no listener yet; the host activity is used then.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (listener == null && context instanceof AllRoomsClickListener) {
            listener = (AllRoomsClickListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to the activity, so the view model outlives this fragment's views and is shared
        // with anything else in the activity asking for the same class.
        viewModel = ViewModelProviders.of(requireActivity()).get(AllRoomStatusDashboardVM.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentAllRoomStatusDashboardBinding.inflate(inflater, container, false);
        // Views and the adapter must exist before loading, because drawSections writes to the
        // adapter as soon as a value arrives.
        setUpViews();
        viewModel.loadData();
        return binding.getRoot();
    }

    private void setUpViews() {
        adapter = new AllRoomStatusAdapter((section, type) -> {
            // The listener is read at tap time; with none, taps are ignored.
            if (listener != null) listener.performAllRoomsNavigation(section, type);
        });
        // Starts empty so the list has an adapter with data before the first load completes.
        adapter.setSections(new ArrayList<>());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.addItemDecoration(new SeparatorItemDecoration(getContext()));
        binding.recyclerView.setIndexBarVisibility(false);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setEmptyView(binding.emptyView);
        binding.emptyView.setBottomMessage(R.string.all_no_match_found);
        binding.emptyView.setImage(R.drawable.img_empty_screen_tucker);

        binding.swipeRefreshLayout.setOnRefreshListener(viewModel::onSwipeToRefresh);
        binding.swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent1, R.color.colorAccent2, R.color.colorAccent3);

        binding.clearSearchBtn.setVisibility(View.GONE);
        binding.searchEt.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override public void afterTextChanged(Editable s) {
                // Whitespace-only text counts as empty, matching the trimmed search in
                // drawSections.
                binding.clearSearchBtn.setVisibility(s.toString().trim().isEmpty() ? View.GONE : View.VISIBLE);
                drawSections();
            }
        });
        binding.searchEt.setOnEditorActionListener((v, actionId, e) -> {
            SoftKeyboardHelper.hide(binding.searchEt);
            // Returning true consumes every editor action, so the keyboard is only hidden.
            return true;
        });
        binding.clearSearchBtn.setOnClickListener(v -> {
            // Clearing the text fires afterTextChanged, which hides this button and redraws the
            // full list.
            binding.searchEt.setText(null);
            SoftKeyboardHelper.hide(binding.searchEt);
        });

        viewModel.getIsLoading().observe(getViewLifecycleOwner(), loading -> {
            if (loading != null) binding.progress.getRoot().setVisibility(loading ? View.VISIBLE : View.GONE);
        });
        viewModel.getStopSwipeRefresh().observeEvent(getViewLifecycleOwner(), v -> binding.swipeRefreshLayout.setRefreshing(false));
        // The emitted list is ignored; drawSections reads the current value itself so the search
        // filter is applied too.
        viewModel.getSections().observe(getViewLifecycleOwner(), sections -> drawSections());
    }

    /**
     * Rooms whose name contains the search text, ignoring case; the total row stays while any room
     * is shown.
     */
    private void drawSections() {
        ArrayList<Section> sections = viewModel.getSections().getValue();
        // Nothing is drawn before the first load; the adapter keeps its previous rows.
        if (sections == null) return;
        String search = binding.searchEt.getText().toString().trim().toLowerCase();
        ArrayList<Section> shown = new ArrayList<>();
        Section total = null;
        for (Section section : sections) {
            if (section.isTotalRow()) {
                total = section;
            } else if (search.isEmpty() || (section.getName() != null && section.getName().toLowerCase().contains(search))) {
                shown.add(section);
            }
        }
        // The total always goes last whatever its input position. For example, a search matching
        // no room drops the total too, so the empty view shows; with an empty search the total is
        // shown even when there are no rooms.
        if (total != null && (!shown.isEmpty() || search.isEmpty())) shown.add(total);
        adapter.setSections(shown);
    }
}
