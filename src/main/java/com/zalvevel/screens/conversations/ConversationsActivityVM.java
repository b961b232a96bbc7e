package com.zalvevel.screens.conversations;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.zalvevel.base.BaseViewModel;
import com.zalvevel.base.SingleLiveEvent;
import com.zalvevel.network.ErrorsHandler;
import com.zalvevel.network.api.ConversationsApi;
import com.zalvevel.network.api.KidsApi;
import com.zalvevel.network.api.ParentApp_ConversationsApi;
import com.zalvevel.network.api.ParentApp_KidsApi;
import com.zalvevel.network.models.ConversationMessage;
import com.zalvevel.network.models.Kid;
import com.zalvevel.network.models.Permissions;
import com.zalvevel.utils.BundleSingleton;
import com.zalvevel.utils.CollectionsHelper;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

import io.reactivex.Observable;

import java.util.ArrayList;

/**
 * Lists conversations with paging, search, an unread-only filter and the kids list. When the user
 * lacks messaging permission it only reports isDisabled.
 */
public class ConversationsActivityVM extends BaseViewModel {
    //---------------------------------------------Static fields-----------------------------------------------------------------------------------------

    static final long SEARCH_MIN_CHARS_COUNT = 2;

    //---------------------------------------------Fields-----------------------------------------------------------------------------------------
    private String searchString;
    MutableLiveData<Boolean> isLoading = new MutableLiveData<>();
    MutableLiveData<Boolean> isDisabled = new MutableLiveData<>();
    MutableLiveData<Boolean> clearBtnVisible = new MutableLiveData<>();
    MutableLiveData<ConversationMessage.MultipleHolder> conversations = new MutableLiveData<>();
    SingleLiveEvent<String> conversationWasRead = new SingleLiveEvent<>();
    SingleLiveEvent<String> deleteConversation = new SingleLiveEvent<>();
    SingleLiveEvent<Void> swipeRefreshShouldStop = new SingleLiveEvent<>();
    SingleLiveEvent<Void> onLoadingError = new SingleLiveEvent<>();
    MutableLiveData<Boolean> isSearching = new MutableLiveData<>();
    MutableLiveData<Boolean> showUnread = new MutableLiveData<>();
    MutableLiveData<ArrayList<Kid>> kids = new MutableLiveData<>();


    //---------------------------------------------Constructor-----------------------------------------------------------------------------------------
    public ConversationsActivityVM(Application application) {
        super(application);
        // A disabled screen never fetches. showUnread stays null, so toggleShowUnread does
        // nothing.
        if (isDisabled()) {
            isDisabled.setValue(true);
        } else {
            init();
        }
    }

    //------------------------------------------------Getters-----------------------------------------------------------------------------------------
    public MutableLiveData<Boolean> getIsLoading() {
        return isLoading;
    }

    public MutableLiveData<Boolean> getIsDisabled() {
        return isDisabled;
    }

    public MutableLiveData<Boolean> getClearBtnVisible() {
        return clearBtnVisible;
    }

    public MutableLiveData<ConversationMessage.MultipleHolder> getConversations() {
        return conversations;
    }

    public SingleLiveEvent<String> getConversationWasRead() {
        return conversationWasRead;
    }

    public SingleLiveEvent<String> getDeleteConversation() {
        return deleteConversation;
    }

    public SingleLiveEvent<Void> getSwipeRefreshShouldStop() {
        return swipeRefreshShouldStop;
    }

    public SingleLiveEvent<Void> getOnLoadingError() {
        return onLoadingError;
    }

    public MutableLiveData<Boolean> getIsSearching() {
        return isSearching;
    }

    public MutableLiveData<Boolean> getShowUnread() {
        return showUnread;
    }

    public MutableLiveData<ArrayList<Kid>> getKids() {
        return kids;
    }

    //---------------------------------------------Private methods-----------------------------------------------------------------------------------------
    private boolean isDisabled() {
        // The parent app is never disabled. Staff need the PARENTS_MESSAGING permission.
        if(isParentApp()) return false;
        return UserDataStorage.hasNoPermission(Permissions.Name.PARENTS_MESSAGING);
    }

    private void init() {
        // conversations is empty at construction, so this always fetches. It runs before
        // showUnread is set, so the first staff request passes null as the unread filter.
        if(!hasLoadedConversations()) fetchConversations(false, false);
        showUnread.setValue(false);
        // Kids cached in BundleSingleton are reused; otherwise they are fetched.
        if(BundleSingleton.getInstance().getKids() == null) fetchKidsList();
        else setKidsValue(BundleSingleton.getInstance().getKids());
    }

    //---------------------------------------------Screen events-----------------------------------------------------------------------------------------
    void onKeystoke(String s) {
        // Trimming keeps the clear button hidden for whitespace-only input.
        clearBtnVisible.setValue(!s.trim().isEmpty());
    }

    void toggleShowUnread() {
        if(showUnread.getValue() == null) return;
        showUnread.setValue(!showUnread.getValue());
        // Changing the filter reloads from the first page.
        dataHasChanged();
        updateSearchStatus();
    }

    boolean onSearch(String s) {
        // Empty input clears the search. One character returns false without fetching: "a" is
        // rejected, while "ab" searches.
        if (s.length() == 0 || s.length() >= SEARCH_MIN_CHARS_COUNT) {
            searchString = s;
            updateSearchStatus();
            fetchConversations(false, false);
            return true;
        }
        return false;
    }

    private void updateSearchStatus() {
        // Comparing with Boolean.TRUE makes a null showUnread count as off.
        isSearching.setValue(!TextUtils.isEmpty(searchString) || showUnread.getValue() == Boolean.TRUE);
    }

