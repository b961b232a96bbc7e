/*
 * Holds the section shown by RoomStatusDetailsActivity in LiveData that survives configuration
 * changes. init publishes it with setValue, so it must run on the main thread, and observers
 * registered later receive it at once.
 */
package com.zalvevel.screens.live_room_status.detail;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.zalvevel.base.BaseViewModel;
import com.zalvevel.network.models.Section;

public class RoomStatusDetailsActivityVM extends BaseViewModel {

	MutableLiveData<Section> section = new MutableLiveData<>();

	public RoomStatusDetailsActivityVM(@NonNull Application application) {
		super(application);
	}

	public MutableLiveData<Section> getSection() {
		return section;
	}

	public void init(final Section sectionId) {
		section.setValue(sectionId);
	}
}
