/*
 * Collects the admin's name, email and password as the first step of a new school's sign-up and
 * hands them to NewSchoolSecondStepActivity. Each input layout gets a text watcher, and the submit
 * button validates all fields before moving on. Nothing is sent to the server from this screen;
 * the user data travels in the next screen's intent.
 */
package com.zalvevel.screens.login_sign_up;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.zalvevel.R;
import com.zalvevel.base.BaseActivity;
import com.zalvevel.databinding.ScreenNewSchoolBinding;
import com.zalvevel.network.models.request_body_models.Request_User;
import com.zalvevel.utils.EditTextWatcher;
import com.zalvevel.utils.FieldValidators;
import com.zalvevel.utils.SoftKeyboardHelper;

/**
 * First step of a new school's sign-up: the admin's account. The school itself is entered on
 * NewSchoolSecondStepActivity, which registers both.
 */
public class NewSchoolActivity extends BaseActivity {
	private ScreenNewSchoolBinding binding;

	public static Intent getIntent(Context context) {
		return new Intent(context, NewSchoolActivity.class);
	}

	@Override
	protected void setUpViewBinding() {
		binding = ScreenNewSchoolBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Names are typed with each word capitalised.
		binding.userNameEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
		// Each of the four input layouts gets its own watcher bound to that layout; a layout
		// without an EditText is skipped.
		for (TextInputLayout til : new TextInputLayout[]{binding.userNameTil, binding.emailTil, binding.passwordTil, binding.confirmPasswordTil}) {
			EditText editText = til.getEditText();
			if (editText != null) editText.addTextChangedListener(new EditTextWatcher(til));
		}
		binding.submitBtn.setOnClickListener(v -> {
			if (fieldsValid()) {
				SoftKeyboardHelper.hide(binding.submitBtn);
				// All three values are trimmed, including the password, and the second step
				// receives null for its other argument.
				Request_User user = new Request_User(binding.userNameEt.getText().toString().trim(),
						binding.emailEt.getText().toString().trim(), binding.passwordEt.getText().toString().trim());
				startActivity(NewSchoolSecondStepActivity.getIntent(self, user, null));
			}
		});
		// The login screen is opened on top of this one, which is not finished.
		binding.loginBtn.setOnClickListener(v -> startActivity(LoginActivity.getIntent(self)));
	}

	/**
	 * Every field is checked, so all errors show at once.
	 */
	private boolean fieldsValid() {
		// Each check call sits to the left of && valid, so it runs even after an earlier failure;
		// e.g. an empty name and a bad email both show their errors, and the result is false.
		boolean valid = check(FieldValidators.notEmpty(binding.userNameEt), binding.userNameTil, R.string.validation_enter_your_name);
		valid = check(FieldValidators.email(binding.emailEt), binding.emailTil, R.string.validation_incorrect_email) && valid;
		valid = check(FieldValidators.password(binding.passwordEt), binding.passwordTil, R.string.validation_password) && valid;
		return check(FieldValidators.equals(binding.passwordEt, binding.confirmPasswordEt), binding.confirmPasswordTil,
				R.string.validation_passwords_are_not_same) && valid;
	}

	/**
	 * Returns its input unchanged after either clearing or showing the layout's error.
	 */
	private boolean check(boolean valid, TextInputLayout til, int errorResId) {
		if (valid) hideError(til);
		else til.setError(getString(errorResId));
		return valid;
	}
}
