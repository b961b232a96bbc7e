/*
 * Runs the create, edit and delete section requests for SectionsListActivity and exposes their
 * progress and results as LiveData. Each operation sets its busy flag to true, subscribes to a
 * SectionsApi call kept in disposables, and clears the flag in doFinally. On success it updates
 * UserDataStorage first, posts an empty event on the default EventBus, and only then publishes the
 * result. That order means the stored list already holds the change when the activity reacts.
 * Errors go to ErrorsHandler.
 */
package com.zalvevel.screens.admin_tools.admin_panel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.zalvevel.base.BaseViewModel;
import com.zalvevel.network.ErrorsHandler;
import com.zalvevel.network.api.SectionsApi;
import com.zalvevel.network.models.Section;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

import org.greenrobot.eventbus.EventBus;

import retrofit2.HttpException;

public class SectionsListActivityVM extends BaseViewModel {

    MutableLiveData<Boolean> isCreating;
    MutableLiveData<Boolean> isDeleting;
    MutableLiveData<Boolean> isEditing;
    MutableLiveData<Section> onSectionCreate;
    MutableLiveData<Section> onSectionEdit;
    MutableLiveData<String> onSectionDelete;

    public MutableLiveData<Boolean> getIsCreating() {
        return isCreating;
    }

    public MutableLiveData<Boolean> getIsDeleting() {
        return isDeleting;
    }

    public MutableLiveData<Boolean> getIsEditing() {
        return isEditing;
    }

    public MutableLiveData<Section> getOnSectionCreate() {
        return onSectionCreate;
    }

    public MutableLiveData<Section> getOnSectionEdit() {
        return onSectionEdit;
    }

    public MutableLiveData<String> getOnSectionDelete() {
        return onSectionDelete;
    }

    public SectionsListActivityVM(@NonNull Application application) {
        super(application);

        isCreating = new MutableLiveData<>();
        isDeleting = new MutableLiveData<>();
        isEditing = new MutableLiveData<>();
        onSectionCreate = new MutableLiveData<>();
        onSectionEdit = new MutableLiveData<>();
        onSectionDelete = new MutableLiveData<>();
    }

    void createSection(String name){
        isCreating.setValue(true);

        disposables.add(SectionsApi.Creator.createSection(name)
                .doFinally(() -> isCreating.setValue(false))
                .subscribe(holder -> {
                    Section section = holder.getSection();

                    UserDataStorage.addSection(section);

                    EventBus.getDefault().post(new EventSectionCreated());

                    // The activity compares this value by identity with the one present when it
                    // re-observes, so each create publishes the new Section object returned by the
                    // server.
                    onSectionCreate.setValue(section);
                }, ErrorsHandler.onError(getApplication())));
    }

    void editSection(Section section){
        isEditing.setValue(true);

        // The section is wrapped in a Section.Holder for the request. Storage and the adapter
        // receive the section the server returns, not the one sent.
        disposables.add(SectionsApi.Creator.editSection(new Section.Holder(section))
                .doFinally(() -> isEditing.setValue(false))
                .subscribe(holder -> {
                    UserDataStorage.editSection(holder.getSection());

                    EventBus.getDefault().post(new EventSectionEdited());

                    onSectionEdit.setValue(holder.getSection());
                }, ErrorsHandler.onError(getApplication())));
    }

    void deleteSection(String sectionId){
        isDeleting.setValue(true);

        disposables.add(SectionsApi.Creator.deleteSection(sectionId)
                .doFinally(() -> isDeleting.setValue(false))
                .subscribe(response -> {
                    // A non-successful response is turned into an exception before the storage
                    // update, the event and the result, so none of them happens for it.
                    if(!response.isSuccessful())
                        throw new HttpException(response);

                    UserDataStorage.deleteSection(sectionId);

                    EventBus.getDefault().post(new EventSectionDeleted());

                    onSectionDelete.setValue(sectionId);
                }, ErrorsHandler.onError(getApplication())));
    }

}
