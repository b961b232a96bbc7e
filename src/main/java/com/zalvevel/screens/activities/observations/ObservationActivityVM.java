/*
 * Loads the standards catalogue and rebuilds a daily activity's previously selected standards from
 * it for editing, publishing the result through the standards LiveData while isLoading brackets
 * the request. init stores the activity and, if it has standards, starts one Rx chain. The chain
 * passes the fetched catalogue to formatSelectedStandards, which regroups indicators under their
 * owning measures, then to fillProgresses, which attaches the activity's saved kid progresses. A
 * static check reports whether the current user's school allows sharing observation activities.
 */
package com.zalvevel.screens.activities.observations;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.zalvevel.base.BaseViewModel;
import com.zalvevel.network.ErrorsHandler;
import com.zalvevel.network.api.MilestonesApi;
import com.zalvevel.network.models.DailyActivity;
import com.zalvevel.network.models.MarkedProgress;
import com.zalvevel.network.models.Measure;
import com.zalvevel.network.models.Standard;
import com.zalvevel.network.models.User;
import com.zalvevel.utils.CollectionsHelper;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ObservationActivityVM extends BaseViewModel {
    /**
     * Set true while the standards request runs and false once it completes or fails.
     */
    MutableLiveData<Boolean> isLoading = new MutableLiveData<>();
    MutableLiveData<ArrayList<Standard>> standards = new MutableLiveData<>();

    private DailyActivity dailyActivity;

    public ObservationActivityVM(Application application) {
        super(application);
    }

    public MutableLiveData<Boolean> getIsLoading() {
        return isLoading;
    }

    public MutableLiveData<ArrayList<Standard>> getStandards() {
        return standards;
    }

    /**
     * With a null activity or one without standards nothing is fetched, so standards stays unset
     * and isLoading is never touched. The list is copied, but the Standard objects in it are
     * shared and get mutated by the chain.
     */
    void init(DailyActivity dailyActivity) {
        this.dailyActivity = dailyActivity;

        if (dailyActivity != null) {
            if (!CollectionsHelper.isEmpty(dailyActivity.getStandards())) {
                onEditObservationWithStandards(new ArrayList<>(dailyActivity.getStandards()));
            }
        }
    }

    private void onEditObservationWithStandards(ArrayList<Standard> previouslySelectedStandards) {
        isLoading.setValue(true);

        // doFinally resets isLoading after both success and error; errors go to ErrorsHandler and
        // leave standards unchanged.
        disposables.add(
                MilestonesApi.Creator.standards(null)
                        .map(formatSelectedStandards(previouslySelectedStandards))
                        .map(fillProgresses())
                        .doFinally(() -> isLoading.setValue(false))
                        .subscribe(this::setStandards, ErrorsHandler.onError(getApplication()))
        );
    }

    /**
     * The returned mapper edits previouslySelectedStandards in place and returns that same list;
     * the fetched catalogue is used only to find the measure that owns each indicator.
     */
    private  Function<Standard.MultipleHolder, ArrayList<Standard>> formatSelectedStandards(ArrayList<Standard> previouslySelectedStandards) {
        return standardsIntersection -> {
            for (final Standard standard : previouslySelectedStandards) {
                ArrayList<Measure.Indicator> selectedIndicatorsForStandard = new ArrayList<>();
                // Measures flagged as indicators are moved out of the standard into
                // selectedIndicatorsForStandard; iterating this copy lets the loop remove them
                // from the real list without a ConcurrentModificationException.
                ArrayList<Measure> selectedMeasuresForStandard = new ArrayList<>(standard.getMeasures());

                for (final Measure measure : selectedMeasuresForStandard) {
                    if (measure.getIsIndicator()) {
                        selectedIndicatorsForStandard.add(measure.toIndicator());

                        standard.getMeasures().remove(measure);
                    }
                }

                // Reload the copy so it holds only the non-indicator measures left in the
                // standard, which are the candidates an indicator can be attached to.
                selectedMeasuresForStandard.clear();
                selectedMeasuresForStandard.addAll(standard.getMeasures());

                // Example: a standard holding M1 and indicator I7, where the catalogue's M2 lists
                // I7, ends as M1 plus M2 with indicators [I7]. A second indicator of M2 finds M2
                // in the copy and is appended to it. An indicator whose owner is not in the
                // catalogue is dropped.
                for (Measure.Indicator indicator : selectedIndicatorsForStandard) {
                    Measure measure = getMeasureByIndicator(indicator, standardsIntersection.getStandards());

                    if (measure != null) {
                        boolean measureFound = false;

                        for (Measure m : selectedMeasuresForStandard) {
                            if(m.getId().equals(measure.getId())){
                                if (m.getIndicators() == null)
                                    m.setIndicators(new ArrayList<>());

                                m.getIndicators().add(indicator);
                                measureFound = true;
                            }
                        }

                        // The catalogue measure is added with its indicator list replaced by one
                        // holding only this indicator. It also joins the copy, so later indicators
                        // of the same measure are appended to it.
                        if (!measureFound){
                            measure.setIndicators(new ArrayList<>());
                            measure.getIndicators().add(indicator);
                            standard.getMeasures().add(measure);
                            selectedMeasuresForStandard.add(measure);
                        }
                    }
                }
            }
            return previouslySelectedStandards;
        };
    }

    //simple search for indicator
    private Measure getMeasureByIndicator(Measure.Indicator indicator, List<Standard> standards) {
        // Returns the first measure in catalogue order whose indicator list has the given id,
        // skipping measures without indicators; null means no owner was found.
        for(final Standard standard : standards) {
            for (final Measure measure : standard.getMeasures()) {
                if (measure.getIndicators() != null) {
                    for (final Measure.Indicator ind : measure.getIndicators()) {
                        if (ind.getId().equals(indicator.getId())) {
                            return measure;
                        }
                    }
                }
            }
        }

        return null;
    }

    // set progresses one by one to measures from daily activity which is editing
    private Function<ArrayList<Standard>, ArrayList<Standard>> fillProgresses() {
        // Saved progresses are keyed by measure_id, and both measure ids and indicator ids are
        // looked up in that one map. Each match gets a fresh map with a single kid id to progress
        // id entry, replacing any progresses already set. When two saved progresses share a
        // measure_id, the later one wins.
        return standards -> {
            if (dailyActivity != null) {
                HashMap<String, MarkedProgress> progressesMap = new HashMap<>();

                if (!CollectionsHelper.isEmpty(dailyActivity.getKid_progresses())) {
                    for (MarkedProgress progress : dailyActivity.getKid_progresses()) {
                        progressesMap.put(progress.getMeasure_id(), progress);
                    }

                    for (Standard standard : standards) {
                        for (Measure measure : standard.getMeasures()) {
                            if (progressesMap.containsKey(measure.getId())) {
                                MarkedProgress progress = progressesMap.get(measure.getId());
                                HashMap<String, String> measureProgress = new HashMap<>();

                                measureProgress.put(progress.getKid_id(), progress.getProgress_id());
                                measure.setProgresses(measureProgress);
                            }

                            if (!CollectionsHelper.isEmpty(measure.getIndicators())) {
                                for (Measure.Indicator indicator : measure.getIndicators()) {
                                    if (progressesMap.containsKey(indicator.getId())) {
                                        MarkedProgress progress = progressesMap.get(indicator.getId());
                                        HashMap<String, String> measureProgress = new HashMap<>();

                                        measureProgress.put(progress.getKid_id(), progress.getProgress_id());

                                        indicator.setProgresses(measureProgress);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Without a daily activity or saved progresses the list passes through unchanged.
            return standards;
        };
    }

    private void setStandards(ArrayList<Standard> standards) {
        this.standards.setValue(standards);
    }

    public static boolean isAbleToShareObservationActivity() {
        return isSchoolSettingEnabled();
    }

    /**
     * The Boolean flag is null-checked before unboxing, so a missing user, school or flag yields
     * false.
     */
    protected static boolean isSchoolSettingEnabled() {
        User user = UserDataStorage.getUser();

        return user != null
                && user.getCurrent_school() != null
                && user.getCurrent_school().getShareable_observation_activity_enabled() != null
                && user.getCurrent_school().getShareable_observation_activity_enabled();
    }
}
