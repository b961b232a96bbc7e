/*
 * Backs a chat screen about one kid, either the shared family thread, a private thread with one
 * parent, or the office chat, in both the parent app and the staff app. init must run first,
 * because most methods read the kid it stores. Message pages come from one of four endpoints, pass
 * through the ConversationMessagesFormatter steps on an io thread, and are published through
 * LiveData for the view. Sending is optimistic: a local entry keyed by a random uid is shown at
 * once, then replaced by the server's message or flagged as failed and saved to the local
 * database. Failed entries are resent after connectivity returns.
 */
package com.zalvevel.screens.conversations.detail;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.google.mlkit.nl.smartreply.SmartReply;
import com.google.mlkit.nl.smartreply.SmartReplySuggestion;
import com.google.mlkit.nl.smartreply.TextMessage;
import com.zalvevel.R;
import com.zalvevel.base.BaseViewModel;
import com.zalvevel.base.SingleLiveEvent;
import com.zalvevel.db.AppDatabase;
import com.zalvevel.db.entities.FailedMessage;
import com.zalvevel.network.ErrorsHandler;
import com.zalvevel.network.api.ConversationsApi;
import com.zalvevel.network.api.ParentApp_ConversationsApi;
import com.zalvevel.network.models.CarerFull;
import com.zalvevel.network.models.ConversationMessage;
import com.zalvevel.network.models.Kid;
import com.zalvevel.network.models.KidFull;
import com.zalvevel.network.models.Permissions;
import com.zalvevel.network.models.User;
import com.zalvevel.network.models.request_body_models.Request_CreateConversationMessage;
import com.zalvevel.screens.conversations.settings.ConversationsHelper;
import com.zalvevel.utils.CollectionsHelper;
import com.zalvevel.utils.DateFormatHelper;
import com.zalvevel.utils.RxHelpers;
import com.zalvevel.utils.Strings;
import com.zalvevel.utils.tuples.Pair;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * Shares the messages list between fetching, sending, retrying and deleting. Several of these edit
 * the list's elements in place and then set the same list again so observers are notified.
 */
public class ConversationActivityVM extends BaseViewModel {

    /**
     * Set by init; nearly every request and subtitle method dereferences it.
     */
    private Kid kid;
    /**
     * Chosen parent in a private staff thread; requests include it only when the kid has
     * hide_messages.
     */
    private String recipientCarerId;
    /**
     * Replaced from every fetched page and null until the first page arrives, so subtitles fall
     * back to generic text until then.
     */
    private KidFull kidWithParents;
    /**
     * Boxed, but unboxed directly in conditions, so init must pass a non-null value.
     */
    private Boolean isOfficeChat;

    MutableLiveData<Boolean> isLoading = new MutableLiveData<>();
    MutableLiveData<String> subTitle = new MutableLiveData<>();
    MutableLiveData<List<CarerFull>> privateParents = new MutableLiveData<>();
    MutableLiveData<List<ConversationMessage>> messages = new MutableLiveData<>();
    /**
     * Carries only the newly loaded older page, while messages keeps the whole merged list.
     */
    SingleLiveEvent<List<ConversationMessage>> nextPageMessages = new SingleLiveEvent<>();
    SingleLiveEvent<Void> messagePosted = new SingleLiveEvent<>();
    SingleLiveEvent<List<SmartReplySuggestion>> smartReplies = new SingleLiveEvent<>();
    SingleLiveEvent<ConversationMessage> messageDeleted = new SingleLiveEvent<>();
    /**
     * Fired when a send fails with a network error.
     */
    SingleLiveEvent<Void> listenForNet = new SingleLiveEvent<>();
    SingleLiveEvent<Void> shouldShowParentNote = new SingleLiveEvent<>();
    SingleLiveEvent<Void> shouldShowStaffNote = new SingleLiveEvent<>();
    /**
     * True when the user has scrolled more than scrollBackThreshold items up from the end of the
     * list.
     */
    MutableLiveData<Boolean> shouldShowScrollBack = new MutableLiveData<>();

