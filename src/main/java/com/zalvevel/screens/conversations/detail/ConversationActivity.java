/*
 * Shows one kid's conversation. The kid, an optional recipient carer id and the office-chat flag
 * come from the intent extras and are passed to ConversationActivityVM in onCreate; after that the
 * views are built and subscribed to the view model's LiveData streams. User actions are forwarded
 * to the view model: sending, resending, deleting, copying, scrolling, choosing a parent tab and
 * connectivity recovery. The view model's emissions then drive the message adapter, progress
 * dialog, smart-reply chips and parent tabs. init reads the three injected fields right after
 * super.onCreate, so they must already hold the extras at that point.
 */
package com.zalvevel.screens.conversations.detail;

import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.f2prateek.dart.InjectExtra;
import com.google.android.material.tabs.TabLayout;
import com.google.mlkit.nl.smartreply.SmartReplySuggestion;
import com.zalvevel.R;
import com.zalvevel.base.BaseActivity;
import com.zalvevel.custom_widgets.recyclerview.ScreenMarginItemDecoration;
import com.zalvevel.databinding.ScreenConversationBinding;
import com.zalvevel.network.models.CarerFull;
import com.zalvevel.network.models.ConversationMessage;
import com.zalvevel.network.models.Kid;
import com.zalvevel.screens.conversations.settings.ConversationsSettingsActivity;
import com.zalvevel.screens.conversations.settings.PrivateConversation_StaffNoteDialog;
import com.zalvevel.screens.conversations.settings.PrivateParentConversationNoteDialog;
import com.zalvevel.utils.AvatarsHelper;
import com.zalvevel.utils.CollectionsHelper;
import com.zalvevel.utils.ProgressDialogsHelper;
import com.zalvevel.utils.ScreenHelpers;
import com.zalvevel.utils.SoftKeyboardHelper;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

import java.util.List;

public class ConversationActivity extends BaseActivity implements PrivateParentConversationNoteDialog.Listener {

    /**
     * These strings must equal the literal keys that ConversationActivity$$ExtraInjector reads. If
     * one is renamed here alone, the required extras read as missing and injection throws.
     */
    private static final String KEY_KID = "keyKid";
    private static final String KEY_RECIPIENT_CARER_ID = "keyRecipientCarerId";
    private static final String KEY_IS_OFFICE_CHAT = "keyIsOfficeChat";

    @InjectExtra(KEY_KID) Kid kid;
    /**
     * Only this extra may be absent; kid and isOfficeChat are required by the injector.
     */
    @Nullable @InjectExtra(KEY_RECIPIENT_CARER_ID) String recipientCarerId;
    @InjectExtra(KEY_IS_OFFICE_CHAT) Boolean isOfficeChat;

    private ScreenConversationBinding binding;

    private ConversationActivityVM viewModel;
    private ProgressDialog progressDialog;

    private ConnectivityManager.NetworkCallback networkCallback;
    private ClipboardManager clipboard;

    /**
     * Closing the keyboard on outside touches is handled by dispatchTouchEvent instead, which
     * treats the whole message panel as inside.
     */
    @Override
    protected boolean shouldCloseKeyboardOnTouchOutsideFocusView() {
        return false;
    }

    @Override
    protected boolean shouldIndicateFiltersSelection() {
        return false;
    }

