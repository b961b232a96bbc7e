package com.zalvevel.screens.conversations;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zalvevel.R;
import com.zalvevel.base.BaseFragment;
import com.zalvevel.custom_widgets.recyclerview.SeparatorItemDecoration;
import com.zalvevel.databinding.ScreenDropOffNotesPageBinding;

/**
 * The drop-off notes page of the conversations screen. Its data comes from DropOffNotesFragmentVM,
 * scoped to the activity so the activity's search and unread filter reach it.
 */
public class DropOffNotesFragment extends BaseFragment {

    private ScreenDropOffNotesPageBinding binding;
    private DropOffNotesFragmentVM viewModel;

    public static DropOffNotesFragment newInstance() {
        return new DropOffNotesFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = ViewModelProviders.of(requireActivity()).get(DropOffNotesFragmentVM.class);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ScreenDropOffNotesPageBinding.inflate(inflater, container, false);
        binding.recyclerView.setEmptyView(binding.emptyView);
        binding.recyclerView.setIndexBarVisibility(false);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        binding.recyclerView.addItemDecoration(new SeparatorItemDecoration(requireActivity()));
        updateEmptyView(false);
        setUpVmObservers();
        viewModel.init();
        return binding.getRoot();
    }

    private void setUpVmObservers() {
        viewModel.getIsLoading().observe(getViewLifecycleOwner(), isLoading -> {
            if (isLoading != null) binding.progress.getRoot().setVisibility(isLoading ? View.VISIBLE : View.GONE);
        });
        viewModel.getIsSearching().observe(getViewLifecycleOwner(), isSearching -> updateEmptyView(isSearching != null && isSearching));
        viewModel.getNotes().observe(getViewLifecycleOwner(), notes -> {
            if (notes == null) return;
            DropOffNotesAdapter adapter = new DropOffNotesAdapter(notes);
            adapter.setListener(new DropOffNotesAdapter.Listener() {
                @Override
                public void onExpandUnread(DropOffNotesAdapter.ListItem listItem) {
                    viewModel.onExpandUnread(listItem);
                }

                @Override
                public void onExpandOrCollapse() {
                }
            });
            binding.recyclerView.setAdapter(adapter);
        });
    }

    private void updateEmptyView(boolean isSearching) {
        binding.emptyView.setImage(isSearching ? R.drawable.img_empty_screen_tucker : R.drawable.img_empty_screen_tucker_abc);
        binding.emptyView.setTopMessage(null);
        binding.emptyView.setBottomMessage(isSearching ? R.string.screen_conversation_search_empty_state_bottom_message
                : R.string.screen_messaging_channels_no_drop_off_notes);
    }
}
