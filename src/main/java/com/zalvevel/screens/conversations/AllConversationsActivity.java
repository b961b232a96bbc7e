/*
 * Shows a searchable, unread-filterable list of conversation channels for either the front office
 * or classroom chat, and lets the user start a new message. The launch intent carries the first
 * conversations and the chat type, while the kids list travels through BundleSingleton. The view
 * model owns loading, search, unread filtering and paging, and the activity only renders its
 * LiveData. A new message passes through two result steps, kid selection and then composing.
 * Returning from composing or from an opened conversation triggers a refresh, an optional rating
 * prompt and RESULT_OK for the caller.
 */
package com.zalvevel.screens.conversations;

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
import com.zalvevel.custom_widgets.recyclerview.SeparatorItemDecoration;
import com.zalvevel.databinding.ScreenAllConversationsBinding;
import com.zalvevel.network.models.ConversationMessage;
import com.zalvevel.network.models.ConversationMessage.MultipleHolder;
import com.zalvevel.network.models.Kid;
import com.zalvevel.screens.conversations.channels.ConversationChannelsAdapter;
import com.zalvevel.screens.conversations.compose.ComposeMessageActivity;
import com.zalvevel.screens.conversations.detail.ConversationActivity;
import com.zalvevel.screens.filters.EventFiltersChanged;
import com.zalvevel.screens.rating.RateAppActivity;
import com.zalvevel.screens.rating.helper.RateAppScreenHelper;
import com.zalvevel.screens.select_kids.SelectKidsActivity;
import com.zalvevel.utils.BundleSingleton;
import com.zalvevel.utils.CollectionsHelper;
import com.zalvevel.utils.ProgressDialogsHelper;
import com.zalvevel.utils.SoftKeyboardHelper;
import com.zalvevel.utils.ViewHelpers;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AllConversationsActivity extends BaseActivity
{
    private AllConversationsActivityVM viewModel;
    private ProgressDialog progressDialog;

    private static final String KEY_CONVERSATIONS = "keyConversations";
    private static final String KEY_IS_OFFICE_CHAT = "keyIsOfficeChat";
    /**
     * REQUEST_COMPOSE_MESSAGE is also used when opening an existing conversation, so both paths
     * share the same handling in onActivityResult.
     */
    static final int REQUEST_SELECT_KIDS = 1893;
    static final int REQUEST_COMPOSE_MESSAGE = 1894;

    /**
     * Package-private so the injector can assign them; onCreate passes both to the view model.
     */
    MultipleHolder initialConversations;
    Boolean isOfficeChat;

    private ScreenAllConversationsBinding binding;
    private ConversationChannelsAdapter adapter;


    @Override
    protected void setUpViewBinding()
    {
        binding = ScreenAllConversationsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }


    /**
     * The kids list is stored in BundleSingleton instead of the intent; only the conversations and
     * the flag become extras.
     */
    public static Intent getIntent(Context context, ArrayList<Kid> kids, MultipleHolder initialConversations, Boolean isOfficeChat)
    {
        BundleSingleton.getInstance().setKids(kids);
        return new Intent(context, AllConversationsActivity.class)
                .putExtra(KEY_CONVERSATIONS, initialConversations)
                .putExtra(KEY_IS_OFFICE_CHAT, isOfficeChat);
    }


    @Override
    protected boolean shouldIndicateFiltersSelection()
    {
        return false;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so filter events reach only a live
        // screen.
        EventBus.getDefault().register(this);

        viewModel = ViewModelProviders.of(this).get(AllConversationsActivityVM.class);
        viewModel.init(initialConversations, isOfficeChat);

        setUpViews();
    }


    @Override
    protected void onDestroy()
    {
        // The loading dialog is dismissed before the activity goes away, so it is not left
        // showing.
        if (progressDialog != null) progressDialog.dismiss();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled child screen leaves this screen unchanged.
        if(resultCode != RESULT_OK)
            return;

        switch (requestCode)
        {
            case REQUEST_SELECT_KIDS:
                // The selected kids come back under "keyKids". An empty or missing selection ends
                // the flow without composing.
                ArrayList<Kid> kids = (ArrayList<Kid>) data.getSerializableExtra("keyKids");
                if(CollectionsHelper.isEmpty(kids))
                    return;

                startActivityForResult(ComposeMessageActivity.getIntent(self, kids), REQUEST_COMPOSE_MESSAGE);
                break;

            case REQUEST_COMPOSE_MESSAGE:
                // Reached after composing or after viewing a conversation. The model refreshes, a
                // rating screen opens if either the parent or the staff condition says it is time,
                // and RESULT_OK tells the caller something may have changed.
                viewModel.conversationsMayHaveChanged();

                RateAppScreenHelper rateAppScreenHelper = RateAppScreenHelper.getInstance();
                if(rateAppScreenHelper.getParentRatingShowingCondition().isTimeToShow() || rateAppScreenHelper.getStaffRatingShowingCondition().isTimeToShow())
                    startActivity(RateAppActivity.getIntent(self));

                setResult(RESULT_OK);
                break;
        }
    }


    @Subscribe
    public void onEvent(EventFiltersChanged e)
    {
        // A section change updates the subtitle and lets the model react to the new room.
        binding.toolbarContent.toolbarSubtitleTv.setText(UserDataStorage.getCurrentSectionName());
        viewModel.onRoomChange();
    }


    private void setUpViews()
    {
        // isOfficeChat is unboxed here and picks the title: the front office label when true, the
        // classroom label otherwise.
        setToolbarTitle(getString(isOfficeChat ? R.string.screen_messaging_channels_front_office_chat_label : R.string.screen_messaging_channels_classroom_chat_label));

        binding.toolbarContent.toolbarSubtitleTv.setText(UserDataStorage.getCurrentSectionName());

        setUpSearchViews();
        setOnClickListeners();
        setUpRecyclerView();
        setUpVmObservers();

        setUpGestureNavInsetsListener(binding.newMessageBtnLayout);
    }


    private void setUpSearchViews()
    {
        binding.filtersBtn.setOnClickListener(v -> viewModel.toggleShowUnread());

        binding.searchEt.setOnEditorActionListener((v, actionId, event) ->
        {
            if(actionId == EditorInfo.IME_ACTION_SEARCH)
            {
                // Only the search action runs a search, with lowercased and trimmed text, e.g. "
                // Mia " becomes "mia". The keyboard hides only if the model reports that it
                // searched, and returning true consumes every editor action.
                String keywords = binding.searchEt.getText().toString().toLowerCase().trim();
                boolean performedSearch = viewModel.onSearch(keywords);
                if(performedSearch)
                {
                    binding.searchEt.clearFocus();
                    SoftKeyboardHelper.hide(binding.searchEt);
                }
            }

            return true;
        });

        binding.searchEt.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                // Each keystroke passes the raw, untrimmed text to the model.
                viewModel.onKeystroke(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s)
            {
            }
        });

        binding.clearSearchBtn.setOnClickListener(v ->
        {
            // Clearing the text also fires onTextChanged with empty text, before the model is
            // asked to search with an empty string.
            binding.searchEt.setText(null);
            binding.searchEt.clearFocus();
            SoftKeyboardHelper.hide(binding.searchEt);
            viewModel.onSearch("");
        });

        // In the parent app the search field and its divider are hidden.
        if(MessagingChannelsActivityVM.isParentApp())
            ViewHelpers.setVisibility(View.GONE, binding.searchContainer, binding.searchDivider);
    }


    private void setUpRecyclerView()
    {
        // Item animations are turned off, so list replacements from setConversations appear
        // without animated transitions.
        binding.recyclerView.setEmptyView(binding.emptyView);
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.addItemDecoration(new SeparatorItemDecoration(self));
        binding.recyclerView.setIndexBarVisibility(false);
        binding.recyclerView.setItemAnimator(null);
    }


    private void setOnClickListeners()
    {
        binding.newMessageBtn.setOnClickListener(v ->
        {
            // Until the model has loaded kids the tap does nothing; the kids observer makes the
            // button visible once they load.
            ArrayList<Kid> allKids = viewModel.getKids().getValue();
            if(allKids == null)
                return;

            startActivityForResult(SelectKidsActivity.getIntent(self, allKids, false, false, false, false), REQUEST_SELECT_KIDS);
        });
    }


    private void setUpVmObservers()
    {
        // The dialog is created before the isLoading observer is attached, so the observer always
        // has a dialog to use. A null or false value dismisses it.
        progressDialog = ProgressDialogsHelper.create(self, R.string.progress_dialogs_loading);
        viewModel.getIsLoading().observe(self, isLoading ->
        {
            if(isLoading != null && isLoading)
                progressDialog.show();
            else
                progressDialog.dismiss();
        });

        viewModel.getKids().observe(self, kids ->
        {
            if(kids != null)
                showNewMessageBtn();
        });

        viewModel.getConversationWasRead().observe(self, id ->
        {
            // Read and delete updates are keyed by conversation id. They are ignored while the id
            // is empty, or before the first list has created the adapter.
            if(!TextUtils.isEmpty(id) && binding.recyclerView.getAdapter() != null)
                ((ConversationChannelsAdapter) binding.recyclerView.getAdapter()).markConversationAsRead(id);
        });

        viewModel.getDeleteConversation().observe(self, id ->
        {
            if(!TextUtils.isEmpty(id) && binding.recyclerView.getAdapter() != null)
                ((ConversationChannelsAdapter) binding.recyclerView.getAdapter()).deleteConversation(id);
        });

        viewModel.getConversations().observe(self, multipleHolder ->
        {
            if(multipleHolder != null)
                drawConversations(multipleHolder);
        });

        viewModel.getIsShowingUnread().observe(self, this::showUnreadLabel);

        viewModel.getIsClearSearchBtnVisible().observe(self, isClearSearchBtnVisible ->
        {
            if(isClearSearchBtnVisible == null)
                return;

            binding.clearSearchBtn.setVisibility(isClearSearchBtnVisible ? View.VISIBLE : View.GONE);
        });
    }


    /**
     * The first non-null holder builds the adapter; later holders replace its list and load-more
     * flag in place.
     */
    private void drawConversations(MultipleHolder multipleHolder)
    {
        if(adapter == null)
            setUpNewAdapter(multipleHolder);
        else
            ((ConversationChannelsAdapter) binding.recyclerView.getAdapter()).setConversations(multipleHolder.getMessages(), multipleHolder.canLoadMore());
    }


    private void setUpNewAdapter(MultipleHolder multipleHolder)
    {
        ConversationChannelsAdapter.Listener listener = new ConversationChannelsAdapter.Listener()
        {
            @Override
            public void onItemClick(ConversationMessage conversation)
            {
                // A conversation without a kid is ignored. Otherwise the conversation screen
                // starts under REQUEST_COMPOSE_MESSAGE and the model is told which conversation
                // was clicked.
                Kid kid = conversation.getKid();
                if(kid != null)
                {
                    startActivityForResult(ConversationActivity.getIntent(self, kid, conversation.getRecipient_carer_id()), REQUEST_COMPOSE_MESSAGE);
                    viewModel.onConversationClick(conversation);
                }
            }

            @Override
            public void loadMore()
            {
                // The adapter asks for the next page; the results arrive through the conversations
                // observer and drawConversations.
                viewModel.loadMore();
            }

            @Override
            public void close()
            {
                finish();
            }
        };
        adapter = new ConversationChannelsAdapter(multipleHolder.getMessages(), multipleHolder.canLoadMore(), true, isOfficeChat, listener);
        binding.recyclerView.setAdapter(adapter);
    }


    private void showUnreadLabel(Boolean showUnread)
    {
        if(showUnread == null)
            return;

        // When the unread filter is on, the button is tinted with the accent colour and the unread
        // label shows. A null value changes nothing.
        binding.filtersBtn.setColorFilter(getResources().getColor(showUnread ? R.color.colorAccent : R.color.white_with_38_percent_black));
        binding.unreadTv.setVisibility(showUnread ? View.VISIBLE : View.GONE);
    }


    private void showNewMessageBtn()
    {
        binding.newMessageBtn.setVisibility(View.VISIBLE);
    }
}
