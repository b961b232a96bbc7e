/*
 * Holds the recipients and sends one message to them. sendMessage sets isLoading, posts the text
 * with the recipients' ids, clears isLoading when the call ends either way, and publishes the
 * first message of the reply. init must run before sendMessage.
 */
package com.zalvevel.screens.staff_messages.compose;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.zalvevel.base.BaseViewModel;
import com.zalvevel.network.ErrorsHandler;
import com.zalvevel.network.api.ConversationsApi;
import com.zalvevel.network.models.ConversationMessage;
import com.zalvevel.network.models.Teacher;
import com.zalvevel.network.models.request_body_models.Request_CreateConversationMessage;

import io.reactivex.Observable;

import java.util.List;

public class ComposeStaffMessageActivityVM extends BaseViewModel {

	private List<Teacher> selectedStaff;

	MutableLiveData<Boolean> isLoading = new MutableLiveData<>();
	MutableLiveData<ConversationMessage> createdMessage = new MutableLiveData<>();

	public ComposeStaffMessageActivityVM(@NonNull Application application) {
		super(application);
	}

	public MutableLiveData<Boolean> getIsLoading() {
		return isLoading;
	}

	public MutableLiveData<ConversationMessage> getCreatedMessage() {
		return createdMessage;
	}

	void init(List<Teacher> selectedStaff) {
		this.selectedStaff = selectedStaff;
	}

	void sendMessage(String messageText) {
		isLoading.setValue(true);
		disposables.add(
			ConversationsApi.Creator.postMessage(getRequestBody(messageText))
				.doFinally(() -> isLoading.setValue(false))
				.subscribe(
					holder -> {
						// Only the first returned message is published and handed back to the
						// caller.
						ConversationMessage msg = holder.getMessages().get(0);
						// postValue, unlike setValue, may be called from any thread.
						createdMessage.postValue(msg);
					},
					ErrorsHandler.onError(getApplication())
				)
		);
	}

	@NonNull
	private Request_CreateConversationMessage getRequestBody(String messageText) {
		Request_CreateConversationMessage body = new Request_CreateConversationMessage();
		body.setText(messageText);
		// Maps each teacher to its id in list order; teachers with ids 7 and 9 give [7, 9].
		// blockingGet returns at once because the source is an in-memory list.
		body.setTeacher_ids(Observable.fromIterable(selectedStaff).map(Teacher::getId).toList().blockingGet());

		return body;
	}
}
