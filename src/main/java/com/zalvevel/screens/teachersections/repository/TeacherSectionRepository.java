/*
 * Singleton that fetches a teacher's sections through SectionsApi and rebroadcasts each result or
 * error on two hot streams. Every listener subscribed at that moment receives whatever
 * loadSections produces.
 */
package com.zalvevel.screens.teachersections.repository;

import com.zalvevel.network.api.SectionsApi;
import com.zalvevel.network.models.Section;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class TeacherSectionRepository {

  private static TeacherSectionRepository instance;

  public static TeacherSectionRepository getInstance() {
    if (instance == null) instance = new TeacherSectionRepository();
    return instance;
  }

  /**
   * A PublishSubject keeps no history, so a listener that subscribes after a load has emitted
   * misses that result.
   */
  private PublishSubject<Section.MultipleHolder> sectionsSubject = PublishSubject.create();
  private PublishSubject<Throwable> errorSubject = PublishSubject.create();

  public Observable<Section.MultipleHolder> getSections() {
    return sectionsSubject.hide();
  }

  public Observable<Throwable> getErrors() {
    return errorSubject.hide();
  }

  /**
   * Each call starts a new request, and results are pushed in arrival order, so overlapping calls
   * can deliver results in any order.
   */
  public void loadSections(String id) {
    SectionsApi.Creator.getTeacherSections(id)
        .subscribe(holder -> sectionsSubject.onNext(holder), errorSubject::onNext);
  }

  /**
   * Observables handed out by getSections and getErrors before this call stay bound to the
   * replaced subjects, so listeners must call those getters again afterwards.
   */
  public void reset() {
    sectionsSubject = PublishSubject.create();
    errorSubject = PublishSubject.create();
  }
}
