/*
 * Runs the kiosk screen where a PIN-identified staff member clocks in, out or transfers rooms, or
 * a carer signs selected kids in or out. onCreate passes the injected pin search, QR code and geo
 * data to SignInOutActivityVM, then shows the staff or carer layout depending on
 * viewModel.isTeacherSiso(). The single button sends clicks to the matching view model method. The
 * view model replies through observed events that either launch the signature, kiosk form or
 * incident report screens or finish this one. Each child screen's result comes back through
 * onActivityResult, keyed by request code, and is handed to the view model. The exit countdown
 * runs only between onResume and onPause.
 */
package com.zalvevel.screens.kiosk.siso;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.f2prateek.dart.InjectExtra;
import com.zalvevel.R;
import com.zalvevel.base.BaseActivity;
import com.zalvevel.custom_widgets.labeled.LabeledSpinner;
import com.zalvevel.custom_widgets.prompt_spinner.IconSpinnerItem;
import com.zalvevel.custom_widgets.recyclerview.ScreenMarginItemDecoration;
import com.zalvevel.custom_widgets.recyclerview.SeparatorItemDecoration;
import com.zalvevel.databinding.ScreenSignInOutCarerBinding;
import com.zalvevel.databinding.ScreenSignInOutStaffBinding;
import com.zalvevel.network.models.GeoData;
import com.zalvevel.network.models.Kid;
import com.zalvevel.network.models.KidFull;
import com.zalvevel.network.models.KioskFormAnswer;
import com.zalvevel.network.models.PinSearch;
import com.zalvevel.network.models.Section;
import com.zalvevel.network.models.Siso;
import com.zalvevel.screens.kids_list.EventRequestDashboardUpdate;
import com.zalvevel.utils.AvatarsHelper;
import com.zalvevel.utils.CollectionsHelper;
import com.zalvevel.utils.ProgressDialogsHelper;
import com.zalvevel.utils.SingleClickListener;
import com.zalvevel.utils.ToastsHelper;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static com.zalvevel.custom_widgets.InfoMessageView.Type.SUCCESS;
import static com.zalvevel.custom_widgets.InfoMessageView.Type.WARNING;

public class SignInOutActivity extends BaseActivity implements SisoMessageDialog.Listener {

    /**
     * These keys are written by the getIntent factories and read back by the extra injector, so
     * the strings must stay identical in both places.
     */
    private static final String KEY_PIN_SEARCH = "keyPinSearch";
    private static final String KEY_QR_CODE = "keyQrCode";
    private static final String KEY_GEO_DATA = "keyGeoData";

    /**
     * Id of the "no room" spinner item, also used as the selection when a teacher has no section
     * id.
     */
    private static final String NONE_SPINNER_ITEM_KEY = "none";

    /**
     * Every factory sets the required pin search; the overloads add at most one of the QR code or
     * the geo data.
     */
    public static Intent getIntent(Context context, PinSearch pinSearch) {
        return new Intent(context, SignInOutActivity.class)
                .putExtra(KEY_PIN_SEARCH, pinSearch);
    }
    public static Intent getIntent(Context context, PinSearch pinSearch, String qrCode) {
        return new Intent(context, SignInOutActivity.class)
                .putExtra(KEY_PIN_SEARCH, pinSearch)
                .putExtra(KEY_QR_CODE, qrCode);
    }
    public static Intent getIntent(Context context, PinSearch pinSearch, GeoData geoData) {
        return new Intent(context, SignInOutActivity.class)
                .putExtra(KEY_PIN_SEARCH, pinSearch)
                .putExtra(KEY_GEO_DATA, geoData);
    }

    /**
     * Distinct codes let onActivityResult tell which child screen returned.
     */
    private static final int REQUEST_USER_SIGNATURE = 1010;
    private static final int REQUEST_KIOSK_FORM = 1020;
    private static final int REQUEST_INCIDENT_SIGNATURE = 1030;

    private SignInOutActivityVM viewModel;
    private ProgressDialog loadingDialog;

