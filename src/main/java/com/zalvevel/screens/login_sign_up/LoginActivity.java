/*
 * Signs a user in with email and password, then sends them by role to the parent dashboard, the
 * kids list or the second step of role choice. Field listeners validate input and enable the login
 * button only while fieldsValid holds. The button and the keyboard Done action both call
 * newAuthenticate. When the feature flag is on, the first request marks the session as Primrose,
 * and any failure reruns it once with the flag off. A successful login remembers the email for
 * autocomplete and commits autofill before leaving the screen.
 */
package com.zalvevel.screens.login_sign_up;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.autofill.AutofillManager;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;

import androidx.core.content.res.ResourcesCompat;

import com.zalvevel.R;
import com.zalvevel.base.BaseActivity;
import com.zalvevel.databinding.ScreenLoginBinding;
import com.zalvevel.network.ErrorsHandler;
import com.zalvevel.network.api.AuthApi;
import com.zalvevel.network.api.ListOptionsApi;
import com.zalvevel.network.api.SchoolDataApiV2;
import com.zalvevel.network.api.UserApiV2;
import com.zalvevel.network.models.User;
import com.zalvevel.screens.kids_list.KidsListActivity;
import com.zalvevel.screens.parent_dashboard.ParentDashboardActivity;
import com.zalvevel.utils.CollectionsHelper;
import com.zalvevel.utils.EditTextWatcher;
import com.zalvevel.utils.FieldValidators;
import com.zalvevel.utils.PrimroseSwitchHelper;
import com.zalvevel.utils.ProgressDialogsHelper;
import com.zalvevel.utils.SoftKeyboardHelper;
import com.zalvevel.utils.UserSessionTrackHelper;
import com.zalvevel.utils.feature_flags.FeatureFlagHelper;
import com.zalvevel.utils.tuples.Pair;
import com.zalvevel.utils.user_data_storage.SigninEmailHelper;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;

public class LoginActivity extends BaseActivity {

    /**
     * Inflated in setUpViewBinding; all view access in this class goes through it.
     */
    private ScreenLoginBinding binding;
    /**
     * Created once in setUpViews and shared by every request, including the Primrose retry.
     * newAuthenticate shows it and doFinally in getAuthDisposable dismisses it.
     */
    private ProgressDialog progressDialog;

    public static Intent getIntent(Context context){
        return new Intent(context, LoginActivity.class);
    }

