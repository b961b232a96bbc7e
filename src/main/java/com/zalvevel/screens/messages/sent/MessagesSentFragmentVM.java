/*
 * Holds the sent-message list for the fragment and fetches it page by page from one of two
 * endpoints, chosen by whether the current user's role is "teacher". The page counter and the
 * server's total count drive pagination: nextPage advances the page and appends results, and
 * refresh resets both counters and replaces the list. isLoading is set to true when each request
 * starts and to false when it ends, fails or is disposed.
 */
package com.zalvevel.screens.messages.sent;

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

public class MessagesSentFragmentVM extends AndroidViewModel {
	
	MutableLiveData<ArrayList<Message>> messages = new MutableLiveData<>();
	MutableLiveData<Boolean> isLoading = new MutableLiveData<>();
	MutableLiveData<Boolean> isStaff = new MutableLiveData<>();
	
	private CompositeDisposable disposables = new CompositeDisposable();
	private int page = 1;
	private int total = 0;
	
	public MessagesSentFragmentVM(@NonNull Application application) {
		super(application);
		
		// Set once, at construction. loadMessages reads it to choose the staff or the parent
		// endpoint.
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
		if (messages.getValue() == null) {
			messages.setValue(new ArrayList<>());
			loadMessages(true);
		}
	}
	
	boolean isAllLoaded() {
		// Example: a total of 25 with 20 messages held gives false, and after the next page adds 5
		// more, 25 <= 25 gives true. Before any response arrives, total is 0, so this returns
		// true.
		return messages.getValue() != null && total <= messages.getValue().size();
	}
	
	void nextPage() {
		page++;
		loadMessages(false);
	}
	
	void refresh() {
		// Clearing the disposables cancels any page request still in flight, so its result cannot
		// be appended to the fresh list.
		disposables.clear();
		page = 1;
		total = 0;
		loadMessages(true);
	}
	
	void onNewMessageSent(Message message) {
		if (messages.getValue() != null) {
			messages.getValue().add(0, message);
			// Raising total along with the list size keeps isAllLoaded's comparison unchanged by
			// local inserts.
			total++;
			messages.postValue(messages.getValue());
		}
	}
	
	private void loadMessages(boolean isRefreshing) {
		isLoading.setValue(true);
		
		Observable<Message.List> apiCall;
		if (isStaff()) {
			apiCall = MessagesApi.Creator.getSentMessages(page);
		} else {
			apiCall = ParentApp_MessagesApi.Creator.getSentMessages(page);
		}
		
		disposables.add(apiCall
				.doFinally(() -> isLoading.setValue(false))
				.doOnError(throwable -> {
					// Undoes nextPage's increment so the next scroll retries the same page. If
					// page 3 fails, page goes back to 2, and the next nextPage asks for page 3
					// again.
					if (!isRefreshing && page > 1) {
						page--;
					}
				})
				.map(messagesResponse -> {
					total = messagesResponse.getTotal();
					return messagesResponse.getMessages();
				})
				.subscribe(messagesList -> {
							// A refresh replaces the list. Later pages are appended to the held
							// list in place, and that same instance is posted to notify observers.
							if (isRefreshing || messages.getValue() == null) {
								messages.postValue(messagesList);
							} else {
								messages.getValue().addAll(messagesList);
								messages.postValue(messages.getValue());
							}
						},
						ErrorsHandler.onError(getApplication())
				));
	}
	
	@Override
	protected void onCleared() {
		disposables.clear();
		super.onCleared();
	}
	
	private boolean isStaff() {
		return isStaff.getValue() != null && isStaff.getValue();
	}
}