    /**
     * onCreate hands these three fields to the view model, so they must already be populated when
     * it runs; qrCode and geoData may stay null.
     */
    @InjectExtra(KEY_PIN_SEARCH)
    PinSearch pinSearch;
    @Nullable
    @InjectExtra(KEY_QR_CODE)
    String qrCode;
    @Nullable
    @InjectExtra(KEY_GEO_DATA)
    GeoData geoData;

    /**
     * Both layouts are inflated, but setUpViews attaches only one as the content view.
     */
    private ScreenSignInOutStaffBinding staffBinding;
    private ScreenSignInOutCarerBinding carerBinding;

    /**
     * These shared fields point into whichever binding setUpViews chooses; on the carer screen the
     * staff-only fields stay null, and on the staff screen kidsRecyclerView stays null.
     */
    TextView sisoBtn;
    TextView welcomeTv;

    ImageView avatarImg;

    // kids
    RecyclerView kidsRecyclerView;
    private KioskKidsAdapter kidsAdapter;

    // teachers
    View transferLayout;
    AppCompatCheckBox transferCheck;
    LabeledSpinner selectRoomSpinner;
    TextView teacherLastActivityTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is scoped to this activity through ViewModelProviders, but init still
        // runs on every onCreate.
        viewModel = ViewModelProviders.of(self).get(SignInOutActivityVM.class);
        viewModel.init(pinSearch, qrCode, geoData);
        setUpViews();
    }

    @Override
    protected void onDestroy() {
        // Dismissing here stops the progress dialog's window from outliving the activity.
        if (loadingDialog != null) loadingDialog.dismiss();
        super.onDestroy();
    }

    @Override
    protected void setUpViewBinding() {
        staffBinding = ScreenSignInOutStaffBinding.inflate(getLayoutInflater());
        carerBinding = ScreenSignInOutCarerBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The countdown is restarted on every resume and stopped on every pause. It therefore does
        // not run while a child screen such as the signature or kiosk form covers this one.
        viewModel.startExitCountDown();
    }

    @Override
    protected void onPause() {
        super.onPause();
        viewModel.stopExitCountDown();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK carries data. Skipped or failed incident results just resume the flow,
        // and all other results are ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_USER_SIGNATURE) {
                // An OK signature result is assumed to carry intent data with the URL stored as a
                // String.
                Serializable serializable = data.getSerializableExtra("keySignatureURL");

                String signatureUrl = (String) serializable;
                viewModel.onKidsSisoSignature(signatureUrl);
            }
            else if (requestCode == REQUEST_KIOSK_FORM) {
                KioskFormAnswer kioskFormAnswer = (KioskFormAnswer) data.getSerializableExtra("keyKioskForm");
                viewModel.setKioskFormAnswers(kioskFormAnswer);
            }
            else if (requestCode == REQUEST_INCIDENT_SIGNATURE) {
                // The returned kid's incident tag is cleared in the list, so the list no longer
                // shows that incident for the kid.
                viewModel.onReturnFromIncidentReport();
                if (kidsAdapter != null) {
                    kidsAdapter.removeIncidentTag((Kid) data.getSerializableExtra("keyKid"));
                }
            }
        }
        else if (resultCode == IncidentReportActivity.RESULT_SKIPPED ||
                resultCode == IncidentReportActivity.RESULT_SIGNING_FAILED) {

            // A skipped or failed incident report still lets the view model continue, but the
            // kid's incident tag stays in place.
            if (requestCode == REQUEST_INCIDENT_SIGNATURE) {
                viewModel.onReturnFromIncidentReport();
            }
        }
    }

    /* ---------------------------------------------------------------------------------------------
     * ## Setup
     * ------------------------------------------------------------------------------------------ */

    private void setUpViews() {
        // The view model decides the screen type, so it must be initialised before this runs,
        // which onCreate guarantees.
        if (viewModel.isTeacherSiso()) {
            sisoBtn = staffBinding.sisoBtn;
            welcomeTv = staffBinding.welcomeTv;
            avatarImg = staffBinding.avatarImg;
            transferLayout = staffBinding.transferLayout;
            transferCheck = staffBinding.transferCheck;
            selectRoomSpinner = staffBinding.selectRoomLabeledSpinner;
            teacherLastActivityTv = staffBinding.teacherLastActivityTv;

            setContentView(staffBinding.getRoot());
            setUpTeacherViews();
        }
        else {
            sisoBtn = carerBinding.sisoBtn;
            welcomeTv = carerBinding.welcomeTv;
            kidsRecyclerView = carerBinding.kidsRv;

            setContentView(carerBinding.getRoot());
            setUpKidsViews();
        }

        // These steps come after the branch because they use the view fields assigned inside it.
        setUpSisoBtn();
        setVmObservers();
    }

    private void setUpSisoBtn() {
        sisoBtn.setOnClickListener(new SingleClickListener() {

            @Override
            public void onSingleClick(View v) {
                if (viewModel.isTeacherSiso()) {
                    // The cast holds because the spinner's adapter is built only from
                    // IconSpinnerItem lists in teacherRooms.
                    viewModel.onTeacherSisoClick((IconSpinnerItem) selectRoomSpinner.getSelectedItem());
                } else {
                    handleKidsSisoClick();
                }
            }
        });
    }
    private void handleKidsSisoClick() {
        // kidsAdapter is null when the carer layout had no recycler view, so the click is ignored
        // in that case.
        if (kidsAdapter == null) return;

        // With a single kid, isSingleKid makes this pass even when nothing is ticked in the list.
        if (!hasSelectedKids()) {
            ToastsHelper.showCustom(self, R.string.screen_kiosk_error_select_student, WARNING);
            return;
        }
        viewModel.onKidsSisoClick(kidsAdapter.getSelectionMode(), kidsAdapter.getSelectedKids());
    }

    private void setVmObservers() {
        // The dialog is created once here and reused by the loading observer below; a null loading
        // value counts as not loading.
        loadingDialog = ProgressDialogsHelper.create(self, R.string.progress_dialogs_loading);

        viewModel.getIsLoading().observe(self, isLoading -> {
            if (isLoading != null && isLoading) {
                loadingDialog.show();
            }
            else {
                loadingDialog.dismiss();
            }
        });

        // An exit event closes the screen with RESULT_CANCELED.
        viewModel.getShouldExit().observeEvent(self, ignored -> {
            setResult(RESULT_CANCELED);
            finish();
        });
        viewModel.getKidsSisoNavigation().observeEvent(self, navigation -> {
            if (navigation == null) return;

            switch (navigation) {
                case SIGNATURE:
                    Intent signatureIntent = SignatureConfirmationActivity.getIntentForKidsSiso(self, viewModel.getCarerId());
                    startActivityForResult(signatureIntent, REQUEST_USER_SIGNATURE);
                    break;

                case KIOSK_FORM:
                    // false marks the carer flow, while the teacher flow at 318 passes true.
                    // REORDER_TO_FRONT brings an already running form activity to the top instead
                    // of stacking a new one.
                    Intent kioskFormIntent = KioskFormActivity.getIntent(self, false, viewModel.nextKioskQuestionIndex());
                    kioskFormIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivityForResult(kioskFormIntent, REQUEST_KIOSK_FORM);
                    break;

                case INCIDENT_REPORT:
                    // Only the first selected kid is sent to the incident report, together with
                    // all selected incident ids; the carer's id is recorded as the author.
                    ArrayList<KidFull> kidFulls = kidsAdapter.getSelectedKids();
                    ArrayList<String> incidentIds = kidsAdapter.getSelectedIncidentIds();
                    String authorId = pinSearch.getCarer().getId();

                    Intent intent = IncidentReportActivity.getIntentForSiso(self, kidFulls.get(0), incidentIds, authorId);
                    startActivityForResult(intent, REQUEST_INCIDENT_SIGNATURE);
                    break;
            }
        });

        viewModel.getSisoToastMessage().observeEvent(self, messageRes -> {
            if (messageRes != null) {
                ToastsHelper.showCustom(self, messageRes, SUCCESS);
            }
        });
        viewModel.getKidsSisoResult().observeEvent(self, kidsResult -> {
            if (kidsResult == null) return;
            // RESULT_OK is set before branching, so the caller sees success even when the screen
            // stays open. When getSecond is true the screen finishes; otherwise the list is
            // refreshed with getFirst so more kids can be processed.
            setResult(RESULT_OK);

            if (kidsResult.getSecond()) {
                finish();
            }
            else {
                kidsAdapter.updateKids(kidsResult.getFirst());
            }
        });

        viewModel.getTeacherSisoNavigation().observeEvent(self, navigation -> {
            if (navigation == null) return;

            switch (navigation) {
                case KIOSK_FORM:
                    Intent kioskFormIntent = KioskFormActivity.getIntent(self, true, viewModel.nextKioskQuestionIndex());
                    kioskFormIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivityForResult(kioskFormIntent, REQUEST_KIOSK_FORM);
                    break;
            }
        });
        // Any non-null teacher result ends the screen without setting a result code here.
        viewModel.getTeacherSisoResult().observeEvent(self, onSaved -> {
            if (onSaved != null) {
                // Lets the dashboard refresh once the siso action has been taken
                EventBus.getDefault().post(new EventRequestDashboardUpdate());

                finish();
            }
        });
    }

    /* ---------------------------------------------------------------------------------------------
     * ## Teacher siso
     * ------------------------------------------------------------------------------------------ */

    private void setUpTeacherViews() {
        // If any staff-only view is missing, the whole teacher setup is skipped, and the button
        // keeps its layout text.
        if (
                avatarImg == null ||
                selectRoomSpinner == null ||
                teacherLastActivityTv == null ||
                transferLayout == null ||
                transferCheck == null) return;

        welcomeTv.setText(String.format(getString(R.string.screen_sign_in_out_welcome_name), pinSearch.getTeacher().getName()));
        AvatarsHelper.load(avatarImg, pinSearch.getTeacher());

        Siso siso = pinSearch.getTeacher().getSiso_teacher();
        // A signed-in teacher gets the clock-out label, with the room spinner hidden until
        // transfer is ticked. The spinner's list has no "none" item, so every choice is a real
        // section.
        if (viewModel.isTeacherSignedIn()) {
            sisoBtn.setText(R.string.screen_sign_in_out_clock_out);
            selectRoomSpinner.setVisibility(GONE);

            selectRoomSpinner.setLabel(R.string.screen_sign_in_out_select_room);
            selectRoomSpinner.setAdapter(teacherRooms(true));

            transferLayout.setVisibility(VISIBLE);
            // Ticking transfer records the flag in the view model, shows the spinner and relabels
            // the button "transfer"; unticking reverses all three.
            transferCheck.setOnCheckedChangeListener((buttonView, isChecked) -> {
                viewModel.setStaffTransferChecked(isChecked);

                selectRoomSpinner.setVisibility(isChecked ? VISIBLE : GONE);
                sisoBtn.setText(isChecked ?
                        R.string.screen_sign_in_out_transfer : R.string.screen_sign_in_out_clock_out);
            });
        }
        else {
            // A signed-out teacher sees the spinner with an optional label and a leading "none"
            // item.
            sisoBtn.setText(R.string.screen_sign_in_out_clock_in);
            selectRoomSpinner.setVisibility(VISIBLE);
            selectRoomSpinner.setLabel(R.string.screen_sign_in_out_select_room_optional);
            transferLayout.setVisibility(GONE);

            selectRoomSpinner.setAdapter(teacherRooms(false));

            String sectionId = pinSearch.getTeacher().getSection_id();
            // Preselects the teacher's own section. For example, a null or empty section_id
            // selects "none", while "abc" selects the item with id "abc".
            if (TextUtils.isEmpty(sectionId)) {
                selectRoomSpinner.setSelection(NONE_SPINNER_ITEM_KEY);
            }
            else {
                selectRoomSpinner.setSelection(sectionId);
            }
        }

        // The last clock-in or clock-out line is written only when the teacher has siso data;
        // otherwise the view keeps its layout text.
        if (siso != null) {
            teacherLastActivityTv.setText(siso.getLastActivityString(self, R.string.screen_sign_in_out_clocked_in_on, R.string.screen_sign_in_out_clocked_out_on));
        }
    }
    /**
     * @param withoutNoneOption - Should be true when you don't want 'none' to be an option.
     */
    private List<IconSpinnerItem> teacherRooms(boolean withoutNoneOption) {
        // Builds one item per stored section, in stored order, and prepends the "none" item when
        // allowed. For example, sections A and B give [none, A, B] for false and [A, B] for true.
        // With no sections, true gives an empty list.
        List<IconSpinnerItem> rooms = new ArrayList<>();

        List<Section> sections = UserDataStorage.getSections();
        if (!CollectionsHelper.isEmpty(sections)) {
            for (Section section : sections) {
                rooms.add(new IconSpinnerItem(section.getId(), section.getName()));
            }
        }

        if (!withoutNoneOption) {
            rooms.add(0, new IconSpinnerItem(NONE_SPINNER_ITEM_KEY, getString(R.string.screen_sign_in_out_no_room_item)));
        }
        return rooms;
    }

    /* ---------------------------------------------------------------------------------------------
     * ## Kids siso
     * ------------------------------------------------------------------------------------------ */

    private void setUpKidsViews() {
        // Greets the carer by the name returned by getFirstNameOrFullName.
        welcomeTv.setText(String.format(getString(R.string.screen_sign_in_out_hello_name_welcome), pinSearch.getCarer().getFirstNameOrFullName()));

        if (kidsRecyclerView != null) {
            kidsRecyclerView.setHasFixedSize(true);
            kidsRecyclerView.setLayoutManager(new LinearLayoutManager(self));
            kidsRecyclerView.addItemDecoration(new SeparatorItemDecoration(self));
            kidsRecyclerView.addItemDecoration(new ScreenMarginItemDecoration(ScreenMarginItemDecoration.Type.COMMON));

            KioskKidsAdapter.Listener adapterListener = new KioskKidsAdapter.Listener() {
                @Override
                public void selectionModeChanged(KioskKidsAdapter.SelectionMode mode) {
                    // Maps the adapter's current selection mode to the button label, so the button
                    // always names the action the click will perform.
                    switch (mode) {
                        case NONE:
                            sisoBtn.setText(R.string.screen_sign_in_out_sign_in_out);
                            break;
                        case SIGNED_IN:
                            sisoBtn.setText(R.string.screen_sign_in_out_sign_out);
                            break;
                        case SIGNED_OUT:
                            sisoBtn.setText(R.string.screen_sign_in_out_sign_in);
                            break;
                        case INCIDENT_SIGNATURE:
                            sisoBtn.setText(R.string.screen_sign_in_out_view_incident);
                            break;
                    }
                }

                @Override
                public void triedToSelectDifferentSisoTypes() {
                    ToastsHelper.showCustom(self, R.string.screen_sign_in_out_please_select_one_siso_type, WARNING);
                }

                @Override
                public void triedToSelectAnotherKidWithIncident(@StringRes int text) {
                    ToastsHelper.showCustom(self, text, WARNING);
                }
            };
            // The adapter lists the carer's combined kids and reports selection changes back
            // through the listener above.
            kidsAdapter = new KioskKidsAdapter(self, pinSearch.getCarer().getCombinedKidsList(), adapterListener);
            kidsRecyclerView.setAdapter(kidsAdapter);
        }

        // Pending siso messages for the carer open a dialog once, during setup.
        if (!CollectionsHelper.isEmpty(pinSearch.getCarer().getSiso_messages())) {
            SisoMessageDialog.show(self, pinSearch.getCarer().getSiso_messages());
        }
    }

    /**
     * Dereferences kidsAdapter without a check; the only caller path, handleKidsSisoClick, returns
     * early when it is null.
     */
    private ArrayList<String> getSelectedKidIds() {
        return kidsAdapter.getSelectedKidIds();
    }
    private boolean hasSelectedKids() {
        // True for a single-kid carer, or when at least one kid id is selected.
        return viewModel.isSingleKid() || !CollectionsHelper.isEmpty(getSelectedKidIds());
    }

    /**
     * Closing the message dialog needs no follow-up here.
     */
    @Override
    public void messageRead() {
        // Intentionally empty
    }

}
