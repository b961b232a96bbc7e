/*
 * Holds the learning-activity screen's state as LiveData: a loading flag, a one-shot added event,
 * the chosen name, the set of chosen category ids and the last downloaded file. Name and category
 * selections are accepted only when their ids exist in the lists from UserDataStorage. Every
 * create and download request sets isLoading to true and clears it when the stream ends, on
 * success or error. The two create paths differ only in API and request shape, and each uploads a
 * photo first when one is given.
 */
package com.zalvevel.screens.activities.learning;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.zalvevel.base.BaseViewModel;
import com.zalvevel.base.SingleLiveEvent;
import com.zalvevel.network.ErrorsHandler;
import com.zalvevel.network.api.ActivitiesApi;
import com.zalvevel.network.api.LearningActivitiesApi;
import com.zalvevel.network.models.DailyActivity;
import com.zalvevel.network.models.Learning;
import com.zalvevel.network.models.request_body_models.Request_CreateActivity;
import com.zalvevel.network.models.request_body_models.Request_CreateDailyActivity;
import com.zalvevel.utils.AmazonS3uploadHelper;
import com.zalvevel.utils.AttachmentDownloadHelper;
import com.zalvevel.utils.CollectionsHelper;
import com.zalvevel.utils.IntercomEventsHelper;
import com.zalvevel.utils.tuples.Pair;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LearningActivityVM extends BaseViewModel {
    MutableLiveData<Boolean> isLoading = new MutableLiveData<>();
    SingleLiveEvent<Boolean> onActivityAdded = new SingleLiveEvent<>();
    MutableLiveData<Learning.Value> selectedLearningName = new MutableLiveData<>();
    /**
     * Selected category ids. This stays null until the first toggle or selection, and toggling
     * changes the same set in place.
     */
    MutableLiveData<HashSet<String>> selectedCategories = new MutableLiveData<>();
    MutableLiveData<Pair<File, String>> downloadedFile = new MutableLiveData<>();

    public LearningActivityVM(Application application) {
        super(application);
    }

    public MutableLiveData<Boolean> getIsLoading() {
        return isLoading;
    }

    public SingleLiveEvent<Boolean> getOnActivityAdded() {
        return onActivityAdded;
    }

    public MutableLiveData<Learning.Value> getSelectedLearningName() {
        return selectedLearningName;
    }

    public MutableLiveData<HashSet<String>> getSelectedCategories() {
        return selectedCategories;
    }

    public MutableLiveData<Pair<File, String>> getDownloadedFile() {
        return downloadedFile;
    }

    /**
     * With a photo file, the upload runs first. Its URL is then written into the learning part of
     * the body, replacing the URL set when the body was built, and the create request is sent.
     * Without a file, the body is posted as built.
     */
    void addLearningActivityV1(Request_CreateDailyActivity body, File photoImageFile) {
        isLoading.setValue(true);
        Consumer<Learning.MultipleHolder> onSuccess = response -> {
            onActivityAdded.setValue(true);
            IntercomEventsHelper.dailyActivityAdded();
        };

        if (photoImageFile != null) {
            disposables.add(AmazonS3uploadHelper.uploadPhotoObservable(photoImageFile)
                    .flatMap(url -> {
                        body.getLearning().setNew_photo_url(url.toString());
                        return LearningActivitiesApi.Creator.createLearning(body);
                    })
                    .doFinally(() -> isLoading.setValue(false))
                    .subscribe(onSuccess, ErrorsHandler.onError(getApplication())));
        }
        else {
            disposables.add(LearningActivitiesApi.Creator.createLearning(body)
                    .doFinally(() -> isLoading.setValue(false))
                    .subscribe(onSuccess, ErrorsHandler.onError(getApplication())));
        }
    }

    /**
     * Same flow as the V1 path, but the uploaded URL is written into the body's activity part and
     * the request goes to the activities API.
     */
    void addLearningActivityV2(Request_CreateActivity body, File photoImageFile) {
        isLoading.setValue(true);
        Consumer<DailyActivity.Holder> onSuccess = response -> {
            onActivityAdded.setValue(true);
            IntercomEventsHelper.dailyActivityAdded();
        };

        if (photoImageFile != null) {
            disposables.add(AmazonS3uploadHelper.uploadPhotoObservable(photoImageFile)
                    .flatMap(url -> {
                        body.getActivity().setNew_photo_url(url.toString());
                        return ActivitiesApi.Creator.createActivity(body);
                    })
                    .doFinally(() -> isLoading.setValue(false))
                    .subscribe(onSuccess, ErrorsHandler.onError(getApplication())));
        }
        else {
            disposables.add(ActivitiesApi.Creator.createActivity(body)
                    .doFinally(() -> isLoading.setValue(false))
                    .subscribe(onSuccess, ErrorsHandler.onError(getApplication())));
        }
    }

    /**
     * Flips one id in or out of the selection. For example, {a} toggling a gives {}, and toggling
     * b gives {a, b}. The set is changed in place and then set again so observers are notified.
     */
    void toggleCategorySelection(String categoryId) {
        HashSet<String> categories = selectedCategories.getValue();
        if (categories == null) {
            categories = new HashSet<>();
            categories.add(categoryId);
        }
        else {
            if (categories.contains(categoryId)) {
                categories.remove(categoryId);
            }
            else {
                categories.add(categoryId);
            }
        }
        selectedCategories.setValue(categories);
    }

    /**
     * Keeps only the selected ids that still exist in the stored categories. For example, a
     * selection of {a, b} with stored {a, c} becomes {a}. If nothing was selected, the value is
     * left untouched and no update is sent. If the stored list is empty, every selection is
     * dropped.
     */
    void removeDeletedCategories() {
        List<Learning.Value> allCategories = UserDataStorage.getLearningActivityCategories();
        Set<String> allIds = new HashSet<>();
        if (!CollectionsHelper.isEmpty(allCategories)) {
            for (Learning.Value category : allCategories) {
                allIds.add(category.getId());
            }
        }

        HashSet<String> currentlySelected = new HashSet<>();
        HashSet<String> previouslySelected = selectedCategories.getValue();
        if (!CollectionsHelper.isEmpty(previouslySelected)) {
            for (String id : previouslySelected) {
                if (allIds.contains(id)) {
                    currentlySelected.add(id);
                }
            }
            selectedCategories.setValue(currentlySelected);
        }
    }

    /**
     * Matches by id against the stored names. A null name or one with no match clears the
     * selection. If the stored list is null, the method returns early and leaves the current value
     * in place.
     */
    void setLearningNameSelection(Learning.Value name) {
        if (name != null) {
            List<Learning.Value> names = UserDataStorage.getLearningActivityNames();
            if (names == null) {
                return;
            }
            for (Learning.Value it : names) {
                if (it.getId().equals(name.getId())) {
                    selectedLearningName.setValue(name);
                    return;
                }
            }
        }
        selectedLearningName.setValue(null);
    }

    /**
     * Replaces the selection with the given categories whose ids exist in storage. Duplicates
     * merge in the resulting set. If storage has no list, the current selection is left unchanged.
     * The caller passes a non-empty list.
     */
    void setCategoriesSelection(List<Learning.Value> categories) {
        List<Learning.Value> allCategories = UserDataStorage.getLearningActivityCategories();
        if (allCategories == null) {
            return;
        }

        Set<String> allIds = new HashSet<>();
        for (Learning.Value category : allCategories) {
            allIds.add(category.getId());
        }

        List<String> currentlySelected = new ArrayList<>();
        for (Learning.Value category : categories) {
            if (allIds.contains(category.getId())) {
                currentlySelected.add(category.getId());
            }
        }
        selectedCategories.setValue(new HashSet<>(currentlySelected));
    }

    /**
     * The download runs on the IO scheduler, and its result is delivered on the main thread, where
     * the file and second value are posted to downloadedFile. The loading flag is cleared on both
     * success and error.
     */
    void downloadFile(Learning.Attachment attachment) {
        isLoading.setValue(true);
        disposables.add(AttachmentDownloadHelper.downloadFile( //
                AttachmentDownloadHelper.Type.COMMON, //
                attachment.getTitle(), //
                attachment.getFile_url())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> isLoading.setValue(false))
                .subscribe(itemFile -> downloadedFile.setValue(itemFile), ErrorsHandler.onError(getApplication())));
    }
}
