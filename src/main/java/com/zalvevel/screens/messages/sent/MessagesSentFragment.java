/*
 * Shows the user's sent messages in a list that loads more pages as it is scrolled and reloads on
 * a swipe-down. The fragment's own view model owns the list, the page and the loading state. This
 * class observes that state and sends scroll, refresh and the activity-wide created-message event
 * back to the view model. The adapter is built once per view from the first list that arrives, and
 * Paginate then asks the view model through callbacks whether to load another page. The
 * empty-state text depends on whether the current user is staff.
 */
package com.zalvevel.screens.messages.sent;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zalvevel.R;
import com.zalvevel.custom_widgets.recyclerview.SeparatorItemDecoration;
import com.zalvevel.databinding.FragmentMessagesSentBinding;
import com.zalvevel.network.models.Message;
import com.zalvevel.screens.messages.MessagesActivitySharedVM;
import com.zalvevel.screens.messages.details.MessageDetailsActivity;
import com.paginate.Paginate;

import java.util.ArrayList;

public class MessagesSentFragment extends Fragment {
	
	public static MessagesSentFragment newInstance() {
		return new MessagesSentFragment();
	}
	
	private MessagesSentFragmentVM viewModel;
	private FragmentMessagesSentBinding binding;
	private MessagesSentListAdapter adapter;
	private MessagesActivitySharedVM sharedViewModel;
	
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The list view model is scoped to this fragment, while the shared one is scoped to the
		// activity, so events raised elsewhere in the activity reach this list.
		viewModel = ViewModelProviders.of(this).get(MessagesSentFragmentVM.class);
		sharedViewModel = ViewModelProviders.of(requireActivity()).get(MessagesActivitySharedVM.class);
		// init only starts a load when no list exists yet, so a view model kept across fragment
		// re-creation does not fetch the first page again.
		viewModel.init();
	}
	
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
		binding = FragmentMessagesSentBinding.inflate(inflater, container, false);
		// A new view needs a new adapter. LiveData redelivers the current list to the new observer
		// below, which then builds the adapter and sets up Paginate again for this view.
		adapter = null;
		
		setUpViews();
		
		return binding.getRoot();
	}
	
	private void setUpViews() {
		viewModel.getMessages().observe(getViewLifecycleOwner(), messages -> {
			// The adapter is built from the first list that arrives. Later lists only swap its
			// data, so the Paginate setup happens once for each view.
			if (adapter == null) {
				setUpAdapter(messages);
			} else {
				adapter.updateList(messages);
			}
		});
		
		viewModel.getIsLoading().observe(getViewLifecycleOwner(), isLoading -> {
			// Only a false value stops the spinner. A null value is ignored, and true leaves the
			// spinner as it is, since a swipe already shows it.
			if (isLoading != null && !isLoading) {
				binding.swipeRefreshLayout.setRefreshing(false);
			}
		});
		
		sharedViewModel.getCreatedMessageEvent().observeEvent(getViewLifecycleOwner(), message -> {
			if (message != null) {
				viewModel.onNewMessageSent(message);
			}
		});
		
		viewModel.isStaff.observe(getViewLifecycleOwner(), isStaff -> {
			if (isStaff != null) {
				if (isStaff) {
					binding.emptyView.setTopMessage(R.string.screen_messages_staff_no_messages);
				} else {
					binding.emptyView.setTopMessage(R.string.screen_messages_parent_no_messages);
				}
			}
		});
		
		
		binding.recyclerView.setEmptyView(binding.emptyView);
		binding.recyclerView.setIndexBarVisibility(false);
		binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		SeparatorItemDecoration separatorDecoration = new SeparatorItemDecoration(requireContext());
		separatorDecoration.setType(SeparatorItemDecoration.Type.PADDING_LEFT);
		binding.recyclerView.addItemDecoration(separatorDecoration);
		
		binding.swipeRefreshLayout.setOnRefreshListener(() -> viewModel.refresh());
		binding.swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent1, R.color.colorAccent2, R.color.colorAccent3);
	}
	
	private void setUpAdapter(ArrayList<Message> messages) {
		adapter = new MessagesSentListAdapter(messages);
		adapter.setOnItemClickListener(this::openDetails);
		binding.recyclerView.setAdapter(adapter);
		// A trigger threshold of 0 asks for the next page only when the last item comes into view,
		// and a loading row is added at the end of the list.
		Paginate.with(binding.recyclerView, callbacks)
		        .addLoadingListItem(true)
		        .setLoadingTriggerThreshold(0)
		        .build();
	}
	
	Paginate.Callbacks callbacks = new Paginate.Callbacks() {
		@Override
		public void onLoadMore() {
			viewModel.nextPage();
		}
		
		@Override
		public boolean isLoading() {
			// A null value, before any load has set it, counts as not loading.
			return viewModel.getIsLoading().getValue() != null && viewModel.getIsLoading().getValue();
		}
		
		@Override
		public boolean hasLoadedAllItems() {
			return viewModel.isAllLoaded();
		}
	};
	
	private void openDetails(Message message) {
		startActivity(MessageDetailsActivity.getIntent(getActivity(), message));
	}
}
