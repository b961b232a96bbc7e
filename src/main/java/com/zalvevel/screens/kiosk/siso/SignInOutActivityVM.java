/*
 * Runs the kiosk sign-in/sign-out flow for either a carer's kids or a teacher, using the
 * PinSearch, QR code and location passed to init. A click handler resets per-attempt state, then a
 * redirect check chooses the next step. Each step (incident report, kiosk form question,
 * signature) is posted as a navigation event, and the screen calls back into this model when that
 * step completes. Once no step remains, an attendance request is built from the shared answers and
 * selection and sent. The outcome is reported through toast, result and loading LiveData.
 */
package com.zalvevel.screens.kiosk.siso;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.zalvevel.R;
import com.zalvevel.base.BaseViewModel;
import com.zalvevel.base.SingleLiveEvent;
import com.zalvevel.custom_widgets.prompt_spinner.IconSpinnerItem;
import com.zalvevel.network.ErrorsHandler;
import com.zalvevel.network.api.ParentApp_SisoApi;
import com.zalvevel.network.api.SisoApi;
import com.zalvevel.network.models.GeoData;
import com.zalvevel.network.models.KidFull;
import com.zalvevel.network.models.KioskFormAnswer;
import com.zalvevel.network.models.PinSearch;
import com.zalvevel.network.models.SchoolSettings;
import com.zalvevel.network.models.Teacher;
import com.zalvevel.network.models.request_body_models.Request_KidAttendance;
import com.zalvevel.network.models.request_body_models.Request_TeacherAttendance;
import com.zalvevel.screens.activities.reminders.RemindersHelper;
import com.zalvevel.utils.CollectionsHelper;
import com.zalvevel.utils.DateFormatHelper;
import com.zalvevel.utils.tuples.Pair;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class SignInOutActivityVM extends BaseViewModel {

    /**
     * Spinner key meaning "no transfer section"; teacherRequestBody sends a null section for it.
     */
    private static final String NONE_SPINNER_ITEM_KEY = "none";
    private static final int EXIT_COUNT_DOWN_SECONDS = 30;

    /**
     * True from just before an attendance call until doFinally runs, on both success and error.
     */
    private final MutableLiveData<Boolean> isLoading = new MutableLiveData<>();
    private final SingleLiveEvent<Void> shouldExit = new SingleLiveEvent<>();
    private final SingleLiveEvent<Integer> sisoToastMessage = new SingleLiveEvent<>();
    private final SingleLiveEvent<TeacherSisoNavigation> teacherSisoNavigation = new SingleLiveEvent<>();
    private final SingleLiveEvent<Teacher.Holder> teacherSisoResult = new SingleLiveEvent<>();
    private final SingleLiveEvent<KidsSisoNavigation> kidsSisoNavigation = new SingleLiveEvent<>();
    private final SingleLiveEvent<Pair<ArrayList<KidFull>, Boolean>> kidsSisoResult = new SingleLiveEvent<>();
    //passed data
    private PinSearch pinSearch;
    /**
     * Copied into the kids attendance request holder together with geoData.
     */
    private String qrCode;
    private GeoData geoData;
    //common
    private List<KioskFormAnswer> kioskFormAnswers;
    /**
     * Handle for the pending exit timer, so stopExitCountDown can cancel it.
     */
    private Disposable exitCountDown;
    //kids siso
    private KioskKidsAdapter.SelectionMode selectionMode;
    /**
     * Decides sign-in or sign-out direction when the carer has more than one kid; null makes
     * kidRequestBody return null, so nothing is sent.
     */
    private ArrayList<KidFull> selectedKids;
    /**
     * Makes the incident report show at most once per click; the flow returns to the redirect
     * check after it.
     */
    private Boolean incidentReportDisplayed = false;
    //teacher siso
    private Boolean staffTransferChecked;
    /**
     * Chosen transfer section from the spinner; null or the "none" key means no section.
     */
    private IconSpinnerItem teacherTransferItem;

    public SignInOutActivityVM(Application application) {
        super(application);
        kioskFormAnswers = new ArrayList<>();
    }

    public MutableLiveData<Boolean> getIsLoading() {
        return isLoading;
    }

    public SingleLiveEvent<Void> getShouldExit() {
        return shouldExit;
    }

    public SingleLiveEvent<Integer> getSisoToastMessage() {
        return sisoToastMessage;
    }

    public SingleLiveEvent<TeacherSisoNavigation> getTeacherSisoNavigation() {
        return teacherSisoNavigation;
    }

    public SingleLiveEvent<Teacher.Holder> getTeacherSisoResult() {
        return teacherSisoResult;
    }

    public SingleLiveEvent<KidsSisoNavigation> getKidsSisoNavigation() {
        return kidsSisoNavigation;
    }

    public SingleLiveEvent<Pair<ArrayList<KidFull>, Boolean>> getKidsSisoResult() {
        return kidsSisoResult;
    }

    //-----------------------------COMMON---------------------------------//
    void init(PinSearch pinSearch, String qrCode, GeoData geoData) {
        this.pinSearch = pinSearch;
        this.qrCode = qrCode;
        this.geoData = geoData;
    }

    //-----------------------------KIDS SISO---------------------------------//
    void onKidsSisoClick(KioskKidsAdapter.SelectionMode selectionMode, ArrayList<KidFull> selectedKids) {
        // Answers and the incident flag from an earlier attempt must not leak into this one.
        clearPendingSisoState();
        this.selectionMode = selectionMode;
        this.selectedKids = selectedKids;
        checkIfNeedKidsSisoRedirects();
    }

    private void clearPendingSisoState() {
        kioskFormAnswers = new ArrayList<>();
        incidentReportDisplayed = false;
    }

    private void checkIfNeedKidsSisoRedirects() {
        if (shouldShowIncidentReport()) {
            kidsSisoNavigation.setValue(KidsSisoNavigation.INCIDENT_REPORT);
            incidentReportDisplayed = true;
        } else if (shouldShowKidsKioskForm() && !isFinishedAskingKioskQuestions()) {
            kidsSisoNavigation.setValue(KidsSisoNavigation.KIOSK_FORM);
        } else if (shouldUseSignature()) {
            kidsSisoNavigation.setValue(KidsSisoNavigation.SIGNATURE);
        } else {
            // No step remains, so the kids are signed in or out with no signature URL.
            signInOutKids(null);
        }
    }

    /**
     * Runs the redirect check again; because incidentReportDisplayed is already true, the flow
     * moves on to the form, signature or submit.
     */
    void onReturnFromIncidentReport() {
        checkIfNeedKidsSisoRedirects();
    }

    void onKidsSisoSignature(String signatureUrl) {
        signInOutKids(signatureUrl);
    }

    private void signInOutKids(String signatureUrl) {
        // Captured before the request so the toast and reminder cleanup reflect the state before
        // the action.
        boolean wasAlreadySignedIn = areKidsSignedIn();
        Request_KidAttendance.Holder body = kidRequestBody(signatureUrl);
        // A null body means no kids are selected; the method returns before loading is set, so no
        // request is made.
        if (body == null) return;
        Observable<KidFull.MultipleHolder> sisoCall;
        // Parent-app builds and staff builds send the same body to different API creators.
        if (UserDataStorage.isParentApp()) {
            sisoCall = ParentApp_SisoApi.Creator.kioskKidAttendance(body);
        } else {
            sisoCall = SisoApi.Creator.kioskKidAttendance(body);
        }
        isLoading.setValue(true);
        disposables.add(sisoCall
                .doFinally(() -> isLoading.setValue(false))
                .subscribe(
                        response -> {
                            sisoToastMessage.setValue(wasAlreadySignedIn ? R.string.screen_sign_in_out_sign_out_successful : R.string.screen_sign_in_out_sign_in_successful);
                            // Reminders are removed only after a successful sign-out.
                            if (wasAlreadySignedIn) {
                                RemindersHelper.getInstance().removeByKidFull(response.getKids());
                            }
                            // The Boolean tells the screen whether to finish (see
                            // shouldFinishAfterKidSiso).
                            kidsSisoResult.setValue(new Pair<>(response.getKids(), shouldFinishAfterKidSiso()));
                        },
                        ErrorsHandler.onError(getApplication())
                ));
    }

    public Request_KidAttendance.Holder kidRequestBody(String signatureUrl) {
        Request_KidAttendance body = new Request_KidAttendance();
        List<String> kidIds = getSelectedKidIds();
        if (kidIds == null) return null;
        body.setKid_ids(kidIds);
        body.setCarer_id(getCarerId());
        // The action is the opposite of the current state, for example signed in gives "signout".
        body.setSiso_action(areKidsSignedIn() ? "signout" : "signin");
        body.setSignature_url(signatureUrl);
        body.setQuestions(kioskFormAnswers);
        return new Request_KidAttendance.Holder(body, qrCode, geoData);
    }

    List<String> getSelectedKidIds() {
        if (selectedKids == null) return null;
        List<String> result = new ArrayList<>();
        for (KidFull kid : selectedKids) {
            result.add(kid.getId());
        }
        return result;
    }

    /**
     * True for a single-kid carer or when every kid is selected; for example, 2 of 3 selected
     * gives false, so the screen can stay open for the rest.
     */
    private boolean shouldFinishAfterKidSiso() {
        return isSingleKid() || pinSearch.getCarer().getCombinedKidsList().size() == selectedKids.size();
    }

    private boolean shouldShowIncidentReport() {
        return selectionMode == KioskKidsAdapter.SelectionMode.INCIDENT_SIGNATURE && !incidentReportDisplayed;
    }

    boolean isTeacherSiso() {
        return pinSearch.isTeacher();
    }

    boolean isTeacherSignedIn() {
        return pinSearch.getTeacher().getIs_signed_in();
    }

    String getCarerId() {
        return pinSearch.getCarer().getId();
    }

    boolean isSingleKid() {
        return pinSearch.getCarer().getCombinedKidsList().size() == 1;
    }

    boolean shouldShowKioskForm() {
        if (isTeacherSiso()) {
            return shouldShowTeacherKioskForm();
        } else {
            return shouldShowKidsKioskForm();
        }
    }

    /**
     * Shown when the form's mode is BOTH or matches the direction (SIGNOUT while signed in, SIGNIN
     * while signed out), and the current time lies in the form's start/end window as judged by
     * DateFormatHelper; a missing settings or form object gives false.
     */
    private boolean shouldShowKidsKioskForm() {
        SchoolSettings settings = UserDataStorage.getSchoolSettings();
        if (settings == null) return false;
        SchoolSettings.KioskForm kioskForm = settings.getKiosk_form();
        if (kioskForm == null) return false;
        boolean kidsSignedIn = areKidsSignedIn();
        return (kioskForm.getSisoMode() == SchoolSettings.KioskForm.SisoMode.BOTH ||
                (kidsSignedIn && kioskForm.getSisoMode() == SchoolSettings.KioskForm.SisoMode.SIGNOUT) ||
                (!kidsSignedIn && kioskForm.getSisoMode() == SchoolSettings.KioskForm.SisoMode.SIGNIN)) &&
                DateFormatHelper.isInTimeInterval(DateFormatHelper.parseKioskFormTime(kioskForm.getStart_at()),
                        DateFormatHelper.parseKioskFormTime(kioskForm.getEnd_at()));
    }

    /**
     * Same rules as the kids form, except SIGNOUT mode is skipped when the staff transfer box is
     * checked; BOTH mode still shows the form for a transfer.
     */
    private boolean shouldShowTeacherKioskForm() {
        SchoolSettings settings = UserDataStorage.getSchoolSettings();
        if (settings == null) return false;
        SchoolSettings.KioskForm teacherKioskForm = settings.getTeacher_kiosk_form();
        if (teacherKioskForm == null) return false;
        boolean teacherSignedIn = pinSearch.getTeacher().getIs_signed_in();
        if (!(teacherKioskForm.getSisoMode() == SchoolSettings.KioskForm.SisoMode.BOTH ||
                (teacherSignedIn && teacherKioskForm.getSisoMode() == SchoolSettings.KioskForm.SisoMode.SIGNOUT && (staffTransferChecked == null || !staffTransferChecked)) ||
                (!teacherSignedIn && teacherKioskForm.getSisoMode() == SchoolSettings.KioskForm.SisoMode.SIGNIN))) {
            return false;
        }
        return DateFormatHelper.isInTimeInterval(DateFormatHelper.parseKioskFormTime(teacherKioskForm.getStart_at()),
                DateFormatHelper.parseKioskFormTime(teacherKioskForm.getEnd_at()));
    }

    /**
     * With one kid, that kid's flag decides; otherwise only the first selected kid's flag does,
     * and an empty or null selection counts as signed out. A null flag counts as not signed in.
     */
    private boolean areKidsSignedIn() {
        if (isSingleKid()) {
            return Boolean.TRUE.equals(pinSearch.getCarer().getCombinedKidsList().get(0).getIs_signed_in());
        } else {
            if (CollectionsHelper.isEmpty(selectedKids)) return false;
            return Boolean.TRUE.equals(selectedKids.get(0).getIs_signed_in());
        }
    }

    boolean shouldUseSignature() {
        SchoolSettings settings = UserDataStorage.getSchoolSettings();
        return settings != null && settings.getIs_signature();
    }

    /**
     * Answers arrive one at a time and are appended in question order; each answer re-runs the
     * matching redirect check, which asks the next question or moves on.
     */
    void setKioskFormAnswers(KioskFormAnswer answer) {
        kioskFormAnswers.add(answer);
        if (isTeacherSiso()) {
            checkIfNeedTeacherSisoRedirects();
        } else {
            checkIfNeedKidsSisoRedirects();
        }
    }

    /**
     * Missing settings count as finished; otherwise answers are counted against the question list
     * of the teacher or kids form.
     */
    boolean isFinishedAskingKioskQuestions() {
        SchoolSettings settings = UserDataStorage.getSchoolSettings();
        if (settings == null) return true;
        int questionsSize = (isTeacherSiso() ? settings.getTeacher_kiosk_form() : settings.getKiosk_form()).getQuestions().size();
        return kioskFormAnswers.size() == questionsSize;
    }

    /**
     * Zero-based index of the next question: with 2 answers stored it returns 2, the third
     * question.
     */
    int nextKioskQuestionIndex() {
        return kioskFormAnswers.size();
    }

    /**
     * After 30 seconds, shouldExit fires on the main thread unless stopExitCountDown runs first.
     */
    void startExitCountDown() {
        exitCountDown = Observable.timer(EXIT_COUNT_DOWN_SECONDS, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> shouldExit.call());
    }

    void stopExitCountDown() {
        if (exitCountDown != null && !exitCountDown.isDisposed()) {
            exitCountDown.dispose();
        }
    }

    //-----------------------------TEACHER SISO---------------------------------//
    void setStaffTransferChecked(Boolean staffTransferChecked) {
        this.staffTransferChecked = staffTransferChecked;
    }

    /**
     * The spinner item is kept for teacherRequestBody, and the answers are reset before the
     * redirect check.
     */
    void onTeacherSisoClick(IconSpinnerItem transferItem) {
        clearPendingSisoState();
        teacherTransferItem = transferItem;
        checkIfNeedTeacherSisoRedirects();
    }

    /**
     * Unlike the kids flow, there is no incident or signature step; the form is asked until
     * finished, then the request is sent.
     */
    private void checkIfNeedTeacherSisoRedirects() {
        if (shouldShowKioskForm()) {
            if (!isFinishedAskingKioskQuestions()) {
                teacherSisoNavigation.setValue(TeacherSisoNavigation.KIOSK_FORM);
            } else {
                signInOutTeacher();
            }
        } else {
            signInOutTeacher();
        }
    }

    private void signInOutTeacher() {
        isLoading.setValue(true);
        // Read before the call so the toast matches the action performed: clock-in, clock-out or
        // transfer.
        boolean wasAlreadySignedIn = isTeacherSignedIn();
        Request_TeacherAttendance.Holder body = new Request_TeacherAttendance.Holder(teacherRequestBody());
        disposables.add(SisoApi.Creator.kioskTeacherAttendance(body)
                .doFinally(() -> isLoading.setValue(false))
                .subscribe(
                        response -> {
                            sisoToastMessage.setValue(wasAlreadySignedIn ? (isStaffTransfer() ? R.string.screen_sign_in_out_transfer_successful : R.string.screen_sign_in_out_clock_out_successful) : R.string.screen_sign_in_out_clock_in_successful);
                            teacherSisoResult.setValue(response);
                        },
                        ErrorsHandler.onError(getApplication())
                ));
    }

    /**
     * Worked cases: signed out gives "signin" with the spinner section; signed in without transfer
     * gives "signout" with the teacher's current siso section; signed in with transfer gives
     * "transfer" with the spinner section.
     */
    private Request_TeacherAttendance teacherRequestBody() {
        boolean wasAlreadySignedIn = isTeacherSignedIn();
        // Equality on the key assumes getKey() is non-null whenever an item is set.
        String transferId = teacherTransferItem == null || teacherTransferItem.getKey().equals(NONE_SPINNER_ITEM_KEY) ? null : teacherTransferItem.getKey();
        String teacherId = pinSearch.getTeacher().getId();
        String sectionId = wasAlreadySignedIn && !isStaffTransfer() ? pinSearch.getTeacher().getSiso_teacher().getSection_id() : transferId;
        String sisoAction = wasAlreadySignedIn ? (isStaffTransfer() ? "transfer" : "signout") : "signin";
        Request_TeacherAttendance request_teacherAttendance = new Request_TeacherAttendance();
        request_teacherAttendance.setTeacher_id(teacherId);
        request_teacherAttendance.setSection_id(sectionId);
        request_teacherAttendance.setSiso_action(sisoAction);
        request_teacherAttendance.setQuestions(kioskFormAnswers);
        return request_teacherAttendance;
    }

    /**
     * A null value (box never set) counts as no transfer.
     */
    private boolean isStaffTransfer() {
        return staffTransferChecked != null && staffTransferChecked;
    }

    /**
     * Steps the kids screen is sent to, in the order checkIfNeedKidsSisoRedirects considers them.
     */
    public enum KidsSisoNavigation {INCIDENT_REPORT, KIOSK_FORM, SIGNATURE}

    /**
     * Teachers only have the kiosk form step.
     */
    public enum TeacherSisoNavigation {KIOSK_FORM}
}
