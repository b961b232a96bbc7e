/*
 * Runs the second step of school sign-up: it collects school name, phone, enrollment and facility
 * type, enables submit only while they are valid, then registers the school together with the user
 * from the first step. Text watchers and focus listeners re-run fieldsValid on edits and focus
 * loss, and selectedSchoolTypePosition is the state shared by the type picker, validation and
 * request building. A successful registration stores the returned user, then loads school data and
 * list options together before opening the kids list. Leaving by back navigation returns the
 * current input in the result intent so this screen can be reopened with it restored.
 */
package com.zalvevel.screens.login_sign_up;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.f2prateek.dart.InjectExtra;
import com.zalvevel.R;
import com.zalvevel.base.BaseActivity;
import com.zalvevel.databinding.ScreenNewSchoolSecondStepBinding;
import com.zalvevel.network.ErrorsHandler;
import com.zalvevel.network.api.AuthApi;
import com.zalvevel.network.api.ListOptionsApi;
import com.zalvevel.network.api.SchoolDataApiV2;
import com.zalvevel.network.models.ListOptions;
import com.zalvevel.network.models.School;
import com.zalvevel.network.models.SchoolData;
import com.zalvevel.network.models.request_body_models.Request_RegisterSchool;
import com.zalvevel.network.models.request_body_models.Request_User;
import com.zalvevel.screens.kids_list.KidsListActivity;
import com.zalvevel.screens.promotion.PromotionHelper;
import com.zalvevel.screens.start_screen.StartActivity;
import com.zalvevel.screens.webpage.WebPageActivity;
import com.zalvevel.utils.AnalyticsHelper;
import com.zalvevel.utils.EditTextWatcher;
import com.zalvevel.utils.FieldValidators;
import com.zalvevel.utils.PrimroseSwitchHelper;
import com.zalvevel.utils.ProgressDialogsHelper;
import com.zalvevel.utils.SoftKeyboardHelper;
import com.zalvevel.utils.UserSessionTrackHelper;
import com.zalvevel.utils.tuples.Pair;
import com.zalvevel.utils.user_data_storage.SigninEmailHelper;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

public class NewSchoolSecondStepActivity extends BaseActivity {

    /**
     * These extra keys must match the literal keys the extra injector reads, or injection throws
     * (user_body) or skips the value (user_input).
     */
    private static final String KEY_USER_BODY = "user_body";

    public static final String KEY_USER_INPUT = "user_input";

    /**
     * This sentinel index means no facility type is chosen; fieldsValid rejects it and
     * requestSchool sends null for it.
     */
    private static final int SCHOOL_TYPE_NOT_SELECTED = -1;

    @InjectExtra(KEY_USER_BODY) Request_User userBody;
    /**
     * This is null when the screen opens fresh and set when a previous visit's input is handed
     * back; it is then used to prefill the form.
     */
    @Nullable @InjectExtra(KEY_USER_INPUT) Request_RegisterSchool.Request_School requestSchool;

    private ScreenNewSchoolSecondStepBinding binding;

    /**
     * Each pair holds an API value (first) and a display label (second). List positions are what
     * selectedSchoolTypePosition stores, so position 1 sends "after_care" and shows "After
     * School".
     */
    private List<Pair<String, String>> facilityTypes = new ArrayList<Pair<String, String>>() {{
        add(new Pair<>("childcare_center", "Preschool / Childcare"));
        add(new Pair<>("after_care", "After School"));
        add(new Pair<>("family_daycare", "Home Based Care"));
        add(new Pair<>("camps", "Camps"));
        add(new Pair<>("others", "Other"));
    }};

    private int selectedSchoolTypePosition = SCHOOL_TYPE_NOT_SELECTED;

