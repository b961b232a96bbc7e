/*
 * Holds the compose screen's state as LiveData and posts the new message. init seeds the values
 * from the kids list, the user's role, the staff-only setting and a feature flag. The activity's
 * spinners and checkbox write messageType, channelType and sendSms back. sendMessage builds the
 * request from these, picks the staff or parent API by isStaff, keeps isLoading true around the
 * call and publishes the first returned message as createdMessage.
 */
package com.zalvevel.screens.conversations.compose;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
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
import com.zalvevel.utils.feature_flags.FeatureFlagHelper;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;

@SuppressWarnings("TryFinallyCanBeTryWithResources")
public class ComposeMessageActivityVM extends AndroidViewModel {

    MutableLiveData<ArrayList<Kid>> selectedKids = new MutableLiveData<>();
    MutableLiveData<Boolean> isLoading = new MutableLiveData<>();
    MutableLiveData<Message> createdMessage = new MutableLiveData<>();
    MutableLiveData<Boolean> sendSms = new MutableLiveData<>();
    MutableLiveData<String> messageType = new MutableLiveData<>();
    MutableLiveData<String> channelType = new MutableLiveData<>();
    MutableLiveData<Boolean> isStaff = new MutableLiveData<>();
    MutableLiveData<Boolean> shouldShowStaffOnly = new MutableLiveData<>();
    MutableLiveData<Boolean> adminMessagesEnabled = new MutableLiveData<>();

    /**
     * Cleared in onCleared, which drops any request still in flight when the screen's view model
     * is destroyed.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    public ComposeMessageActivityVM(@NonNull Application application) {
        super(application);
    }

    @Override
    protected void onCleared() {
        disposables.clear();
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

    public MutableLiveData<String> getChannelType() {
        return channelType;
    }

    public MutableLiveData<Boolean> getIsStaff() {
        return isStaff;
    }

    public MutableLiveData<Boolean> getShouldShowStaffOnly() {
        return shouldShowStaffOnly;
    }

    public MutableLiveData<Boolean> getAdminMessagesEnabled() {
        return adminMessagesEnabled;
    }

    /**
     * Must run before sendMessage; until then isStaff is null and sendMessage does nothing.
     */
    public void init(ArrayList<Kid> kids) {
        selectedKids.setValue(kids);
        sendSms.setValue(false);
        isStaff.setValue(!UserDataStorage.isParentApp());
        // The staff-only notice appears only for non-parent users while messaging is forced to
        // staff-only.
        shouldShowStaffOnly.setValue(StaffOnlyHelper.isForceStaffOnly("messaging") && !UserDataStorage.isParentApp());
        adminMessagesEnabled.setValue(FeatureFlagHelper.getInstance().checkFeatureFlag("staff-message-admin-view"));
    }

    void sendMessage(String message) {
        if (isStaff.getValue() == null) return;
        isLoading.postValue(true);
        Request_CreateConversationMessage request_message = getRequestBody(message);
        // Staff post through ConversationsApi and parents through ParentApp_ConversationsApi, with
        // the same request body.
        Observable<ConversationMessage.MultipleHolder> sendMsgObservable = isStaff.getValue() ?
                ConversationsApi.Creator.postMessage(request_message) : ParentApp_ConversationsApi.Creator.postMessage(request_message);

        // doFinally clears isLoading after success and after error alike; errors go to
        // ErrorsHandler.
        disposables.add(sendMsgObservable
                .doFinally(() -> isLoading.setValue(false))
                .subscribe(
                        response -> {
                            // Only the first returned message is used; it is marked with thread
                            // "sent" before being handed to the activity.
                            Message newMessage = response.getMessages().get(0).toMessage();
                            newMessage.setThread("sent");
                            createdMessage.postValue(newMessage);
                        },
                        ErrorsHandler.onError(getApplication())
                ));
    }

    /**
     * Returns null when isStaff or the kids list is unset.
     */
    private Request_CreateConversationMessage getRequestBody(String message) {

        if (isStaff.getValue() == null || selectedKids.getValue() == null)
            return null;

        Request_CreateConversationMessage result = new Request_CreateConversationMessage();
        result.setText(message);
        // channelType fills the request's message_type and stays null when no channel was picked;
        // messageType only decides the SMS flag.
        result.setMessage_type(channelType.getValue());
        // Maps each kid to its id; blockingGet finishes at once because the source is an in-memory
        // list.
        result.setKid_ids(Observable.fromIterable(selectedKids.getValue())
                .map(Kid::getId)
                .toList().blockingGet());
        // The SMS flag is set only for staff alerts: a staff alert with SMS ticked sends true,
        // while a "general" message leaves the field unset.
        if (isStaff.getValue() && !TextUtils.isEmpty(messageType.getValue()) && messageType.getValue().equals("alert")) {
            result.setSend_as_sms(sendSms.getValue());
        }
        return result;
    }
}
