/*
 * Keeps one process-wide copy of the tutorial and welcome-screen flags, loaded from a private
 * SharedPreferences file when getInstance first runs. Four booleans are stored directly, and the
 * four tutorial progress objects are stored as Gson JSON under their own keys. Every setter
 * updates the in-memory value first and then writes it with apply(), so getters see the change at
 * once while the disk write finishes in the background.
 */
package com.zalvevel.screens.tutorial.state;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.zalvevel.base.App;

public class TutorialStateHelper {

  public boolean isWelcomeShownOnStartup() {
    return isWelcomeShownOnStartup;
  }

  public boolean isDemoWelcomeShownOnStartup() {
    return isDemoWelcomeShownOnStartup;
  }

  public boolean isShouldShowCloseBtnOnWelcomeScreen() {
    return shouldShowCloseBtnOnWelcomeScreen;
  }

  public boolean isGettingStartedHintVisible() {
    return isGettingStartedHintVisible;
  }

  public TutorialActivityAndPhoto getTutorialActivityAndPhoto() {
    return tutorialActivityAndPhoto;
  }

  public TutorialAttendance getTutorialAttendance() {
    return tutorialAttendance;
  }

  public TutorialParentSiso getTutorialParentSiso() {
    return tutorialParentSiso;
  }

  public TutorialSetUpSchool getTutorialSetUpSchool() {
    return tutorialSetUpSchool;
  }

  private static final String SHARED_PREFS_NAME = "tutorialHelper";
  private static final String IS_WELCOME_SHOWN = "isWelcomeShownOnStartup";
  private static final String IS_DEMO_WELCOME_SHOWN = "isDemoWelcomeShownOnStartup";
  private static final String SHOULD_SHOW_CLOSE_BTN = "shouldShowCloseBtn";
  private static final String IS_GETTING_STARTED_HINT_VISIBLE = "isGettingStartedHintVisible";
  /**
   * Missing or empty JSON under any of these keys restores a fresh tutorial at step 0.
   */
  private static final String ADD_ACTIVITY_TUTORIAL = "addActivityTutorial";
  private static final String ATTENDANCE_TUTORIAL = "attendanceTutorial";
  private static final String SISO_TUTORIAL = "sisoTutorial";
  private static final String SET_UP_SCHOOL_TUTORIAL = "setUpSchoolTutorial";
  private static final String LOG_TAG = TutorialStateHelper.class.getName();

  private static TutorialStateHelper instance;
  /**
   * Field initializers run before the constructor body, so gson is ready when the constructor
   * calls restoreState.
   */
  private Gson gson = new Gson();
  private boolean isWelcomeShownOnStartup;
  private boolean isDemoWelcomeShownOnStartup;
  private boolean shouldShowCloseBtnOnWelcomeScreen;
  private TutorialActivityAndPhoto tutorialActivityAndPhoto;
  private TutorialAttendance tutorialAttendance;
  private TutorialParentSiso tutorialParentSiso;
  private TutorialSetUpSchool tutorialSetUpSchool;
  private boolean isGettingStartedHintVisible;

  /**
   * The first call builds the object and reads every stored value; later calls return that same
   * object without rereading preferences.
   */
  public static TutorialStateHelper getInstance() {
    if (instance == null) {
      instance = new TutorialStateHelper();
    }
    return instance;
  }

  /**
   * Looked up on each call, so every method here depends on App.getAppContext() returning a usable
   * context at that moment.
   */
  private SharedPreferences getSharedPreferences() {
    return App.getAppContext().getSharedPreferences(SHARED_PREFS_NAME, Context.MODE_PRIVATE);
  }

  private TutorialStateHelper() {
    restoreState();
  }

