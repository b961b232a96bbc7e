/*
 * Holds the state that the meal screen and its two pages share, so a pick made on either page
 * shows on both. Meal items come from the labels API. If the server has none but items are stored
 * on the device, those items are first created on the server and then removed from the device.
 * Plans for one day come from the meal plans API, and moving the day cancels any request still
 * running. A tap on an item or a plan changes selectedItems. The activity then turns that map into
 * the description it returns.
 */
package com.zalvevel.screens.activities.meal_items;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.zalvevel.base.BaseViewModel;
import com.zalvevel.network.ErrorsHandler;
import com.zalvevel.network.api.LabelsApi;
import com.zalvevel.network.api.MealPlansApi;
import com.zalvevel.network.models.Label;
import com.zalvevel.network.models.MealPlan;
import com.zalvevel.utils.CollectionsHelper;
import com.zalvevel.utils.DateFormatHelper;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Shared by the meal screen and its two pages: the school's meal items, the meal plans of one day
 * and the picked items (id to name, in picking order).
 */
public class AddMealActivityVM extends BaseViewModel {

    /**
     * Null until the first load answers. After that it holds the same list object, which
     * createMealItem and deleteMealItem change in place before setting it again.
     */
    MutableLiveData<ArrayList<Label>> mealItems = new MutableLiveData<>();
    MutableLiveData<Boolean> isLoadingItems = new MutableLiveData<>();
    MutableLiveData<ArrayList<MealPlan>> mealPlans = new MutableLiveData<>();
    MutableLiveData<Boolean> isLoadingPlans = new MutableLiveData<>();
    /**
     * A single Calendar that is changed in place by movePlansDate; it is never replaced.
     */
    MutableLiveData<Calendar> plansDate = new MutableLiveData<>();
    /**
     * Maps a label id to its name. A LinkedHashMap keeps the order of picking, which is also the
     * order of the names in mealDescription.
     */
    MutableLiveData<LinkedHashMap<String, String>> selectedItems = new MutableLiveData<>();
    /**
     * Only the newest plans request, kept apart so loadMealPlans can cancel it when the day
     * changes.
     */
    private Disposable plansDisposable;

    public AddMealActivityVM(@NonNull Application application) {
        super(application);
        // Both values are set before the loads run. loadMealPlans reads plansDate at once, and
        // toggleItem and togglePlan expect selectedItems to be non-null.
        selectedItems.setValue(new LinkedHashMap<>());
        plansDate.setValue(Calendar.getInstance());
        loadMealItems();
        loadMealPlans();
    }

    public MutableLiveData<ArrayList<Label>> getMealItems() {
        return mealItems;
    }

    public MutableLiveData<Boolean> getIsLoadingItems() {
        return isLoadingItems;
    }

    public MutableLiveData<ArrayList<MealPlan>> getMealPlans() {
        return mealPlans;
    }

    public MutableLiveData<Boolean> getIsLoadingPlans() {
        return isLoadingPlans;
    }

    public MutableLiveData<Calendar> getPlansDate() {
        return plansDate;
    }

    public MutableLiveData<LinkedHashMap<String, String>> getSelectedItems() {
        return selectedItems;
    }

    /**
     * Meal items used to be kept on the device. When the school has none yet, the stored ones are
     * created on the server in one batch and then dropped from the device.
     */
    private void loadMealItems() {
        isLoadingItems.setValue(true);
        // The flatMap decides whether the response goes to the page as it is or is replaced by a
        // migration of the stored items.
        disposables.add(LabelsApi.Creator.labels(LabelsApi.TYPE_MEAL_ITEMS)
                .flatMap(holder -> {
                    List<String> local = UserDataStorage.getMealItems();
                    // The response is kept unchanged when the server already has items or nothing
                    // is stored. Only a school with no items and stored names, for example
                    // ["Milk", "Apple"], goes on to the batch create.
                    if (!CollectionsHelper.isEmpty(holder.getLabels()) || CollectionsHelper.isEmpty(local)) {
                        return Observable.just(holder);
                    }
                    // Each Label in the batch gets only a name; ids come back from the server in
                    // the created holder, and that holder is what gets shown.
                    Label.MultipleHolder batch = new Label.MultipleHolder();
                    batch.setLabels(new ArrayList<>());
                    for (String name : local) {
                        Label label = new Label();
                        label.setName(name);
                        batch.getLabels().add(label);
                    }
                    // The stored names are removed only after the create succeeds. If it fails,
                    // they stay on the device, mealItems is not set, and the next load tries
                    // again.
                    return LabelsApi.Creator.createLabels(LabelsApi.TYPE_MEAL_ITEMS, batch)
                            .doOnNext(created -> UserDataStorage.removeMealItems());
                })
                .doFinally(() -> isLoadingItems.setValue(false))
                .subscribe(holder -> mealItems.setValue(holder.getLabels() == null ? new ArrayList<>() : holder.getLabels()),
                        ErrorsHandler.onError(getApplication())));
    }

