package com.zalvevel.screens.conversations;

import android.annotation.SuppressLint;
import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.zalvevel.base.BaseViewModel;
import com.zalvevel.base.SingleLiveEvent;
import com.zalvevel.network.ErrorsHandler;
import com.zalvevel.network.api.ConversationsApi;
import com.zalvevel.network.api.KidsApi;
import com.zalvevel.network.models.ConversationMessage;
import com.zalvevel.network.models.Kid;
import com.zalvevel.utils.BundleSingleton;
import com.zalvevel.utils.CollectionsHelper;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.ArrayList;

/**
 * Backs the conversations list: the loaded pages, the search text, the unread-only filter and the
 * kids list. The server chosen depends on isOfficeChat.
 */
public class AllConversationsActivityVM extends BaseViewModel {
    /**
     * Non-empty search strings shorter than this are rejected by onSearch, and searchString()
     * sends them as null.
     */
    static final long SEARCH_MIN_CHARS_COUNT = 2;

    MutableLiveData<Boolean> isLoading = new MutableLiveData<>();
    MutableLiveData<ArrayList<Kid>> kids = new MutableLiveData<>();

    MutableLiveData<Boolean> isSearching = new MutableLiveData<>();
    MutableLiveData<Boolean> isShowingUnread = new MutableLiveData<>();
    SingleLiveEvent<Boolean> isClearSearchBtnVisible = new SingleLiveEvent<>();

    SingleLiveEvent<String> deleteConversation = new SingleLiveEvent<>();
    SingleLiveEvent<String> conversationWasRead = new SingleLiveEvent<>();
    MutableLiveData<ConversationMessage.MultipleHolder> conversations = new MutableLiveData<>();
    private String searchString;
    private Boolean isOfficeChat;

    public AllConversationsActivityVM(Application application) {
        super(application);
        // Starts false rather than null because toggleShowUnread does nothing while the value is
        // null.
        isShowingUnread.setValue(false);
    }

    public MutableLiveData<Boolean> getIsLoading() {
        return isLoading;
    }

    public MutableLiveData<ArrayList<Kid>> getKids() {
        return kids;
    }

    public MutableLiveData<Boolean> getIsSearching() {
        return isSearching;
    }

    public MutableLiveData<Boolean> getIsShowingUnread() {
        return isShowingUnread;
    }

    public SingleLiveEvent<Boolean> getIsClearSearchBtnVisible() {
        return isClearSearchBtnVisible;
    }

    public SingleLiveEvent<String> getDeleteConversation() {
        return deleteConversation;
    }

    public SingleLiveEvent<String> getConversationWasRead() {
        return conversationWasRead;
    }

    public MutableLiveData<ConversationMessage.MultipleHolder> getConversations() {
        return conversations;
    }

    /**
     * isOfficeChat is unboxed in fetchConversations, so it must be non-null before any fetch. The
     * given holder becomes the base for paging.
     */
    void init(ConversationMessage.MultipleHolder conversations, Boolean isOfficeChat) {
        fetchKidsListIfNeeded();
        this.isOfficeChat = isOfficeChat;
        this.conversations.setValue(conversations);
    }

    @SuppressLint("CheckResult")
    private void fetchKidsListIfNeeded() {
        // Uses the kids already stored in BundleSingleton. The network is asked only when none are
        // stored.
        if (BundleSingleton.getInstance().getKids() == null) {
            fetchKidsList();
        } else {
            setKidsValue(BundleSingleton.getInstance().getKids());
        }
    }

    private void fetchKidsList() {
        disposables.add(KidsApi.Creator.kids(true)
                .subscribe(
                        kidsHolder -> setKidsValue(kidsHolder.getKids()),
                        ErrorsHandler.onError(getApplication())
                )
        );
    }

    private void setKidsValue(ArrayList<Kid> kids) {
        this.kids.setValue(getFilteredKids(kids));
    }

    /**
     * Only the parent app drops inactive kids. Other apps get the same list instance back
     * unchanged.
     */
    private ArrayList<Kid> getFilteredKids(ArrayList<Kid> kids) {
        if (!UserDataStorage.isParentApp()) {
            return kids;
        }
        ArrayList<Kid> filteredKids = new ArrayList<>();
        for (Kid kid : kids) {
            if (kid.isActive()) {
                filteredKids.add(kid);
            }
        }
        return filteredKids;
    }

    /**
     * In unread mode a clicked conversation is no longer unread, so it is removed from the loaded
     * list. Otherwise it stays and is flagged read. The holder is changed in place without
     * setValue, so only the single events carry the change.
     */
    void onConversationClick(ConversationMessage conversation) {
        if (isShowingUnread.getValue() == Boolean.TRUE) {
            ConversationMessage.MultipleHolder loadedConversationHolder = conversations.getValue();
            if (loadedConversationHolder != null) {
                // The size is read once, which only holds because the loop breaks right after the
                // removal.
                for (int i = 0, messagesSize = loadedConversationHolder.getMessages().size(); i < messagesSize; i++) {
                    if (loadedConversationHolder.getMessages().get(i).getId().equals(conversation.getId())) {
                        loadedConversationHolder.getMessages().remove(i);
                        deleteConversation.setValue(conversation.getId());
                        break;
                    }
                }
            }
        } else {
            markConversationAsRead(conversation);
        }
    }

