/*
 * Keeps the profile screen's state as live data and runs its create, edit and delete requests.
 * init sets the teacher, the edit-mode flag (true exactly when a teacher is given) and the Procare
 * sync flag, and must be called before processTeacher or deactivateTeacher. processTeacher picks
 * create or edit based on that flag. Each request raises its busy flag, clears it in doFinally
 * whether it succeeds or fails, and on success posts the server's teacher or the deleted id for
 * the screen to act on. Errors go to the shared handler and post no result.
 */
package com.zalvevel.screens.admin_tools.staff;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.zalvevel.base.BaseViewModel;
import com.zalvevel.network.ErrorsHandler;
import com.zalvevel.network.api.TeachersApi;
import com.zalvevel.network.models.Teacher;
import com.zalvevel.network.models.User;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

public class StaffProfileActivityVM extends BaseViewModel {

    /**
     * Is != null if the Teacher's profile is in editing mode. == null if in adding mode.
     */
    MutableLiveData<Teacher> teacher = new MutableLiveData<>();
    MutableLiveData<Teacher> editedTeacher = new MutableLiveData<>();
    MutableLiveData<Teacher> createdTeacher = new MutableLiveData<>();

    MutableLiveData<String> deletedTeacherId = new MutableLiveData<>();

    MutableLiveData<Boolean> isInEditMode = new MutableLiveData<>();

    MutableLiveData<Boolean> isCreating = new MutableLiveData<>();
    MutableLiveData<Boolean> isEditing = new MutableLiveData<>();
    MutableLiveData<Boolean> isDeleting = new MutableLiveData<>();

    MutableLiveData<Boolean> isProcareSyncOn = new MutableLiveData<>();

    public StaffProfileActivityVM(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<Teacher> getTeacher() {
        return teacher;
    }

    public MutableLiveData<Teacher> getEditedTeacher() {
        return editedTeacher;
    }

    public MutableLiveData<Teacher> getCreatedTeacher() {
        return createdTeacher;
    }

    public MutableLiveData<String> getDeletedTeacherId() {
        return deletedTeacherId;
    }

    public MutableLiveData<Boolean> getIsInEditMode() {
        return isInEditMode;
    }

    public MutableLiveData<Boolean> getIsCreating() {
        return isCreating;
    }

    public MutableLiveData<Boolean> getIsEditing() {
        return isEditing;
    }

    public MutableLiveData<Boolean> getIsDeleting() {
        return isDeleting;
    }

    public MutableLiveData<Boolean> getIsProcareSyncOn() {
        return isProcareSyncOn;
    }

    void init(final Teacher teacher) {
        this.teacher.setValue(teacher);
        isInEditMode.setValue((teacher == null) ? false : true);
        // The sync flag is read once here, so a later change in the stored sync state does not
        // reach the open screen.
        isProcareSyncOn.setValue(UserDataStorage.isSyncedWithProcare());
    }

    boolean isLoggedInStaff(final @Nullable Teacher teacher) {
        if (teacher == null) {
            return false;
        }

        final User user = UserDataStorage.getUser();
        // Compares by id against the teacher linked to the stored user, returning false when there
        // is no user or no linked teacher; the given teacher must have an id.
        return user != null && user.getTeacher() != null && teacher.getId().equals(user.getTeacher().getId());
    }

    void processTeacher(final @NonNull String name, final @NonNull String email, final @NonNull String phone, final String roomId, final boolean isAdmin) {
        // A null flag, as before init, falls through to create.
        if (isInEditMode.getValue() != null && (isInEditMode.getValue())) {
            editTeacher(name, email, phone, roomId, isAdmin);
        } else {
            createTeacher(name, email, phone, roomId, isAdmin);
        }
    }


    private void editTeacher(final String name, final String email, final String phone, final String roomId, final boolean isAdmin) {
        // Without a loaded teacher there is no id to edit, so nothing is sent and no busy flag is
        // raised.
        if (teacher.getValue() == null) {
            return;
        }
        isEditing.setValue(true);
        // The body carries only the form values, while the id travels as a separate argument to
        // the edit call.
        Teacher body = getRequestBody(name, email, phone, roomId, isAdmin);
        disposables.add(
                TeachersApi.Creator.editTeacher(teacher.getValue().getId(), body)
                        .doFinally(() -> isEditing.setValue(false))
                        .subscribe(holder -> {
                                    editedTeacher.setValue(holder.getTeacher());
                                },
                                ErrorsHandler.onError(getApplication())
                        )
        );
    }

    private void createTeacher(final String name, final String email, final String phone, final String roomId, final boolean isAdmin) {
        isCreating.setValue(true);
        Teacher body = getRequestBody(name, email, phone, roomId, isAdmin);
        disposables.add(
                TeachersApi.Creator.createTeacher(body)
                        .doFinally(() -> isCreating.setValue(false))
                        .subscribe(holder -> {
                                    // The teacher returned by the server is posted, not the
                                    // request body, and posting it is what closes the screen.
                                    createdTeacher.setValue(holder.getTeacher());
                                },
                                ErrorsHandler.onError(getApplication())
                        )
        );
    }

    void deactivateTeacher() {
        if (teacher.getValue() == null) {
            return;
        }
        isDeleting.setValue(true);

        disposables.add(
                TeachersApi.Creator.deleteTeacher(teacher.getValue().getId())
                        .doFinally(() -> isDeleting.setValue(false))
                        .subscribe(response -> {
                                    // The deleted id is posted first, and then the teacher is also
                                    // removed by id from the locally stored data.
                                    deletedTeacherId.setValue(teacher.getValue().getId());
                                    UserDataStorage.deleteTeacherById(teacher.getValue().getId());
                                },
                                ErrorsHandler.onError(getApplication())
                        )
        );
    }


    /**
     * Builds a new Teacher with only the five form values set here; its id is not set.
     */
    private Teacher getRequestBody(final String name, final String email, final String phone, final String roomId, final boolean isAdmin) {
        Teacher teacher = new Teacher();
        teacher.setName(name);
        teacher.setEmail(email);
        teacher.setPhone(phone);
        teacher.setSection_id(roomId);
        teacher.setIs_admin(isAdmin);
        return teacher;
    }
}