    @Override
    protected void setUpViewBinding() {
        binding = ScreenConversationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    /**
     * Opens an ordinary chat by passing false for the office flag.
     */
    public static Intent getIntent(Context context, @NonNull Kid kid, @Nullable String recipientCarerId) {
        return getIntent(context, kid, recipientCarerId, false);
    }

    /**
     * A null is_office reaches the injector as a null extra, which it rejects as missing. A null
     * recipientCarerId is accepted and leaves the field null.
     */
    public static Intent getIntent(Context context, @NonNull Kid kid, @Nullable String recipientCarerId, Boolean is_office) {
        return new Intent(context, ConversationActivity.class)
                .putExtra(KEY_KID, kid)
                .putExtra(KEY_RECIPIENT_CARER_ID, recipientCarerId)
                .putExtra(KEY_IS_OFFICE_CHAT, is_office);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept for the copy action in the messages adapter listener.
        clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // init runs on every onCreate, including a recreation that gets back the same
        // activity-scoped view model.
        viewModel = ViewModelProviders.of(this).get(ConversationActivityVM.class);
        viewModel.init(kid, recipientCarerId, isOfficeChat);
        setUpViews();
    }

    @Override
    protected void onDestroy() {
        // progressDialog is null if setUpVmObservers never ran. The dialog is dismissed before
        // super.onDestroy so its window is not left attached to a finished activity.
        if (progressDialog != null) progressDialog.dismiss();
        super.onDestroy();
        // networkCallback is non-null only while registered, because onAvailable clears it after
        // unregistering itself. Unregistering a callback twice makes ConnectivityManager throw
        // IllegalArgumentException.
        if (networkCallback != null) {
            getSystemService(ConnectivityManager.class).unregisterNetworkCallback(networkCallback);
            networkCallback = null;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Only the parent app gets the settings menu; otherwise the base menu handling applies.
        if(UserDataStorage.isParentApp()) {
            getMenuInflater().inflate(R.menu.conversation, menu);
            return true;
        } else {
            return super.onCreateOptionsMenu(menu);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Opens the same settings screen as changeSetting, the note dialog's listener callback.
        if(item.getItemId() == R.id.conversation_settings) {
            startActivity(ConversationsSettingsActivity.getIntent(self, kid));
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Acts only when a finger lifts while an EditText has focus and the touch is outside the
        // message panel. The raw coordinates and getGlobalVisibleRect both use screen space, so
        // tapping the send button inside the panel keeps the keyboard open.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            View v = getCurrentFocus();
            if (v instanceof EditText) {
                Rect outRect = new Rect();
                binding.messagePanel.getGlobalVisibleRect(outRect);
                if (!outRect.contains((int) event.getRawX(), (int) event.getRawY())) {
                    v.clearFocus();
                    SoftKeyboardHelper.hide(v);
                }
            }
        }

        // The event is always passed on, so the tapped view still receives it after focus is
        // cleared.
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void changeSetting() {
        startActivity(ConversationsSettingsActivity.getIntent(self, kid));
    }

    private void setUpViews() {
        setToolbarTitle(kid.getName());
        AvatarsHelper.load(binding.toolbarContent.toolbarAvatarImg, kid);
        // The private-chat icon appears only when the kid has hide_messages entries.
        binding.toolbarContent.viewToolbarConversationHeaderPrivateChatImg
                .setVisibility(CollectionsHelper.isEmpty(kid.getHide_messages()) ? View.GONE : View.VISIBLE);

        setUpRecyclerView();
        setOnClickListeners();
        setUpVmObservers();
    }

    private void setUpRecyclerView() {
        binding.recyclerView.setEmptyView(binding.emptyView);
        binding.recyclerView.setIndexBarVisibility(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(self);
        // Stacking from the end keeps a short conversation at the bottom, next to the input.
        layoutManager.setStackFromEnd(true);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Fires on scroll-state changes rather than on every pixel.
                // findFirstVisibleItemPosition returns -1 when nothing is laid out.
                viewModel.onScrolled(layoutManager.findFirstVisibleItemPosition());
            }
        });
        binding.recyclerView.addItemDecoration(new ScreenMarginItemDecoration(ScreenMarginItemDecoration.Type.HORIZONTAL_AND_BOTTOM));
    }

    private void setOnClickListeners() {
        binding.sendMessageBtn.setOnClickListener(v -> {
            // Whitespace-only input is not sent, but the field is cleared either way.
            String text = binding.messageEt.getText().toString().trim();
            if (!TextUtils.isEmpty(text)) {
                viewModel.sendMessage(text);
            }
            binding.messageEt.setText("");
        });
        binding.scrollBackBtn.setOnClickListener(v -> scrollToBottom(true));
        binding.toolbarContent.getRoot().setOnClickListener(v -> {
            // Kid details open only in the staff app, and only with the carers permission.
            if (!viewModel.isParentApp() && viewModel.hasCarersPermission()) {
                KidDetailsDialog.show(self, kid);
            }
        });
    }

    private void setUpVmObservers() {
        // Created once here. LiveData delivers its current value to a new observer, so the first
        // show or dismiss can happen immediately.
        progressDialog = ProgressDialogsHelper.create(self, R.string.progress_dialogs_loading);
        viewModel.getIsLoading().observe(self, isLoading -> {
            // A null loading state counts as not loading.
            if (isLoading == null || !isLoading) {
                progressDialog.dismiss();
            } else {
                progressDialog.show();
            }
        });
        viewModel.getSubTitle().observe(self, subTitle -> binding.toolbarContent.toolbarSubtitleTv.setText(subTitle));
        viewModel.getPrivateParents().observe(self, parents -> {
            // A null or empty list leaves any existing tabs as they are.
            if (!CollectionsHelper.isEmpty(parents)) {
                drawPrivateParentsTabs(parents);
            }
        });
        viewModel.getMessages().observe(self, messages -> {
            if (messages != null) {
                // The first non-null list creates the adapter together with the item listener and
                // the next-page callback. Later lists replace its data and keep the same adapter.
                // Each emission jumps to the newest message without animation.
                if (binding.recyclerView.getAdapter() == null) {
                    ConversationMessagesAdapter.Listener listener = new ConversationMessagesAdapter.Listener() {
                        @Override
                        public void onDeleteMessage(ConversationMessage message) {
                            viewModel.deleteMessage(message.getId());
                        }

                        @Override
                        public void sendMessageAgain(ConversationMessage message) {
                            viewModel.sendMessageAgain(message);
                        }

                        @Override
                        public void onCopyMessage(ConversationMessage message) {
                            // The message id is the clip label and the message text is the copied
                            // content.
                            ClipData data = ClipData.newPlainText(message.getId(), message.getText());
                            clipboard.setPrimaryClip(data);
                        }
                    };
                    ConversationMessagesAdapter adapter = new ConversationMessagesAdapter(messages,
                            viewModel.canLoadMore(), () -> viewModel.nextPage(), listener);
                    binding.recyclerView.setAdapter(adapter);
                } else {
                    ((ConversationMessagesAdapter) binding.recyclerView.getAdapter())
                            .setConversations(messages, viewModel.canLoadMore());
                }
                scrollToBottom(false);
            }
        });
        viewModel.getNextPageMessages().observeEvent(self, messages -> {
            // Next-page results are dropped if no adapter exists yet, because there is no first
            // page to append to.
            if (binding.recyclerView.getAdapter() != null) {
                ((ConversationMessagesAdapter) binding.recyclerView.getAdapter())
                        .addNextConversations(messages, viewModel.canLoadMore());
            }
        });
        // RESULT_OK tells the caller that the conversation changed.
        viewModel.getMessagePosted().observeEvent(self, aVoid -> setResult(RESULT_OK));
        viewModel.getMessageDeleted().observeEvent(self, deletedMessage -> {
            setResult(RESULT_OK);
            // Only archived deletions are marked in place in the adapter; other deletions leave it
            // untouched here.
            if (binding.recyclerView.getAdapter() != null
                    && deletedMessage != null
                    && deletedMessage.isArchived()) {
                ((ConversationMessagesAdapter) binding.recyclerView.getAdapter()).markMessageAsDeleted(deletedMessage);
            }
        });
        viewModel.getShouldShowScrollBack().observe(self, shouldShow -> {
            if (shouldShow != null) {
                binding.scrollBackBtn.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
            }
        });
        viewModel.getShouldShowParentNote().observe(self, event -> {
            PrivateParentConversationNoteDialog.show(self);
        });
        viewModel.getShouldShowStaffNote().observe(self, shouldShow -> {
            PrivateConversation_StaffNoteDialog.show(self, kid.getFirstNameOrFullName());
        });
        // A null or empty suggestion list hides the chip row.
        viewModel.getSmartReplies().observe(self, smartReplies -> {
            if (CollectionsHelper.isEmpty(smartReplies)) {
                binding.suggestionsLayoutHolder.setVisibility(View.GONE);
            } else {
                binding.suggestionsLayoutHolder.setVisibility(View.VISIBLE);
                drawSmartReplies(smartReplies);
            }
        });
        viewModel.getListenForNet().observeEvent(self, arg -> setUpConnectivityListener());
    }

    private void drawSmartReplies(List<SmartReplySuggestion> smartReplies) {
        // The old chips are removed so each emission replaces them instead of adding to them.
        binding.suggestionsLayout.removeAllViews();
        // All chips share one params object: wrap-content width, a height taken from a dimension
        // resource, and an 8dp right gap.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                getResources().getDimensionPixelSize(R.dimen.conversation_smart_replies_bg_height));
        layoutParams.rightMargin = ScreenHelpers.dpToPx(8.0f);
        LayoutInflater inflater = LayoutInflater.from(self);
        for (SmartReplySuggestion smartReply : smartReplies) {
            TextView suggestionTv = (TextView) inflater.inflate(R.layout.view_smart_reply, binding.suggestionsLayout, false);
            suggestionTv.setText(smartReply.getText());
            suggestionTv.setLayoutParams(layoutParams);
            // Tapping a chip replaces the input text but does not send it.
            suggestionTv.setOnClickListener(view -> binding.messageEt.setText(smartReply.getText()));
            binding.suggestionsLayout.addView(suggestionTv);
        }
    }

    private void drawPrivateParentsTabs(List<CarerFull> parents) {
        binding.parentsTabLayout.removeAllTabs();
        binding.parentsTabLayout.setVisibility(View.VISIBLE);
        for (CarerFull parent : parents) {
            TabLayout.Tab tab = binding.parentsTabLayout.newTab();
            tab.setText(parent.getFirstNameOrFullName());
            // The tag carries the CarerFull, so the listener can pass it to the view model without
            // an index lookup.
            tab.setTag(parent);
            binding.parentsTabLayout.addTab(tab);
        }
        binding.parentsTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                CarerFull parent = (CarerFull) tab.getTag();
                if (parent != null) {
                    viewModel.onParentTabSelected(parent);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // TabLayout already selected the first tab during addTab, before the listener was
        // attached. Restoring position 0 therefore only fires onTabReselected, which does nothing,
        // while position 2 fires onTabSelected and notifies the view model.
        Integer activeTabPosition = viewModel.activeTabPosition();
        if (activeTabPosition != null) {
            selectParentTab(activeTabPosition);
        }
    }

    private void selectParentTab(Integer tabPosition) {
        // getTabAt returns null for an out-of-range position, so an index beyond the current
        // parent list is ignored.
        TabLayout.Tab tabAt = binding.parentsTabLayout.getTabAt(tabPosition);
        if (tabAt != null) {
            tabAt.select();
        }
    }

    private void scrollToBottom(boolean showAnim) {
        RecyclerView.Adapter adapter = binding.recyclerView.getAdapter();
        if (adapter != null && adapter.getItemCount() > 0) {
            // The last item is at count minus one; 20 items scroll to index 19. scrollToPosition
            // does not change the scroll state, so the view model is told the position directly.
            int newPosition = adapter.getItemCount() - 1;
            if (showAnim) {
                binding.recyclerView.smoothScrollToPosition(newPosition);
            } else {
                binding.recyclerView.scrollToPosition(newPosition);
            }
            viewModel.onScrolled(newPosition);
        }
    }

    private void setUpConnectivityListener() {
        ConnectivityManager connectivityManager = getSystemService(ConnectivityManager.class);
        // This callback is used only once; a new one is built each time the view model asks to
        // listen.
        networkCallback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(@NonNull Network network) {
                // Fires once, then unregisters itself and clears the field so onDestroy does not
                // unregister it again. Android calls onAvailable straight after registration if a
                // default network already exists. The call runs on a ConnectivityManager thread,
                // not the main thread.
                connectivityManager.unregisterNetworkCallback(this);
                networkCallback = null;
                viewModel.onConnectivityRecovery();
            }
        };
        connectivityManager.registerDefaultNetworkCallback(networkCallback);
    }
}