    @Override
    protected void setUpViewBinding() {
        binding = ScreenNewSchoolSecondStepBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    /**
     * Builds the launch intent; a null requestSchool arrives as a missing optional extra, so the
     * form opens empty.
     */
    public static Intent getIntent(Context context, Request_User userBody,
                                   Request_RegisterSchool.Request_School requestSchool) {
        Intent intent = new Intent(context, NewSchoolSecondStepActivity.class);
        intent.putExtra(KEY_USER_BODY, userBody);
        intent.putExtra(KEY_USER_INPUT, requestSchool);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * The debug menu item fills every field with sample values so the form can be tried without
     * typing.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.debug_signup_info_test) {
            fillTestData();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void fillTestData() {
        binding.schoolNameEt.setText("School name");
        binding.phoneEt.setText("123456");
        binding.enrollmentEt.setText("1");
        // Selecting through selectSchoolType, rather than setting the label text, keeps the stored
        // position and the label in step.
        selectSchoolType(0);
    }

    private void setUpViews() {
        toolbar.setNavigationIcon(null);
        setUpTermsAction();

        binding.schoolNameEt.setInputType(InputType.TYPE_CLASS_TEXT
                | InputType.TYPE_TEXT_FLAG_CAP_WORDS);

        // One watcher is shared by the three text fields and re-evaluates the whole form on each
        // keystroke, so the button follows the input live.
        TextWatcher btnStateWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setBtnClickable(fieldsValid());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };

        binding.schoolNameEt.addTextChangedListener(new EditTextWatcher(binding.schoolNameTil));
        binding.phoneEt.addTextChangedListener(new EditTextWatcher(binding.phoneTil));
        binding.enrollmentEt.addTextChangedListener(new EditTextWatcher(binding.enrollmentTil));
        binding.schoolNameEt.addTextChangedListener(btnStateWatcher);
        binding.phoneEt.addTextChangedListener(btnStateWatcher);
        binding.enrollmentEt.addTextChangedListener(btnStateWatcher);

        // On focus loss, each field shows or clears its own error and then recomputes the button
        // state.
        binding.schoolNameEt.setOnFocusChangeListener((view, hasFocus) -> {
            if (!hasFocus) {
                if (! FieldValidators.notEmpty(binding.schoolNameEt)) {
                    binding.schoolNameTil.setError(getString(R.string.validation_enter_school_name));
                } else {
                    hideError(binding.schoolNameTil);
                }

                setBtnClickable(fieldsValid());
            }
        });

        binding.phoneEt.setOnFocusChangeListener((view, hasFocus) -> {
            if (!hasFocus) {
                if (! FieldValidators.phone(binding.phoneEt)) {
                    binding.phoneTil.setError(getString(R.string.validation_incorrect_phone));
                } else {
                    hideError(binding.phoneTil);
                }

                setBtnClickable(fieldsValid());
            }

        });

        // The field shows an error whenever enrollment() cannot produce a whole number from the
        // text.
        binding.enrollmentEt.setOnFocusChangeListener((view, hasFocus) -> {
            if (!hasFocus) {
                if (enrollment() == null) {
                    binding.enrollmentTil.setError(getString(R.string.validation_enrollment));
                } else {
                    hideError(binding.enrollmentTil);
                }

                setBtnClickable(fieldsValid());
            }
        });

        // The type label changes only through selectSchoolType, which sets the position first;
        // here an unset position shows the error and a set one clears it.
        binding.typeTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (selectedSchoolTypePosition == SCHOOL_TYPE_NOT_SELECTED) {
                    binding.typeTextContainer.setError(getString(R.string.validation_school_type));
                    binding.typeUnderline.setBackgroundColor(getResources().getColor(R.color.colorError));
                } else {
                    hideError(binding.typeTextContainer);
                    binding.typeUnderline.setBackgroundColor(getResources()
                            .getColor(R.color.black_20_percent));
                }

                setBtnClickable(fieldsValid());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Done on the keyboard hides it and clears focus, which fires the focus-loss validation
        // above; other actions are left to default handling.
        binding.enrollmentEt.setOnEditorActionListener((view, actionId, event) -> {
            boolean handled = false;
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                SoftKeyboardHelper.hide(binding.enrollmentEt);
                binding.enrollmentEt.clearFocus();
                handled = true;
            }
            return handled;
        });

        binding.typeContainer.setOnClickListener((view) -> {
            showSelectSchoolTypeDialog();
        });

        // Validity is rechecked on click as well as through the enabled state, so an invalid form
        // never reaches createNewSchool.
        binding.submitBtn.setOnClickListener(view -> {
            if (fieldsValid()) {
                SoftKeyboardHelper.hide(binding.submitBtn);
                createNewSchool();
            }
        });

        // Starts disabled. Restored input below sets text, which the text watchers re-check.
        setBtnClickable(false);

        binding.loginBtn.setOnClickListener(view -> {
            startActivity(LoginActivity.getIntent(self));
        });

        // Prefill runs last, after every watcher is attached, so restored text and type trigger
        // validation and enable the button when the input is complete.
        if (requestSchool != null) {
            setUpPreviousUserInput(requestSchool);
        }
    }

