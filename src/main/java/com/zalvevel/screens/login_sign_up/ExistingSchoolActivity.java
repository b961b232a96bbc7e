/*
 * Registers a staff member into an existing school using name, email, password, confirmation and
 * an invite code. Text watchers and focus listeners validate fields, show or clear errors on their
 * TextInputLayouts and re-run fieldsValid to enable or dim the submit button. The submit button
 * and the Done key call authenticate only when every field passes. authenticate posts the
 * registration and stores the returned user, then loads school data and list options before
 * opening the kids list.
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
import android.view.inputmethod.EditorInfo;

import com.zalvevel.R;
import com.zalvevel.base.BaseActivity;
import com.zalvevel.databinding.ScreenExistingSchoolBinding;
import com.zalvevel.network.ErrorsHandler;
import com.zalvevel.network.api.AuthApi;
import com.zalvevel.network.api.ListOptionsApi;
import com.zalvevel.network.api.SchoolDataApiV2;
import com.zalvevel.screens.kids_list.KidsListActivity;
import com.zalvevel.screens.start_screen.StartActivity;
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

public class ExistingSchoolActivity extends BaseActivity {
	private ScreenExistingSchoolBinding binding;

	/**
	 * Invite code length checked by hasNumberOfCharacters, both in the focus listener and in
	 * fieldsValid.
	 */
	private static final int INVITE_CODE_LENGTH = 10;


	public static Intent getIntent(Context context) {
		return new Intent(context, ExistingSchoolActivity.class);
	}

	@Override
	protected void setUpViewBinding() {
		binding = ScreenExistingSchoolBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setUpViews();
	}

	private void setUpViews() {
		// Makes the soft keyboard capitalise each word of the name.
		binding.nameEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);

		// One shared watcher re-evaluates the button on every keystroke in name, invite code and
		// password.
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

		// Each field gets an EditTextWatcher bound to its TextInputLayout. Email has no button
		// watcher, so typing there updates the button only through its focus listener or through
		// edits to other fields.
		binding.nameEt.addTextChangedListener(new EditTextWatcher(binding.nameTil));
		binding.nameEt.addTextChangedListener(btnStateWatcher);

		binding.emailEt.addTextChangedListener(new EditTextWatcher(binding.emailTil));

		binding.inviteCodeEt.addTextChangedListener(new EditTextWatcher(binding.inviteCodeTil));
		binding.inviteCodeEt.addTextChangedListener(btnStateWatcher);

		binding.passwordEt.addTextChangedListener(new EditTextWatcher(binding.passwordTil));
		binding.passwordEt.addTextChangedListener(btnStateWatcher);

		// Confirm password clears its mismatch error and re-checks the button on each keystroke.
		binding.confirmPasswordEt.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				hideError(binding.confirmPasswordTil);

				setBtnClickable(fieldsValid());
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		// Toggles visibility by comparing the class name of the current transformation with that
		// of HideReturnsTransformationMethod: visible text gets masked, anything else is shown.
		// The password rule is checked again on every toggle.
		binding.passwordTil.setEndIconOnClickListener(v -> {
			if (binding.passwordEt.getTransformationMethod().getClass().getSimpleName().equals(
				HideReturnsTransformationMethod.getInstance().getClass().getSimpleName()
			)) {
				binding.passwordEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
			} else {
				binding.passwordEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
			}

			if (!FieldValidators.password(binding.passwordEt)) {
				binding.passwordTil.setError(getString(R.string.validation_password));
			} else {
				hideError(binding.passwordTil);
			}
		});

		// Same toggle for the confirmation field, which then shows or clears the mismatch error
		// against the password.
		binding.confirmPasswordTil.setEndIconOnClickListener(v -> {
			if (binding.confirmPasswordEt.getTransformationMethod().getClass().getSimpleName().equals(
				HideReturnsTransformationMethod.getInstance().getClass().getSimpleName()
			)) {
				binding.confirmPasswordEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
			} else {
				binding.confirmPasswordEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
			}

			if (!FieldValidators.equals(binding.passwordEt, binding.confirmPasswordEt)) {
				binding.confirmPasswordTil.setError(getString(R.string.validation_passwords_are_not_same));
			} else {
				hideError(binding.confirmPasswordTil);
			}
		});

		// Focus listeners validate only when a field loses focus, so errors do not appear while
		// the user is still typing. Each one then re-evaluates the button.
		binding.nameEt.setOnFocusChangeListener((v, hasFocus) -> {
			if (!hasFocus) {
				if (!FieldValidators.notEmpty(binding.nameEt)) {
					binding.nameTil.setError(getString(R.string.validation_enter_your_name));
				} else {
					hideError(binding.nameTil);
				}

				setBtnClickable(fieldsValid());
			}
		});

		binding.emailEt.setOnFocusChangeListener((v, hasFocus) -> {
			if (!hasFocus) {
				if (!FieldValidators.email(binding.emailEt)) {
					binding.emailTil.setError(getString(R.string.validation_incorrect_email));
				} else {
					hideError(binding.emailTil);
				}

				setBtnClickable(fieldsValid());
			}
		});

		binding.passwordEt.setOnFocusChangeListener((v, hasFocus) -> {
			if (!hasFocus) {
				if (!FieldValidators.password(binding.passwordEt)) {
					binding.passwordTil.setError(getString(R.string.validation_password));
				} else {
					hideError(binding.passwordTil);
				}

				setBtnClickable(fieldsValid());
			}
		});

		binding.confirmPasswordEt.setOnFocusChangeListener((v, hasFocus) -> {
			if (!hasFocus) {
				if (!FieldValidators.equals(binding.passwordEt, binding.confirmPasswordEt)) {
					binding.confirmPasswordTil.setError(getString(R.string.validation_passwords_are_not_same));
				} else {
					hideError(binding.confirmPasswordTil);
				}

				setBtnClickable(fieldsValid());
			}
		});

		binding.inviteCodeEt.setOnFocusChangeListener((v, hasFocus) -> {
			if (!hasFocus) {
				if (!FieldValidators.hasNumberOfCharacters(binding.inviteCodeEt, INVITE_CODE_LENGTH)) {
					binding.inviteCodeTil.setError(getString(R.string.validation_enter_invite_code));
				} else {
					hideError(binding.inviteCodeTil);
				}

				setBtnClickable(fieldsValid());
			}
		});

		// Done on the confirmation field submits when all fields pass and returns true to consume
		// the action. Otherwise it only flags a password mismatch and returns false, leaving Done
		// to the default handling.
		binding.confirmPasswordEt.setOnEditorActionListener((v, actionId, event) -> {
			if (actionId == EditorInfo.IME_ACTION_DONE) {
				if (fieldsValid()) {
					SoftKeyboardHelper.hide(binding.passwordEt);
					authenticate();
					return true;
				} else if (!FieldValidators.equals(binding.passwordEt, binding.confirmPasswordEt)) {
					binding.confirmPasswordTil.setError(getString(R.string.validation_passwords_are_not_same));
				}
			}
			return false;
		});

		// Validity is checked again here before submitting.
		binding.submitBtn.setOnClickListener(v -> {
			if (fieldsValid()) {
				SoftKeyboardHelper.hide(binding.submitBtn);
				authenticate();
			}
		});

		// The button starts disabled and dimmed until a watcher or focus change finds every field
		// valid.
		setBtnClickable(false);

		binding.loginBtn.setOnClickListener(v -> {
			startActivity(LoginActivity.getIntent(self));
		});
	}

	/**
	 * The enabled state changes at once, while alpha fades to 1.0 or 0.4 over 200 ms, so a
	 * disabled button stays visible but dimmed.
	 */
	private void setBtnClickable(boolean clickable) {
		if (clickable) {
			binding.submitBtn.setEnabled(true);
			binding.submitBtn.animate().alpha(1.f).setDuration(200).start();
		} else {
			binding.submitBtn.setEnabled(false);
			binding.submitBtn.animate().alpha(0.4f).setDuration(200).start();
		}
	}

	private boolean fieldsValid() {
		boolean fieldsValid = true;

		// every validator runs, even after an earlier one has failed
		fieldsValid = FieldValidators.notEmpty(binding.nameEt) && fieldsValid;
		fieldsValid = FieldValidators.email(binding.emailEt) && fieldsValid;
		fieldsValid = FieldValidators.password(binding.passwordEt) && fieldsValid;
		fieldsValid = FieldValidators.equals(binding.passwordEt, binding.confirmPasswordEt) && fieldsValid;
		fieldsValid = FieldValidators.hasNumberOfCharacters(binding.inviteCodeEt, INVITE_CODE_LENGTH) && fieldsValid;

		return fieldsValid;
	}

	private void authenticate() {
		ProgressDialog dialog = ProgressDialogsHelper.show(self, R.string.progress_dialogs_loading);

		// All values are trimmed before sending. The dialog is dismissed by doFinally after the
		// zipped requests finish or any step fails.
		disposables.add(
			AuthApi.Creator
				.teacherRegistration(
					binding.nameEt.getText().toString().trim(),
					binding.inviteCodeEt.getText().toString().trim(),
					binding.emailEt.getText().toString().trim(),
					binding.passwordEt.getText().toString().trim(),
					binding.passwordEt.getText().toString().trim()
				)
				.flatMap(user -> {
					// Only after registration succeeds is the email saved to SigninEmailHelper and
					// the user stored and registered for session tracking. School data and list
					// options are then fetched together.
					SigninEmailHelper.getInstance().addEmail(binding.emailEt.getText().toString().trim());
					UserDataStorage.setUser(user.getUser());

					UserSessionTrackHelper.registerUser(user.getUser(), true);

					return Observable.zip(SchoolDataApiV2.Creator.schoolData(), ListOptionsApi.Creator.listOptions(), Pair.zipFunc());
				})
				.doFinally(dialog::dismiss)
				.subscribe(
					data -> {
						UserDataStorage.setSchoolData(data.first.getData());
						UserDataStorage.setListOptions(data.second.getList_options());

						// Opening the kids list depends on isLoggedIn after saving. If it is
						// false, the data stays stored but the screen does not change.
						if (UserDataStorage.isLoggedIn()) {
							PrimroseSwitchHelper.getInstance().logUserEntrance();
							startActivity(KidsListActivity.getIntent(self, null, true, false));
						}
					},
					ErrorsHandler.onError(self)
				)
		);
	}

	/**
	 * Opens the start screen with the trimmed email typed on this screen.
	 */
	public void redirectToStart() {
		startActivity(StartActivity.getIntent(self, binding.emailEt.getText().toString().trim()));
	}
}
