package com.zalvevel.screens.conversations;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.zalvevel.base.BaseViewModel;
import com.zalvevel.base.SingleLiveEvent;
import com.zalvevel.network.ErrorsHandler;
import com.zalvevel.network.api.ConversationsApi;
import com.zalvevel.network.api.DropOffNotesApi;
import com.zalvevel.network.api.KidsApi;
import com.zalvevel.network.api.ParentApp_ConversationsApi;
import com.zalvevel.network.api.ParentApp_KidsApi;
import com.zalvevel.network.models.ConversationMessage;
import com.zalvevel.network.models.DropOffNote;
import com.zalvevel.network.models.Kid;
import com.zalvevel.network.models.Permissions;
import com.zalvevel.network.models.UnreadIndicators;
import com.zalvevel.screens.conversations.MessagingChannelsAdapter.ChannelType;
import com.zalvevel.screens.conversations.MessagingChannelsAdapter.ListItem;
import com.zalvevel.utils.BundleSingleton;
import com.zalvevel.utils.feature_flags.FeatureFlagHelper;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

import io.reactivex.Observable;

import java.util.ArrayList;

/**
 * Backs the messaging channels: which channels the user sees, their unread flags, the first page
 * of each chat, the drop-off notes, the kid-name search and the unread-only filter.
 */
public class MessagingChannelsActivityVM extends BaseViewModel {

    static final long SEARCH_MIN_CHARS_COUNT = 2;

    public enum ViewsVisibility {REGULAR, REGULAR_NO_MESSAGING, NO_ROOM_ACCESS, NO_CHANNELS_TO_DISPLAY}

    public enum EmptyViewType {NO_ROOM_ACCESS, NO_CHANNELS_TO_DISPLAY, SEARCH}

    MutableLiveData<Boolean> isLoading = new MutableLiveData<>();
    MutableLiveData<ArrayList<Kid>> kids = new MutableLiveData<>();
    MutableLiveData<ArrayList<ListItem>> channelTypesForUi = new MutableLiveData<>();
    MutableLiveData<Boolean> hasUnreadConversations = new MutableLiveData<>();
    MutableLiveData<Boolean> hasUnreadAdminConversations = new MutableLiveData<>();
    MutableLiveData<Boolean> hasUnreadDoNotes = new MutableLiveData<>();
    MutableLiveData<ConversationMessage.MultipleHolder> conversations = new MutableLiveData<>();
    MutableLiveData<ConversationMessage.MultipleHolder> adminConversations = new MutableLiveData<>();
    SingleLiveEvent<String> conversationWasRead = new SingleLiveEvent<>();
    SingleLiveEvent<String> adminConversationWasRead = new SingleLiveEvent<>();
    MutableLiveData<EmptyViewType> emptyViewState = new MutableLiveData<>();
    MutableLiveData<ViewsVisibility> viewsVisibilityState = new MutableLiveData<>();
    MutableLiveData<Boolean> isShowingUnread = new MutableLiveData<>();
    SingleLiveEvent<Boolean> isClearSearchBtnVisible = new SingleLiveEvent<>();
    SingleLiveEvent<Void> stopSwipeRefresh = new SingleLiveEvent<>();

    private final ArrayList<ListItem> channels = new ArrayList<>();
    private ArrayList<DropOffNote> dropOffNotes;
    private String searchString;

    public MessagingChannelsActivityVM(Application application) {
        super(application);
        isShowingUnread.setValue(false);
        setUpChannels();
        if (canMessage()) {
            if (BundleSingleton.getInstance().getKids() != null) setKidsValue(BundleSingleton.getInstance().getKids());
            else fetchKids();
        }
        fetchUnreadIndicators();
    }

    public MutableLiveData<Boolean> getIsLoading() {
        return isLoading;
    }

    public MutableLiveData<ArrayList<Kid>> getKids() {
        return kids;
    }

    public MutableLiveData<ArrayList<ListItem>> getChannelTypesForUi() {
        return channelTypesForUi;
    }

    public MutableLiveData<Boolean> getHasUnreadConversations() {
        return hasUnreadConversations;
    }

    public MutableLiveData<Boolean> getHasUnreadAdminConversations() {
        return hasUnreadAdminConversations;
    }

    public MutableLiveData<Boolean> getHasUnreadDoNotes() {
        return hasUnreadDoNotes;
    }