    /**
     * The disabled state fades the button to 40% opacity over 200 ms; the enabled state fades it
     * back to full opacity.
     */
    private void setBtnClickable(boolean value) {
        if (value) {
            binding.submitBtn.setEnabled(true);
            binding.submitBtn.animate().alpha(1).setDuration(200).start();
        } else {
            binding.submitBtn.setEnabled(false);
            binding.submitBtn.animate().alpha(0.4F).setDuration(200).start();
        }
    }

    /**
     * Enrollment is set only when present, since String.valueOf would otherwise write "null" into
     * the field. A stored facility type is matched against the API values: for "camps" the loop
     * stops at index 3 and selects it, while an unknown value leaves the type unselected.
     */
    private void setUpPreviousUserInput(Request_RegisterSchool.Request_School requestSchool) {
        binding.schoolNameEt.setText(requestSchool.getName());
        binding.phoneEt.setText(requestSchool.getPhone());

        if (requestSchool.getEnrollment() != null) {
            binding.enrollmentEt.setText(String.valueOf(requestSchool.getEnrollment()));
        }

        if (!TextUtils.isEmpty(requestSchool.getFacility_type())) {
            int size = facilityTypes.size();
            for (int i = 0; i < size; ++i) {
                Pair<String, String> pair = facilityTypes.get(i);
                if (requestSchool.getFacility_type().equals(pair.first)) {
                    selectSchoolType(i);
                    break;
                }
            }
        }
    }

    private void showSelectSchoolTypeDialog() {
        // The labels are gathered into an array for the single-choice list, with the current
        // position pre-checked; -1 checks no item.
        disposables.add(
                Observable.fromIterable(facilityTypes)
                    .map(pair -> pair.second)
                    .toList()
                    .subscribe(names -> {
                        String[] namesArray = names.toArray(new String[]{});

                        AlertDialog dialog = new AlertDialog.Builder(this)
                                .setSingleChoiceItems(
                                    namesArray,
                                    selectedSchoolTypePosition,
                                    (DialogInterface dialogInterface, int index) -> {
                                        // Tapping an item closes the dialog at once and applies
                                        // the choice, so no confirm button is needed.
                                        dialogInterface.dismiss();
                                        selectSchoolType(index);
                                    })
                                .show();
                    })
        );
    }

    /**
     * The position must be assigned before setText, because the type label's text watcher reads it
     * to decide whether to show or clear the error.
     */
    private void selectSchoolType(int position) {
        selectedSchoolTypePosition = position;
        binding.typeTv.setText(facilityTypes.get(position).second);
        binding.typeTv.setAlpha(1);
    }

    /**
     * The action word is upper-cased, inserted into the terms sentence and then located again, so
     * only that substring becomes a tappable span, without underline, that opens the terms page.
     */
    private void setUpTermsAction() {
        String termsAction = getString(R.string.screen_new_school_terms_action).toUpperCase();
        String termsText = getString(R.string.screen_new_school_terms_text, termsAction);

        int actionStart = termsText.indexOf(termsAction);
        Spannable spannable = Spannable.Factory.getInstance().newSpannable(termsText);
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                startActivity(WebPageActivity.getIntent(self, WebPageActivity.Target.TERMS_AND_CONDITIONS));
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        }, actionStart, actionStart + termsAction.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        binding.termsTv.setText(spannable);
        // LinkMovementMethod is what lets the span receive taps inside the TextView.
        binding.termsTv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * All four conditions must pass: non-empty name, valid phone, a whole-number enrollment and a
     * chosen type.
     */
    private boolean fieldsValid() {
        boolean valid = true;

        if (! FieldValidators.notEmpty(binding.schoolNameEt)) {
            valid = false;
        }

        if (! FieldValidators.phone(binding.phoneEt)) {
            valid = false;
        }

        if (! FieldValidators.notEmpty(binding.enrollmentEt) || enrollment() == null) {
            valid = false;
        }

        if (selectedSchoolTypePosition == SCHOOL_TYPE_NOT_SELECTED) {
            valid = false;
        }

        return valid;
    }

