/*
 * Loads the data the staff messages screen shares: the school's teachers without the signed-in
 * teacher, and the list of sections. It also relays created messages as an event. Both loads start
 * from the constructor, so they run once per view model instance rather than on each activity
 * recreation. Every network subscription is added to disposables, and errors go to ErrorsHandler.
 */
package com.zalvevel.screens.staff_messages;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.zalvevel.base.BaseViewModel;
import com.zalvevel.base.SingleLiveEvent;
import com.zalvevel.network.ErrorsHandler;
import com.zalvevel.network.api.SectionsApi;
import com.zalvevel.network.api.TeachersApiV2;
import com.zalvevel.network.models.ConversationMessage;
import com.zalvevel.network.models.Permissions;
import com.zalvevel.network.models.Section;
import com.zalvevel.network.models.Teacher;
import com.zalvevel.utils.CollectionsHelper;
import com.zalvevel.utils.feature_flags.FeatureFlagHelper;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

import java.util.ArrayList;
import java.util.List;

public class StaffMessagesActivitySharedVM extends BaseViewModel {

	MutableLiveData<List<Teacher>> teachers = new MutableLiveData<>();
	MutableLiveData<ArrayList<Section>> sections = new MutableLiveData<>();
	/**
	 * Set by onMessageCreated when the activity receives a created message.
	 */
	SingleLiveEvent<ConversationMessage> createdMessageEvent = new SingleLiveEvent<>();

	public StaffMessagesActivitySharedVM(Application application) {
		super(application);
		init();
	}

	public MutableLiveData<List<Teacher>> getTeachers() {
		return teachers;
	}

	public MutableLiveData<ArrayList<Section>> getSections() {
		return sections;
	}

	public SingleLiveEvent<ConversationMessage> getCreatedMessageEvent() {
		return createdMessageEvent;
	}

	private void init() {
		fetchStaffList();
		// A null or empty value counts as not loaded, so the sections are fetched.
		if (!hasLoadedSections())
			fetchSections();
	}

	private boolean hasLoadedSections() {
		return !CollectionsHelper.isEmpty(sections.getValue());
	}

	public boolean hasPermissionForNewMessage() {
		return UserDataStorage.hasWritePermission(Permissions.Name.TEACHERS_MESSAGING);
	}

	private void fetchStaffList() {
		disposables.add(TeachersApiV2.Creator.schoolTeachers().subscribe(holder -> setTeachersList(holder.getTeachers()),
				ErrorsHandler.onError(getApplication())
		));
	}

	private void setTeachersList(List<Teacher> teachersList) {
		// Null when there is no signed-in user or the user has no teacher record; in that case the
		// list is kept whole.
		String currentTeacherId = UserDataStorage.getUser() != null &&
				UserDataStorage.getUser().getTeacher() != null
				? UserDataStorage.getUser().getTeacher().getId()
				: null;

		// leave the signed-in teacher out of the list
		if (!TextUtils.isEmpty(currentTeacherId)) {
			// Removes only the first matching entry and then stops, changing the received list in
			// place. For example, ids [a, b, c] with signed-in teacher b leave [a, c].
			for (int i = 0, size = teachersList.size(); i < size; i++) {
				if (teachersList.get(i).getId().equals(currentTeacherId)) {
					teachersList.remove(i);
					break;
				}
			}
		}

		// An empty result is still published, so the new-message button then warns that no staff
		// has been added.
		teachers.setValue(teachersList);
	}

	private void fetchSections() {
		// When the flag is on and the user lacks room-visibility write permission, every section
		// is used, read from storage or else fetched. Otherwise the user's own stored sections are
		// used.
		if (FeatureFlagHelper.getInstance().checkFeatureFlag("show-room-vis-permission")
				&& !UserDataStorage.hasWritePermission(Permissions.Name.ROOM_VISIBILITY)) {
			if (UserDataStorage.getAllSections() != null &&
					!UserDataStorage.getAllSections().isEmpty()) {
				sections.setValue(UserDataStorage.getAllSections());
			} else {
				disposables.add(SectionsApi.Creator.sections().subscribe(holder -> {
							// Stored before publishing, so later calls read the sections from
							// storage instead of the network.
							UserDataStorage.setAllSections(holder.getSections());
							sections.setValue(holder.getSections());
						},
						ErrorsHandler.onError(getApplication())
				));
			}
		} else {
			sections.setValue(UserDataStorage.getSections());
		}
	}

	/**
	 * The activity calls this with the message from a compose or message-details result.
	 */
	void onMessageCreated(ConversationMessage createdMessage) {
		createdMessageEvent.setValue(createdMessage);
	}
}
