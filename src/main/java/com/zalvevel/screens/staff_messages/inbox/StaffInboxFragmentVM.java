/*
 * Loads the inbox staff messages page by page and keeps the accumulated list in LiveData. The
 * server's total decides whether more pages exist. The first page loads when the view model is
 * created. nextPage appends the following page, and swipedToRefresh drops pending requests and
 * reloads from page 1. Loading and refresh-stop signals, plus a one-shot read event, let the
 * screen show progress and mark rows read.
 */
package com.zalvevel.screens.staff_messages.inbox;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.zalvevel.base.BaseViewModel;
import com.zalvevel.base.SingleLiveEvent;
import com.zalvevel.network.ErrorsHandler;
import com.zalvevel.network.api.ConversationsApi;
import com.zalvevel.network.models.ConversationMessage;
import com.zalvevel.utils.CollectionsHelper;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

public class StaffInboxFragmentVM extends BaseViewModel {
    MutableLiveData<List<ConversationMessage>> messages = new MutableLiveData<>();
    MutableLiveData<Boolean> isLoading = new MutableLiveData<>();
    SingleLiveEvent<Void> stopSwipeRefresh = new SingleLiveEvent<>();
    SingleLiveEvent<String> messageWasRead = new SingleLiveEvent<>();
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * page is the 1-based page last requested. total is the server's count across all pages.
     */
    private int page = 1;
    private int total = 0;

    public StaffInboxFragmentVM(@NonNull Application application) {
        super(application);
        init();
    }

    public MutableLiveData<List<ConversationMessage>> getMessages() {
        return messages;
    }

    public MutableLiveData<Boolean> getIsLoading() {
        return isLoading;
    }

    public SingleLiveEvent<Void> getStopSwipeRefresh() {
        return stopSwipeRefresh;
    }

    public SingleLiveEvent<String> getMessageWasRead() {
        return messageWasRead;
    }

    @Override
    protected void onCleared() {
        disposables.clear();
        super.onCleared();
    }

    public void init() {
        if (messages.getValue() == null)
            loadMessages(true, false);
    }

    public boolean canLoadMore() {
        // True until the first list arrives. After that, for example, a total of 25 with 20 loaded
        // gives true.
        return messages.getValue() == null || total > messages.getValue().size();
    }

    public void nextPage() {
        // page is advanced before the request. If the request fails, loadMessages steps it back so
        // the same page is asked for again.
        page++;
        loadMessages(false, false);
    }

    public void swipedToRefresh() {
        // Clearing pending requests first keeps an older page response from landing after the
        // reset.
        disposables.clear();
        page = 1;
        total = 0;
        loadMessages(true, true);
    }

    void onMessageClick(ConversationMessage message) {
        // The stored message is edited in place without setting the LiveData again, so no observer
        // is told. The fragment updates its row through messageWasRead instead.
        messageWasRead.setValue(message.getId());
        List<ConversationMessage> currentMessages = messages.getValue();
        if (!CollectionsHelper.isEmpty(currentMessages)) {
            for (ConversationMessage loadedMessage : currentMessages) {
                if (loadedMessage.getId().equals(message.getId())) {
                    loadedMessage.setUnread(false);
                    break;
                }
            }
        }
    }

    private void loadMessages(boolean showProgress, boolean isSwipeToRefresh) {
        if (showProgress && !isSwipeToRefresh) isLoading.setValue(true);
        disposables.add(ConversationsApi.Creator.getStaffMessages(page, "inbox")
                .doFinally(() -> {
                    if (showProgress && !isSwipeToRefresh)
                        isLoading.setValue(false);
                    if (isSwipeToRefresh)
                        stopSwipeRefresh.call();
                })
                .map(messagesHolder -> {
                    total = messagesHolder.getTotal();
                    return messagesHolder.getMessages();
                })
                .doOnError(throwable -> {
                    // Only appended pages roll page back, since first loads and refreshes request
                    // page 1.
                    if (!showProgress)
                        page--;
                })
                .subscribe(messagesList -> {
                    // A first load or refresh replaces the list. A next page is appended to the
                    // stored list, and that same list is set again so observers fire. For example,
                    // 20 loaded plus a page of 20 gives 40.
                    if (showProgress)
                        this.messages.setValue(messagesList);
                    else {
                        if (this.messages.getValue() == null)
                            this.messages.setValue(new ArrayList<>());
                        this.messages.getValue().addAll(messagesList);
                        this.messages.setValue(this.messages.getValue());
                    }
                }, ErrorsHandler.onError(getApplication())));
    }
}