    /**
     * Subscription for the batch resend; while it is not disposed, manual resends are ignored.
     */
    private Disposable failedMessagesDisposable;
    /**
     * Kept apart from disposables so that switching parent tabs can cancel only the running fetch.
     */
    private Disposable messagesDisposable;
    /**
     * Limits onConnectivityRecovery to one batch until the next send resets it.
     */
    private boolean hasTriedToSendFailedMessages = false;

    private final int scrollBackThreshold;
    /**
     * One-based page index sent to the API; raised by nextPage and lowered again if that page
     * fails.
     */
    private int page = 1;
    /**
     * Server's total message count, used with a page size of 20 in canLoadMore.
     */
    private int total = 0;

    public ConversationActivityVM(Application application) {
        super(application);
        // Read once from an integer resource and used by onScrolled.
        scrollBackThreshold = application.getResources().getInteger(R.integer.conversation_scroll_back_treshold);
        if (isParentApp() && ConversationsHelper.getInstance().shouldShowParentNote()) shouldShowParentNote.call();
        // Starts with no suggestions, so the view has an explicit empty state.
        smartReplies.setValue(null);
    }

    public MutableLiveData<Boolean> getIsLoading() {
        return isLoading;
    }

    public MutableLiveData<String> getSubTitle() {
        return subTitle;
    }

    public MutableLiveData<List<CarerFull>> getPrivateParents() {
        return privateParents;
    }

    public MutableLiveData<List<ConversationMessage>> getMessages() {
        return messages;
    }

    public SingleLiveEvent<List<ConversationMessage>> getNextPageMessages() {
        return nextPageMessages;
    }

    public SingleLiveEvent<Void> getMessagePosted() {
        return messagePosted;
    }

    public SingleLiveEvent<List<SmartReplySuggestion>> getSmartReplies() {
        return smartReplies;
    }

    public SingleLiveEvent<ConversationMessage> getMessageDeleted() {
        return messageDeleted;
    }

    public SingleLiveEvent<Void> getListenForNet() {
        return listenForNet;
    }

    public SingleLiveEvent<Void> getShouldShowParentNote() {
        return shouldShowParentNote;
    }

    public SingleLiveEvent<Void> getShouldShowStaffNote() {
        return shouldShowStaffNote;
    }

    public MutableLiveData<Boolean> getShouldShowScrollBack() {
        return shouldShowScrollBack;
    }

    /**
     * Stores the conversation identity and starts the first load. The staff note is offered only
     * for private threads.
     */
    void init(Kid kid, String recipientCarerId, Boolean isOfficeChat) {
        this.kid = kid;
        this.recipientCarerId = recipientCarerId;
        this.isOfficeChat = isOfficeChat;
        if (!isParentApp()) {
            if (ConversationsHelper.getInstance().isShouldShowStaffNote() && isConversationPrivate())
                shouldShowStaffNote.call();
        }
        // Skips fetching when messages already holds a list, so a repeated init with the same view
        // model does not reload or reset paging.
        if (kid != null && messages.getValue() == null) fetchMessages(true);
        // Runs before any page has arrived, so the names part is still empty here and the generic
        // family string is chosen.
        subTitle.setValue(subTitle());
    }

    //region Header

    boolean isParentApp() {
        return UserDataStorage.isParentApp();
    }

    /**
     * Either read or write permission on carers is enough.
     */
    boolean hasCarersPermission() {
        return UserDataStorage.hasReadPermission(Permissions.Name.CARERS) || UserDataStorage.hasWritePermission(Permissions.Name.CARERS);
    }

    private String subTitle() {
        if (isParentApp()) return parentAppSubTitle();
        return staffAppSubTitle();
    }

    /**
     * The office chat check comes first, so an office chat never shows the private or family
     * wording.
     */
    private String parentAppSubTitle() {
        if (isOfficeChat) return getApplication().getString(R.string.screen_conversation_office_chat_subtitle);
        if (isConversationPrivate()) return getApplication().getString(R.string.screen_conversation_you_and_staff);

        String parentNames = parentNamesString();
        if (TextUtils.isEmpty(parentNames)) {
            return getApplication().getString(R.string.screen_conversation_your_family_and_staff);
        } else {
            return getApplication().getString(R.string.screen_conversation_your_family_names_list_and_staff, parentNames);
        }
    }

