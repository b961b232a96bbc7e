/*
 * Holds the two selection flags of the rating screen as LiveData. Each select method sets its own
 * flag true and the other false, so after any selection exactly one flag is true; before the first
 * selection, both flags hold no value.
 */
package com.zalvevel.screens.rating;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.zalvevel.base.BaseViewModel;

/**
 * View model used for rating the app
 */
public class RateAppActivityVM extends BaseViewModel {
    MutableLiveData<Boolean> lovingItSelected = new MutableLiveData<>();
    MutableLiveData<Boolean> notSoMuchSelected = new MutableLiveData<>();


    public RateAppActivityVM(Application app) {
        super(app);
    }

    public MutableLiveData<Boolean> getLovingItSelected() {
        return lovingItSelected;
    }

    public MutableLiveData<Boolean> getNotSoMuchSelected() {
        return notSoMuchSelected;
    }

    void selectLovingIt() {
        lovingItSelected.setValue(true);
        notSoMuchSelected.setValue(false);
    }

    void selectNotSoMuch() {
        notSoMuchSelected.setValue(true);
        lovingItSelected.setValue(false);
    }

}
