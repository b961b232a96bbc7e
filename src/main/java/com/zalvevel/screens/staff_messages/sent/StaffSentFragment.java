/*
 * Shows the signed-in staff member's sent messages in a list with swipe-to-refresh. Its own view
 * model loads and pages the data. An activity-scoped shared view model supplies messages created
 * elsewhere in the activity, and these are forwarded so they appear at the top. The adapter is
 * built on the first list emission and only updated after that, and taps open the details screen
 * through the host activity.
 */
package com.zalvevel.screens.staff_messages.sent;

import android.content.Intent;
import android.os.Bundle;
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

public class StaffSentFragment extends BaseFragment {

    private FragmentStaffMessagesBinding binding;
    private StaffSentAdapter adapter;
    private StaffSentFragmentVM viewModel;
    private StaffMessagesActivitySharedVM sharedViewModel;

    public static StaffSentFragment newInstance() {
        return new StaffSentFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to the activity, so the activity and this fragment see the same instance and its
        // created-message events.
        sharedViewModel = ViewModelProviders.of(requireActivity()).get(StaffMessagesActivitySharedVM.class);
        // Fragment-scoped and kept across configuration changes; its constructor starts the first
        // load, so data may already exist by the time the view is created.
        viewModel = ViewModelProviders.of(this).get(StaffSentFragmentVM.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentStaffMessagesBinding.inflate(inflater, container, false);
        // A recreated view has a new RecyclerView, so clearing the adapter makes the messages
        // observer build and attach a fresh one instead of updating one bound to the old view.
        adapter = null;
        // Must run after inflation because every setup step touches binding.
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
        SeparatorItemDecoration separatorItemDecoration = new SeparatorItemDecoration(requireContext());
        separatorItemDecoration.setType(SeparatorItemDecoration.Type.PADDING_LEFT);
        binding.recyclerView.addItemDecoration(separatorItemDecoration);

        // A swipe resets paging in the view model; the indicator is turned off later by the
        // stopSwipeRefresh event, not here.
        binding.swipeRefreshLayout.setOnRefreshListener(viewModel::swipedToRefresh);
        binding.swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent1, R.color.colorAccent2, R.color.colorAccent3);
    }

    private void setVmObservers() {
        // A null loading value is ignored, so the content and progress visibility stay as they
        // were.
        viewModel.getIsLoading().observe(getViewLifecycleOwner(), isLoading -> {
            if (isLoading != null)
                showProgress(isLoading);
        });

        viewModel.getStopSwipeRefresh().observeEvent(self, param -> binding.swipeRefreshLayout.setRefreshing(false));

        // LiveData sends its latest value to each new view lifecycle owner, so after view
        // recreation the nulled adapter is rebuilt with the current list. canLoadMore is read
        // again on every emission.
        viewModel.getMessages().observe(getViewLifecycleOwner(), messages -> {
            if (adapter == null) {
                setUpAdapter(messages);
            } else {
                adapter.updateList(messages, viewModel.canLoadMore());

            }
        });
        // Bound to the fragment's own lifecycle, not the view's; a null message is ignored.
        sharedViewModel.getCreatedMessageEvent().observeEvent(this, message -> {
            if (message != null) viewModel.onNewMessageSent(message);
        });
    }

    /**
     * Content and progress bar are always shown one at a time.
     */
    private void showProgress(boolean show) {
        binding.contentLayout.setVisibility(show ? View.GONE : View.VISIBLE);
        binding.progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void setUpAdapter(List<ConversationMessage> messages) {
        // loadMore is wired to the view model's nextPage, which requests the next page and appends
        // it to the list.
        adapter = new StaffSentAdapter(messages, viewModel.canLoadMore());
        adapter.setListener(new StaffSentAdapter.Listener() {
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
        // getActivity is null when the fragment is detached, and then the tap is dropped.
        if (getActivity() != null){
            Intent intent = StaffMessageDetailsActivity.getIntent(getActivity(), message, false,false);
            // Started from the activity, so the result for request code RESULT_KEY_MESSAGE_DETAILS
            // goes to the activity's onActivityResult, not to this fragment.
            getActivity().startActivityForResult(intent, StaffMessagesActivity.RESULT_KEY_MESSAGE_DETAILS);
        }
    }
}
