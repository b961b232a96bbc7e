/*
 * Holds the state of the message details screen: the message shown, a loading flag, and the
 * message created by a reply. reply builds a create-message request that carries the original
 * message's kid ids. It sends the request through the teacher or the parent API, chosen by a role
 * read once at construction. On success the result is marked "sent" and posted to createdMessage,
 * and subscriptions sit in a CompositeDisposable that is cleared when the view model is cleared.
 */
package com.zalvevel.screens.messages.details;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.zalvevel.network.ErrorsHandler;
import com.zalvevel.network.api.MessagesApi;
import com.zalvevel.network.api.ParentApp_MessagesApi;
import com.zalvevel.network.models.Kid;
import com.zalvevel.network.models.Message;
import com.zalvevel.network.models.request_body_models.Request_CreateMessage;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public class MessageDetailsActivityVM extends AndroidViewModel {

    MutableLiveData<Message> message = new MutableLiveData<>();
    MutableLiveData<Boolean> loading = new MutableLiveData<>();
    MutableLiveData<Message> createdMessage = new MutableLiveData<>();
    CompositeDisposable disposables = new CompositeDisposable();
    MutableLiveData<Boolean> isStaff = new MutableLiveData<>();

    public MessageDetailsActivityVM(@NonNull Application application) {
        super(application);
        // The role is read once, when the view model is built: a current role equal to "teacher"
        // selects the staff API. This needs a stored user whose role is set.
        isStaff.setValue(UserDataStorage.getUser().getCurrent_role().equals("teacher"));
    }

    public MutableLiveData<Message> getMessage() {
        return message;
    }

    public MutableLiveData<Boolean> getLoading() {
        return loading;
    }

    public MutableLiveData<Message> getCreatedMessage() {
        return createdMessage;
    }

    public CompositeDisposable getDisposables() {
        return disposables;
    }

    public MutableLiveData<Boolean> getIsStaff() {
        return isStaff;
    }

    /**
     * postValue is asynchronous, so message.getValue() can still be null right after this call.
     */
    public void init(Message message) {
        this.message.postValue(message);
    }

    /**
     * This relies on init having supplied the message, because its kids are read from getValue()
     * here.
     */
    void reply(String replyText) {
        loading.postValue(true);

        Request_CreateMessage body = new Request_CreateMessage();
        body.setMessage(replyText);
        body.setMessageType("general");
        // Kid ids are set only when the original message has at least one kid; for example, kids A
        // and B give the list [A.id, B.id].
        if (message.getValue().getKids() != null
                && message.getValue().getKids().size() > 0) {
            // fromIterable over a list in memory completes synchronously, so blockingGet returns
            // at once.
            List<String> ids = Observable.fromIterable(message.getValue().getKids())
                    .map(Kid::getId)
                    .toList()
                    .blockingGet();

            body.setKidIds(ids);
        }

        Observable<Message.Holder> send;

        if (isStaff())
            send = MessagesApi.Creator.sentMessage(body);
        else
            send = ParentApp_MessagesApi.Creator.sendMessage(body);

        disposables.add(send
                .doFinally(() -> loading.setValue(false))
                .subscribe(holder -> {
                    Message created = holder.getMessage();
                    // Giving the new message the "sent" thread means the details screen does not
                    // treat it as an inbox message.
                    created.setThread("sent");
                    createdMessage.postValue(created);
                }, ErrorsHandler.onError(getApplication()))
        );
    }

    private boolean isStaff() {
        return isStaff.getValue() != null && isStaff.getValue();
    }

    @Override
    protected void onCleared() {
        // Clearing disposes any pending request, so no result is posted after the screen has gone.
        disposables.clear();
        super.onCleared();
    }
}