    public MutableLiveData<ConversationMessage.MultipleHolder> getConversations() {
        return conversations;
    }

    public MutableLiveData<ConversationMessage.MultipleHolder> getAdminConversations() {
        return adminConversations;
    }

    public SingleLiveEvent<String> getConversationWasRead() {
        return conversationWasRead;
    }

    public SingleLiveEvent<String> getAdminConversationWasRead() {
        return adminConversationWasRead;
    }

    public MutableLiveData<EmptyViewType> getEmptyViewState() {
        return emptyViewState;
    }

    public MutableLiveData<ViewsVisibility> getViewsVisibilityState() {
        return viewsVisibilityState;
    }

    public MutableLiveData<Boolean> getIsShowingUnread() {
        return isShowingUnread;
    }

    public SingleLiveEvent<Boolean> getIsClearSearchBtnVisible() {
        return isClearSearchBtnVisible;
    }

    public SingleLiveEvent<Void> getStopSwipeRefresh() {
        return stopSwipeRefresh;
    }

    public static boolean isParentApp() {
        return UserDataStorage.isParentApp();
    }

    /**
     * Classroom chat for parents and for staff allowed to message parents; front-office chat for
     * parents and admins under its flag; drop-off notes for staff under their flag.
     */
    private void setUpChannels() {
        boolean parent = isParentApp();
        if (parent || !UserDataStorage.hasNoPermission(Permissions.Name.PARENTS_MESSAGING)) {
            channels.add(new ListItem(ChannelType.CLASSROOM));
        }
        if ((parent || UserDataStorage.isTeacherAdmin())
                && FeatureFlagHelper.getInstance().checkFeatureFlag(FeatureFlagHelper.STAFF_ADMIN_MESSAGE_VIEW)) {
            channels.add(new ListItem(ChannelType.FRONT_OFFICE));
        }
        if (!parent && FeatureFlagHelper.getInstance().checkFeatureFlag(FeatureFlagHelper.DO_NOTES_FEATURE_FLAG_KEY)) {
            channels.add(new ListItem(ChannelType.DROP_OFF_NOTES));
        }
        updateState();
    }

    /**
     * A staff member without any room of their own has no access to the room's messages.
     */
    private boolean hasNoRoomAccess() {
        return !isParentApp() && UserDataStorage.getCurrentSection() == null;
    }

    /**
     * Kids are loaded only for writing a new message, so only when one may be written.
     */
    private boolean canMessage() {
        return viewsVisibilityState.getValue() == ViewsVisibility.REGULAR;
    }

    private void updateState() {
        if (channels.isEmpty()) {
            viewsVisibilityState.setValue(ViewsVisibility.NO_CHANNELS_TO_DISPLAY);
            emptyViewState.setValue(EmptyViewType.NO_CHANNELS_TO_DISPLAY);
        } else if (hasNoRoomAccess()) {
            viewsVisibilityState.setValue(ViewsVisibility.NO_ROOM_ACCESS);
            emptyViewState.setValue(EmptyViewType.NO_ROOM_ACCESS);
        } else {
            viewsVisibilityState.setValue(isParentApp() || UserDataStorage.hasWritePermission(Permissions.Name.PARENTS_MESSAGING)
                    ? ViewsVisibility.REGULAR : ViewsVisibility.REGULAR_NO_MESSAGING);
            emptyViewState.setValue(EmptyViewType.SEARCH);
        }
        publishChannels();
    }

    /**
     * While a search or the unread filter is on, only channels with matches are listed, so no
     * match at all shows the search empty state.
     */
    private void publishChannels() {
        ArrayList<ListItem> visible = new ArrayList<>();
        if (!hasNoRoomAccess()) {
            for (ListItem item : channels) {
                if (!isSearching() || hasContent(item)) visible.add(item);
            }
        }
        channelTypesForUi.setValue(visible);
    }

    private boolean hasContent(ListItem item) {
        if (item.getType() == ChannelType.DROP_OFF_NOTES) {
            return item.getDropOffNotes() == null || !item.getDropOffNotes().isEmpty();
        }
        return item.getConversations() == null || !item.getConversations().getMessages().isEmpty();
    }

    private boolean isSearching() {
        return searchString() != null || Boolean.TRUE.equals(isShowingUnread.getValue());
    }