    private void markConversationAsRead(ConversationMessage conversation) {
        ConversationMessage.MultipleHolder loadedConversationHolder = conversations.getValue();
        if (loadedConversationHolder != null) {
            for (ConversationMessage item : loadedConversationHolder.getMessages()) {
                if (item.getId().equals(conversation.getId())) {
                    item.setUnread(false);
                    conversationWasRead.setValue(conversation.getId());
                    break;
                }
            }
        }
    }

    void conversationsMayHaveChanged() {
        fetchConversations(false);
    }

    void loadMore() {
        fetchConversations(true);
    }

    /**
     * false means reload from the first page. Clearing the value first makes getNextPage return
     * null and makes saveLoadedConversations replace the list instead of appending to it.
     */
    private void fetchConversations(boolean canLoadMore) {
        if (!canLoadMore) {
            conversations.setValue(null);
        }
        //If it's clear that there's no more items to load - jump out.
        if (canLoadMore && conversations.getValue() != null && !conversations.getValue().canLoadMore()) {
            return;
        }
        // Only a full reload shows the spinner, but doFinally hides it after any fetch.
        if (!canLoadMore) {
            isLoading.setValue(true);
        }
        Observable<ConversationMessage.MultipleHolder> conversationsObservable;
        if (isOfficeChat) {
            conversationsObservable = ConversationsApi.Creator.getAdminConversations(
                    getNextPage(),
                    searchString(),
                    isShowingUnread.getValue()
            );
        } else {
            conversationsObservable = ConversationsApi.Creator.getConversations(
                    getNextPage(),
                    searchString(),
                    isShowingUnread.getValue()
            );
        }
        disposables.add(
                conversationsObservable
                        .map(addTrailingItem())
                        .doFinally(() -> isLoading.setValue(false))
                        .subscribe(this::saveLoadedConversations,
                                ErrorsHandler.onError(getApplication())
                        ));
    }

    /**
     * When the server reports no further pages and the page is not empty, an item with id
     * "CloseAll" is appended to the end of the holder's own list. An empty last page gets no
     * marker.
     */
    public static Function<ConversationMessage.MultipleHolder, ConversationMessage.MultipleHolder> addTrailingItem() {
        return new Function<ConversationMessage.MultipleHolder, ConversationMessage.MultipleHolder>() {
            @Override
            public ConversationMessage.MultipleHolder apply(ConversationMessage.MultipleHolder holder) throws Exception {
                ArrayList<ConversationMessage> conversations = holder.getMessages();
                if (!holder.canLoadMore() && !holder.getMessages().isEmpty()) {
                    ConversationMessage trailingItem = new ConversationMessage();
                    trailingItem.setId("CloseAll");
                    conversations.add(trailingItem);
                }
                return holder;
            }
        };
    }

    /**
     * null asks for the first page. Otherwise the result is one past the last loaded page, e.g. 3
     * gives 4.
     */
    private Integer getNextPage() {
        if (conversations.getValue() == null) {
            return null;
        }
        return conversations.getValue().getPage() + 1;
    }

    private @Nullable
    String searchString() {
        // Lowercased, and null when too short. For example, "a" becomes null and "Ab" becomes
        // "ab".
        return (TextUtils.isEmpty(searchString) || searchString.length() < SEARCH_MIN_CHARS_COUNT
        ) ? null : searchString.toLowerCase();
    }

    private boolean hasLoadedConversations() {
        return conversations.getValue() != null &&
                !CollectionsHelper.isEmpty(conversations.getValue().getMessages());
    }

    /**
     * Replaces the holder when nothing is loaded, including after a reload or when the list is
     * empty. Otherwise later pages merge into the existing holder, and setValue re-emits that same
     * instance.
     */
    private void saveLoadedConversations(ConversationMessage.MultipleHolder remoteConversationHolder) {
        if (!hasLoadedConversations()) {
            conversations.setValue(remoteConversationHolder);
        } else {
            ConversationMessage.MultipleHolder loadedConversationHolder = conversations.getValue();
            if (loadedConversationHolder != null) {
                loadedConversationHolder.addLoadedConversations(remoteConversationHolder);
            }
            conversations.setValue(loadedConversationHolder);
        }
    }

    private void updateSearchStatus() {
        // True while a search text is set or the unread filter is on.
        isSearching.setValue(!TextUtils.isEmpty(searchString) || isShowingUnread.getValue() == Boolean.TRUE);
    }

    void onRoomChange() {
        // Always refetches kids from the network, bypassing the BundleSingleton copy, and then
        // reloads from the first page.
        fetchKidsList();
        fetchConversations(false);
    }

    void toggleShowUnread() {
        if (isShowingUnread.getValue() == null) {
            return;
        }
        isShowingUnread.setValue(
                !isShowingUnread.getValue()
        );
        // Reloads before updating isSearching, and both use the new flag value.
        fetchConversations(false);
        updateSearchStatus();
    }

    void onKeystroke(String searchString) {
        // Text that is only whitespace counts as empty for the clear button.
        isClearSearchBtnVisible.setValue(!searchString.trim().isEmpty());
    }

    /**
     * Returns false and changes nothing for 1 to SEARCH_MIN_CHARS_COUNT-1 characters. An empty
     * string clears the search and reloads.
     */
    boolean onSearch(String searchString) {
        int searchStringLength = searchString.length();
        if (searchStringLength != 0 && searchStringLength < SEARCH_MIN_CHARS_COUNT) {
            return false;
        } else {
            this.searchString = searchString;
            updateSearchStatus();
            fetchConversations(false);
            return true;
        }
    }
}
