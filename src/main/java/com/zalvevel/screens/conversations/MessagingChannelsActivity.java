package com.zalvevel.screens.conversations;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zalvevel.R;
import com.zalvevel.base.BaseActivity;
import com.zalvevel.data.KidsRepository;
import com.zalvevel.databinding.ScreenMessagingChannelsBinding;
import com.zalvevel.network.models.ConversationMessage;
import com.zalvevel.network.models.Kid;
import com.zalvevel.network.models.Permissions;
import com.zalvevel.network.models.Section;
import com.zalvevel.screens.conversations.compose.ComposeMessageActivity;
import com.zalvevel.screens.conversations.detail.ConversationActivity;
import com.zalvevel.screens.filters.EventFiltersChanged;
import com.zalvevel.screens.filters.FiltersActivity;
import com.zalvevel.screens.rating.RateAppActivity;
import com.zalvevel.screens.rating.helper.RateAppScreenHelper;
import com.zalvevel.screens.select_kids.SelectKidsActivity;
import com.zalvevel.utils.BundleSingleton;
import com.zalvevel.utils.CollectionsHelper;
import com.zalvevel.utils.ProgressDialogsHelper;
import com.zalvevel.utils.SoftKeyboardHelper;
import com.zalvevel.utils.ViewHelpers;
import com.zalvevel.utils.feature_flags.FeatureFlagHelper;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