    @Override
    protected void setUpViewBinding() {
        binding = ScreenLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpViews();

        // A launch with existingAccount set to true prefills the email from existingEmail and
        // makes the familiar-email notice visible; other launches leave the form untouched.
        Bundle extras = getIntent().getExtras();
        if (extras != null){
            if(extras.getBoolean("existingAccount")){
                binding.emailEt.setText(extras.getCharSequence("existingEmail"));
                binding.familiarEmail.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.debug_login_teacher_account) {
            // Debug menu entries fill in fixed test credentials. The button state is then
            // recomputed so that it reflects both filled fields.
            binding.emailEt.setText("tester+280@mail.example");
            binding.passwordEt.setText("TEST_PASSWORD");
            setBtnClickable(fieldsValid());
            return true;
        }else if(id == R.id.debug_login_parent_account){
            binding.emailEt.setText("tester+281@mail.example");
            binding.passwordEt.setText("TEST_PASSWORD");
            setBtnClickable(fieldsValid());
            return true;
        }

        // Any other item goes to the base class handling.
        return super.onOptionsItemSelected(item);
    }

    private void setUpViews() {

        // Removing the navigation icon leaves no back arrow on this screen.
        toolbar.setNavigationIcon(null);

        Typeface font = ResourcesCompat.getFont(self, R.font.gothamrounded);
        binding.emailTil.setTypeface(font);
        binding.passwordTil.setTypeface(font);

        // Full email validation is not done here; it runs when focus leaves the field (see the
        // focus listener below).
        binding.emailEt.addTextChangedListener(new EditTextWatcher(binding.emailTil));
        binding.passwordEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The "enter password" error appears as soon as the field becomes empty, and every
                // keystroke recomputes the button state.
                if (FieldValidators.notEmpty(binding.passwordEt)) hideError(binding.passwordTil);
                else                                              binding.passwordTil.setError(getString(R.string.validation_enter_password));

                setBtnClickable(fieldsValid());
            }
            @Override
            public void afterTextChanged(Editable editable) { }
        });

        setUpAutocomplete();

        // Email is checked only on focus loss, so a half-typed address is not flagged while the
        // user is still typing.
        binding.emailEt.setOnFocusChangeListener((view, hasFocus) -> {
            if(!hasFocus){
                if(FieldValidators.email(binding.emailEt)) hideError(binding.emailTil);
                else                                       binding.emailTil.setError(getString(R.string.validation_incorrect_email));
                setBtnClickable(fieldsValid());
            }
        });

        binding.loginBtn.setOnClickListener(view -> {
            if (fieldsValid()){
                SoftKeyboardHelper.hide(binding.loginBtn);
                // The feature flag decides whether the first attempt goes through the Primrose
                // path, which can fall back to a normal attempt.
                newAuthenticate(FeatureFlagHelper.getInstance().checkFeatureFlag("enable_mobile_primrose_environment_workflow"));
            }
        });

        binding.passwordEt.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            // Done submits only when both fields are valid. Otherwise only the empty-password
            // error is raised here, and returning false lets the default editor action run.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                if (fieldsValid()) {
                    SoftKeyboardHelper.hide(binding.passwordEt);
                    newAuthenticate(FeatureFlagHelper.getInstance().checkFeatureFlag("enable_mobile_primrose_environment_workflow"));
                    return true;
                }

                if (!FieldValidators.notEmpty(binding.passwordEt)) binding.passwordTil.setError(getString(R.string.validation_enter_password));
            }
            return false;
        });

        // The button starts disabled until the listeners find a valid email and a non-empty
        // password.
        setBtnClickable(false);

        binding.resetPasswordBtn.setOnClickListener(view -> {
            startActivity(ForgotPasswordActivity.getIntent(self));
        });

        binding.createBtn.setVisibility(View.VISIBLE);
        binding.createBtn.setOnClickListener(view -> {
            startActivity(ChooseRoleActivity.getIntent(self, ChooseRoleActivity.LaunchType.SIGN_UP_PAGE, null));
        });

        progressDialog = ProgressDialogsHelper.create(self, R.string.progress_dialogs_loading);
    }

    /**
     * Enables the button at full opacity, or disables it and fades it to 40% over 200 ms. Clicks
     * are blocked by the enabled flag, not by the alpha.
     */
    private void setBtnClickable(boolean clickable) {
        if (clickable) {
            binding.loginBtn.setEnabled(true);
            binding.loginBtn.animate().alpha(1f).setDuration(200).start();
        } else {
            binding.loginBtn.setEnabled(false);
            binding.loginBtn.animate().alpha(0.4f).setDuration(200).start();
        }
    }

    private void setUpAutocomplete() {
        // An adapter is attached only when saved emails exist; with none, the field gets no
        // suggestions.
        ArrayList<String> emails = SigninEmailHelper.getInstance().getEmails();
        if(!CollectionsHelper.isEmpty(emails)){
            ArrayAdapter<String> adapter = new ArrayAdapter<>(self, android.R.layout.simple_list_item_1, emails);
            binding.emailEt.setAdapter(adapter);
        }
    }

    private boolean fieldsValid(){
        // The non-short-circuit & runs both validators on every call. The result is true only for
        // a valid email together with a non-empty password.
        return FieldValidators.email(binding.emailEt) & FieldValidators.notEmpty(binding.passwordEt);
    }

    /**
     * The Primrose flag is stored before the request goes out. With checkEnvironment false (flag
     * off, or a retry), errors go to the shared handler instead of retrying, so there is at most
     * one retry.
     */
    private void newAuthenticate(boolean checkEnvironment){
        progressDialog.show();

        if(checkEnvironment){
            UserDataStorage.setIsPrimrose(true);

            disposables.add(
                    getAuthDisposable(
                        onPrimroseLoginError()
                    )
            );
        }else{
            UserDataStorage.setIsPrimrose(false);

            disposables.add(
                    getAuthDisposable(
                            ErrorsHandler.onError(self)
                    )
            );
        }
    }

    /**
     * On failure, retries the authentication outside the Primrose environment.
     */
    private Consumer<Throwable> onPrimroseLoginError() {
        // Any error, whatever its cause, triggers a single non-Primrose retry.
        return throwable -> {
            // Posting to the root view runs the retry on the UI thread after the current error
            // callback and its doFinally dismissal. The retry's show() is therefore not undone by
            // that dismissal.
            binding.getRoot().post(() -> newAuthenticate(false));
        };
    }

    /**
     * Email and password are read and trimmed when the request is built. doFinally dismisses the
     * shared dialog after either success or error.
     */
    private Disposable getAuthDisposable(Consumer<Throwable> errorHandler){
        return
            AuthApi.Creator.authenticate(
                binding.emailEt.getText().toString().trim(),
                binding.passwordEt.getText().toString().trim()
            )
            .doFinally(progressDialog::dismiss)
            .subscribe(holder -> {
                // The email is saved for future autocomplete before role routing, so every role
                // that succeeds gets it recorded.
                SigninEmailHelper.getInstance().addEmail(binding.emailEt.getText().toString().trim());
                User user = holder.getUser();
                // An unknown role matches no case, so the dialog closes and the user stays on this
                // screen.
                switch (user.getCurrent_role()){
                    case "carer":
                        UserDataStorage.setUser(user);
                        // A carer's profile is fetched only if the stored user now counts as
                        // logged in.
                        if(UserDataStorage.isLoggedIn()){
                            fetchUser();
                        }
                        break;
                    case "teacher":
                        UserDataStorage.setUser(user);
                        // Teachers are registered for session tracking with false; parent sign-up
                        // passes true.
                        UserSessionTrackHelper.registerUser(user, false);
                        fetchTeacherData();
                        break;
                    case "interim_auth":
                        // An interim_auth user is not stored. Its authorization header is passed
                        // on so that ChooseRoleActivity can finish the second step.
                        startActivity(ChooseRoleActivity.getIntent(self, ChooseRoleActivity.LaunchType.SECOND_STEP_OF_AUTH, user.getAuthorizationHeader()));
                        saveForAutofill();
                        break;
                    default:
                        break;
                }
            }, errorHandler);
    }

    /**
     * Replaces the stored user with the full profile before opening the dashboard. On error, the
     * shared handler runs and the user stays here.
     */
    private void fetchUser(){
        disposables.add(
                UserApiV2.Creator.userProfile().subscribe(holder -> {
                    UserDataStorage.setUser(holder.getUser());
                    PrimroseSwitchHelper.getInstance().logUserEntrance();
                    startActivity(ParentDashboardActivity.getIntent(self, null));
                    saveForAutofill();
                }, ErrorsHandler.onError(self))
        );
    }

    private void fetchTeacherData(){
        disposables.add(
                Observable.zip(
                        SchoolDataApiV2.Creator.schoolData(),
                        ListOptionsApi.Creator.listOptions(),
                        Pair.zipFunc()
                ).subscribe(pair -> {
                    UserDataStorage.setSchoolData(pair.first.getData());
                    UserDataStorage.setListOptions(pair.second.getList_options());

                    if(UserDataStorage.isLoggedIn()){
                        // Filter defaults are set after school data and list options are stored,
                        // and only for a logged-in user.
                        UserDataStorage.setUpFilterDefaultValues();
                        PrimroseSwitchHelper.getInstance().logUserEntrance();
                        startActivity(KidsListActivity.getIntent(self, null, false, false));
                        saveForAutofill();
                    }
                }, ErrorsHandler.onError(self))
        );
    }

    private void saveForAutofill() {
        // AutofillManager exists from API 26 onward. commit marks the form as submitted, so the
        // autofill service can offer to save the credentials.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AutofillManager autofillManager = self.getSystemService(AutofillManager.class);
            if (autofillManager != null) {
                autofillManager.commit();
            }
        }
    }

}
