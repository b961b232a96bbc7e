/*
 * Holds the family details state: the kid's full profile, its parents and carers lists, and a
 * loading flag. init records the kid id and fetches the profile once; the result fills the kid,
 * parents and carers fields. The edit and add callbacks apply results from ParentCarerActivity to
 * the current lists in place. They then re-set each list so observers and adapters redraw.
 */
package com.zalvevel.screens.family_list.details;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.zalvevel.base.BaseViewModel;
import com.zalvevel.network.ErrorsHandler;
import com.zalvevel.network.api.ParentApp_KidsApi;
import com.zalvevel.network.models.CarerFull;
import com.zalvevel.network.models.KidFull;
import com.zalvevel.screens.edit_kid_profile.carer.ParentCarerActivity;

import java.util.List;

public class FamilyDetailsActivityVM extends BaseViewModel {
    /**
     * Also works as the loaded marker: init fetches only while this is null.
     */
    MutableLiveData<KidFull> kid = new MutableLiveData<>();
    MutableLiveData<List<CarerFull>> parents = new MutableLiveData<>();
    MutableLiveData<List<CarerFull>> carers = new MutableLiveData<>();
    MutableLiveData<Boolean> isLoading = new MutableLiveData<>();

    private String kidId;


    public FamilyDetailsActivityVM(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<KidFull> getKid() {
        return kid;
    }

    public MutableLiveData<List<CarerFull>> getParents() {
        return parents;
    }

    public MutableLiveData<List<CarerFull>> getCarers() {
        return carers;
    }

    public MutableLiveData<Boolean> getIsLoading() {
        return isLoading;
    }

    /**
     * Because the ViewModel outlives activity recreation, a later init keeps existing data and
     * only records the id.
     */
    void init(String kidId) {
        this.kidId = kidId;
        if (kid.getValue() == null) {
            loadKidProfile();
        }
    }

    void onCarerEdited(CarerFull carerFull, ParentCarerActivity.ResultType resultType) {
        // Mutates the list already held by the LiveData and the adapter, then re-sets it so
        // observers fire. A null list means the profile has not loaded, and the result is dropped.
        List<CarerFull> cList = carers.getValue();
        if (cList == null) {
            return;
        }
        for (int i = 0; i < cList.size(); i++) {
            // Matches by id. For example, [A,B] with an EDIT for B's id becomes [A,B'], and with a
            // DELETE becomes [A]. The id of each listed carer must be non-null, since equals is
            // called on it.
            if (cList.get(i).getId().equals(carerFull.getId())) {
                if (resultType == ParentCarerActivity.ResultType.DELETE) {

                    cList.remove(i);

                } else if (resultType == ParentCarerActivity.ResultType.EDIT) {

                    cList.set(i, carerFull);
                }
            }
        }
        carers.setValue(cList);
    }

    void onParentEdited(CarerFull carerFull, ParentCarerActivity.ResultType resultType) {
        // Same handling as onCarerEdited, applied to the parents list.
        List<CarerFull> cList = parents.getValue();
        if (cList == null) {
            return;
        }
        for (int i = 0; i < cList.size(); i++) {
            if (cList.get(i).getId().equals(carerFull.getId())) {
                if (resultType == ParentCarerActivity.ResultType.DELETE) {

                    cList.remove(i);

                } else if (resultType == ParentCarerActivity.ResultType.EDIT) {

                    cList.set(i, carerFull);
                }
            }
        }
        parents.setValue(cList);
    }

    void onCarerAdded(CarerFull carerFull) {
        List<CarerFull> cList = carers.getValue();
        if (cList == null) {
            return;
        }
        // New entries go to the top of the list, and are dropped if the profile has not loaded.
        cList.add(0, carerFull);
        carers.setValue(cList);
    }

    void onParentAdded(CarerFull carerFull) {
        List<CarerFull> cList = parents.getValue();
        if (cList == null) {
            return;
        }
        cList.add(0, carerFull);
        parents.setValue(cList);
    }

    private void loadKidProfile() {
        // Set before subscribing so the dialog shows during the request. doFinally clears it
        // whether the call succeeds or fails.
        isLoading.setValue(true);
        disposables.add(
                ParentApp_KidsApi.Creator.kidFullProfile(kidId)
                        .doFinally(() -> isLoading.setValue(false))
                        .subscribe(result -> {
                                    kid.setValue(result.getKid());
                                    // On error the handler gets the failure and the three fields
                                    // stay unset, so the list observers skip their null values.
                                    parents.setValue(result.getKid().getParents());
                                    carers.setValue(result.getKid().getCarers());
                                },
                                ErrorsHandler.onError(getApplication())));
    }
}
