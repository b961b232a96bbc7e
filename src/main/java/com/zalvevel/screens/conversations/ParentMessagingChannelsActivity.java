package com.zalvevel.screens.conversations;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.github.clans.fab.FloatingActionButton;
import com.zalvevel.R;
import com.zalvevel.base.BaseActivity;
import com.zalvevel.databinding.ScreenParentMessagingChannelsBinding;
import com.zalvevel.network.models.ConversationMessage;
import com.zalvevel.network.models.Kid;
import com.zalvevel.screens.conversations.compose.ComposeMessageActivity;
import com.zalvevel.screens.conversations.detail.ConversationActivity;
import com.zalvevel.utils.AvatarsHelper;
import com.zalvevel.utils.BundleSingleton;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The parent app's messaging channels: classroom and front-office chats with the school. A parent
 * with several kids picks the kid to write about from a button menu.
 */
public class ParentMessagingChannelsActivity extends BaseActivity {
    private static final int REQUEST_COMPOSE_MESSAGE = 1894;
    private static final int REQUEST_ALL_CONVERSATIONS = 1895;
    private static final int REQUEST_CONVERSATION = 1896;

    private ScreenParentMessagingChannelsBinding binding;
    private MessagingChannelsActivityVM viewModel;
    private MessagingChannelsAdapter adapter;

    public static Intent getIntent(Context context) {
        BundleSingleton.getInstance().setKids(null);
        return new Intent(context, ParentMessagingChannelsActivity.class);
    }

    @Override
    protected void setUpViewBinding() {
        binding = ScreenParentMessagingChannelsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = ViewModelProviders.of(this).get(MessagingChannelsActivityVM.class);
        setToolbarTitleNoDrawable(getString(R.string.screen_conversation_messages_label));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setIndexBarVisibility(false);
        binding.recyclerView.setItemAnimator(null);
        binding.swipeRefreshLayout.setOnRefreshListener(() -> viewModel.onSwipeToRefresh());
        binding.swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent1, R.color.colorAccent2, R.color.colorAccent3);
        binding.newMessageBtn.setVisibility(View.GONE);
        binding.newMessageMenu.setVisibility(View.GONE);
        setUpGestureNavInsetsListener(binding.newMessageBtnLayout);
        setUpVmObservers();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CONVERSATION) viewModel.unreadIndicatorsMayHaveChanged();
        if (resultCode == RESULT_OK) viewModel.conversationsMayHaveChanged();
    }

    private void setUpVmObservers() {
        viewModel.getKids().observe(self, kids -> {
            if (kids == null || kids.isEmpty()) return;
            if (kids.size() == 1) {
                binding.newMessageBtn.setVisibility(View.VISIBLE);
                binding.newMessageBtn.setOnClickListener(v -> compose(kids.get(0)));
            } else {
                setUpKidsMenu(kids);
            }
        });
        viewModel.getChannelTypesForUi().observe(self, channels -> {
            if (channels == null) return;
            if (adapter == null) {
                adapter = new MessagingChannelsAdapter(channels, listener());
                binding.recyclerView.setAdapter(adapter);
            } else {
                adapter.setChannelTypes(channels);
            }
        });
        viewModel.getHasUnreadConversations().observe(self, unread -> {
            if (unread != null && adapter != null) adapter.setHasUnreadConversations(unread);
        });
        viewModel.getHasUnreadAdminConversations().observe(self, unread -> {
            if (unread != null && adapter != null) adapter.setHasUnreadAdminConversations(unread);
        });
        viewModel.getConversationWasRead().observe(self, id -> {
            if (id != null && adapter != null) adapter.markConversationAsRead();
        });
        viewModel.getAdminConversationWasRead().observe(self, id -> {
            if (id != null && adapter != null) adapter.markAdminMessageAsRead();
        });
        viewModel.getStopSwipeRefresh().observeEvent(self, ev -> binding.swipeRefreshLayout.setRefreshing(false));
    }

    private MessagingChannelsAdapter.Listener listener() {
        return new MessagingChannelsAdapter.Listener() {
            @Override
            public void onExpandUnreadDoNote(DropOffNotesAdapter.ListItem doNote) {
            }

            @Override
            public void onConversationClick(ConversationMessage conversation, Boolean isOfficeChat) {
                if (conversation.getKid() == null) return;
                startActivityForResult(ConversationActivity.getIntent(self, conversation.getKid(), conversation.getRecipient_carer_id(), isOfficeChat), REQUEST_CONVERSATION);
                viewModel.onConversationClick(conversation, isOfficeChat);
            }

            @Override
            public void loadMoreConversations(Boolean isOfficeChat) {
                ConversationMessage.MultipleHolder loaded = isOfficeChat ? viewModel.getAdminConversations().getValue() : viewModel.getConversations().getValue();
                if (loaded == null || viewModel.getKids().getValue() == null) return;
                ConversationMessage.MultipleHolder copy = loaded.copy();
                // drops the "view all" row
                copy.getMessages().remove(copy.getMessages().size() - 1);
                startActivityForResult(AllConversationsActivity.getIntent(self, viewModel.getKids().getValue(), copy, isOfficeChat), REQUEST_ALL_CONVERSATIONS);
            }

            @Override
            public void onChannelClick(MessagingChannelsAdapter.ChannelType channelType, Boolean isExpanded) {
                viewModel.onChannelClick(channelType, isExpanded);
            }
        };
    }

    private void setUpKidsMenu(ArrayList<Kid> kids) {
        binding.newMessageMenu.setVisibility(View.VISIBLE);
        binding.newMessageMenu.removeAllMenuButtons();
        binding.newMessageMenu.setIconAnimated(false);
        binding.newMessageMenu.setClosedOnTouchOutside(true);
        for (Kid kid : kids) {
            FloatingActionButton button = new FloatingActionButton(self);
            button.setLabelText(kid.getName());
            button.setButtonSize(FloatingActionButton.SIZE_MINI);
            AvatarsHelper.load(button, kid);
            button.setOnClickListener(v -> {
                binding.newMessageMenu.close(true);
                compose(kid);
            });
            binding.newMessageMenu.addMenuButton(button);
        }
    }

    private void compose(Kid kid) {
        startActivityForResult(ComposeMessageActivity.getIntent(self, new ArrayList<>(Collections.singletonList(kid))), REQUEST_COMPOSE_MESSAGE);
    }
}
