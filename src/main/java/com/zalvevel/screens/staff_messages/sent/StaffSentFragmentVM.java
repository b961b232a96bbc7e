/*
 * Holds the sent-message list for the fragment and pages through the staff messages endpoint with
 * the "sent" filter. page is the page number to request, starting at 1, and total is the
 * server-reported count that canLoadMore compares against. The first load and swipe refresh
 * replace the list. Later pages are added to the same list instance, which is then set again so
 * observers fire. Loading starts as soon as the view model is built.
 */
package com.zalvevel.screens.staff_messages.sent;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.zalvevel.base.BaseViewModel;
import com.zalvevel.base.SingleLiveEvent;
import com.zalvevel.network.ErrorsHandler;
import com.zalvevel.network.api.ConversationsApi;
import com.zalvevel.network.models.ConversationMessage;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

public class StaffSentFragmentVM extends BaseViewModel {

    /**
     * Moved forward by nextPage before the request and moved back when an appended page fails.
     */
    private int page = 1;
    /**
     * Stays 0 until the first response; onNewMessageSent also raises it.
     */
    private int total = 0;

    public StaffSentFragmentVM(@NonNull Application application) {
        super(application);
        // Field initializers run before this constructor body, so init can use disposables and
        // messages even though they are declared below.
        init();
    }

    private CompositeDisposable disposables = new CompositeDisposable();

    MutableLiveData<List<ConversationMessage>> messages = new MutableLiveData<>();
    MutableLiveData<Boolean> isLoading = new MutableLiveData<>();
    SingleLiveEvent<Void> stopSwipeRefresh = new SingleLiveEvent<>();

    public MutableLiveData<List<ConversationMessage>> getMessages() {
        return messages;
    }

    public MutableLiveData<Boolean> getIsLoading() {
        return isLoading;
    }

    public SingleLiveEvent<Void> getStopSwipeRefresh() {
        return stopSwipeRefresh;
    }

    public void init() {
        // Only the first call loads; once a list exists, init does nothing.
        if (messages.getValue() == null) {
            loadMessages(true, false);
        }
    }

    public boolean canLoadMore() {
        // True before any list exists. With total 45 and 20 loaded it is true; with 45 loaded it
        // is false.
        return messages.getValue() == null || total > messages.getValue().size();
    }

    public void nextPage() {
        // Increments first so loadMessages requests the new page; doOnError undoes it if that
        // request fails.
        ++page;
        loadMessages(false, false);
    }

    @Override
    protected void onCleared() {
        // Disposing pending requests stops their callbacks from updating LiveData after the view
        // model is gone.
        disposables.clear();
        super.onCleared();
    }

    public void swipedToRefresh() {
        // Pending requests are disposed before the counters reset, so an earlier page response
        // cannot land on the refreshed list.
        disposables.clear();
        this.page = 1;
        this.total = 0;
        loadMessages(true, true);
    }

    private void loadMessages(boolean shouldClearList, boolean isSwipeRefresh) {
        // The full-screen progress appears only for a first load; a swipe uses its own indicator
        // and appended pages show neither.
        if (shouldClearList && !isSwipeRefresh) isLoading.setValue(true);

        disposables.add(ConversationsApi.Creator.getStaffMessages(page, "sent")
                .doFinally(() -> {
                    // Runs on success or failure, so the matching indicator is always turned off;
                    // stopSwipeRefresh fires for swipe loads only.
                    if (shouldClearList && !isSwipeRefresh) isLoading.setValue(false);
                    if (isSwipeRefresh)
                        stopSwipeRefresh.call();
                })
                .doOnError(throwable -> {
                    // Only appended pages roll back: a failed page 3 returns page to 2, so the
                    // next nextPage asks for 3 again.
                    if (!shouldClearList) --page;
                })
                .map(conversationResponse -> {
                    // total is refreshed from every response, so canLoadMore follows the latest
                    // server count.
                    total = conversationResponse.getTotal();
                    return conversationResponse.getMessages();
                })
                .subscribe(messages -> {
                            if (shouldClearList) {
                                this.messages.setValue(messages);
                            } else {
                                if (this.messages.getValue() == null)
                                    this.messages.setValue(new ArrayList<>());
                                // The existing list is extended in place and the same instance set
                                // again, which notifies observers; the adapter holds this same
                                // list reference.
                                this.messages.getValue().addAll(messages);
                                this.messages.setValue(this.messages.getValue());
                            }
                        },
                        ErrorsHandler.onError(getApplication())
                ));
    }

    /**
     * Puts the new message first and raises total by one so canLoadMore keeps matching the loaded
     * count; before the first load the message is ignored.
     */
    void onNewMessageSent(ConversationMessage message) {
        if (messages.getValue() != null) {
            messages.getValue().add(0, message);
            ++total;
            messages.setValue(messages.getValue());
        }
    }
}