    private String staffAppSubTitle() {
        if (isOfficeChat) return getApplication().getString(R.string.screen_conversation_office_chat_subtitle);

        // In the staff app a private thread names the selected parent; if that parent isn't among
        // the loaded parents, the generic string is used.
        if (isConversationPrivate()) {
            String recipientName = recipientParentName();
            if (TextUtils.isEmpty(recipientName)) {
                return getApplication().getString(R.string.screen_conversation_private_with_parent);
            } else {
                return getApplication().getString(R.string.screen_conversation_private_with_parent_name, recipientName);
            }
        } else {
            String parentNames = parentNamesString();
            if (TextUtils.isEmpty(parentNames)) {
                return getApplication().getString(R.string.screen_conversation_private_with_family);
            } else {
                return getApplication().getString(R.string.screen_conversation_private_with_family_names_list, parentNames);
            }
        }
    }

    /**
     * Linear search of the loaded parents for recipientCarerId. It returns an empty string when
     * there is no id, no data or no match, which callers treat as "use the generic text".
     */
    private String recipientParentName() {
        if (!TextUtils.isEmpty(recipientCarerId) && kidWithParents != null && !CollectionsHelper.isEmpty(kidWithParents.getParents())) {
            for (CarerFull parent : kidWithParents.getParents()) {
                if (parent.getId().equals(recipientCarerId)) return parent.getFirstNameOrFullName();
            }
        }
        return "";
    }

    /**
     * Joins every parent's first name or full name with Strings.separateByComma. It returns an
     * empty string only before the first page has loaded.
     */
    private String parentNamesString() {
        if (kidWithParents == null) return "";
        List<String> parentNames = new ArrayList<>();
        for (CarerFull parent : kidWithParents.getParents()) {
            parentNames.add(parent.getFirstNameOrFullName());
        }
        return Strings.separateByComma(parentNames);
    }

    /**
     * A thread counts as private when the kid's hide_messages list is non-empty. This same test
     * decides whether recipientCarerId() returns a carer id.
     */
    private boolean isConversationPrivate() {
        return !CollectionsHelper.isEmpty(kid.getHide_messages());
    }

    //endregion

    //region Chat data

