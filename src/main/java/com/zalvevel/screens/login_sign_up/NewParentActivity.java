/*
 * Collects a name, email, password and password confirmation for a new parent account. Each field
 * is validated when it loses focus, and the submit button is enabled only while fieldsValid holds.
 * The submit button and the confirmation field's Done action both call createNewParentAccount.
 * That method sends the trimmed fields to parentRegistration and, on success, stores the user,
 * registers session tracking, logs a signup analytics event and opens the parent dashboard if the
 * user is logged in. A login button switches to LoginActivity.
 */
package com.zalvevel.screens.login_sign_up;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Menu;
import android.view.MenuItem;
import android.view.inputmethod.EditorInfo;

import com.zalvevel.R;
import com.zalvevel.base.BaseActivity;
import com.zalvevel.databinding.ScreenNewParentBinding;
import com.zalvevel.network.ErrorsHandler;
import com.zalvevel.network.api.AuthApi;
import com.zalvevel.screens.parent_dashboard.ParentDashboardActivity;
import com.zalvevel.screens.start_screen.StartActivity;
import com.zalvevel.utils.AnalyticsHelper;
import com.zalvevel.utils.EditTextWatcher;
import com.zalvevel.utils.FieldValidators;
import com.zalvevel.utils.PrimroseSwitchHelper;
import com.zalvevel.utils.ProgressDialogsHelper;
import com.zalvevel.utils.SoftKeyboardHelper;
import com.zalvevel.utils.UserSessionTrackHelper;
import com.zalvevel.utils.user_data_storage.SigninEmailHelper;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

public class NewParentActivity extends BaseActivity {

    /**
     * Inflated in setUpViewBinding; all view access in this class goes through it.
     */
    private ScreenNewParentBinding binding;

    public static Intent getIntent(Context context) {
        return new Intent(context, NewParentActivity.class);
    }