  /**
   * Absent booleans read as false. If Gson throws JsonSyntaxException for any tutorial's JSON, the
   * catch logs it and calls clear(). That call builds all four tutorials anew, covering any left
   * unassigned by the failure. It also wipes the whole file, so the booleans and other tutorials
   * read successfully are lost too.
   */
  private void restoreState() {
    try {
      isWelcomeShownOnStartup = getSharedPreferences().getBoolean(IS_WELCOME_SHOWN, false);
      isDemoWelcomeShownOnStartup = getSharedPreferences().getBoolean(IS_DEMO_WELCOME_SHOWN, false);
      shouldShowCloseBtnOnWelcomeScreen =
          getSharedPreferences().getBoolean(SHOULD_SHOW_CLOSE_BTN, false);
      isGettingStartedHintVisible =
          getSharedPreferences().getBoolean(IS_GETTING_STARTED_HINT_VISIBLE, false);
      String tutorialAddActivityJson =
          getSharedPreferences().getString(ADD_ACTIVITY_TUTORIAL, null);
      tutorialActivityAndPhoto =
          TextUtils.isEmpty(tutorialAddActivityJson)
              ? new TutorialActivityAndPhoto()
              : gson.fromJson(tutorialAddActivityJson, TutorialActivityAndPhoto.class);
      String attendanceTutorialJson = getSharedPreferences().getString(ATTENDANCE_TUTORIAL, null);
      tutorialAttendance =
          TextUtils.isEmpty(attendanceTutorialJson)
              ? new TutorialAttendance()
              : gson.fromJson(attendanceTutorialJson, TutorialAttendance.class);
      String tutorialParentSisoJson = getSharedPreferences().getString(SISO_TUTORIAL, null);
      tutorialParentSiso =
          TextUtils.isEmpty(tutorialParentSisoJson)
              ? new TutorialParentSiso()
              : gson.fromJson(tutorialParentSisoJson, TutorialParentSiso.class);
      String tutorialSetUpSchoolJson = getSharedPreferences().getString(SET_UP_SCHOOL_TUTORIAL, null);
      tutorialSetUpSchool =
          TextUtils.isEmpty(tutorialSetUpSchoolJson)
              ? new TutorialSetUpSchool()
              : gson.fromJson(tutorialSetUpSchoolJson, TutorialSetUpSchool.class);

    } catch (JsonSyntaxException ex) {
      Log.e(LOG_TAG, ex.getMessage(), ex);
      clear();
    }
  }

  /**
   * Only sets true; clear() is the method here that sets it back to false.
   */
  public void setWelcomeShown() {
    isWelcomeShownOnStartup = true;
    SharedPreferences.Editor editor = getSharedPreferences().edit();
    editor.putBoolean(IS_WELCOME_SHOWN, isWelcomeShownOnStartup);
    editor.apply();
  }

  public void setDemoWelcomeShown() {
    isDemoWelcomeShownOnStartup = true;
    SharedPreferences.Editor editor = getSharedPreferences().edit();
    editor.putBoolean(IS_DEMO_WELCOME_SHOWN, isDemoWelcomeShownOnStartup);
    editor.apply();
  }

  /**
   * Any int is stored. Example: step 5 gives last 5 and max 5, so wasFinished is true (5 >= 2) but
   * isInFinishedState is false (5 != 2).
   */
  public void setTutorialActivityStep(int step) {
    tutorialActivityAndPhoto.setLastCompletedStep(step);
    saveTutorialActivity();
  }

  private void saveTutorialActivity() {
    SharedPreferences.Editor editor = getSharedPreferences().edit();
    // A null object writes null, which SharedPreferences treats as removing the key, so
    // restoreState would then build a fresh object.
    editor.putString(
        ADD_ACTIVITY_TUTORIAL,
        tutorialActivityAndPhoto != null ? gson.toJson(tutorialActivityAndPhoto) : null);
    editor.apply();
  }

  /**
   * Same update-then-save pattern as the activity tutorial; its final step is 3.
   */
  public void setTutorialAttendanceStep(int step) {
    tutorialAttendance.setLastCompletedStep(step);
    saveTutorialAttendance();
  }

  private void saveTutorialAttendance() {
    SharedPreferences.Editor editor = getSharedPreferences().edit();
    editor.putString(
        ATTENDANCE_TUTORIAL, tutorialAttendance != null ? gson.toJson(tutorialAttendance) : null);
    editor.apply();
  }

  /**
   * Same pattern; the kiosk tutorial's final step is 3.
   */
  public void setTutorialSisoStep(int step) {
    tutorialParentSiso.setLastCompletedStep(step);
    saveTutorialSiso();
  }

