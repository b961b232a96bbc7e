/*
 * Displays one page of conversations, backed by two view models that are both scoped to the host
 * activity. onCreateView inflates the binding, configures the list and pull-to-refresh, then
 * observes both view models for the lifetime of the view. Each emission of the shared kid list
 * calls viewModel.init(); each conversation list either creates the adapter the first time or is
 * passed to setConversations afterwards. Read and delete events are forwarded to the adapter by
 * id, with deletions applied after a short delay.
 */
package com.zalvevel.screens.conversations;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zalvevel.R;
import com.zalvevel.base.BaseFragment;
import com.zalvevel.custom_widgets.recyclerview.ScreenMarginItemDecoration;
import com.zalvevel.custom_widgets.recyclerview.SeparatorItemDecoration;
import com.zalvevel.databinding.ScreenConversationsPageBinding;
import com.zalvevel.network.models.ConversationMessage;

public class ConversationsFragment extends BaseFragment {

    /**
     * Wait before a deleted conversation's row is removed from the list.
     */
    static final long REMOVE_CONVERSATION_DELAY_MILLIS = 500;

    private ScreenConversationsPageBinding binding;
    private ConversationsActivitySharedVM sharedViewModel;
    private ConversationsFragmentVM viewModel;

    public static ConversationsFragment newInstance() {
        Bundle args = new Bundle();
        ConversationsFragment fragment = new ConversationsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Scoping to the activity lets this fragment share both view models with the activity's
        // other fragments and keep their state across view recreation.
        viewModel = ViewModelProviders.of(requireActivity()).get(ConversationsFragmentVM.class);
        sharedViewModel = ViewModelProviders.of(requireActivity()).get(ConversationsActivitySharedVM.class);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ScreenConversationsPageBinding.inflate(inflater, container, false);

        // Must run after the binding is assigned, since every setup step reads from it.
        setUpViews();

        return binding.getRoot();
    }

    private void setUpViews() {
        setUpRecyclerView();
        setUpVmObservers();
    }