    @Override
    protected void setUpViewBinding() {
        binding = ScreenNewParentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpViews();
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.debug_signup_info_test) {
            fillTestData();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Fills all four fields with fixed sample values; the two passwords are identical.
     */
    private void fillTestData() {
        binding.nameEt.setText("Test name");
        binding.emailEt.setText("tester@mail.example");
        binding.passwordEt.setText("TEST_PASSWORD");
        binding.confirmPasswordEt.setText("TEST_PASSWORD");
        // The button is also refreshed explicitly after all four are filled.
        setBtnClickable(fieldsValid());
    }

    private void setUpViews() {

        // Removing the navigation icon leaves no back arrow on this screen.
        toolbar.setNavigationIcon(null);

        // Capitalizes each word of the name as it is typed.
        binding.nameEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);

        // One shared watcher recomputes the button on each keystroke in the name and password
        // fields. The email field refreshes the button only when it loses focus.
        TextWatcher btnStateWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                setBtnClickable(fieldsValid());
            }
            @Override
            public void afterTextChanged(Editable editable) { }
        };

        // A field can carry several watchers: these per-field EditTextWatchers are separate from
        // the shared button-state watcher added below.
        binding.nameEt.addTextChangedListener(new EditTextWatcher(binding.nameTil));
        binding.emailEt.addTextChangedListener(new EditTextWatcher(binding.emailTil));
        binding.passwordEt.addTextChangedListener(new EditTextWatcher(binding.passwordTil));
        binding.nameEt.addTextChangedListener(btnStateWatcher);
        binding.passwordEt.addTextChangedListener(btnStateWatcher);
        binding.confirmPasswordEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Every edit clears the mismatch error. The error comes back only on focus loss,
                // on Done, or when the end icon is clicked.
                hideError(binding.confirmPasswordTil);
                setBtnClickable(fieldsValid());
            }
            @Override
            public void afterTextChanged(Editable editable) { }
        });

        // Toggles password visibility and revalidates the field
        binding.passwordTil.setEndIconOnClickListener(view -> {
            // Transformation methods are compared by class simple name. If the field currently
            // shows plain text (HideReturns), it switches to masked; in any other state it becomes
            // plain.
            if (binding.passwordEt.getTransformationMethod().getClass().getSimpleName().equals(HideReturnsTransformationMethod.getInstance().getClass().getSimpleName())) {
                binding.passwordEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }else{
                binding.passwordEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            }
            if(FieldValidators.password(binding.passwordEt))     hideError(binding.passwordTil);
            else                                                 binding.passwordTil.setError(getString(R.string.validation_password));
        });

        binding.confirmPasswordTil.setEndIconOnClickListener(view -> {
            // Same visibility toggle as for the password field, followed by a check that the
            // confirmation matches the password.
            if (binding.confirmPasswordEt.getTransformationMethod().getClass().getSimpleName().equals(HideReturnsTransformationMethod.getInstance().getClass().getSimpleName())) {
                binding.confirmPasswordEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }else{
                binding.confirmPasswordEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            }
            if(FieldValidators.equals(binding.passwordEt, binding.confirmPasswordEt)) hideError(binding.confirmPasswordTil);
            else                                                                      binding.confirmPasswordTil.setError(getString(R.string.validation_passwords_are_not_same));
        });

        binding.nameEt.setOnFocusChangeListener((view, hasFocus) -> {
            if(!hasFocus){
                // An empty name shows the "enter your name" error only once focus leaves the
                // field.
                if(FieldValidators.notEmpty(binding.nameEt)) hideError(binding.nameTil);
                else                                         binding.nameTil.setError(getString(R.string.validation_enter_your_name));
                setBtnClickable(fieldsValid());
            }
        });
        
        binding.emailEt.setOnFocusChangeListener((view, hasFocus) -> {
            if(!hasFocus){
                if(FieldValidators.email(binding.emailEt)) hideError(binding.emailTil);
                else                                       binding.emailTil.setError(getString(R.string.validation_incorrect_email));
                setBtnClickable(fieldsValid());
            }
        });

        binding.passwordEt.setOnFocusChangeListener((view, hasFocus) -> {
            if(!hasFocus){
                // The password rule itself lives in FieldValidators.password. Here it is applied
                // on focus loss, and the button state is refreshed.
                if(FieldValidators.password(binding.passwordEt)) hideError(binding.passwordTil);
                else                                             binding.passwordTil.setError(getString(R.string.validation_password));
                setBtnClickable(fieldsValid());
            }
        });

        binding.confirmPasswordEt.setOnFocusChangeListener((view, hasFocus) -> {
            if(!hasFocus){
                // A confirmation that differs from the password shows the mismatch error when
                // focus leaves the field.
                if(FieldValidators.equals(binding.passwordEt, binding.confirmPasswordEt)) hideError(binding.confirmPasswordTil);
                else                                                                      binding.confirmPasswordTil.setError(getString(R.string.validation_passwords_are_not_same));
                setBtnClickable(fieldsValid());
            }
        });

        binding.confirmPasswordEt.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            // Done submits only when all four fields are valid. Otherwise only the mismatch error
            // is raised here, and returning false lets the default editor action run.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                if (fieldsValid()) {
                    SoftKeyboardHelper.hide(binding.passwordEt);
                    createNewParentAccount();
                    return true;
                }

                if (!FieldValidators.equals(binding.passwordEt, binding.confirmPasswordEt)) binding.confirmPasswordTil.setError(getString(R.string.validation_passwords_are_not_same));
            }
            return false;
        });

        binding.submitBtn.setOnClickListener(view -> {
            if (fieldsValid()){
                SoftKeyboardHelper.hide(binding.submitBtn);
                createNewParentAccount();
            }
        });

        // The submit button starts disabled until every field passes validation.
        setBtnClickable(false);

        // Lets users who already have an account switch to the login screen.
        binding.loginBtn.setOnClickListener(view -> {
            startActivity(LoginActivity.getIntent(self));
        });
    }

    /**
     * Enables the submit button at full opacity, or disables it and fades it to 40% over 200 ms.
     * Clicks are blocked by the enabled flag, not by the alpha.
     */
    private void setBtnClickable(boolean clickable) {
        if (clickable) {
            binding.submitBtn.setEnabled(true);
            binding.submitBtn.animate().alpha(1f).setDuration(200).start();
        } else {
            binding.submitBtn.setEnabled(false);
            binding.submitBtn.animate().alpha(0.4f).setDuration(200).start();
        }
    }

    private boolean fieldsValid(){
        // The non-short-circuit & runs all four validators on every call. The result is true only
        // with a non-empty name, a valid email, a password that passes the rule, and a matching
        // confirmation.
        return FieldValidators.notEmpty(binding.nameEt) &
               FieldValidators.email(binding.emailEt) &
               FieldValidators.password(binding.passwordEt) &
               FieldValidators.equals(binding.passwordEt, binding.confirmPasswordEt);
    }

    private void createNewParentAccount(){
        // The dialog is local to each call, and doFinally dismisses it after success or error. All
        // four values are trimmed, so leading and trailing spaces in the passwords are not sent.
        ProgressDialog dialog = ProgressDialogsHelper.show(self, R.string.progress_dialogs_loading);

        disposables.add(
            AuthApi.Creator.parentRegistration(
                binding.nameEt.getText().toString().trim(),
                binding.emailEt.getText().toString().trim(),
                binding.passwordEt.getText().toString().trim(),
                binding.confirmPasswordEt.getText().toString().trim()
            ).doFinally(dialog::dismiss)
             .subscribe(holder -> {
                 // The email is saved to the same store that LoginActivity reads for autocomplete.
                 SigninEmailHelper.getInstance().addEmail(binding.emailEt.getText().toString().trim());
                 UserDataStorage.setUser(holder.getUser());
                 // New parents are registered for session tracking with true; teacher login passes
                 // false.
                 UserSessionTrackHelper.registerUser(holder.getUser(), true);
                 sendAnalyticsEvent();

                 // The dashboard opens only when the stored user counts as logged in; otherwise
                 // the user stays on this screen.
                 if(UserDataStorage.isLoggedIn()){
                     PrimroseSwitchHelper.getInstance().logUserEntrance();
                     startActivity(ParentDashboardActivity.getIntent(self, null));
                 }
              }, ErrorsHandler.onError(self))
        );
    }

    public void redirectToStart(){
        // Opens StartActivity and passes it the trimmed email that is currently entered.
        startActivity(StartActivity.getIntent(self, binding.emailEt.getText().toString().trim()));
    }

    private void sendAnalyticsEvent() {
        // Records the parent signup event for the current activity.
        AnalyticsHelper.parentSignup(self);
    }
}