    private ListItem channel(ChannelType type) {
        for (ListItem item : channels) {
            if (item.getType() == type) return item;
        }
        return null;
    }

    // kids

    private void setKidsValue(ArrayList<Kid> list) {
        if (list == null || !isParentApp()) {
            kids.setValue(list);
            return;
        }
        ArrayList<Kid> active = new ArrayList<>();
        for (Kid kid : list) {
            if (kid.isActive()) active.add(kid);
        }
        kids.setValue(active);
    }

    private void fetchKids() {
        disposables.add((isParentApp() ? ParentApp_KidsApi.Creator.kids() : KidsApi.Creator.kids(true))
                .subscribe(holder -> setKidsValue(holder.getKids()), ErrorsHandler.onError(getApplication())));
    }

    // unread flags

    private void fetchUnreadIndicators() {
        if (channels.isEmpty() || hasNoRoomAccess()) return;
        disposables.add((isParentApp() ? ParentApp_ConversationsApi.Creator.getUnreadIndicators() : ConversationsApi.Creator.getUnreadIndicators())
                .subscribe(this::setUnreadIndicators, ErrorsHandler.onError(getApplication())));
    }

    private void setUnreadIndicators(UnreadIndicators indicators) {
        hasUnreadConversations.setValue(indicators.hasUnreadMessages());
        hasUnreadAdminConversations.setValue(indicators.hasUnreadAdminMessages());
        hasUnreadDoNotes.setValue(indicators.hasUnreadDropOffNotes());
        if (!indicators.hasUnreadMessages()) UserDataStorage.markMessagesAsRead();
        if (!indicators.hasUnreadAdminMessages()) UserDataStorage.markAdminMessagesAsRead();
        if (!indicators.hasUnreadDropOffNotes()) UserDataStorage.markDropOffNotesAsRead();
    }

    void unreadIndicatorsMayHaveChanged() {
        fetchUnreadIndicators();
    }

    // channel data

    private void fetchChannel(ListItem item, boolean bySwipe) {
        if (item.getType() == ChannelType.DROP_OFF_NOTES) {
            fetchDropOffNotes(item, bySwipe);
        } else {
            fetchConversations(item, bySwipe);
        }
    }

    private void fetchConversations(ListItem item, boolean bySwipe) {
        boolean office = item.getType() == ChannelType.FRONT_OFFICE;
        Observable<ConversationMessage.MultipleHolder> observable;
        if (isParentApp()) {
            observable = office ? ParentApp_ConversationsApi.Creator.getAdminConversations(null)
                    : ParentApp_ConversationsApi.Creator.getConversations(null);
        } else {
            observable = office ? ConversationsApi.Creator.getAdminConversations(null, searchString(), isShowingUnread.getValue())
                    : ConversationsApi.Creator.getConversations(null, searchString(), isShowingUnread.getValue());
        }
        if (!bySwipe) isLoading.setValue(true);
        disposables.add(observable
                .doFinally(() -> {
                    isLoading.setValue(false);
                    if (bySwipe) stopSwipeRefresh.call();
                })
                .subscribe(holder -> {
                    addTrailingItem(holder);
                    (office ? adminConversations : conversations).setValue(holder);
                    item.setConversations(holder);
                    publishChannels();
                }, ErrorsHandler.onError(getApplication())));
    }

    /**
     * The channel shows the first page followed by a "view all" row when more pages exist (the
     * screen drops that row before handing the page on), or a "close" row otherwise.
     */
    private static void addTrailingItem(ConversationMessage.MultipleHolder holder) {
        if (holder.getMessages() == null) holder.setMessages(new ArrayList<>());
        if (holder.getMessages().isEmpty()) return;
        ConversationMessage trailingItem = new ConversationMessage();
        trailingItem.setId(holder.canLoadMore() ? ConversationMessage.ID_SHOW_ALL : ConversationMessage.ID_CLOSE_ALL);
        holder.getMessages().add(trailingItem);
    }

    private void fetchDropOffNotes(ListItem item, boolean bySwipe) {
        if (!bySwipe) isLoading.setValue(true);
        disposables.add(DropOffNotesApi.Creator.getDropOffNotes()
                .doFinally(() -> {
                    isLoading.setValue(false);
                    if (bySwipe) stopSwipeRefresh.call();
                })
                .subscribe(holder -> {
                    dropOffNotes = holder.getDrop_off_notes() == null ? new ArrayList<>() : holder.getDrop_off_notes();
                    item.setDropOffNotes(filteredNotes());
                    publishChannels();
                }, ErrorsHandler.onError(getApplication())));
    }

