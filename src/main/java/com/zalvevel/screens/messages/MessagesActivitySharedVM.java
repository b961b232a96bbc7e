/*
 * MessagesActivity passes each message returned by the compose or details screen to
 * onMessageCreated, which publishes it on createdMessageEvent for observers that share this
 * activity-scoped view model.
 */
package com.zalvevel.screens.messages;

import android.app.Application;

import com.zalvevel.base.BaseViewModel;
import com.zalvevel.base.SingleLiveEvent;
import com.zalvevel.network.models.Message;

/**
 * ViewModel for data shared between Inbox and Sent fragments
 */
public class MessagesActivitySharedVM extends BaseViewModel {
    SingleLiveEvent<Message> createdMessageEvent = new SingleLiveEvent<>();

    public MessagesActivitySharedVM(Application application) {
        super(application);
    }

    public SingleLiveEvent<Message> getCreatedMessageEvent() {
        return createdMessageEvent;
    }

    void onMessageCreated(Message createdMessage) {
        createdMessageEvent.setValue(createdMessage);
    }
}