    /**
     * Shows a progress dialog and sends the registration. On success it records the email, stores
     * the user, registers the session and logs analytics, then requests school data and list
     * options together. doFinally dismisses the dialog after either success or error. Any failure,
     * including in the follow-up requests, goes to ErrorsHandler, and nothing from the second
     * stage is stored unless both requests succeed.
     */
    private void createNewSchool() {
        ProgressDialog progressDialog = ProgressDialogsHelper.show(self, R.string.progress_dialogs_loading);

        disposables.add(AuthApi.Creator.schoolRegistration(requestBody())
                .flatMap(authorizationHolder -> {
                    SigninEmailHelper.getInstance().addEmail(userBody.getEmail().trim());
                    UserDataStorage.setUser(authorizationHolder.getUser());
                    UserSessionTrackHelper.registerUser(authorizationHolder.getUser(), true);
                    sendAnalyticsEvent(authorizationHolder.getUser().getCurrent_school());
                    // zip pairs the two responses with Pair.zipFunc, so the subscriber receives
                    // school data as first and list options as second.
                    return Observable.zip(SchoolDataApiV2.Creator.schoolData(),
                            ListOptionsApi.Creator.listOptions(), Pair.zipFunc());
                })
                .doFinally(progressDialog::dismiss)
                .subscribe((Pair<SchoolData.Holder, ListOptions.Holder> schoolDataListOptionsHoldersPair) -> {
                    UserDataStorage.setSchoolData(schoolDataListOptionsHoldersPair.first.getData());
                    UserDataStorage.setListOptions(schoolDataListOptionsHoldersPair.second.getList_options());

                    // The app moves to the kids list only if the stored session counts as logged
                    // in; otherwise this screen stays open.
                    if (UserDataStorage.isLoggedIn()) {
                        UserDataStorage.setUpFilterDefaultValues();
                        PrimroseSwitchHelper.getInstance().logUserEntrance();
                        startActivity(KidsListActivity.getIntent(self, null, true, true));
                        PromotionHelper.getInstance().increaseAppLaunchesCount();
                    }

                }, ErrorsHandler.onError(self)));
    }

    /**
     * Opens the start screen with the trimmed sign-up email.
     */
    public void redirectToStart() {
        startActivity(StartActivity.getIntent(self, userBody.getEmail().trim()));
    }

    /**
     * Combines the school built from current input with the user details from the first step.
     */
    private Request_RegisterSchool requestBody() {
        return new Request_RegisterSchool(requestSchool(), userBody);
    }

    /**
     * Builds the request from current input. Empty or unparseable enrollment becomes null, an unset type becomes
     * null, and the time zone is the device's default ID, such as "Europe/London".
     */
    private Request_RegisterSchool.Request_School requestSchool() {
        return new Request_RegisterSchool.Request_School(
                binding.schoolNameEt.getText().toString().trim(),
                enrollment(),
                binding.phoneEt.getText().toString().trim(),
                selectedSchoolTypePosition == SCHOOL_TYPE_NOT_SELECTED ?
                        null : facilityTypes.get(selectedSchoolTypePosition).first,
                TimeZone.getDefault().getID()
        );
    }

    /**
     * Parses the trimmed text as a whole number: " 12 " gives 12, while empty text, "1.5" or
     * "99999999999" (outside int range) gives null instead of throwing.
     */
    @Nullable
    private Integer enrollment() {
        String text = binding.enrollmentEt.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            return Integer.valueOf(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Writes the current input, as requestSchool builds it, into this activity's launch intent
     * under KEY_USER_INPUT and returns that intent with RESULT_CANCELED, so the caller can pass it
     * back through getIntent to restore the form.
     */
    private void passUserInput() {
        Intent data = self.getIntent();
        data.putExtra(KEY_USER_INPUT, requestSchool());
        setResult(RESULT_CANCELED, data);
    }

    /**
     * Analytics are skipped when the registered user has no current school.
     */
    private void sendAnalyticsEvent(School school) {
        if (school != null) {
            AnalyticsHelper.schoolSignup(self,
                    school.getFacility_type(),
                    school.getEnrollment());
        }
    }

    @Override
    protected void navigationBackPressed() {
        // The result is set before delegating to the base back handling, so it is in place when
        // the screen closes.
        passUserInput();
        super.navigationBackPressed();
    }

    @Override
    public void onBackPressed() {
        // The system back button takes the same path, so both ways of leaving hand the input back.
        navigationBackPressed();
    }
}
