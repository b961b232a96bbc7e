/*
 * Supplies the selection screen's state as LiveData: the tile list, the kids to choose from, the
 * selected type, the selected kids and a loading flag. init fills the tiles and the kids, taking
 * kids from BundleSingleton or fetching them. The screen reports taps through onActivitySelected
 * and chosen kids through onKidsSelected, then observes the results.
 */
package com.zalvevel.screens.activities.list;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.zalvevel.R;
import com.zalvevel.base.BaseViewModel;
import com.zalvevel.data.KidsRepository;
import com.zalvevel.network.ErrorsHandler;
import com.zalvevel.network.api.KidsApi;
import com.zalvevel.network.models.Kid;
import com.zalvevel.screens.activities.list.ActivityItem.Type;
import com.zalvevel.utils.BundleSingleton;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

import java.util.ArrayList;

import static com.zalvevel.R.string.*;
import static com.zalvevel.screens.activities.list.ActivityItem.Type.*;

/**
 * Provides the activity list and the kids data for the activity selection screen.
 */

public class ActivitySelectionActivityVM extends BaseViewModel {

    /**
     * The fields are package-private and also exposed through getters; besides observing them, the
     * screen reads selectedActivity and kids directly with getValue.
     */
    MutableLiveData<Type> selectedActivity = new MutableLiveData<>();
    MutableLiveData<ArrayList<ActivityItem>> activities = new MutableLiveData<>();
    MutableLiveData<ArrayList<Kid>> selectedKids = new MutableLiveData<>();
    MutableLiveData<ArrayList<Kid>> kids = new MutableLiveData<>();
    MutableLiveData<Boolean> isLoading = new MutableLiveData<>();

    public MutableLiveData<Type> getSelectedActivity() {
        return selectedActivity;
    }

    public MutableLiveData<ArrayList<ActivityItem>> getActivities() {
        return activities;
    }

    public MutableLiveData<ArrayList<Kid>> getSelectedKids() {
        return selectedKids;
    }

    public MutableLiveData<ArrayList<Kid>> getKids() {
        return kids;
    }

    public MutableLiveData<Boolean> getIsLoading() {
        return isLoading;
    }

    public ActivitySelectionActivityVM(@NonNull Application application) {
        super(application);
    }

    /**
     * Sets the tiles first, then takes kids from BundleSingleton when it holds a list, or else
     * starts a network fetch.
     */
    void init(boolean fromKidProfile) {
        activities.setValue(getActivityItems());

        if (BundleSingleton.getInstance().getKids() == null) {
            fetchKidsList();
        } else {
            kids.setValue(BundleSingleton.getInstance().getKids());
        }

        // Outside a kid profile, kids also follow the repository stream, so its later emissions
        // replace the list set above.
        if (!fromKidProfile) {
            setUpKidsObserver();
            setUpKidsErrorsObserver();
        }
    }

    /**
     * The order here is the order of the grid. After-care users do not get NAP, BATHROOM and
     * BOTTLES, so they see 10 of the 13 types while others see all 13.
     */
    private ArrayList<ActivityItem> getActivityItems() {
        boolean isAfterCare = UserDataStorage.isAfterCare();

        ArrayList<ActivityItem> items = new ArrayList<>();
        items.add(new ActivityItem(PHOTO, screen_activity_selection_photo, R.drawable.ic_activity_photo));
        items.add(new ActivityItem(VIDEO, screen_activity_selection_video, R.drawable.ic_activity_video));
        items.add(new ActivityItem(LEARNING, screen_activity_selection_learning, R.drawable.ic_activity_learning));
        items.add(new ActivityItem(MEALS, screen_activity_selection_meals, R.drawable.ic_activity_meal));
        if (!isAfterCare) {
            items.add(new ActivityItem(NAP, screen_activity_selection_nap, R.drawable.ic_activity_nap));
        }
        if (!isAfterCare) {
            items.add(new ActivityItem(BATHROOM, screen_activity_selection_bathroom, R.drawable.ic_activity_bathroom));
        }
        if (!isAfterCare) {
            items.add(new ActivityItem(BOTTLES, screen_activity_selection_bottles, R.drawable.ic_activity_bottle));
        }
        items.add(new ActivityItem(MOOD, screen_activity_selection_mood, R.drawable.ic_activity_mood));
        items.add(new ActivityItem(MEDICATION, screen_activity_selection_medication, R.drawable.ic_activity_medication));
        items.add(new ActivityItem(NOTES, screen_activity_selection_notes, R.drawable.ic_activity_note));
        items.add(new ActivityItem(INCIDENT, screen_activity_selection_incident, R.drawable.ic_activity_incident));
        items.add(new ActivityItem(NAME_TO_FACE, screen_activity_selection_name_to_face, R.drawable.ic_activity_name_to_face));
        items.add(new ActivityItem(OBSERVATION, screen_activity_selection_observation, R.drawable.ic_activity_observation));

        return items;
    }

    private void setUpKidsObserver() {
        // Each kid list the repository emits replaces kids; failures go to ErrorsHandler.
        disposables.add(
                KidsRepository.getInstance()
                        .getKids()
                        .subscribe(
                                data -> kids.setValue(data.getKids()),
                                ErrorsHandler.onError(getApplication())
                        )
        );
    }

    private void setUpKidsErrorsObserver() {
        // Errors the repository reports on its separate error stream also go to ErrorsHandler.
        disposables.add(
                KidsRepository.getInstance()
                        .getErrors()
                        .subscribe(
                                ErrorsHandler.onError(getApplication())
                        )
        );
    }

    private void fetchKidsList() {
        // isLoading becomes true before subscribing and false again in doFinally, which runs after
        // success, error or disposal, so the loading dialog is hidden however the request ends.
        isLoading.setValue(true);
        disposables.add(
                KidsApi.Creator.kids(true)
                        .doFinally(() -> isLoading.setValue(false))
                        .subscribe(
                                data -> kids.setValue(data.getKids()),
                                ErrorsHandler.onError(getApplication())
                        ));
    }

    void onActivitySelected(ActivityItem item) {
        // setValue notifies observers even when the same type is set again, so tapping the same
        // tile twice starts its flow again.
        selectedActivity.setValue(item.getType());
    }

    void onKidsSelected(ArrayList<Kid> selectedKids) {
        // Setting a value triggers the screen's selectedKids observer, which opens the creation
        // screen for the current type.
        this.selectedKids.setValue(selectedKids);
    }
}
