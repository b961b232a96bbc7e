/*
 * Holds the milestone picker's state for MilestonesActivity: the fetched standards, their
 * search-filtered view, the category list, the selected count and a one-shot result. init has to
 * come first. It sets an empty query, keeps the caller's standards and publishes a category list
 * headed by the all-milestones entry before requesting the real categories. A category choice
 * fetches standards, and each response or search change recomputes filteredStandards from the raw
 * list. Confirming turns the adapter's checked ids into trimmed standard copies emitted through
 * resultStandards.
 */
package com.zalvevel.screens.activities.observations;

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

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MilestonesActivityVM extends BaseViewModel {

    /**
     * These are the standards passed in by the caller. Only getSelectedMeasureIds reads them, and
     * they are null when the extra was absent.
     */
    private ArrayList<Standard> selectedItems;

    MutableLiveData<Boolean> isLoading = new MutableLiveData<>();
    MutableLiveData<List<Standard>> standards = new MutableLiveData<>();
    MutableLiveData<List<Standard>> filteredStandards = new MutableLiveData<>();
    SingleLiveEvent<ArrayList<Standard>> resultStandards = new SingleLiveEvent<>();
    MutableLiveData<Integer> selectedItemsCount = new MutableLiveData<>();
    MutableLiveData<String> searchQuery = new MutableLiveData<>();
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
        // An empty query lets filter() keep every standard, since every name contains the empty
        // string.
        searchQuery.setValue("");
        this.selectedItems = selectedItems;

        // Publishes a list holding only the all-milestones entry right away, so the category
        // control has an entry before the request returns.
        setCategories(null);
        fetchCategories();
    }

    private void setCategories(List<MilestoneCategory> categoriesList) {
        ArrayList<MilestoneCategory> list = new ArrayList<>();
        // The all-milestones entry is always first. A null or empty fetched list leaves it as the
        // only entry.
        list.add(MilestoneCategory.allMilestonesCategory(getApplication()));

        if (!CollectionsHelper.isEmpty(categoriesList)) {
            list.addAll(categoriesList);
        }
        categories.setValue(list);
    }

    void onCategorySelected(MilestoneCategory category) {
        categoryFilter.setValue(category);
        fetchStandards();
    }

    void selectionCountChanged(int selectionCount) {
        selectedItemsCount.setValue(selectionCount);
    }

    /**
     * Collects the ids of every measure and every indicator of the preselected standards, and
     * reports their number as the selection count. Example: one standard with two measures, one of
     * them holding three indicators, gives five ids and sets the count to 5.
     */
    Set<String> getSelectedMeasureIds() {
        Set<String> ids = new HashSet<>();

        if (!CollectionsHelper.isEmpty(selectedItems))
            for (Standard s : selectedItems) {
                for (Measure m : s.getMeasures()) {
                    ids.add(m.getId());

                    if (m.getIndicators() == null) continue;
                    for (Measure.Indicator i : m.getIndicators()) {
                        ids.add(i.getId());
                    }
                }
            }

        selectionCountChanged(ids.size());

        return ids;
    }

    private void fetchStandards() {
        isLoading.setValue(true);
        // A null category means there is no filter or the all-milestones entry is chosen, so the
        // request is made without a category id.
        String category = null;
        if (categoryFilter.getValue() != null && !categoryFilter.getValue().isAllCategories())
            category = categoryFilter.getValue().getId();

        // isLoading is cleared in doFinally on success and on error. The response goes through
        // setStandards, so a query typed while waiting still applies.
        disposables.add(MilestonesApi.Creator.standards(category)
                .doFinally(() -> isLoading.setValue(false))
                .subscribe(holder -> {
                    setStandards(holder.getStandards());
                }, ErrorsHandler.onError(getApplication())));
    }

    private void fetchCategories() {
        // Unlike fetchStandards, this request does not touch isLoading. A success replaces the
        // list with the all-milestones entry plus the fetched categories.
        disposables.add(CategoriesApi.Creator.milestoneCategories()
                .subscribe(holder -> {
                    setCategories(holder.getCategories());
                }, ErrorsHandler.onError(getApplication())));
    }

    void confirmMilestonesSelection(Set<String> ids) {
        // Nothing is emitted when no standards are visible, so the activity stays open.
        if (CollectionsHelper.isEmpty(filteredStandards.getValue()))
            return;

        ArrayList<Standard> list = new ArrayList<>();

        // Only the current filtered list is scanned, so checked ids that belong to standards
        // hidden by the search or category are not returned. Filtered copies may also hold fewer
        // measures than the fetched standard.
        for (Standard s : filteredStandards.getValue()) {
            if (isStandardContainsSelection(s, ids))
                list.add(copyStandardForResult(s, ids));
        }

        resultStandards.setValue(list);
    }

    private boolean isStandardContainsSelection(Standard standard, Set<String> ids) {
        // Only measure ids are checked, so an indicator id in the set does not count if its
        // measure id is absent.
        if (CollectionsHelper.isEmpty(standard.getMeasures())) return false;

        for (Measure m : standard.getMeasures()) {
            if (ids.contains(m.getId())) return true;
        }
        return false;
    }

    private Standard copyStandardForResult(Standard standard, Set<String> ids) {
        // The copy takes only the id and names. Its measures are the original Measure objects
        // whose ids are in the set, in their original order.
        Standard s = new Standard();
        s.setId(standard.getId());
        s.setShort_name(standard.getShort_name());
        s.setName(standard.getName());

        List<Measure> measures = new ArrayList<>();
        for (Measure m : standard.getMeasures()) {
            if (ids.contains(m.getId())) {
                if (m.getIndicators() != null) {
                    // Unselected indicators are collected first and removed after the loop, so
                    // their list is not modified while it is being iterated.
                    List<Measure.Indicator> toRemove = new ArrayList<>();
                    for (Measure.Indicator i : m.getIndicators()) {
                        if (!ids.contains(i.getId())) {
                            toRemove.add(i);
                        }
                    }
                    for (Measure.Indicator i : toRemove) {
                        m.getIndicators().remove(i);
                    }
                }
                measures.add(m);
            }
        }
        s.setMeasures(measures);
        return s;
    }

    private void setStandards(List<Standard> standardsList) {
        // The raw response is kept so later searches can refilter it without a new request.
        standards.setValue(standardsList);
        filteredStandards.setValue(filter());
    }

    /**
     * Keeps standards whose lowercased name contains the query unchanged, and adds trimmed copies
     * of those that match only through a measure or an indicator. Before the first response, or
     * with a null query, it returns an empty list. Example: with the query "run", a standard named
     * "Running" is kept whole, while one named "Motor" survives only if some measure or indicator
     * mentions "run".
     */
    private List<Standard> filter() {
        List<Standard> filtered;
        String filter = searchQuery.getValue();

        if (standards.getValue() != null && filter != null) {
            filtered = new ArrayList<>();

            for (Standard standard : standards.getValue()) {
                if (standard.getName().toLowerCase().contains(filter)) {
                    filtered.add(standard);
                } else {
                    Standard copy = getPartialSearchStandard(standard, filter);
                    if (copy != null)
                        filtered.add(copy);
                }
            }

            return filtered;
        }

        return Collections.emptyList();
    }

    private Standard getPartialSearchStandard(Standard standard, final String filter) {
        // The first pass only decides whether anything in the standard matches; the second pass
        // builds the copy.
        boolean filtersContains = false;

        for (Measure m : standard.getMeasures()) {
            String description = m.getDescription().toLowerCase();
            String name = m.getName().toLowerCase();
            if (description.contains(filter) ||
                    name.contains(filter)) {
                filtersContains = true;
                break;
            } else {
                // look for indicators
                if (m.getIndicators() == null) continue;
                for (Measure.Indicator i : m.getIndicators()) {
                    description = i.getDescription().toLowerCase();
                    name = i.getName().toLowerCase();
                    if (description.contains(filter) ||
                            name.contains(filter)) {
                        filtersContains = true;
                        break;
                    }
                }
            }
        }

        if (filtersContains) {
            Standard copy = new Standard();
            copy.setId(standard.getId());
            copy.setName(standard.getName());
            copy.setShort_name(standard.getShort_name());
            copy.setDescription(standard.getDescription());
            copy.setIsExpanded(standard.getIsExpanded());

            ArrayList<Measure> measures = new ArrayList<>();

            for (Measure m : standard.getMeasures()) {
                ArrayList<Measure.Indicator> indicators = new ArrayList<>();
                // Each fresh Measure copy carries only the id, names, description and indicators,
                // so restricting its indicators below does not change the fetched measure.
                Measure measure = new Measure();
                measure.setId(m.getId());
                measure.setName(m.getName());
                measure.setShort_name(m.getShort_name());
                measure.setDescription(m.getDescription());
                measure.setIndicators(m.getIndicators());

                String descr = measure.getDescription().toLowerCase();
                String name = measure.getName().toLowerCase();

                // A measure that matches by its own text is kept with all its indicators;
                // otherwise it is kept only with its matching indicators. Example: the query
                // "walk" on a measure "Runs" with indicators "Walks alone" and "Jumps" keeps the
                // measure with "Walks alone" only.
                if (descr.contains(filter) ||
                        name.contains(filter)) {
                    measures.add(measure);
                } else if (m.getIndicators() != null) {
                    for (Measure.Indicator i : m.getIndicators()) {
                        descr = i.getDescription().toLowerCase();
                        name = i.getName().toLowerCase();
                        if (descr.contains(filter) ||
                                name.contains(filter)) {
                            indicators.add(i);
                        }
                    }
                    if (!CollectionsHelper.isEmpty(indicators)) {
                        // restrict indicators
                        measure.setIndicators(indicators);
                        measures.add(measure);
                    }
                }
            }

            copy.setMeasures(measures);
            return copy;
        }

        return null;
    }

    void onSearch(String value) {
        // The stored query is already lowercased and is compared with the raw trimmed text. On any
        // difference the lowercased value is stored and the last fetched standards are refiltered
        // locally, with no new request.
        if (!TextUtils.equals(searchQuery.getValue(), value)) {
            searchQuery.setValue(value.toLowerCase());
            filteredStandards.setValue(filter());
        }
    }
}
