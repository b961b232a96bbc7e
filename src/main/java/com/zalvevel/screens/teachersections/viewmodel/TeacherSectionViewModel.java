/*
 * Exposes the loading of teacher sections to the UI as two LiveData values. The constructor
 * subscribes once to the shared repository's streams, and fetchSections then triggers a load for
 * the stored user's teacher id. Each result updates the stored current section before setting
 * sectionsLoaded to true. Errors all land in error, whether they come from the repository's error
 * stream, the section subscriber, or a missing user.
 */
package com.zalvevel.screens.teachersections.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.zalvevel.base.BaseViewModel;
import com.zalvevel.network.models.Section;
import com.zalvevel.network.models.User;
import com.zalvevel.screens.teachersections.repository.TeacherSectionRepository;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

import java.util.ArrayList;

public class TeacherSectionViewModel extends BaseViewModel {

  /**
   * This class only ever sets it to true, once per delivered result, so observers treat each new
   * value as a finished load.
   */
  MutableLiveData<Boolean> sectionsLoaded = new MutableLiveData<>();

  MutableLiveData<Throwable> error = new MutableLiveData<>();

  public TeacherSectionViewModel(Application app) {
    super(app);
    setUpSectionsObserver();
  }

  public MutableLiveData<Boolean> getSectionsLoaded() {
    return sectionsLoaded;
  }

  public MutableLiveData<Throwable> getError() {
    return error;
  }

  /**
   * Without a stored user no request is made, and error receives the not-found Throwable instead.
   */
  public void fetchSections() {
    if (getTeacherId() != null)
      TeacherSectionRepository.getInstance().loadSections(getTeacherId());
    else error.setValue(new Throwable("Teacher not found"));
  }

  private void setUpSectionsObserver() {
    // Subscribed in the constructor, before any fetchSections call, because the repository's
    // subjects replay nothing and a result emitted earlier would be lost.
    disposables.add(
        TeacherSectionRepository.getInstance()
            .getSections()
            .subscribe(
                multipleHolder -> {
                  // With no stored sections, filter defaults are set up. Otherwise the stored
                  // section whose id matches the first returned section becomes current. If none
                  // matches, or none is returned, nothing changes.
                  ArrayList<Section> sections = UserDataStorage.getSections();
                  if (sections == null || sections.isEmpty()) {
                    UserDataStorage.setUpFilterDefaultValues();
                  } else if (!multipleHolder.getSections().isEmpty()) {
                    sections.stream()
                        .filter(
                            section ->
                                section
                                    .getId()
                                    .equals(multipleHolder.getSections().get(0).getId()))
                        .findFirst()
                        .ifPresent(UserDataStorage::setCurrentSection);
                  }

                  // Set after the stored-section update, so observers that read UserDataStorage on
                  // this signal see the new current section.
                  sectionsLoaded.setValue(true);
                },
                error::setValue));
    // Request failures arrive on the repository's separate error stream, not through the sections
    // stream's error callback.
    disposables.add(TeacherSectionRepository.getInstance().getErrors().subscribe(error::setValue));
  }

  /**
   * Returns null when no user is stored, which fetchSections turns into the not-found error.
   */
  private String getTeacherId() {
    User user = UserDataStorage.getUser();
    if (user != null) {
      return user.getTeacher().getId();
    }
    return null;
  }
}
