/*
 * Loads the inbox page by page from the teacher or the parent messages API, chosen by a role read
 * once at construction. A refresh replaces the list with page one, while a next-page load appends
 * to the current list and reposts it. total holds the server's message count from the latest
 * response, and isAllLoaded compares it with the list size to stop paging. isLoading is true while
 * a request is in flight and is reset however the request ends.
 */
package com.zalvevel.screens.messages.inbox;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.zalvevel.network.ErrorsHandler;
import com.zalvevel.network.api.MessagesApi;
import com.zalvevel.network.api.ParentApp_MessagesApi;
import com.zalvevel.network.models.Message;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;

public class MessagesInboxFragmentVM extends AndroidViewModel {

    MutableLiveData<ArrayList<Message>> messages = new MutableLiveData<>();
    MutableLiveData<Boolean> isLoading = new MutableLiveData<>();
    MutableLiveData<Boolean> isStaff = new MutableLiveData<>();
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Pages start at 1, and page always holds the page last requested.
     */
    private int page = 1;
    /**
     * total stays zero until a response arrives, so isAllLoaded is true for the empty list before
     * the first load returns.
     */
    private int total = 0;

    public MessagesInboxFragmentVM(@NonNull Application application) {
        super(application);
        isStaff.setValue(UserDataStorage.getUser().getCurrent_role().equals("teacher"));
    }

    public MutableLiveData<ArrayList<Message>> getMessages() {
        return messages;
    }

    public MutableLiveData<Boolean> getIsLoading() {
        return isLoading;
    }

    public MutableLiveData<Boolean> getIsStaff() {
        return isStaff;
    }

    public void init() {
        // Because of this guard, a second call, such as after the fragment's view is rebuilt with
        // the same view model, keeps the loaded list.
        if (messages.getValue() == null) {
            messages.setValue(new ArrayList<>());
            loadMessages(true);
        }
    }

    public boolean isAllLoaded() {
        // For example, a total of 45 with 40 messages loaded gives false, so paging goes on; once
        // the next page brings the list to 45 it gives true.
        return messages.getValue() != null && total <= messages.getValue().size();
    }

    public void nextPage() {
        page++;
        loadMessages(false);
    }

    /**
     * Clearing first drops any page request still in flight, so its result cannot be appended to
     * the reset list.
     */
    public void refresh() {
        disposables.clear();
        page = 1;
        total = 0;
        loadMessages(true);
    }

    private void loadMessages(boolean isRefreshing) {
        isLoading.setValue(true);

        Observable<Message.List> load;

        if (isStaff())
            load = MessagesApi.Creator.getInboxMessages(page);
        else
            load = ParentApp_MessagesApi.Creator.getInboxMessages(page);

        // Disposing a request also runs doFinally, so refresh's clear resets the flag before the
        // new load sets it again.
        disposables.add(
                load
                        .doFinally(() -> isLoading.setValue(false))
                        .map(item -> {
                            this.total = item.getTotal();
                            return item.getMessages();
                        })
                        .doOnError(error -> {
                            // A failed next-page load moves the counter back, so the same page is
                            // requested again; a failed refresh keeps page 1.
                            if (!isRefreshing)
                                page--;
                        })
                        .subscribe(messages -> {
                                    // A refresh replaces the whole list. A next-page load appends
                                    // to the current list object in place and reposts that same
                                    // object so observers redraw.
                                    if (isRefreshing)
                                        this.messages.postValue(messages);
                                    else {
                                        this.messages.getValue().addAll(messages);
                                        this.messages.postValue(this.messages.getValue());
                                    }
                                }
                                , ErrorsHandler.onError(getApplication())
                        )
        );

    }

    private boolean isStaff() {
        return isStaff.getValue() != null && isStaff.getValue();
    }

    @Override
    protected void onCleared() {
        // Unlike clear, dispose makes the container reject later additions, which fits because the
        // view model is finished here.
        disposables.dispose();
        super.onCleared();
    }
}