    private void fetchMessages(boolean refresh) {

        if (refresh) isLoading.setValue(true);

        // Four endpoints: parent or staff app, times office or regular chat. Only the staff
        // variants take a carer id.
        Observable<ConversationMessage.MultipleHolder> observable;

        if (isParentApp()) {
            if (isOfficeChat) {
                observable = ParentApp_ConversationsApi.Creator.getAdminConversationMessages(page, kid.getId());
            } else
                observable = ParentApp_ConversationsApi.Creator.getConversationMessages(page, kid.getId());
        } else {
            if (isOfficeChat) {
                observable = ConversationsApi.Creator.getAdminConversationMessages(page, kid.getId(), recipientCarerId());
            } else
                observable = ConversationsApi.Creator.getConversationMessages(page, kid.getId(), recipientCarerId());
        }

        // The disposable is kept in messagesDisposable as well, so onParentTabSelected can cancel
        // this exact request.
        disposables.add(messagesDisposable = observable
                .observeOn(Schedulers.io())
                .map(holder -> {
                    kidWithParents = holder.getKid();
                    total = holder.getTotal();
                    return holder.getMessages();
                })
                .map(ConversationMessagesFormatter.extractEntities())
                .map(ConversationMessagesFormatter.applyOrdering())
                .map(ConversationMessagesFormatter.addDateLabels())
                .map(ConversationMessagesFormatter.formatArrows())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    if (refresh) isLoading.setValue(false);
                })
                .subscribe(fetchedMessages -> {
                    // A refresh replaces the list, and only a refresh recomputes smart replies.
                    if (refresh) {
                        messages.setValue(fetchedMessages);
                        setUpSmartReplies(fetchedMessages);
                    } else {
                        // The page is inserted at index 0 of the live list. nextPageMessages lets
                        // the view insert just these rows instead of redrawing everything.
                        if (messages.getValue() == null) messages.setValue(new ArrayList<>());
                        messages.getValue().addAll(0, fetchedMessages);
                        nextPageMessages.setValue(fetchedMessages);
                    }
                    // Recomputed here because kidWithParents may only now contain the parent
                    // names.
                    subTitle.setValue(subTitle());
                    checkIfThereAreParentsForPrivateChat();
                }, throwable -> {
                    // Offline on first load: the screen gets an empty list, and locally stored
                    // failed messages are shown so unsent text isn't lost.
                    if (ErrorsHandler.isNetworkError(throwable) && refresh) {
                        messages.setValue(new ArrayList<>());
                        fetchFailedMessagesFromDb();
                    }
                    // Undoes nextPage's increment so the same page is requested next time.
                    if (!refresh) page--;
                    ErrorsHandler.onError(getApplication()).accept(throwable);
                }, () -> {
                    // On success, stored failed messages are appended after the server messages,
                    // because onComplete follows onNext for this request.
                    if (refresh) fetchFailedMessagesFromDb();
                }));
    }

    /**
     * Loads the failed messages saved for this sender and this recipient key, turns them into
     * messages and computes their arrows off the main thread.
     */
    private void fetchFailedMessagesFromDb() {
        disposables.add(AppDatabase.getInstance().failedMessageDao().getAll(senderId(), messageRecipientId())
                .map(FailedMessage.toMessages())
                .map(ConversationMessagesFormatter.formatArrows())
                .compose(RxHelpers.maybeDoInBackgroundDeliverToUI())
                .subscribe(this::drawFailedMessagesFromDb, ErrorsHandler.onError(getApplication())));
    }

    /**
     * Appends to whatever list exists, creating one if the fetch never produced one.
     */
    private void drawFailedMessagesFromDb(List<ConversationMessage> failedMessages) {
        List<ConversationMessage> messages = this.messages.getValue();
        if (messages == null) messages = new ArrayList<>();
        messages.addAll(failedMessages);
        this.messages.setValue(messages);
    }

    /**
     * Returns null for a missing kid or a non-private thread. This keeps a leftover carer id out
     * of family-thread requests.
     */
    private String recipientCarerId() {
        if (kid == null) return null;
        if (CollectionsHelper.isEmpty(kid.getHide_messages())) return null;
        return recipientCarerId;
    }

    /**
     * Fills the staff app's parent tabs once, for private threads only; later pages don't replace
     * an already set list.
     */
    private void checkIfThereAreParentsForPrivateChat() {
        if (!isParentApp() && isConversationPrivate() && kidWithParents != null && !CollectionsHelper.isEmpty(kidWithParents.getParents()) && privateParents.getValue() == null) {
            privateParents.setValue(kidWithParents.getParents());
        }
    }

    /**
     * Index of the selected parent among the tabs, or null when there are no tabs, no selection or
     * no match.
     */
    Integer activeTabPosition() {
        if (CollectionsHelper.isEmpty(privateParents.getValue()) || TextUtils.isEmpty(recipientCarerId))
            return null;
        for (int i = 0, count = privateParents.getValue().size(); i < count; i++) {
            if (privateParents.getValue().get(i).getId().equals(recipientCarerId)) return i;
        }
        return null;
    }

    /**
     * Suggestions are offered only when the newest item is a real, unarchived message from the
     * other side. A date label, an archived message or the user's own message at the end yields no
     * request.
     */
    private void setUpSmartReplies(List<ConversationMessage> messageList) {
        if (CollectionsHelper.isEmpty(messageList)) return;

        ConversationMessage latestMessage = messageList.get(messageList.size() - 1);
        if (latestMessage.isDateIdentifier()
                || latestMessage.isArchived()
                || isLocalMessage(latestMessage)) return;

        List<TextMessage> mlMessageList = new ArrayList<>();

        // Date labels are dropped; every other message is passed to ML Kit, marked as local or
        // remote.
        for (ConversationMessage message : messageList) {
            if (!message.isDateIdentifier())
                mlMessageList.add(getTextMessage(message, isLocalMessage(message)));
        }

        // Asynchronous. Only success is handled, so a failure leaves smartReplies unchanged.
        SmartReply.getClient().suggestReplies(mlMessageList)
                .addOnSuccessListener(result -> {
                    if (result != null) {
                        smartReplies.setValue(result.getSuggestions());
                    } else {
                        smartReplies.setValue(null);
                    }
                });
    }

    /**
     * A "Teacher" message is local in the staff app. Any other sender type is local in the parent
     * app; for example, a "Carer" message in the parent app is local.
     */
    private boolean isLocalMessage(ConversationMessage message) {
        return message.getSender_type().equals("Teacher") ? !isParentApp() : isParentApp();
    }

    /**
     * Timestamps are milliseconds from posted_at. Remote messages are attributed to the sender id,
     * so the sender must be non-null.
     */
    private TextMessage getTextMessage(ConversationMessage message, boolean isLocalUser) {
        return isLocalUser
                ? TextMessage.createForLocalUser(message.getText(), message.getPosted_at().getTime())
                : TextMessage.createForRemoteUser(message.getText(), message.getPosted_at().getTime(), message.getSender().getId());
    }

    /**
     * Cancels the running fetch before changing recipient, so a late page for the old parent can't
     * land. Paging and suggestions are then reset before page one loads.
     */
    void onParentTabSelected(CarerFull parent) {
        if (messagesDisposable != null) messagesDisposable.dispose();
        recipientCarerId = parent.getId();
        subTitle.setValue(subTitle());

        smartReplies.setValue(null);

        page = 1;
        total = 0;
        fetchMessages(true);
    }

    /**
     * Assumes 20 messages per page. With total 45, page 2 gives 40 < 45 and more can load; page 3
     * gives 60 and loading stops. Before any list exists it always answers true.
     */
    boolean canLoadMore() {
        return messages.getValue() == null || (page * 20 < total);
    }

    /**
     * Increments before fetching; fetchMessages rolls the value back on error.
     */
    void nextPage() {
        page++;
        fetchMessages(false);
    }

    /**
     * Items below the first visible row. For example, 100 items with the first visible at 70 leave
     * 30, and the button shows if 30 exceeds the threshold.
     */
    void onScrolled(int firstVisibleItemPosition) {
        if (CollectionsHelper.isEmpty(messages.getValue())) return;
        shouldShowScrollBack.setValue(messages.getValue().size() - firstVisibleItemPosition > scrollBackThreshold);
    }

    /**
     * The message type string selects which thread the deletion applies to: "general" or
     * "parent_admin_com" for the office chat.
     */
    void deleteMessage(String messageId) {
        isLoading.setValue(true);

        Observable<ConversationMessage.Holder> observable;

        if (isParentApp()) {
            observable = ParentApp_ConversationsApi.Creator.deleteMessage(messageId, !isOfficeChat ? "general" : "parent_admin_com");
        } else {
            observable = ConversationsApi.Creator.deleteMessage(messageId, !isOfficeChat ? "general" : "parent_admin_com");
        }

        disposables.add(observable
                .doFinally(() -> isLoading.setValue(false))
                .subscribe(holder -> markMessageAsDeleted(holder.getMessage()), ErrorsHandler.onError(getApplication())));
    }

    /**
     * The event fires even if the list is empty. Then the archived flag is copied onto the message
     * with the same id; local entries without a server id are skipped. The list is edited in place
     * without setValue.
     */
    private void markMessageAsDeleted(ConversationMessage message) {
        messageDeleted.setValue(message);
        List<ConversationMessage> messageList = messages.getValue();
        if (CollectionsHelper.isEmpty(messageList)) return;
        for (ConversationMessage msg : messageList) {
            if (msg.getId() != null && msg.getId().equals(message.getId())) {
                msg.setArchived(message.getArchived());
                return;
            }
        }
    }

    /**
     * Ignored while a batch resend runs, so the same entry isn't posted twice. The same local
     * entry, with the same uid, is resent so the reply can replace it.
     */
    void sendMessageAgain(ConversationMessage failedMessage) {
        if (isSyncingFailedMessages()) return;
        unMarkMessageAsFailed(failedMessage.getUid());
        removeFailedMessageFromDb(failedMessage.getUid());
        sendMessageRequest(failedMessage);
    }

    /**
     * Shows the local entry first, then posts it, and clears suggestions because the user has
     * answered.
     */
    void sendMessage(String messageText) {
        sendMessageRequest(addMockMessage(messageText));
        smartReplies.setValue(null);
    }

    /**
     * Walks back past date labels to the latest real message. The new entry shows an arrow when
     * that message is from another day or another sender. In an empty list no arrow is set, and no
     * date label is added here.
     */
    private ConversationMessage addMockMessage(String messageText) {
        ConversationMessage messageToPost = mockMessage(messageText);
        List<ConversationMessage> messageList = messages.getValue();
        if (messageList == null) messageList = new ArrayList<>();
        for (int i = messageList.size() - 1; i >= 0; i--) {
            ConversationMessage lastMessage = messageList.get(i);
            if (lastMessage.isDateIdentifier()) {
                continue;
            } else {
                if (isDifferentDayMessage(lastMessage) || isDifferentSenderMessage(lastMessage, messageToPost)) {
                    messageToPost.setShouldShowArrow(true);
                }
                break;
            }
        }
        messageList.add(messageToPost);
        messages.setValue(messageList);
        return messageToPost;
    }

    /**
     * The random uid is the only key linking this local entry to the server's reply, its failure
     * flag and its database row; it has no server id.
     */
    private ConversationMessage mockMessage(String messageText) {
        ConversationMessage messageToPost = new ConversationMessage();
        messageToPost.setUid(UUID.randomUUID().toString());
        messageToPost.setSender(getMockSender());
        messageToPost.setSender_type(senderType());
        messageToPost.setText(messageText);
        messageToPost.setPosted_at(DateFormatHelper.getCurrentDate());
        return messageToPost;
    }

    /**
     * Builds the sender from the logged-in carer or teacher profile. It returns null when either
     * is missing, which isDifferentSenderMessage treats as a new sender.
     */
    private ConversationMessage.Sender getMockSender() {
        User user = UserDataStorage.getUser();
        if (user == null) return null;
        if (isParentApp()) {
            if (user.getCarer() == null) return null;
            ConversationMessage.Sender sender = new ConversationMessage.Sender();
            sender.setId(user.getCarer().getId());
            sender.setName(user.getCarer().getName());
            sender.setProfile_pic_url(user.getCarer().getProfile_pic_url());
            return sender;
        } else {
            if (user.getTeacher() == null) return null;
            ConversationMessage.Sender sender = new ConversationMessage.Sender();
            sender.setId(user.getTeacher().getId());
            sender.setName(user.getTeacher().getName());
            sender.setProfile_pic_url(user.getTeacher().getProfile_pic_url());
            return sender;
        }
    }

    /**
     * The key failed messages are stored under. It expects the carer or teacher profile matching
     * the app to be present.
     */
    private String senderId() {
        User user = UserDataStorage.getUser();
        if (user == null) return null;
        return isParentApp() ? user.getCarer().getId() : user.getTeacher().getId();
    }

    private String senderType() {
        return isParentApp() ? "Carer" : "Teacher";
    }

    /**
     * Uses the deprecated Date getters, which work in the device's local time zone. For example, a
     * message at 23:50 followed by one at 00:10 the next day gives true.
     */
    private boolean isDifferentDayMessage(ConversationMessage targetMessage) {
        Date targetMessageDate = targetMessage.getPosted_at();
        if (targetMessageDate != null) {
            Date currentDate = DateFormatHelper.getCurrentDate();
            if (currentDate.after(targetMessageDate)) {
                // Compares the year, month and day-of-month fields, and only when the current date
                // is later than the target.
                return currentDate.getDate() != targetMessageDate.getDate()
                        || currentDate.getMonth() != targetMessageDate.getMonth()
                        || currentDate.getYear() != targetMessageDate.getYear();
            }
        }
        return false;
    }

    /**
     * Unknown ids count as different. The same id with a different sender type, such as "Carer"
     * against "Teacher", also counts as different.
     */
    private boolean isDifferentSenderMessage(ConversationMessage targetMessage, ConversationMessage currentMessage) {
        String senderId = targetMessage.getSender() == null ? null : targetMessage.getSender().getId();
        String destinationId = currentMessage.getSender() == null ? null : currentMessage.getSender().getId();

        if (senderId == null || destinationId == null) return true;
        if (!senderId.equals(destinationId)) return true;

        return !targetMessage.getSender_type().equals(currentMessage.getSender_type());
    }

    /**
     * A new send re-arms onConnectivityRecovery so a later reconnection may retry.
     */
    private void sendMessageRequest(ConversationMessage messageToPost) {
        hasTriedToSendFailedMessages = false;
        String messageContent = messageToPost.getText();
        Observable<ConversationMessage.MultipleHolder> observable = isParentApp()
                ? ParentApp_ConversationsApi.Creator.postMessage(getMessageRequestBody(messageContent))
                : ConversationsApi.Creator.postMessage(getMessageRequestBody(messageContent));
        disposables.add(observable
                .observeOn(Schedulers.io())
                .map(ConversationMessage.MultipleHolder::getMessages)
                .map(ConversationMessagesFormatter.extractEntities())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newMessages -> {
                    // The first returned message replaces the local entry and keeps its arrow
                    // flag.
                    replaceMockMessage(messageToPost.getUid(), newMessages.get(0));
                    messagePosted.call();
                }, throwable -> {
                    // Only network errors mark the entry as failed and store it. Other errors
                    // leave it pending and only report the error.
                    if (ErrorsHandler.isNetworkError(throwable)) markMessageAsFailed(messageToPost.getUid());
                    ErrorsHandler.onError(getApplication()).accept(throwable);
                }));
    }

    /**
     * carer_id is sent only by the staff app and only in private threads, through
     * recipientCarerId(). The office chat adds its message type.
     */
    private Request_CreateConversationMessage getMessageRequestBody(String text) {
        Request_CreateConversationMessage requestBody = new Request_CreateConversationMessage();
        requestBody.setText(text);
        requestBody.setKid_ids(Collections.singletonList(kid.getId()));
        if (!isParentApp()) requestBody.setCarer_id(recipientCarerId());
        if (isOfficeChat) requestBody.setMessage_type("parent_admin_com");
        return requestBody;
    }

    /**
     * Database key for failed messages: the kid id, except in a private staff thread, where it is
     * the selected carer. This separates drafts for different parents.
     */
    private String messageRecipientId() {
        if (isParentApp()) {
            return kid.getId();
        } else {
            String recipientId = recipientCarerId();
            if (TextUtils.isEmpty(recipientId)) return kid.getId();
            return recipientId;
        }
    }

    /**
     * Searched from the end, where new local entries sit. A match needs the pending state and the
     * same uid, and only the first match from the end is replaced.
     */
    private void replaceMockMessage(String messageUid, ConversationMessage newMessage) {
        List<ConversationMessage> messageList = messages.getValue();
        if (CollectionsHelper.isEmpty(messageList) || TextUtils.isEmpty(messageUid)) return;
        for (int i = messageList.size() - 1; i >= 0; i--) {
            ConversationMessage message = messageList.get(i);
            if (message.isPending() && !TextUtils.isEmpty(message.getUid()) && message.getUid().equals(messageUid)) {
                newMessage.setShouldShowArrow(message.getShouldShowArrow());
                messageList.set(i, newMessage);
                messages.setValue(messageList);
                break;
            }
        }
    }

    /**
     * Flags the matching pending entry, notifies observers, asks the view to watch the network and
     * stores the entry for later sessions.
     */
    private void markMessageAsFailed(String messageUid) {
        List<ConversationMessage> messageList = messages.getValue();
        if (CollectionsHelper.isEmpty(messageList) || TextUtils.isEmpty(messageUid)) return;
        for (int i = messageList.size() - 1; i >= 0; i--) {
            ConversationMessage message = messageList.get(i);
            if (message.isPending() && !TextUtils.isEmpty(message.getUid()) && message.getUid().equals(messageUid)) {
                messages.getValue().get(i).setHasNetworkFailure(true);
                messages.setValue(messageList);
                listenForNet.call();
                writeFailedMessageToDb(message);
                break;
            }
        }
    }

    /**
     * FailedMessage.fromMessage builds the row asynchronously; the insert is chained after it and
     * runs off the main thread.
     */
    private void writeFailedMessageToDb(ConversationMessage failedMessage) {
        disposables.add(FailedMessage.fromMessage(failedMessage, messageRecipientId())
                .flatMap(message -> AppDatabase.getInstance().failedMessageDao().insert(message))
                .compose(RxHelpers.singleDoInBackgroundDeliverToUI())
                .subscribe());
    }

    /**
     * Clears the failure flag on the matching entry, searching from the end.
     */
    private void unMarkMessageAsFailed(String messageUid) {
        if (TextUtils.isEmpty(messageUid)) return;
        List<ConversationMessage> messageList = messages.getValue();
        if (CollectionsHelper.isEmpty(messageList)) return;
        for (int i = messageList.size() - 1; i >= 0; i--) {
            ConversationMessage message = messageList.get(i);
            if (message.hasNetworkFailure() && !TextUtils.isEmpty(message.getUid()) && message.getUid().equals(messageUid)) {
                messages.getValue().get(i).setHasNetworkFailure(false);
                messages.setValue(messageList);
                break;
            }
        }
    }

    /**
     * Deletes the stored copy by uid, so a successful resend is not restored on the next offline
     * load.
     */
    private void removeFailedMessageFromDb(String messageUid) {
        if (TextUtils.isEmpty(messageUid)) return;
        disposables.add(AppDatabase.getInstance().failedMessageDao().delete(messageUid)
                .compose(RxHelpers.completableDoInBackgroundDeliverToUI())
                .subscribe());
    }

    /**
     * Runs once per send cycle; repeated connectivity callbacks do nothing until
     * sendMessageRequest resets the flag.
     */
    void onConnectivityRecovery() {
        if (hasTriedToSendFailedMessages) return;
        hasTriedToSendFailedMessages = true;
        List<ConversationMessage> failedMessages = failedMessages();
        if (CollectionsHelper.isEmpty(failedMessages)) return;
        sendFailedMessages(failedMessages);
    }

    /**
     * Collects only the trailing run of failed entries, in list order. For [ok, A failed, ok, B
     * failed, C failed] it returns [B, C]. It returns null for an empty list.
     */
    private List<ConversationMessage> failedMessages() {
        List<ConversationMessage> messageList = messages.getValue();
        if (CollectionsHelper.isEmpty(messageList)) return null;
        List<ConversationMessage> failedMessages = new ArrayList<>();
        for (int i = messageList.size() - 1; i >= 0; i--) {
            ConversationMessage message = messageList.get(i);
            if (!message.hasNetworkFailure()) break;
            failedMessages.add(0, message);
        }
        return failedMessages;
    }

    /**
     * concatMap posts one message at a time in list order. zip pairs each local entry with its
     * response so the right uid is replaced and deleted. An error ends the subscription, so later
     * entries in the batch are not sent.
     */
    private void sendFailedMessages(List<ConversationMessage> failedMessages) {
        failedMessagesDisposable = Observable.fromIterable(failedMessages)
                .concatMap(message -> {
                    Observable<ConversationMessage.MultipleHolder> requestObs = isParentApp()
                            ? ParentApp_ConversationsApi.Creator.postMessage(getMessageRequestBody(message.getText()))
                            : ConversationsApi.Creator.postMessage(getMessageRequestBody(message.getText()));
                    return Observable.zip(
                            Observable.just(message),
                            requestObs,
                            Pair.zipFunc()
                    );
                }).subscribe(results -> {
                    ConversationMessage messageToReplace = results.getFirst();
                    ConversationMessage.MultipleHolder newMessages = results.getSecond();
                    replaceMockMessage(messageToReplace.getUid(), newMessages.getMessages().get(0));
                    removeFailedMessageFromDb(messageToReplace.getUid());
                    messagePosted.call();
                }, ErrorsHandler.onError(getApplication()));

        disposables.add(failedMessagesDisposable);
    }

    /**
     * True while the batch resend subscription exists and is not disposed.
     */
    private boolean isSyncingFailedMessages() {
        return failedMessagesDisposable != null && !failedMessagesDisposable.isDisposed();
    }

    //endregion
}
