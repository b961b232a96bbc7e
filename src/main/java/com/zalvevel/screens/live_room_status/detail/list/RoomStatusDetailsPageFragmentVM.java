/*
 * Loads either a section's kids or its staff from SectionsApi and publishes the result, plus a
 * loading flag, through LiveData that the page fragment observes. init chooses the request from
 * forKids and skips it when that list already has a value. isLoading becomes true when a request
 * starts and false in doFinally. Each subscription is added to the disposables inherited from
 * BaseViewModel.
 */
package com.zalvevel.screens.live_room_status.detail.list;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.zalvevel.base.BaseViewModel;
import com.zalvevel.network.ErrorsHandler;
import com.zalvevel.network.api.SectionsApi;
import com.zalvevel.network.models.Kid;
import com.zalvevel.network.models.Section;
import com.zalvevel.network.models.Teacher;

import java.util.List;

public class RoomStatusDetailsPageFragmentVM extends BaseViewModel {

	MutableLiveData<List<Kid>> kids = new MutableLiveData<>();
	MutableLiveData<List<Teacher>> staff = new MutableLiveData<>();
	MutableLiveData<Boolean> isLoading = new MutableLiveData<>();

	/**
	 * Set in init and read by both load methods, which only init calls.
	 */
	private Section section;


	public RoomStatusDetailsPageFragmentVM(@NonNull Application application) {
		super(application);
	}

	public MutableLiveData<List<Kid>> getKids() {
		return kids;
	}

	public MutableLiveData<List<Teacher>> getStaff() {
		return staff;
	}

	public MutableLiveData<Boolean> getIsLoading() {
		return isLoading;
	}

	public void init(final Section section, final boolean forKids) {
		this.section = section;

		if (forKids) {
			// A failed request leaves kids null, so a later init call tries again, while a
			// successful one is not repeated.
			if (kids.getValue() == null) {
				loadKids();
			}
		} else {
			if (staff.getValue() == null) {
				loadStaff();
			}
		}
	}


	private void loadKids() {
		// The flag is set before subscribing, so observers show the dialog before any response can
		// arrive.
		isLoading.setValue(true);
		disposables.add(SectionsApi.Creator
				.getKidsFromSection(section.getId())
				.doFinally(() -> isLoading.setValue(false))
				.subscribe((holder) -> {
					// A null list published here is ignored by the fragment's observer.
					kids.setValue(holder.getKids());
				}, ErrorsHandler.onError(getApplication()))
		);
	}

	private void loadStaff() {
		isLoading.setValue(true);
		disposables.add(SectionsApi.Creator
				.getStaffFromSection(section.getId())
				.doFinally(() -> isLoading.setValue(false))
				.subscribe(holder -> staff.setValue(holder.getTeachers()), ErrorsHandler.onError(getApplication()))
		);
	}
}