  private void saveTutorialSiso() {
    SharedPreferences.Editor editor = getSharedPreferences().edit();
    editor.putString(
        SISO_TUTORIAL, tutorialParentSiso != null ? gson.toJson(tutorialParentSiso) : null);
    editor.apply();
  }

  /**
   * Final step is 1, so any positive step marks this tutorial as having been finished.
   */
  public void setTutorialSetUpSchoolStep(int step) {
    tutorialSetUpSchool.setLastCompletedStep(step);
    saveTutorialSetUpSchool();
  }

  private void saveTutorialSetUpSchool() {
    SharedPreferences.Editor editor = getSharedPreferences().edit();
    editor.putString(
        SET_UP_SCHOOL_TUTORIAL, tutorialSetUpSchool != null ? gson.toJson(tutorialSetUpSchool) : null);
    editor.apply();
  }

  /**
   * True if at least one tutorial sits exactly on its final step right now.
   */
  public boolean isAnyTutorialIsInFinishedState() {
    return tutorialActivityAndPhoto.isInFinishedState()
        || tutorialAttendance.isInFinishedState()
        || tutorialParentSiso.isInFinishedState()
        || tutorialSetUpSchool.isInFinishedState();
  }

  /**
   * Uses each maxReachedStep, so progress later rolled back by resetTutorialsCurrentProgress still
   * counts; resetTutorialsState or clear() make this false again once all four have finished.
   */
  public boolean areAllTutorialsWereFinished() {
    return tutorialActivityAndPhoto.wasFinished()
        && tutorialAttendance.wasFinished()
        && tutorialParentSiso.wasFinished()
        && tutorialSetUpSchool.wasFinished();
  }

  /**
   * Goes through the step setters, so maxReachedStep survives and each tutorial is saved.
   * Afterwards isAnyTutorialIsInFinishedState is false because every final step is at least 1,
   * while areAllTutorialsWereFinished is unchanged.
   */
  public void resetTutorialsCurrentProgress() {
    setTutorialActivityStep(BaseTutorialState.STEP_NONE);
    setTutorialAttendanceStep(BaseTutorialState.STEP_NONE);
    setTutorialSisoStep(BaseTutorialState.STEP_NONE);
    setTutorialSetUpSchoolStep(BaseTutorialState.STEP_NONE);
  }

  /**
   * Zeroes both counters on all four tutorials and saves each, leaving the four boolean flags
   * untouched, unlike clear().
   */
  public void resetTutorialsState() {
    tutorialActivityAndPhoto.reset();
    tutorialAttendance.reset();
    tutorialParentSiso.reset();
    tutorialSetUpSchool.reset();
    saveTutorialActivity();
    saveTutorialAttendance();
    saveTutorialSiso();
    saveTutorialSetUpSchool();
  }

  /**
   * Only sets the close-button flag to true; clear() is the method here that sets it back.
   */
  public void welcomeScreenShown() {
    shouldShowCloseBtnOnWelcomeScreen = true;
    SharedPreferences.Editor editor = getSharedPreferences().edit();
    editor.putBoolean(SHOULD_SHOW_CLOSE_BTN, shouldShowCloseBtnOnWelcomeScreen);
    editor.apply();
  }

  /**
   * Unlike the other flag setters, this can turn its flag off as well as on.
   */
  public void setGettingStartedHintVisibility(boolean show) {
    isGettingStartedHintVisible = show;
    SharedPreferences.Editor editor = getSharedPreferences().edit();
    editor.putBoolean(IS_GETTING_STARTED_HINT_VISIBLE, isGettingStartedHintVisible);
    editor.apply();
  }

  /**
   * Resets memory before emptying the entire preferences file, so memory and storage agree
   * afterwards and a later load would yield these same defaults.
   */
  public void clear() {
    isWelcomeShownOnStartup = false;
    isDemoWelcomeShownOnStartup = false;
    shouldShowCloseBtnOnWelcomeScreen = false;
    isGettingStartedHintVisible = false;
    tutorialActivityAndPhoto = new TutorialActivityAndPhoto();
    tutorialAttendance = new TutorialAttendance();
    tutorialParentSiso = new TutorialParentSiso();
    tutorialSetUpSchool = new TutorialSetUpSchool();
    getSharedPreferences().edit().clear().apply();
  }
}
