/*
 * Holds the compose screen's state and posts the message. init seeds the kid list, unticks SMS and
 * derives the role flags from UserDataStorage, and ComposeMessageActivity observes these and
 * writes back sendSms and messageType. sendMessage builds a request from the text, the kids' ids
 * and, for an alert sent outside the parent app, the SMS choice. It posts this through the staff
 * or the parent conversations API and publishes the first returned message, tagged with the "sent"
 * thread. Requests are held in disposables, which onCleared disposes.
 */
package com.zalvevel.screens.messages.compose;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.zalvevel.network.ErrorsHandler;
import com.zalvevel.network.api.ConversationsApi;
import com.zalvevel.network.api.ParentApp_ConversationsApi;
import com.zalvevel.network.models.ConversationMessage;
import com.zalvevel.network.models.Kid;
import com.zalvevel.network.models.Message;
import com.zalvevel.network.models.request_body_models.Request_CreateConversationMessage;
import com.zalvevel.screens.activities.StaffOnlyHelper;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

public class ComposeMessageActivityVM extends AndroidViewModel {
    MutableLiveData<ArrayList<Kid>> selectedKids = new MutableLiveData<>();
    MutableLiveData<Boolean> isLoading = new MutableLiveData<>();
    MutableLiveData<Message> createdMessage = new MutableLiveData<>();
    MutableLiveData<Boolean> sendSms = new MutableLiveData<>();
    MutableLiveData<String> messageType = new MutableLiveData<>();
    MutableLiveData<Boolean> isStaff = new MutableLiveData<>();
    MutableLiveData<Boolean> shouldShowStaffOnly = new MutableLiveData<>();

    /**
     * Holds in-flight requests; onCleared disposes them so their callbacks stop once the view
     * model is cleared.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    public ComposeMessageActivityVM(Application application) {
        super(application);
    }

    @Override
    protected void onCleared() {
        disposables.dispose();
        super.onCleared();
    }

    public MutableLiveData<ArrayList<Kid>> getSelectedKids() {
        return selectedKids;
    }

    public MutableLiveData<Boolean> getIsLoading() {
        return isLoading;
    }

    public MutableLiveData<Message> getCreatedMessage() {
        return createdMessage;
    }

    public MutableLiveData<Boolean> getSendSms() {
        return sendSms;
    }

    public MutableLiveData<String> getMessageType() {
        return messageType;
    }

    public MutableLiveData<Boolean> getIsStaff() {
        return isStaff;
    }

    public MutableLiveData<Boolean> getShouldShowStaffOnly() {
        return shouldShowStaffOnly;
    }

    public void init(ArrayList<Kid> selectedKids) {
        this.selectedKids.setValue(selectedKids);
        sendSms.setValue(false);
        // isStaff is the inverse of the parent-app flag and decides both the layout and which API
        // sendMessage uses.
        isStaff.setValue(!UserDataStorage.isParentApp());
        // The staff-only notice needs both the forced flag for "messaging" and a non-parent app.
        shouldShowStaffOnly.setValue(StaffOnlyHelper.isForceStaffOnly("messaging") && !UserDataStorage.isParentApp());
    }

    void sendMessage(String text) {
        // Before init there is no role, so nothing is sent and isLoading stays untouched.
        if (isStaff.getValue() == null)
            return;

        // postValue queues the update for the main thread; doFinally clears the flag after success
        // or error.
        isLoading.postValue(true);

        Observable<ConversationMessage.MultipleHolder> createMessageObservable;
        Request_CreateConversationMessage requestBody = getRequestBody(text);
        // The same request body goes to ConversationsApi outside the parent app and to
        // ParentApp_ConversationsApi in it.
        if (isStaff.getValue()) {
            createMessageObservable = ConversationsApi.Creator.postMessage(requestBody);
        } else {
            createMessageObservable = ParentApp_ConversationsApi.Creator.postMessage(requestBody);
        }

        disposables.add(createMessageObservable
                .doFinally(() -> isLoading.setValue(false))
                .subscribe(response -> {
                    // Only the first message of the response is used, and it is tagged with the
                    // "sent" thread before it is returned to the calling screen.
                    final Message message = response.getMessages().get(0).toMessage();
                    message.setThread("sent");
                    createdMessage.postValue(message);
                }, ErrorsHandler.onError(getApplication())));
    }

    private Request_CreateConversationMessage getRequestBody(String text) {
        if (isStaff.getValue() == null || selectedKids.getValue() == null)
            return null;

        Request_CreateConversationMessage requestBody = new Request_CreateConversationMessage();
        requestBody.setText(text);
        // Maps the kids to their ids in order, e.g. kids with ids "a" and "b" give ["a", "b"];
        // blockingGet returns at once because the source is an in-memory list.
        List<String> kidsIds = Observable.fromIterable(selectedKids.getValue()).map(Kid::getId).toList().blockingGet();
        requestBody.setKid_ids(kidsIds);
        // The SMS flag is set only for alerts outside the parent app; for "general" or parent
        // messages send_as_sms keeps the request's default.
        if (isStaff.getValue() && !TextUtils.isEmpty(messageType.getValue()) && messageType.getValue().equals("alert")) {
            requestBody.setSend_as_sms(sendSms.getValue());
        }
        return requestBody;
    }
}