import java.util.ArrayList;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MessagingChannelsActivity extends BaseActivity {
	static final int REQUEST_SELECT_KIDS = 1893;
	static final int REQUEST_COMPOSE_MESSAGE = 1894;
	static final int REQUEST_ALL_CONVERSATIONS = 1895;
	static final int REQUEST_CONVERSATION = 1896;

	private static final String SECTION_KEY = "userSectionOnStart";
	private ScreenMessagingChannelsBinding binding;
	private MessagingChannelsActivityVM viewModel;
	private ProgressDialog loadingDialog;
	private MessagingChannelsAdapter adapter;
	private Section userSectionOnStart;

	@Override
	protected void setUpViewBinding() {
		binding = ScreenMessagingChannelsBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
	}

	public static Intent getIntent(Context context, ArrayList<Kid> kids) {
		BundleSingleton.getInstance().setKids(kids);
		return new Intent(context, MessagingChannelsActivity.class);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this);
		viewModel = ViewModelProviders.of(this).get(MessagingChannelsActivityVM.class);

		if (savedInstanceState != null) {
			userSectionOnStart = (Section) savedInstanceState.getSerializable(SECTION_KEY);
		} else {
			userSectionOnStart = UserDataStorage.getCurrentSection();
		}

		setUpViews();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable(SECTION_KEY, userSectionOnStart);
	}

	@Override
	protected void onDestroy() {
		if (loadingDialog != null) loadingDialog.dismiss();
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
				case REQUEST_ALL_CONVERSATIONS:
					viewModel.conversationsMayHaveChanged();
					break;
				case REQUEST_SELECT_KIDS:
					ArrayList<Kid> selectedKids = (ArrayList<Kid>) data.getSerializableExtra("keyKids");
					if (!CollectionsHelper.isEmpty(selectedKids)) {
						startActivityForResult(ComposeMessageActivity.getIntent(self, selectedKids), REQUEST_COMPOSE_MESSAGE);
					}
					break;
				case REQUEST_CONVERSATION:
					viewModel.conversationsMayHaveChanged();
					viewModel.unreadIndicatorsMayHaveChanged();
					showRateAppDialogIfNeeded();
					break;
				case REQUEST_COMPOSE_MESSAGE:
					viewModel.conversationsMayHaveChanged();
					showRateAppDialogIfNeeded();
					break;
			}
		} else {
			if (requestCode == REQUEST_CONVERSATION) {
				viewModel.unreadIndicatorsMayHaveChanged();
			}
		}
	}

	@Subscribe
	public void onEvent(EventFiltersChanged event) {
		binding.toolbarContent.toolbarSubtitleTv.setText(UserDataStorage.getCurrentSectionName());
		binding.searchEt.setText(null);
		viewModel.onRoomChange();
	}

	private void showRateAppDialogIfNeeded() {
		RateAppScreenHelper helper = RateAppScreenHelper.getInstance();
		if (helper.getParentRatingShowingCondition().isTimeToShow() || helper.getStaffRatingShowingCondition().isTimeToShow()) {
			startActivity(RateAppActivity.getIntent(self));
		}
	}

	private void setUpViews() {
		setToolbarTitle(getString(R.string.screen_conversation_messages_label));
		binding.toolbarContent.toolbarSubtitleTv.setText(UserDataStorage.getCurrentSectionName());
		setUpSearchViews();
		setOnClickListeners();
		setUpRecyclerView();
		setUpVmObservers();
		setUpGestureNavInsetsListener(binding.newMessageBtnLayout);
	}

	private void setUpSearchViews() {
		binding.filtersBtn.setOnClickListener(view -> viewModel.toggleShowUnread());
		binding.searchEt.setOnEditorActionListener((view, actionId, keyEvent) -> {
			if (actionId == EditorInfo.IME_ACTION_SEARCH) {
				String text = binding.searchEt.getText().toString().toLowerCase().trim();
				if (viewModel.onSearch(text)) {
					binding.searchEt.clearFocus();
					SoftKeyboardHelper.hide(binding.searchEt);
				}
			}
			return true;
		});
		binding.searchEt.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
				viewModel.onKeystroke(charSequence.toString());
			}

			@Override
			public void afterTextChanged(Editable editable) {
			}
		});
		binding.clearSearchBtn.setOnClickListener(v -> {
			binding.searchEt.setText(null);
			binding.searchEt.clearFocus();
			SoftKeyboardHelper.hide(binding.searchEt);
			viewModel.onSearch("");
		});
		if (MessagingChannelsActivityVM.isParentApp()) {
			ViewHelpers.setVisibility(View.GONE, binding.searchContainer, binding.searchDivider);
		}
	}

	private void setUpRecyclerView() {
		binding.recyclerView.setEmptyView(binding.emptyView);
		binding.recyclerView.setHasFixedSize(true);
		binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
		binding.recyclerView.setIndexBarVisibility(false); //disable the #,A,B,C,... symbols appearing on the right side of the list
		binding.recyclerView.setItemAnimator(null);

		binding.swipeRefreshLayout.setOnRefreshListener(() -> viewModel.onSwipeToRefresh());
		binding.swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent1, R.color.colorAccent2, R.color.colorAccent3);
	}

	private void setOnClickListeners() {
		binding.newMessageBtn.setOnClickListener(view -> {
			ArrayList<Kid> allKids = viewModel.getKids().getValue();
			if (allKids == null) return;
			Intent intent = SelectKidsActivity.getIntent(self, allKids, false, false, false, false);
			startActivityForResult(intent, REQUEST_SELECT_KIDS);
		});

		if (toolbar != null) toolbar.setOnClickListener(view -> startActivity(
				FiltersActivity.getIntent(self, true, true, false, false, true)));
	}

	private void setUpVmObservers() {
		loadingDialog = ProgressDialogsHelper.create(self, R.string.progress_dialogs_loading);
		viewModel.getIsLoading().observe(self, isLoading -> {
			if (isLoading != null && isLoading) loadingDialog.show();
			else loadingDialog.dismiss();
		});
		viewModel.getKids().observe(self, kids -> {
			if (kids != null) showNewMessageBtn();
		});
		viewModel.getChannelTypesForUi().observe(self, channelTypes -> {
			if (channelTypes != null) drawChannelTypes(channelTypes);
		});
		viewModel.getHasUnreadConversations().observe(self, hasUnread -> {
			if (hasUnread == null || adapter == null) return;
			adapter.setHasUnreadConversations(hasUnread);
		});
		viewModel.getHasUnreadDoNotes().observe(self, hasUnread -> {
			if (hasUnread == null || adapter == null) return;
			adapter.setHasUnreadDoNotes(hasUnread);
		});
		viewModel.getHasUnreadAdminConversations().observe(self, hasUnread -> {
			if (hasUnread == null || adapter == null) return;
			adapter.setHasUnreadAdminConversations(hasUnread);
		});

		viewModel.getConversationWasRead().observe(self, id -> {
			if (!TextUtils.isEmpty(id) && binding.recyclerView.getAdapter() != null) {
				((MessagingChannelsAdapter) binding.recyclerView.getAdapter()).markConversationAsRead();
			}
		});
		viewModel.getAdminConversationWasRead().observe(self, id -> {
			if (!TextUtils.isEmpty(id) && binding.recyclerView.getAdapter() != null) {
				((MessagingChannelsAdapter) binding.recyclerView.getAdapter()).markAdminMessageAsRead();
			}
		});
		viewModel.getEmptyViewState().observe(self, resourceType -> {
			if (resourceType != null) updateEmptyView(resourceType);
		});
		viewModel.getViewsVisibilityState().observe(self, visibilityType -> {
			if (visibilityType == null) return;
			updateViewsVisibility(visibilityType);
		});
		viewModel.getIsShowingUnread().observe(self, this::showUnreadLabel);
		viewModel.getIsClearSearchBtnVisible().observe(self, visible -> {
			if (visible == null) return;
			binding.clearSearchBtn.setVisibility(visible ? View.VISIBLE : View.GONE);
		});
		viewModel.getStopSwipeRefresh().observeEvent(self, ev ->
				binding.swipeRefreshLayout.setRefreshing(false));
	}

	private void drawChannelTypes(ArrayList<MessagingChannelsAdapter.ListItem> channelTypes) {
		if (adapter != null && binding.recyclerView.getAdapter() != null) {
			adapter.setChannelTypes(channelTypes);
		} else {
			MessagingChannelsAdapter.Listener listener = new MessagingChannelsAdapter.Listener() {
				@Override
				public void onExpandUnreadDoNote(DropOffNotesAdapter.ListItem doNote) {
					viewModel.onDoNoteClick(doNote);
				}

				@Override
				public void onConversationClick(ConversationMessage conversation, Boolean isOfficeChat) {
					Kid kid = conversation.getKid();
					if (kid != null) {
						startActivityForResult(ConversationActivity.getIntent(self, kid, conversation.getRecipient_carer_id(), isOfficeChat), REQUEST_CONVERSATION);
						viewModel.onConversationClick(conversation, isOfficeChat);
					}
				}

				@Override
				public void loadMoreConversations(Boolean isOfficeChat) {
					ArrayList<Kid> allKids = viewModel.getKids().getValue();
					if (allKids == null) {
						return;
					}
					ConversationMessage.MultipleHolder tmpList;
					if (isOfficeChat) {
						tmpList = Objects.requireNonNull(viewModel.getAdminConversations().getValue()).copy();
					} else {
						tmpList = Objects.requireNonNull(viewModel.getConversations().getValue()).copy();
					}
					int indexOfLast = tmpList.getMessages().size() - 1;
					tmpList.getMessages().remove(indexOfLast);

					Intent intent = AllConversationsActivity.getIntent(self, allKids, tmpList, isOfficeChat);
					startActivityForResult(intent, REQUEST_ALL_CONVERSATIONS);
				}

				@Override
				public void onChannelClick(MessagingChannelsAdapter.ChannelType channelType, Boolean isExpanded) {
					viewModel.onChannelClick(channelType, isExpanded);
				}

			};
			adapter = new MessagingChannelsAdapter(channelTypes, listener);
			binding.recyclerView.setAdapter(adapter);
		}
	}

	@Override
	protected boolean shouldIndicateFiltersSelection() {
		return false;
	}

	private void updateViewsVisibility(MessagingChannelsActivityVM.ViewsVisibility visibilityType) {
		switch (visibilityType) {
			case REGULAR:
				ViewHelpers.setVisibility(View.VISIBLE, binding.newMessageBtn, binding.searchContainer, binding.searchDivider);
				ViewHelpers.setEnabled(true, binding.newMessageBtn, binding.searchEt, binding.filtersBtn);
				break;
			case REGULAR_NO_MESSAGING:
				ViewHelpers.setVisibility(View.VISIBLE, binding.searchContainer, binding.searchDivider);
				ViewHelpers.setVisibility(View.GONE, binding.newMessageBtn);
				ViewHelpers.setEnabled(true, binding.newMessageBtn, binding.searchEt, binding.filtersBtn);
				break;
			case NO_ROOM_ACCESS:
				ViewHelpers.setVisibility(View.VISIBLE, binding.newMessageBtn, binding.searchContainer, binding.searchDivider);
				ViewHelpers.setEnabled(false, binding.newMessageBtn, binding.searchEt, binding.filtersBtn);
				break;
			case NO_CHANNELS_TO_DISPLAY:
				ViewHelpers.setVisibility(View.GONE, binding.newMessageBtn, binding.searchContainer, binding.searchDivider);
				if (toolbar != null) {
					toolbar.setOnClickListener(null);
				}
				break;
		}
	}

	private void updateEmptyView(MessagingChannelsActivityVM.EmptyViewType type) {
		switch (type) {
			case NO_ROOM_ACCESS:
				binding.emptyView.setImage(R.drawable.img_empty_screen_no_access_room);
				binding.emptyView.setBottomMessageStyle(0);
				binding.emptyView.setBottomSecondaryMessage(R.string.screen_messaging_channels_empty_state_no_access_bottom_message);
				binding.emptyView.setBottomMessage("");
				binding.emptyView.setTopMessage(R.string.screen_messaging_channels_empty_state_no_access_top_message);
				break;
			case NO_CHANNELS_TO_DISPLAY:
				binding.emptyView.setImage(R.drawable.img_empty_screen_messages_disabled);
				binding.emptyView.setTopMessage("");
				binding.emptyView.setBottomMessageStyle(1);
				binding.emptyView.setBottomMessage(R.string.screen_conversation_empty_state_disabled);
				binding.emptyView.setBottomSecondaryMessage(R.string.screen_conversation_empty_state_disabled_secondary);
				break;
			case SEARCH:
				binding.emptyView.setImage(R.drawable.img_empty_screen_tucker);
				binding.emptyView.setTopMessage("");
				binding.emptyView.setBottomMessageStyle(0);
				binding.emptyView.setBottomMessage(R.string.screen_messaging_channels_empty_state_search_bottom_message);
				binding.emptyView.setBottomSecondaryMessage("");
				break;
		}
	}

	private void showUnreadLabel(Boolean isShow) {
		if (isShow == null) return;
		binding.filtersBtn.setColorFilter(getResources().getColor(isShow ?
				R.color.colorAccent : R.color.white_with_38_percent_black));
		binding.unreadTv.setVisibility(isShow ? View.VISIBLE : View.GONE);
	}

	private void showNewMessageBtn() {
		binding.newMessageBtn.setVisibility(View.VISIBLE);
	}

	@Override
	protected void navigationBackPressed() {
		if (FeatureFlagHelper.getInstance().checkFeatureFlag("show-room-vis-permission") &&
				!UserDataStorage.hasWritePermission(Permissions.Name.ROOM_VISIBILITY) &&
				UserDataStorage.getCurrentSection() != null &&
				UserDataStorage.getCurrentSection().getId().equals("allRoomsId")
		) {
			EventBus.getDefault().unregister(this);
			UserDataStorage.setCurrentSection(userSectionOnStart);
			KidsRepository.getInstance().requestKidsListUpdate();
			EventBus.getDefault().post(new EventFiltersChanged());
		}
		super.navigationBackPressed();
	}

	@Override
	public void onBackPressed() {
		navigationBackPressed();
	}
}
