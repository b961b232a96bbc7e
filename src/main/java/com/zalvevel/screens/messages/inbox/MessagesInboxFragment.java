/*
 * Lists the user's inbox messages with pull-to-refresh and endless paging. The view model owns the
 * list and the page counter. This fragment observes its messages, loading flag and role, creating
 * the adapter on the first emission and swapping the list on later ones. Paginate asks the view
 * model for the next page when the end of the list is reached, and it checks the loading flag and
 * the all-loaded test to avoid extra requests. Tapping a message opens the details screen through
 * the host activity, for a result.
 */
package com.zalvevel.screens.messages.inbox;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zalvevel.R;
import com.zalvevel.base.BaseFragment;
import com.zalvevel.custom_widgets.recyclerview.SeparatorItemDecoration;
import com.zalvevel.databinding.FragmentMessagesInboxBinding;
import com.zalvevel.network.models.Message;
import com.zalvevel.screens.messages.MessagesActivity;
import com.zalvevel.screens.messages.details.MessageDetailsActivity;
import com.paginate.Paginate;

import java.util.ArrayList;

public class MessagesInboxFragment extends BaseFragment {

    private MessagesInboxFragmentVM viewModel;
    private FragmentMessagesInboxBinding binding;
    private MessagesInboxListAdapter adapter;

    /**
     * Links Paginate to the view model. onLoadMore advances the page, isLoading treats a null flag
     * as not loading, and hasLoadedAllItems stops requests once the list size reaches the server's
     * total.
     */
    Paginate.Callbacks callbacks = new Paginate.Callbacks() {
        @Override
        public void onLoadMore() {
            viewModel.nextPage();
        }

        @Override
        public boolean isLoading() {
            return viewModel.getIsLoading().getValue() != null && viewModel.getIsLoading().getValue();
        }

        @Override
        public boolean hasLoadedAllItems() {
            return viewModel.isAllLoaded();
        }
    };


    public static MessagesInboxFragment newInstance() {
        return new MessagesInboxFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is scoped to the fragment, so it and its loaded list survive
        // configuration changes.
        viewModel = ViewModelProviders.of(this).get(MessagesInboxFragmentVM.class);
        // init loads only when no list exists yet, so recreating the fragment does not reload page
        // one.
        viewModel.init();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentMessagesInboxBinding.inflate(inflater, container, false);
        setUpViews();
        return binding.getRoot();
    }

    private void setUpViews(){
        // Each onCreateView makes a new RecyclerView, so the adapter is reset here and rebuilt for
        // it on the next emission.
        adapter = null;
        viewModel.getMessages().observe(getViewLifecycleOwner(), messages -> {
           if (adapter == null)
               setUpAdapter(messages);
           else
               adapter.updateList(messages);
        });


        viewModel.getIsLoading().observe(getViewLifecycleOwner(), isLoading -> {
            // Only a false value stops the refresh spinner; a true value leaves it as it is.
            if (isLoading != null && !isLoading)
                binding.swipeRefreshLayout.setRefreshing(false);
        });

        viewModel.isStaff.observe(getViewLifecycleOwner(), isStaff -> {
            if (isStaff != null)
                binding.emptyView.setTopMessage(isStaff ? R.string.screen_messages_staff_no_messages : R.string.screen_messages_parent_no_messages);
        });

        binding.recyclerView.setEmptyView(binding.emptyView);
        binding.recyclerView.setIndexBarVisibility(false);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        SeparatorItemDecoration decoration = new SeparatorItemDecoration(requireContext());
        decoration.setType(SeparatorItemDecoration.Type.PADDING_LEFT);
        binding.recyclerView.addItemDecoration(decoration);

        // A refresh drops pending requests and reloads from page one.
        binding.swipeRefreshLayout.setOnRefreshListener(() -> viewModel.refresh());
        binding.swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent1, R.color.colorAccent2, R.color.colorAccent3);
    }

    private void setUpAdapter(ArrayList<Message> data) {
        adapter = new MessagesInboxListAdapter(data);
        adapter.setClickListener(message -> openDetails(message));
        binding.recyclerView.setAdapter(adapter);

        // With a threshold of 0, loading starts only when the last item is reached, and
        // addLoadingListItem shows a loading row at the end while more items remain.
        Paginate.with(binding.recyclerView, callbacks)
                .addLoadingListItem(true)
                .setLoadingTriggerThreshold(0)
                .build();
    }

    /**
     * startActivityForResult is called on the host activity, so the created reply comes back to
     * the activity's onActivityResult under its request code, not to this fragment.
     */
    private void openDetails(Message message) {
        // Request code RESULT_KEY_MESSAGE_DETAILS: opening a message for reply
        requireActivity().startActivityForResult(MessageDetailsActivity.getIntent(getActivity(), message), MessagesActivity.RESULT_KEY_MESSAGE_DETAILS);
    }
}