    private void setUpRecyclerView() {
        // Starts with the regular empty-state message; updateEmptyView swaps it once the searching
        // flag is observed.
        binding.emptyView.setBottomMessage(emptyStateRegularBottomMessage());
        binding.recyclerView.setEmptyView(binding.emptyView);
        binding.recyclerView.setIndexBarVisibility(false);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        SeparatorItemDecoration dividerItemDecoration = new SeparatorItemDecoration(requireActivity());
        dividerItemDecoration.setType(SeparatorItemDecoration.Type.COMMON);
        binding.recyclerView.addItemDecoration(dividerItemDecoration);
        binding.recyclerView.addItemDecoration(new ScreenMarginItemDecoration(ScreenMarginItemDecoration.Type.COMMON));

        // Refresh is delegated to the view model, which stops the spinner through the
        // StopSwipeRefreshAnimation event observed below.
        binding.swipeRefreshLayout.setOnRefreshListener(() -> viewModel.pulledToRefresh());

        binding.swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent1,
                R.color.colorAccent2,
                R.color.colorAccent3
        );
    }

    private void setUpVmObservers() {
        sharedViewModel.getIsDisabled().observe(getViewLifecycleOwner(), isDisabled -> {
            // Null is treated as false, and only the disabled case reconfigures and shows the
            // empty view; false leaves it unchanged.
            if (isDisabled != null && isDisabled) {
                binding.emptyView.setImage(R.drawable.img_empty_screen_messages_disabled);
                binding.emptyView.setTopMessage(null);
                binding.emptyView.setBottomMessageStyle(1);
                binding.emptyView.setBottomMessage(R.string.screen_conversation_empty_state_disabled);
                binding.emptyView.setBottomSecondaryMessage(R.string.screen_conversation_empty_state_disabled_secondary);
                binding.emptyView.setVisibility(View.VISIBLE);
            }
        });

        // The kid list value is ignored; every emission, including the first cached one, calls
        // init again.
        sharedViewModel.getKids().observe(getViewLifecycleOwner(), kids -> { viewModel.init(); });

        viewModel.getIsLoading().observe(getViewLifecycleOwner(), isLoading -> {
            if (isLoading == null) {
                return;
            }
            binding.progress.getRoot().setVisibility(isLoading ? View.VISIBLE : View.GONE);
        });

        viewModel.getIsSearching().observe(getViewLifecycleOwner(), isSearching -> {
            // A null flag counts as not searching and shows the regular empty state.
            updateEmptyView(isSearching != null && isSearching);
        });

        // This observer is bound to the view's lifecycle, like the others.
        viewModel.getStopSwipeRefreshAnimation().observeEvent(getViewLifecycleOwner(), v -> {
            binding.swipeRefreshLayout.setRefreshing(false);
        });

        viewModel.getConversations().observe(getViewLifecycleOwner(), conversationsHolder -> {
            if (conversationsHolder == null) {
                return;
            }
            drawConversations(conversationsHolder);
        });

        viewModel.getConversationWasRead().observe(getViewLifecycleOwner(), id -> {
            // Ignored when the id is empty or before the first conversation list has created the
            // adapter.
            if (!TextUtils.isEmpty(id) && binding.recyclerView.getAdapter() != null) {
                ((ConversationsAdapter) binding.recyclerView.getAdapter()).markConversationAsRead(id);
            }
        });

        viewModel.getDeleteConversation().observe(getViewLifecycleOwner(), id -> {
            if (!TextUtils.isEmpty(id) && binding.recyclerView.getAdapter() != null) {
                // The adapter is read again when the delayed task runs, 500 ms after the event.
                binding.recyclerView.postDelayed(() -> ((ConversationsAdapter) binding.recyclerView.getAdapter()).deleteConversation(id), REMOVE_CONVERSATION_DELAY_MILLIS);
            }
        });
    }

    /**
     * Searching shows the no-results message with no top text; otherwise the regular image, top
     * message and role-dependent bottom message are shown.
     */
    private void updateEmptyView(boolean showSearchResultPlaceholder) {
        if (showSearchResultPlaceholder) {
            binding.emptyView.setImage(R.drawable.img_empty_screen_tucker);
            binding.emptyView.setTopMessage(null);
            binding.emptyView.setBottomMessage(R.string.screen_conversation_search_empty_state_bottom_message);
        } else {
            binding.emptyView.setImage(R.drawable.img_empty_screen_tucker_abc);
            binding.emptyView.setTopMessage(R.string.screen_conversation_empty_state_top_message);
            binding.emptyView.setBottomMessage(emptyStateRegularBottomMessage());
        }
    }

    private int emptyStateRegularBottomMessage() {
        // Parent and staff builds get different regular bottom messages.
        return viewModel.isParentApp()
                ? R.string.screen_conversation_empty_state_bottom_message_parent
                : R.string.screen_conversation_empty_state_bottom_message_staff;
    }

    private void drawConversations(ConversationMessage.MultipleHolder conversationsHolder) {
        // The adapter is created only once per view; later lists go through setConversations so
        // scrolling and the loading row are handled in place.
        if (binding.recyclerView.getAdapter() == null) {
            ConversationsAdapter.LoadMoreListener l = () -> viewModel.loadMore();
            ConversationsAdapter.OnItemClickListener listener = conversation -> {
                // Rows whose message has no kid are not passed on to the view model.
                if (conversation.getKid() != null) {
                    viewModel.onConversationClick(conversation);
                }
            };

            ConversationsAdapter adapter = new ConversationsAdapter(conversationsHolder.getMessages(),
                    conversationsHolder.canLoadMore(),
                    l,
                    listener,
                    new Handler());

            binding.recyclerView.setAdapter(adapter);
        } else {
            ((ConversationsAdapter) binding.recyclerView.getAdapter()).setConversations(conversationsHolder.getMessages(), conversationsHolder.canLoadMore());
        }
    }
}
