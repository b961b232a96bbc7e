/*
 * Holds the state behind the staff message details screen as LiveData: the shown message, the
 * staff to display, a loading flag and the message created by a reply. init must run first. It
 * sets the message and chooses the staff list, and reply later reads that message to address the
 * new one. reply posts the request, raises the loading flag around it and publishes the first
 * message of the returned conversation.
 */
package com.zalvevel.screens.staff_messages.details;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.zalvevel.base.BaseViewModel;
import com.zalvevel.network.ErrorsHandler;
import com.zalvevel.network.api.ConversationsApi;
import com.zalvevel.network.models.ConversationMessage;
import com.zalvevel.network.models.Teacher;
import com.zalvevel.network.models.request_body_models.Request_CreateConversationMessage;

import java.util.Collections;
import java.util.List;

public class StaffMessageDetailsActivityVM extends BaseViewModel {
    MutableLiveData<ConversationMessage> message = new MutableLiveData<>();
    MutableLiveData<List<Teacher>> staffList = new MutableLiveData<>();
    MutableLiveData<Boolean> isLoading = new MutableLiveData<>();
    MutableLiveData<ConversationMessage> createdMessage = new MutableLiveData<>();

    public StaffMessageDetailsActivityVM(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<ConversationMessage> getMessage() {
        return message;
    }

    public MutableLiveData<List<Teacher>> getStaffList() {
        return staffList;
    }

    public MutableLiveData<Boolean> getIsLoading() {
        return isLoading;
    }

    public MutableLiveData<ConversationMessage> getCreatedMessage() {
        return createdMessage;
    }

    public void init(ConversationMessage conversationMessage, boolean isInbox) {
        message.setValue(conversationMessage);
        // For an inbox message, only the sender is shown, copied into a one-element Teacher list.
        // With no sender, the staff list is left unset. Otherwise the message's teachers are shown
        // as they are.
        if (isInbox) {
            ConversationMessage.Sender sender = conversationMessage.getSender();
            if (sender != null) {
                Teacher senderTeacher = new Teacher();
                senderTeacher.setId(sender.getId());
                senderTeacher.setName(sender.getName());
                senderTeacher.setProfile_pic_url(sender.getProfile_pic_url());
                staffList.setValue(Collections.singletonList(senderTeacher));
            }
        } else {
            staffList.setValue(conversationMessage.getTeachers());
        }
    }

    void reply(String text) {
        isLoading.setValue(true);
        // doFinally clears the loading flag after success or failure alike. Errors go to
        // ErrorsHandler and leave createdMessage unset, so the screen stays open.
        disposables.add(ConversationsApi.Creator.postMessage(getRequestBody(text))
                .doFinally(() -> isLoading.setValue(false))
                .subscribe(conversation -> {
                    // The first message of the returned conversation is taken as the one just
                    // created. Posting it makes the screen close with it as the result.
                    ConversationMessage createdMessage = conversation.getMessages().get(0);
                    this.createdMessage.postValue(createdMessage);
                }, ErrorsHandler.onError(getApplication())));
    }

    private Request_CreateConversationMessage getRequestBody(String text) {
        Request_CreateConversationMessage body = new Request_CreateConversationMessage();
        body.setText(text);
        // The reply goes to the original sender only. Without a current message or sender, no
        // teacher ids are set.
        if (this.message.getValue() != null && this.message.getValue().getSender() != null)
            body.setTeacher_ids(Collections.singletonList(this.message.getValue().getSender().getId()));
        return body;
    }
}
