/*
 * Holds the state of the lesson share screen and sends the shared learning activity to the server.
 * The screen must call init first, because the shareable checks read the lesson; it then calls
 * onKidsSelected, and addLearningActivity builds a request from its arguments plus the stored
 * kids. A feature flag chooses between the learning endpoint and the generic activities endpoint.
 * In both, a given photo is uploaded first and its URL is placed in the body. isLoading covers
 * each request and download, onActivityAdded is set on success, and downloadedFile carries a
 * fetched attachment back to the screen.
 */
package com.zalvevel.screens.lessons;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.zalvevel.base.BaseViewModel;
import com.zalvevel.base.SingleLiveEvent;
import com.zalvevel.network.ErrorsHandler;
import com.zalvevel.network.api.ActivitiesApi;
import com.zalvevel.network.api.LearningActivitiesApi;
import com.zalvevel.network.models.DailyActivity;
import com.zalvevel.network.models.Kid;
import com.zalvevel.network.models.Learning;
import com.zalvevel.network.models.Lesson;
import com.zalvevel.network.models.request_body_models.Request_Activiable;
import com.zalvevel.network.models.request_body_models.Request_CreateActivity;
import com.zalvevel.network.models.request_body_models.Request_CreateDailyActivity;
import com.zalvevel.network.models.request_body_models.Request_CreateLearning;
import com.zalvevel.utils.AmazonS3uploadHelper;
import com.zalvevel.utils.AttachmentDownloadHelper;
import com.zalvevel.utils.CollectionsHelper;
import com.zalvevel.utils.DateFormatHelper;
import com.zalvevel.utils.IntercomEventsHelper;
import com.zalvevel.utils.feature_flags.FeatureFlagHelper;
import com.zalvevel.utils.tuples.Pair;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class LessonShareActivityVM extends BaseViewModel {

  /**
   * Set to true before a request or download starts, and back to false in doFinally, which runs on
   * success, on error and on disposal.
   */
  MutableLiveData<Boolean> isLoading = new MutableLiveData<>();
  /**
   * Set to true only inside the success consumers of the two create flows.
   */
  SingleLiveEvent<Boolean> onActivityAdded = new SingleLiveEvent<>();
  /**
   * Read when a request body is built. If the screen never set it, the body carries no kid ids.
   */
  MutableLiveData<ArrayList<Kid>> selectedKids = new MutableLiveData<>();
  MutableLiveData<Pair<File,String>> downloadedFile = new MutableLiveData<>();

  /**
   * Stays null until init is called, and both shareable checks dereference it.
   */
  private Lesson lesson;

  public MutableLiveData<Boolean> getIsLoading() {
    return isLoading;
  }

  public SingleLiveEvent<Boolean> getOnActivityAdded() {
    return onActivityAdded;
  }

  public MutableLiveData<ArrayList<Kid>> getSelectedKids() {
    return selectedKids;
  }

  public MutableLiveData<Pair<File, String>> getDownloadedFile() {
    return downloadedFile;
  }

  public LessonShareActivityVM(Application application) {
    super(application);
  }

  void init(Lesson lesson) {
    this.lesson = lesson;
  }

  /**
   * Returns true at the first URL that can be shared. An empty list returns false without looping.
   */
  boolean hasShareableUrls() {
    if (CollectionsHelper.isEmpty(lesson.getReference_urls())) {
      return false;
    } else {
      for (Lesson.ReferenceUrl referenceUrl : lesson.getReference_urls()) {
        if (referenceUrl.canBeShared()) {
          return true;
        }
      }
    }
    return false;
  }

  boolean hasShareableAttachments() {
    if (CollectionsHelper.isEmpty(lesson.getAttachments())) {
      return false;
    } else {
      for (Lesson.Attachment attachment: lesson.getAttachments()) {
        if (attachment.canBeShared()) {
          return true;
        }
      }
    }
    return false;
  }

  void onKidsSelected(ArrayList<Kid> kids) {
    selectedKids.setValue(kids);
  }

  /**
   * When the "mobile-activities" flag is on, the request goes to the activities endpoint (V2);
   * otherwise it goes to the learning endpoint (V1). Both receive the same arguments.
   */
  void addLearningActivity(String id,
                           Calendar open_date,
                           String name, String description, File photo,
                           List<Learning.Url> urls,
                           List<Learning.Attachment> attachments) {
    if (FeatureFlagHelper.getInstance().checkFeatureFlag( "mobile-activities" )) {
      addLearningActivityV2(id, open_date, name, description, photo, urls, attachments);
    } else {
      addLearningActivityV1(id, open_date, name, description, photo, urls, attachments);
    }
  }

  void addLearningActivityV1(String id,
                             Calendar open_date,
                             String name, String description, File photo,
                             List<Learning.Url> urls,
                             List<Learning.Attachment> attachments){
    // Set on the calling thread before subscribing, so the dialog shows right away.
    isLoading.setValue(true);

    Consumer<Learning.MultipleHolder> onSuccess = response -> {
      onActivityAdded.setValue(true);
      IntercomEventsHelper.dailyActivityAdded();
    };

    // The upload emits a URL object, and its toString becomes the photo URL in the body. If the
    // upload fails, flatMap never makes the create call, and the error handler runs instead.
    if (photo != null) {
      disposables.add(AmazonS3uploadHelper.uploadPhotoObservable(photo)
              .flatMap(urlObject ->
                      LearningActivitiesApi.Creator.createLearning(
                              getLearningBodyV1( id, open_date, name, description, urlObject.toString(), urls, attachments )))
              .doFinally(() -> isLoading.setValue(false))
              .subscribe(onSuccess, ErrorsHandler.onError(getApplication())));
    } else {
      // Without a photo, the create call runs directly and the photo URL in the body is null.
      disposables.add(LearningActivitiesApi.Creator.createLearning(
                      getLearningBodyV1( id, open_date, name, description, null, urls, attachments ))
              .doFinally(() -> isLoading.setValue(false))
              .subscribe(onSuccess, ErrorsHandler.onError(getApplication())));
    }
  }

  private Request_CreateDailyActivity getLearningBodyV1(String id,
                                                        Calendar open_date,
                                                        String name,
                                                        String description,
                                                        String imageUrl,
                                                        List<Learning.Url> urls,
                                                        List<Learning.Attachment> attachments) {
    Request_CreateDailyActivity requestCreateDailyActivity = new Request_CreateDailyActivity();

    // Kid ids are set only when kids were picked.
    if (selectedKids.getValue() != null) {
      requestCreateDailyActivity.setKidIds(selectedKids.getValue());
    }

    Request_CreateLearning.LearningBody learningBody = new Request_CreateLearning.LearningBody();
    learningBody.setLesson_id(id);
    learningBody.setActivity_time(DateFormatHelper.formatAsRegularDateString(open_date.getTime()));
    learningBody.setIs_staff_only(false);
    // Joins name and description with a newline. For example, "Counting" and "We counted blocks"
    // become "Counting\nWe counted blocks".
    learningBody.setComment( name + "\n" + description);
    learningBody.setNew_photo_url(imageUrl);
    learningBody.setUrls(urls);
    learningBody.setAttachments(attachments);

    requestCreateDailyActivity.setLearning(learningBody);

    return requestCreateDailyActivity;
  }

  /**
   * Follows the same upload-then-create flow as V1, but posts a generic activity whose response
   * type is DailyActivity.Holder.
   */
  void addLearningActivityV2(String id,
                             Calendar open_date,
                             String name, String description, File photo,
                             List<Learning.Url> urls,
                             List<Learning.Attachment> attachments){
    isLoading.setValue(true);

    Consumer<DailyActivity.Holder> onSuccess = response -> {
      onActivityAdded.setValue(true);
      IntercomEventsHelper.dailyActivityAdded();
    };

    if (photo != null) {
      disposables.add(AmazonS3uploadHelper.uploadPhotoObservable(photo)
              .flatMap(urlObject ->
                      ActivitiesApi.Creator.createActivity(
                              getLearningBodyV2( id, open_date, name, description, urlObject.toString(), urls, attachments )) )
              .doFinally(() -> isLoading.setValue(false))
              .subscribe(onSuccess, ErrorsHandler.onError(getApplication())));
    } else {
      disposables.add(ActivitiesApi.Creator.createActivity(
              getLearningBodyV2( id, open_date, name, description, null, urls, attachments ))
              .doFinally(() -> isLoading.setValue(false))
              .subscribe(onSuccess, ErrorsHandler.onError(getApplication())));
    }
  }

  /**
   * Time, comment and photo go on a learning_activity entry marked as not approved. Lesson id,
   * URLs and attachments sit in a nested learning body under activiable.
   */
  private Request_CreateActivity getLearningBodyV2(String id,
                                                   Calendar open_date,
                                                   String name,
                                                   String description,
                                                   String imageUrl,
                                                   List<Learning.Url> urls,
                                                   List<Learning.Attachment> attachments) {
    Request_CreateActivity createActivityBody = new Request_CreateActivity();

    if (selectedKids.getValue() != null) {
      createActivityBody.setKidIds(selectedKids.getValue());
    }

    DailyActivity activity    = new DailyActivity();
    activity.setActivity_type("learning_activity");
    activity.setApprovalStatus(false);
    activity.setActivity_time(DateFormatHelper.formatAsRegularDateString(open_date.getTime()));
    activity.setComment( name + "\n" + description);
    activity.setNew_photo_url(imageUrl);

    // This learning body carries no time or comment; in this version those go on the activity
    // instead.
    Request_CreateLearning.LearningBody learning     = new Request_CreateLearning.LearningBody();
    learning.setLesson_id(id);
    learning.setUrls(urls);
    learning.setAttachments(attachments);

    Request_Activiable activiable = new Request_Activiable();
    activiable.setLearnings(learning);

    createActivityBody.setActivity(activity);
    createActivityBody.setActiviable(activiable);

    return createActivityBody;
  }

  /**
   * Downloads the attachment by its title and file URL.
   */
  void downloadFile(Lesson.Attachment lessonAttachment) {
    isLoading.setValue(true);
    // The download runs on the io scheduler and is observed on the main thread, where
    // LiveData.setValue must be called. A successful pair is set on downloadedFile.
    disposables.add(AttachmentDownloadHelper.downloadFile(AttachmentDownloadHelper.Type.COMMON, lessonAttachment.getTitle(), lessonAttachment.getFile_url())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally(() -> isLoading.setValue(false))
            .subscribe(pair -> downloadedFile.setValue(pair),
                    ErrorsHandler.onError(getApplication())));
  }
}
