/*
 * Shows the paged inbox of staff messages, with pull-to-refresh, and opens a message's details on
 * tap. The view model loads pages and publishes the whole accumulated list. The fragment builds
 * the adapter from the first list and hands it later lists, along with whether more pages remain.
 * A tap marks the message read in the view model and on screen. It then starts the details screen
 * through the hosting activity, so the result goes to that activity.
 */
package com.zalvevel.screens.staff_messages.inbox;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zalvevel.R;
import com.zalvevel.base.BaseFragment;
import com.zalvevel.custom_widgets.recyclerview.SeparatorItemDecoration;
import com.zalvevel.databinding.FragmentStaffMessagesBinding;
import com.zalvevel.network.models.ConversationMessage;
import com.zalvevel.screens.staff_messages.StaffMessagesActivity;
import com.zalvevel.screens.staff_messages.StaffMessagesActivitySharedVM;
import com.zalvevel.screens.staff_messages.details.StaffMessageDetailsActivity;

import java.util.List;

public class StaffInboxFragment extends BaseFragment {

    private FragmentStaffMessagesBinding binding;
    private StaffInboxFragmentVM viewModel;
    private StaffMessagesActivitySharedVM sharedViewModel;
    private StaffInboxAdapter adapter;

    public static StaffInboxFragment newInstance() {
        return new StaffInboxFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both view models are scoped to this fragment. Creating the inbox view model starts its
        // first page load, before any observer is registered.
        sharedViewModel = ViewModelProviders.of(this).get(StaffMessagesActivitySharedVM.class);
        viewModel = ViewModelProviders.of(this).get(StaffInboxFragmentVM.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentStaffMessagesBinding.inflate(inflater, container, false);
        // Observers are registered after binding is assigned because their callbacks write into
        // it.
        setUpViews();
        return binding.getRoot();
    }

    private void setUpViews() {
        setUpRecyclerView();
        setVmObservers();
    }

    private void setUpRecyclerView() {
        binding.recyclerView.setEmptyView(binding.emptyView);
        binding.recyclerView.setIndexBarVisibility(false);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        SeparatorItemDecoration itemDecoration = new SeparatorItemDecoration(requireContext());
        itemDecoration.setType(SeparatorItemDecoration.Type.PADDING_LEFT);
        binding.recyclerView.addItemDecoration(itemDecoration);
        binding.swipeRefreshLayout.setOnRefreshListener(() -> viewModel.swipedToRefresh());
        binding.swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent1, R.color.colorAccent2, R.color.colorAccent3);
    }

    private void setVmObservers() {
        viewModel.getIsLoading().observe(getViewLifecycleOwner(), isLoading -> {
            if (isLoading != null)
                showProgress(isLoading);
        });
        // The swipe spinner stops only when a refresh request finishes, whether it succeeded or
        // failed.
        viewModel.getStopSwipeRefresh().observeEvent(self, e -> binding.swipeRefreshLayout.setRefreshing(false));
        viewModel.getMessages().observe(getViewLifecycleOwner(), messages -> {
            // The adapter field outlives the view. After the view is recreated, the new
            // RecyclerView has no adapter, so the existing one is attached again.
            if (adapter == null) {
                setUpAdapter(messages);
            } else {
                // canLoadMore is read after the new list arrives. For example, a total of 45 with
                // 40 loaded gives true, and 45 loaded gives false.
                adapter.updateList(messages, viewModel.canLoadMore());
                if (binding.recyclerView.getAdapter() != adapter)
                    binding.recyclerView.setAdapter(adapter);
            }
        });
        viewModel.getMessageWasRead().observe(getViewLifecycleOwner(), messageId -> {
            // This updates the visible row at once. The view model separately clears the unread
            // flag on the stored message.
            if (!TextUtils.isEmpty(messageId))
                if (binding.recyclerView.getAdapter() != null) {
                    ((StaffInboxAdapter) binding.recyclerView.getAdapter()).markMessageAsRead(messageId);
                }
        });
    }

    private void showProgress(boolean show) {
        binding.contentLayout.setVisibility(show ? View.GONE : View.VISIBLE);
        binding.progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void setUpAdapter(List<ConversationMessage> messages) {
        // The adapter calls loadMore to have the view model fetch and append the next page.
        adapter = new StaffInboxAdapter(messages, viewModel.canLoadMore());
        adapter.setListener(new StaffInboxAdapter.Listener() {
            @Override
            public void onItemClicked(ConversationMessage message) {
                openDetails(message);
            }

            @Override
            public void loadMore() {
                viewModel.nextPage();
            }
        });
        binding.recyclerView.setAdapter(adapter);
    }

    private void openDetails(ConversationMessage message) {
        // Skipped when the fragment has no activity, since both the intent and the launch need
        // one.
        if (getActivity() != null) {
            viewModel.onMessageClick(message);
            boolean canOpenDetails = sharedViewModel.hasPermissionForNewMessage();
            // Opened as an inbox message. Reply is allowed only with permission for new messages.
            // Request code RESULT_KEY_MESSAGE_DETAILS is sent through the hosting activity, so the
            // activity receives the result.
            getActivity().startActivityForResult(StaffMessageDetailsActivity.getIntent(getActivity(), message, true, canOpenDetails), StaffMessagesActivity.RESULT_KEY_MESSAGE_DETAILS);
        }
    }
}
