package com.zalvevel.screens.conversations;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.zalvevel.base.BaseViewModel;
import com.zalvevel.base.SingleLiveEvent;
import com.zalvevel.network.ErrorsHandler;
import com.zalvevel.network.api.ConversationsApi;
import com.zalvevel.network.api.ParentApp_ConversationsApi;
import com.zalvevel.network.models.ConversationMessage;
import com.zalvevel.utils.CollectionsHelper;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

import io.reactivex.Observable;

@SuppressWarnings("WeakerAccess")
public class ConversationsFragmentVM extends BaseViewModel {
    private String searchString;

    MutableLiveData<Boolean> isLoading = new MutableLiveData<>();
    MutableLiveData<Boolean> isSearching = new MutableLiveData<>();
    MutableLiveData<Boolean> showUnread = new MutableLiveData<>();

    SingleLiveEvent<Void> stopSwipeRefreshAnimation = new SingleLiveEvent<>();
    SingleLiveEvent<String> conversationWasRead = new SingleLiveEvent<>();
    /** Emits the id of a conversation removed from the list right after it's clicked */
    SingleLiveEvent<String> deleteConversation = new SingleLiveEvent<>();
    SingleLiveEvent<Void> onLoadingError = new SingleLiveEvent<>();
    /* package */ MutableLiveData<ConversationMessage.MultipleHolder> conversations = new MutableLiveData<>();
    SingleLiveEvent<ConversationMessage> conversationClick = new SingleLiveEvent<>();

    public ConversationsFragmentVM(Application application) {
        super(application);
        showUnread.setValue(false);
    }

    public MutableLiveData<Boolean> getIsLoading() {
        return isLoading;
    }

    public MutableLiveData<Boolean> getIsSearching() {
        return isSearching;
    }

    public MutableLiveData<Boolean> getShowUnread() {
        return showUnread;
    }

    public SingleLiveEvent<Void> getStopSwipeRefreshAnimation() {
        return stopSwipeRefreshAnimation;
    }

    public SingleLiveEvent<String> getConversationWasRead() {
        return conversationWasRead;
    }

    public SingleLiveEvent<String> getDeleteConversation() {
        return deleteConversation;
    }

    public SingleLiveEvent<Void> getOnLoadingError() {
        return onLoadingError;
    }

    public MutableLiveData<ConversationMessage.MultipleHolder> getConversations() {
        return conversations;
    }

    public SingleLiveEvent<ConversationMessage> getConversationClick() {
        return conversationClick;
    }

    void init() {
        if (!hasLoadedConversations()) {
            fetchConversations(false, false);
        }
    }

    private boolean hasLoadedConversations() {
        return conversations.getValue() != null && !CollectionsHelper.isEmpty(conversations.getValue().getMessages());
    }

    boolean isParentApp() {
        return UserDataStorage.isParentApp();
    }

    void loadMore() {
        fetchConversations(true, false);
    }

    void pulledToRefresh() {
        fetchConversations(false, true);
    }

    void dataHasChanged() {
        fetchConversations(false , false);
    }

    private void fetchConversations(boolean isNextPageLoading, boolean forcedBySwipe) {
        if (ConversationsActivitySharedVM.isDisabled()) return;

        if (!isNextPageLoading) conversations.setValue(null);
        if (isNextPageLoading && conversations.getValue() != null && !conversations.getValue().canLoadMore()) return;
        if (!isNextPageLoading && !forcedBySwipe) isLoading.setValue(true);
        final Observable<ConversationMessage.MultipleHolder> observable = isParentApp() ?
                ParentApp_ConversationsApi.Creator.getConversations(getNextPage()) :
                ConversationsApi.Creator.getConversations(
                        getNextPage(),
                        searchString(),
                        showUnread.getValue());

        disposables.add(observable
                .doFinally(() -> {
                    isLoading.setValue(false);
                    if (forcedBySwipe) stopSwipeRefreshAnimation.call();
                })
                .subscribe(this::saveLoadedConversations, throwable -> {
                            ErrorsHandler.onError(getApplication())
                                    .accept(throwable);
                            if (isNextPageLoading) onLoadingError.call();
                        }
                ));
    }

    private void saveLoadedConversations(ConversationMessage.MultipleHolder loadedConversationsHolder) {
        if (hasLoadedConversations()) {
            ConversationMessage.MultipleHolder conversationsHolder = conversations.getValue();
            if (conversationsHolder != null) conversationsHolder.addLoadedConversations(loadedConversationsHolder);
            conversations.setValue(conversationsHolder);
        } else {
            conversations.setValue(loadedConversationsHolder);
        }
    }

    private Integer getNextPage() {
        return conversations.getValue() == null ? null : conversations.getValue().getPage() + 1;
    }

    private String searchString() {
        return TextUtils.isEmpty(searchString) || searchString.length() < ConversationsActivitySharedVM.SEARCH_MIN_CHARS_COUNT ? null : searchString.toLowerCase();
    }

    boolean onSearch(String query) {
        if (query.length() != 0 && query.length() < ConversationsActivitySharedVM.SEARCH_MIN_CHARS_COUNT) return false;
        searchString = query;
        updateSearchStatus();
        fetchConversations(false, false);
        return true;
    }

    private void updateSearchStatus() {
        isSearching.setValue(!TextUtils.isEmpty(searchString) || showUnread.getValue() == Boolean.TRUE);
    }

    /**
     * While the unread filter is applied, a clicked conversation is removed from the list;
     * otherwise it is only marked as read.
     */
    void onConversationClick(ConversationMessage conversationMessage) {
        conversationClick.setValue(conversationMessage);
        conversationWasRead.setValue(conversationMessage.getId());
        if (showUnread.getValue() == Boolean.TRUE) {
            ConversationMessage.MultipleHolder conversationsHolder = conversations.getValue();
            if (conversationsHolder != null) {
                int i = 0;
                for (int size = conversationsHolder.getMessages().size(); i < size; i++) {
                    if (conversationsHolder.getMessages().get(i).getId().equals(conversationMessage.getId())) {
                        conversationsHolder.getMessages().remove(i);
                        deleteConversation.setValue(conversationMessage.getId());
                        return;
                    }
                }
            }
        } else {
            ConversationMessage.MultipleHolder conversationsHolder = conversations.getValue();
            if (conversationsHolder != null)
                for (ConversationMessage message : conversationsHolder.getMessages()) {
                    if (message.getId().equals(conversationMessage.getId())) {
                        message.setUnread(false);
                        return;
                    }
                }
        }
    }

    void toggleShowUnread() {
        if (showUnread.getValue() == null) return;
        showUnread.setValue(!showUnread.getValue());
        dataHasChanged();
        updateSearchStatus();
    }
    
    void clearFilters() {
        disposables.add(ConversationsActivitySharedVM.clearFiltersDelay().subscribe(it -> {
            showUnread.setValue(false);
            searchString = "";
            fetchConversations(false, false);
        }));
    }
}