    private ArrayList<DropOffNotesAdapter.ListItem> filteredNotes() {
        ArrayList<DropOffNotesAdapter.ListItem> items = new ArrayList<>();
        String search = searchString();
        for (DropOffNote note : dropOffNotes) {
            if (Boolean.TRUE.equals(isShowingUnread.getValue()) && Boolean.TRUE.equals(note.getRead())) continue;
            if (search != null && (note.getKid() == null || note.getKid().getName() == null
                    || !note.getKid().getName().toLowerCase().contains(search))) continue;
            DropOffNotesAdapter.ListItem listItem = new DropOffNotesAdapter.ListItem();
            listItem.fillKidData(note.getKid());
            listItem.fillDropOffNoteData(note, getApplication());
            items.add(listItem);
        }
        return items;
    }

    /**
     * Reloads every channel that holds data; while searching, every channel is loaded and opened.
     */
    private void reloadChannels(boolean bySwipe) {
        boolean searching = isSearching();
        boolean fetched = false;
        for (ListItem item : channels) {
            if (searching) item.setExpanded(true);
            if (searching || item.isExpanded() || item.getConversations() != null || item.getDropOffNotes() != null) {
                fetchChannel(item, bySwipe);
                fetched = true;
            }
        }
        if (bySwipe && !fetched) stopSwipeRefresh.call();
        publishChannels();
    }

    // screen events

    void onChannelClick(ChannelType channelType, Boolean isExpanded) {
        ListItem item = channel(channelType);
        if (item == null) return;
        item.setExpanded(isExpanded);
        if (isExpanded && (item.getType() == ChannelType.DROP_OFF_NOTES ? item.getDropOffNotes() == null : item.getConversations() == null)) {
            fetchChannel(item, false);
        }
    }

    void onConversationClick(ConversationMessage conversation, Boolean isOfficeChat) {
        if (!Boolean.TRUE.equals(conversation.getUnread())) return;
        // The row shares this object with the loaded page, so the page is flagged read too.
        conversation.setUnread(false);
        (isOfficeChat ? adminConversationWasRead : conversationWasRead).setValue(conversation.getId());
    }

    /**
     * Opening an unread note marks it read on the server, then the unread flags are refreshed.
     */
    void onDoNoteClick(DropOffNotesAdapter.ListItem doNote) {
        if (dropOffNotes != null) {
            for (DropOffNote note : dropOffNotes) {
                if (TextUtils.equals(note.getId(), doNote.getId())) note.setRead(true);
            }
        }
        disposables.add(DropOffNotesApi.Creator.markAsRead(doNote.getId())
                .subscribe(response -> fetchUnreadIndicators(), ErrorsHandler.onError(getApplication())));
    }

    void conversationsMayHaveChanged() {
        for (ListItem item : channels) {
            if (item.getType() != ChannelType.DROP_OFF_NOTES && item.getConversations() != null) {
                fetchConversations(item, false);
            }
        }
    }

    void onSwipeToRefresh() {
        fetchUnreadIndicators();
        reloadChannels(true);
    }

    void onRoomChange() {
        searchString = null;
        for (ListItem item : channels) {
            item.setConversations(null);
            item.setDropOffNotes(null);
        }
        updateState();
        if (hasNoRoomAccess()) return;
        if (canMessage()) fetchKids();
        fetchUnreadIndicators();
        reloadChannels(false);
    }

    void toggleShowUnread() {
        if (isShowingUnread.getValue() == null) return;
        isShowingUnread.setValue(!isShowingUnread.getValue());
        reloadChannels(false);
    }

    void onKeystroke(String text) {
        isClearSearchBtnVisible.setValue(!text.trim().isEmpty());
    }

    /**
     * Returns false for a search too short to run.
     */
    boolean onSearch(String text) {
        if (text.length() != 0 && text.length() < SEARCH_MIN_CHARS_COUNT) return false;
        searchString = text;
        reloadChannels(false);
        return true;
    }

    private String searchString() {
        return TextUtils.isEmpty(searchString) || searchString.length() < SEARCH_MIN_CHARS_COUNT ? null : searchString.toLowerCase();
    }
}