    void createMealItem(String name) {
        // An empty name sends no request.
        if (TextUtils.isEmpty(name)) return;
        Label label = new Label();
        label.setName(name);
        Label.Holder holder = new Label.Holder();
        holder.setLabel(label);
        isLoadingItems.setValue(true);
        disposables.add(LabelsApi.Creator.createLabel(LabelsApi.TYPE_MEAL_ITEMS, holder)
                .doFinally(() -> isLoadingItems.setValue(false))
                .subscribe(created -> {
                    ArrayList<Label> items = mealItems.getValue() == null ? new ArrayList<>() : mealItems.getValue();
                    items.add(created.getLabel());
                    mealItems.setValue(items);
                    // The new id can't be in the map yet, so this toggle always adds it; a newly
                    // created item starts out picked.
                    toggleItem(created.getLabel());
                }, ErrorsHandler.onError(getApplication())));
    }

    void deleteMealItem(Label label) {
        isLoadingItems.setValue(true);
        disposables.add(LabelsApi.Creator.deleteLabel(LabelsApi.TYPE_MEAL_ITEMS, label.getId())
                .doFinally(() -> isLoadingItems.setValue(false))
                .subscribe(response -> {
                    // A response that is not successful changes nothing, so the list and the picks
                    // stay as they were.
                    if (!response.isSuccessful()) return;
                    ArrayList<Label> items = mealItems.getValue();
                    if (items != null) {
                        items.remove(label);
                        mealItems.setValue(items);
                    }
                    LinkedHashMap<String, String> selected = selectedItems.getValue();
                    // Removing the item also drops its pick. The selection is set again only when
                    // the deleted item was actually picked.
                    if (selected != null && selected.remove(label.getId()) != null) selectedItems.setValue(selected);
                }, ErrorsHandler.onError(getApplication())));
    }

    /**
     * Moves the plans' day by the given number of days and reloads them.
     */
    void movePlansDate(int days) {
        Calendar date = plansDate.getValue();
        // Calendar.add rolls over month and year, so moving -1 day from the 1st of March gives the
        // last day of February.
        date.add(Calendar.DAY_OF_MONTH, days);
        // Setting the same object again still notifies observers, and that is how the date label
        // is redrawn.
        plansDate.setValue(date);
        loadMealPlans();
    }

    private void loadMealPlans() {
        // Cancels the request for the previous day, so a slow reply for an old day cannot
        // overwrite the plans of the day now shown.
        if (plansDisposable != null) plansDisposable.dispose();
        String day = DateFormatHelper.formatForKidDob(plansDate.getValue().getTime());
        isLoadingPlans.setValue(true);
        // The same formatted day is used as both the start and the end of the range, so only that
        // day's plans are requested.
        plansDisposable = MealPlansApi.Creator.plans(day, day)
                .doFinally(() -> isLoadingPlans.setValue(false))
                .subscribe(holder -> mealPlans.setValue(holder.getMeal_plans() == null ? new ArrayList<>() : holder.getMeal_plans()),
                        ErrorsHandler.onError(getApplication()));
        disposables.add(plansDisposable);
    }

    boolean isSelected(Label label) {
        // A null map counts as nothing picked.
        return selectedItems.getValue() != null && selectedItems.getValue().containsKey(label.getId());
    }

    void toggleItem(Label label) {
        LinkedHashMap<String, String> selected = selectedItems.getValue();
        // An item that is not in the map is added at the end. One that is in the map is removed.
        // Unpicking and picking again therefore moves its name to the end of the description.
        if (selected.remove(label.getId()) == null) selected.put(label.getId(), label.getName());
        selectedItems.setValue(selected);
    }

    /**
     * A plan is picked when all its items are; picking it adds them all, picking again removes them.
     */
    boolean isPlanPicked(MealPlan plan) {
        // A plan with no items is never shown as picked, and togglePlan ignores it.
        if (CollectionsHelper.isEmpty(plan.getItems())) return false;
        for (Label item : plan.getItems()) if (!isSelected(item)) return false;
        return true;
    }

    void togglePlan(MealPlan plan) {
        if (CollectionsHelper.isEmpty(plan.getItems())) return;
        // Whether the plan is picked is decided once, before the loop. A partly picked plan with A
        // picked and B not counts as not picked, so both are put: A keeps its place in the map and
        // B is added at the end.
        boolean picked = isPlanPicked(plan);
        LinkedHashMap<String, String> selected = selectedItems.getValue();
        for (Label item : plan.getItems()) {
            // Unpicking a plan also removes items that another picked plan shares, so that plan
            // shows as not picked too.
            if (picked) selected.remove(item.getId());
            else selected.put(item.getId(), item.getName());
        }
        selectedItems.setValue(selected);
    }

    /**
     * The picked names as the meal description, e.g. "Milk, Apple"; empty when nothing is picked.
     */
    String mealDescription() {
        return selectedItems.getValue() == null ? "" : TextUtils.join(", ", selectedItems.getValue().values());
    }
}