    //---------------------------------------------Package methods-----------------------------------------------------------------------------------------
    boolean isParentApp() {
        return UserDataStorage.isParentApp();
    }

    //---------------------------------------------Kids Methods-----------------------------------------------------------------------------------------

    private void setKidsValue(ArrayList<Kid> kids) {
        this.kids.setValue(getFilteredKids(kids));
    }

    private ArrayList<Kid> getFilteredKids(ArrayList<Kid> kids) {
        // The parent app shows only active kids. Staff get the list as returned.
        if(!UserDataStorage.isParentApp()) return kids;
        ArrayList<Kid> resultKids = new ArrayList<>();
        for(Kid kid : kids) {
            if(kid.isActive()) resultKids.add(kid);
        }
        return resultKids;
    }

    private void fetchKidsList() {
        isLoading.setValue(true);
        Observable<Kid.MultipleHolder> holders;
        if(isParentApp()) holders = ParentApp_KidsApi.Creator.kids();
        else holders = KidsApi.Creator.kids(true);
        disposables.add(holders
                .doFinally(() -> isLoading.setValue(false))
                .subscribe(holder -> setKidsValue(holder.getKids()), ErrorsHandler.onError(getApplication())));
    }

    //---------------------------------------------Network methods-----------------------------------------------------------------------------------------
    private boolean hasLoadedConversations() {
        return conversations.getValue() != null && !CollectionsHelper.isEmpty(conversations.getValue().getMessages());
    }

    void pulledToRefresh() {
        fetchConversations(false, true);
    }

    void loadMore() {
        fetchConversations(true, false);
    }

    void dataHasChanged() {
        fetchConversations(false, false);
    }

    void onFiltersChanged() {
        fetchKidsList();
    }

    void onConversationClick(ConversationMessage conversation) {
        conversationWasRead.setValue(conversation.getId());
        // In unread-only mode a read conversation no longer fits the filter. It is removed from
        // the held list in place, and deleteConversation tells the view which row to drop, because
        // the LiveData is not re-set.
        if(showUnread.getValue() == Boolean.TRUE) {
            ConversationMessage.MultipleHolder holder = conversations.getValue();
            if(holder == null) return;
            for(int i = 0, l = holder.getMessages().size(); i < l; i++) {
                if(holder.getMessages().get(i).getId().equals(conversation.getId())) {
                    holder.getMessages().remove(i);
                    deleteConversation.setValue(conversation.getId());
                    break;
                }
            }
        } else {
            ConversationMessage.MultipleHolder holder = conversations.getValue();
            if(holder == null) return;
            for(ConversationMessage msg : holder.getMessages()) {
                if(msg.getId().equals(conversation.getId())) {
                    // Outside unread-only mode the conversation stays listed and is only marked
                    // read in place.
                    msg.setUnread(false);
                    break;
                }
            }
        }
    }

    private void fetchConversations(boolean bottomRefresh, boolean isSwipeToRefreshUsed) {
        // Clearing first makes getNextPage return null, so a reload starts from the first page and
        // saveLoadedConversations replaces rather than appends.
        if(!bottomRefresh) conversations.setValue(null);
        // Load-more stops once the held holder reports no further pages.
        if (bottomRefresh && conversations.getValue() != null && !conversations.getValue().canLoadMore()) {
            return;
        }
        // The full-screen spinner is only for a fresh, non-swipe load. Swipe refresh is stopped
        // through swipeRefreshShouldStop in doFinally.
        if(!bottomRefresh && !isSwipeToRefreshUsed) isLoading.setValue(true);
        Observable<ConversationMessage.MultipleHolder> holderObservable;
        if(isParentApp()) {
            holderObservable = ParentApp_ConversationsApi.Creator.getConversations(getNextPage());
        } else {
            holderObservable = ConversationsApi.Creator.getConversations(getNextPage(), searchString(), showUnread.getValue());
        }
        disposables.add(holderObservable
            .doFinally(() -> {
                isLoading.setValue(false);
                if(isSwipeToRefreshUsed) swipeRefreshShouldStop.setValue(null);
            })
            .subscribe(this::saveLoadedConversations, error -> {
                ErrorsHandler.onError(getApplication()).accept(error);
                // Only load-more failures raise onLoadingError. Reload failures go to
                // ErrorsHandler alone.
                if (bottomRefresh) onLoadingError.call();
            })
        );
    }

    private void saveLoadedConversations(ConversationMessage.MultipleHolder holder) {
        // A further page is appended when the held list has messages. A missing or empty list is
        // replaced. Setting the same holder again re-notifies observers.
        if(hasLoadedConversations()) {
            ConversationMessage.MultipleHolder holderToUpdate = conversations.getValue();
            if(holderToUpdate != null) holderToUpdate.addLoadedConversations(holder);
            conversations.setValue(holderToUpdate);
        } else {
            conversations.setValue(holder);
        }
    }

    //---------------------------------------------Helper methods-----------------------------------------------------------------------------------------

    private Integer getNextPage() {
        // Page after the held one: with page 3 held, this requests 4. Returns null when nothing is
        // held.
        return conversations.getValue() == null ? null : conversations.getValue().getPage() + 1;
    }

    private String searchString() {
        // Sends the term lowercased, e.g. "Ab" becomes "ab". Anything shorter than the minimum is
        // sent as null.
        return TextUtils.isEmpty(searchString) || searchString.length() < SEARCH_MIN_CHARS_COUNT ? null : searchString.toLowerCase();
    }

}
