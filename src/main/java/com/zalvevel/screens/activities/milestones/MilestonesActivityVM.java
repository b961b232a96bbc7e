/*
 * Holds the milestone screen's data. It fetches standards, optionally for one category, and
 * milestone categories. It flattens each measure's indicators into the measure list and filters by
 * a lowercase query over standard names and measure descriptions. It builds the result from
 * checked measure ids. The activity calls init on each creation, then onCategorySelected,
 * onSearch, selectionCountChanged and confirmMilestonesSelection, and observes the LiveData
 * fields. filteredStandards is always recomputed from standards and searchQuery.
 */
package com.zalvevel.screens.activities.milestones;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.zalvevel.base.BaseViewModel;
import com.zalvevel.base.SingleLiveEvent;
import com.zalvevel.network.ErrorsHandler;
import com.zalvevel.network.api.CategoriesApi;
import com.zalvevel.network.api.MilestonesApi;
import com.zalvevel.network.models.Measure;
import com.zalvevel.network.models.MilestoneCategory;
import com.zalvevel.network.models.Standard;
import com.zalvevel.utils.CollectionsHelper;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MilestonesActivityVM extends BaseViewModel {

    /**
     * The standards passed at launch; they are read only for their measure ids.
     */
    private ArrayList<Standard> selectedItems;
    /**
     * Counts standards fetches still in flight so isLoading stays true until all finish. Example:
     * init and a category pick start two fetches, giving 2. The first finishing gives 1, still
     * loading. The second gives 0, and loading is false.
     */
    private int pendingStandardsRequests;

    MutableLiveData<Boolean> isLoading = new MutableLiveData<>();
    MutableLiveData<List<Standard>> standards = new MutableLiveData<>();
    MutableLiveData<List<Standard>> filteredStandards = new MutableLiveData<>();
    SingleLiveEvent<ArrayList<Standard>> resultStandards = new SingleLiveEvent<>();
    MutableLiveData<Integer> selectedItemsCount = new MutableLiveData<>();

    MutableLiveData<String> searchQuery = new MutableLiveData<>();
    /**
     * The current category. Null or the all-milestones entry means the fetch sends no category id.
     */
    MutableLiveData<MilestoneCategory> categoryFilter = new MutableLiveData<>();
    MutableLiveData<ArrayList<MilestoneCategory>> categories = new MutableLiveData<>();

    public MilestonesActivityVM(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<Boolean> getIsLoading() {
        return isLoading;
    }

    public MutableLiveData<List<Standard>> getStandards() {
        return standards;
    }

    public MutableLiveData<List<Standard>> getFilteredStandards() {
        return filteredStandards;
    }

    public SingleLiveEvent<ArrayList<Standard>> getResultStandards() {
        return resultStandards;
    }

    public MutableLiveData<Integer> getSelectedItemsCount() {
        return selectedItemsCount;
    }

    public MutableLiveData<String> getSearchQuery() {
        return searchQuery;
    }

    public MutableLiveData<MilestoneCategory> getCategoryFilter() {
        return categoryFilter;
    }

    public MutableLiveData<ArrayList<MilestoneCategory>> getCategories() {
        return categories;
    }

    void init(ArrayList<Standard> selectedItems) {
        // Set before anything filters, because filter() returns an empty list while the query is
        // null.
        searchQuery.setValue("");

        // A recreated activity reuses this view model, so standards already loaded are kept
        // instead of fetched again.
        if(CollectionsHelper.isEmpty(standards.getValue())){
            fetchStandards();
        }

        this.selectedItems = selectedItems;

        // Emits the list with only the all-milestones entry right away. fetchCategories later
        // replaces it with the full list.
        setCategories(null);
        fetchCategories();
    }

    private void setCategories(List<MilestoneCategory> milestoneCategories){
        ArrayList<MilestoneCategory> res = new ArrayList<>();

        // Always first; the activity falls back to index 0 when no category is chosen.
        res.add(MilestoneCategory.allMilestonesCategory(getApplication()));

        if(!CollectionsHelper.isEmpty(milestoneCategories)) {
            res.addAll(milestoneCategories);
        }

        categories.setValue(res);
    }

    void onCategorySelected(MilestoneCategory selectedCategory) {
        // Set before the fetch because fetchStandards reads it for the category id. Picking the
        // same category again still issues a new request.
        categoryFilter.setValue(selectedCategory);
        fetchStandards();
    }

    void selectionCountChanged(int count){
        selectedItemsCount.setValue(count);
    }

    /**
     * Returns a new set holding the id of every measure of the launch standards.
     */
    Set<String> getSelectedMeasureIds(){
        Set<String> measureIds = new HashSet<>();
        if(!CollectionsHelper.isEmpty(selectedItems)){
            for(Standard standard : selectedItems){
                for(Measure measure : standard.getMeasures()){
                    measureIds.add(measure.getId());
                }
            }
        }
        return measureIds;
    }

    /**
     * Returns a mapper that flattens the indicators of each standard in the response in place.
     */
    private static Function<Standard.MultipleHolder, Standard.MultipleHolder> formatIndicators(){
        return multipleHolder -> {
            List<Standard> standards = multipleHolder.getStandards();
            for(Standard standard : standards){
                formatIndicators(standard);
            }
            multipleHolder.setStandards(standards);
            return multipleHolder;
        };
    }

    private void fetchStandards(){
        pendingStandardsRequests++;
        isLoading.setValue(true);

        String categoryId =
                categoryFilter.getValue() != null && !categoryFilter.getValue().isAllCategories()
                        ? categoryFilter.getValue().getId()
                        : null;

        // doFinally runs after success or error. It decrements the counter and reports whether any
        // fetch is still pending.
        disposables.add(MilestonesApi.Creator.standards(categoryId)
                .map(formatIndicators())
                .doFinally(() -> isLoading.setValue(--pendingStandardsRequests > 0))
                .subscribe(standards -> setStandards(standards.getStandards()),
                        ErrorsHandler.onError(getApplication())));
    }

    /**
     * Rebuilds the measure list so each measure is followed by its indicators turned into
     * measures. Example: [A with indicators a1, a2; B with none] becomes [A, a1, a2, B].
     */
    private static void formatIndicators(Standard standard) {
        List<Measure> formattedMeasures = new ArrayList<>();

        for(Measure measure : standard.getMeasures()){
            formattedMeasures.add(measure);

            for(Measure.Indicator indicator : measure.getIndicators()){
                formattedMeasures.add(indicator.toMeasure());
            }
        }

        standard.setMeasures(formattedMeasures);
    }

    private void fetchCategories() {
        // Leaves the counter alone and only re-reports it, so finishing this fetch never clears
        // loading while a standards fetch is pending.
        disposables.add(CategoriesApi.Creator.milestoneCategories()
                .doFinally(() -> isLoading.setValue(pendingStandardsRequests > 0))
                .subscribe(holder -> setCategories(holder.getCategories()),
                        ErrorsHandler.onError(getApplication())));
    }

    /**
     * Only standards in the current filtered list are checked, so ids checked under a different
     * search or category are not returned. Example: filtered [S1 {m1, m2}, S2 {m3}] with ids {m2}
     * gives [S1 copy holding only m2].
     */
    void confirmMilestonesSelection(Set<String> selectedMeasureIds){
        if(CollectionsHelper.isEmpty(filteredStandards.getValue())) return;

        ArrayList<Standard> resultStandards = new ArrayList<>();
        for(Standard standard : filteredStandards.getValue()){
            if(isStandardContainsSelection(standard, selectedMeasureIds)){
                resultStandards.add(copyStandardForResult(standard, selectedMeasureIds));
            }
        }

        this.resultStandards.setValue(resultStandards);
    }

    /**
     * Returns true at the first measure whose id is in the set. A standard with no measures gives
     * false.
     */
    private boolean isStandardContainsSelection(Standard standard, Set<String> selectedMeasureIds) {
        if(CollectionsHelper.isEmpty(standard.getMeasures())) return false;

        for(Measure measure : standard.getMeasures()){
            if(selectedMeasureIds.contains(measure.getId())){
                return true;
            }
        }

        return false;
    }

    /**
     * The copy carries only the id, the short name and the selected measures.
     */
    private Standard copyStandardForResult(Standard source, Set<String> selectedMeasureIds) {
        Standard res = new Standard();

        res.setId(source.getId());
        res.setShort_name(source.getShort_name());

        List<Measure> measures = new ArrayList<>();

        for(Measure measure : source.getMeasures()){
            if(selectedMeasureIds.contains(measure.getId())){
                measures.add(measure);
            }
        }

        res.setMeasures(measures);

        return res;
    }

    private void setStandards(List<Standard> standards) {
        this.standards.setValue(standards);
        // Recomputed on every fetch so the current search keeps applying to new data.
        filteredStandards.setValue(filter());
    }

    /**
     * The query is expected in lowercase, since onSearch stores it that way. A standard whose name
     * matches is kept whole. Otherwise it is kept as a copy with only its matching measures.
     * Example: for "read", "Reading" is kept whole. A standard with a non-matching name but a
     * measure "Reads aloud" becomes a copy holding that one measure.
     */
    private List<Standard> filter() {
        String query = searchQuery.getValue();
        if(standards.getValue() == null || query == null) return Collections.emptyList();

        List<Standard> res = new ArrayList<>();

        for(Standard standard : standards.getValue()){
            if(standard.getName().toLowerCase().contains(query)){
                res.add(standard);
                continue;
            }
            // search in measures
            Standard partialSearchStandard = getPartialSearchStandard(standard, query);
            if(partialSearchStandard != null){
                res.add(partialSearchStandard);
            }
        }

        return res;
    }

    private Standard getPartialSearchStandard(Standard source, String query) {
        boolean hasMeasuresInQuery = false;
        for(Measure measure : source.getMeasures()){
            if(measure.getDescription().toLowerCase().contains(query)){
                hasMeasuresInQuery = true;
                break;
            }
        }

        // Null tells filter() to drop the standard.
        if(!hasMeasuresInQuery) return null;

        Standard res = new Standard();
        res.setId(source.getId());
        res.setName(source.getName());
        res.setShort_name(source.getShort_name());
        res.setDescription(source.getDescription());

        ArrayList<Measure> measures = new ArrayList<>();
        for(Measure measure : source.getMeasures()){
            if(measure.getDescription().toLowerCase().contains(query)){
                measures.add(measure);
            }
        }

        res.setMeasures(measures);

        return res;
    }

    void onSearch(String query) {
        // Compares the stored lowercase query with the incoming text, then stores the lowercased
        // text. Filtering runs only when they differ.
        if(!TextUtils.equals(searchQuery.getValue(), query)){
            searchQuery.setValue(query.toLowerCase());

            filteredStandards.setValue(filter());
        }
    }
}
