/*
 * Runs the email and password sign-in screen for the role passed in as an extra. It checks the
 * fields as the user types and enables the login button only when both are valid. It then asks
 * Firebase Messaging for a token before posting the credentials. A sessions response of type
 * regular_requests stores the school URLs and the user, loads the profile and sites together, then
 * branches on the current role. An mfa_challenge response sends an OTP or opens the method
 * chooser. The progress dialog, the disposables, UserDataStorage and the section view model are
 * shared across these asynchronous steps, and the success paths that navigate also commit
 * autofill.
 */
package com.zalvevel.screens.login_sign_up;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.autofill.AutofillManager;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;

import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.ViewModelProviders;

import com.f2prateek.dart.InjectExtra;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.zalvevel.R;
import com.zalvevel.base.BaseActivity;
import com.zalvevel.custom_widgets.InfoMessageView;
import com.zalvevel.databinding.ScreenLoginBinding;
import com.zalvevel.network.ErrorsHandler;
import com.zalvevel.network.api.AuthApiV2;
import com.zalvevel.network.api.ListOptionsApi;
import com.zalvevel.network.api.MfaApi;
import com.zalvevel.network.api.SchoolDataApiV2;
import com.zalvevel.network.api.UserApiV3;
import com.zalvevel.network.models.AuthV2Response;
import com.zalvevel.network.models.Authenticator;
import com.zalvevel.network.models.User;
import com.zalvevel.network.models.request_body_models.Request_Auth;
import com.zalvevel.network.models.request_body_models.Request_SendOtp;
import com.zalvevel.screens.kids_list.KidsListActivity;
import com.zalvevel.screens.mfa.LoginCodeActivity;
import com.zalvevel.screens.mfa.LoginMethodActivity;
import com.zalvevel.screens.parent_dashboard.ParentDashboardActivity;
import com.zalvevel.screens.teachersections.viewmodel.TeacherSectionViewModel;
import com.zalvevel.utils.CollectionsHelper;
import com.zalvevel.utils.EditTextWatcher;
import com.zalvevel.utils.FieldValidators;
import com.zalvevel.utils.ProgressDialogsHelper;
import com.zalvevel.utils.SoftKeyboardHelper;
import com.zalvevel.utils.ToastsHelper;
import com.zalvevel.utils.UserSessionTrackHelper;
import com.zalvevel.utils.tuples.Pair;
import com.zalvevel.utils.tuples.Triplet;
import com.zalvevel.utils.user_data_storage.SigninEmailHelper;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

import io.reactivex.Observable;

import java.util.ArrayList;

public class OnlineAuthActivity extends BaseActivity {
	private static final String KEY_USER_ROLE = "keyUserRole";// user role - staff or carer

	private static final String REGULAR_REQUESTS = "regular_requests";// response type, after that we are using onlineUser object normal way
	private static final String MFA_CHALLENGE = "mfa_challenge";// response type, after that we are using mfaAuthToken instead of onlineUser token

	private ScreenLoginBinding binding;
	private ProgressDialog progressDialog;
	private TeacherSectionViewModel teacherSectionViewModel;

	/**
	 * Filled by the generated injector; a missing extra throws rather than leaving this null.
	 */
	@InjectExtra(KEY_USER_ROLE) protected String userRole;

	/**
	 * Puts the role under the same key the injector reads back into userRole.
	 */
	public static Intent getIntent(Context context, String userRole) {
		return new Intent(context, OnlineAuthActivity.class)
				.putExtra(KEY_USER_ROLE, userRole);
	}

	@Override
	protected void setUpViewBinding() {
		binding = ScreenLoginBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
	}

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The view model is obtained before setUpVmObservers runs, because those observers drive
		// navigation for unassigned teachers.
		teacherSectionViewModel = ViewModelProviders.of(self).get(TeacherSectionViewModel.class);
		setUpViews();
		setUpVmObservers();
	}

	private void setUpViews() {
		toolbar.setNavigationIcon(null);
		Typeface typefaceCustom = ResourcesCompat.getFont(self, R.font.gothamrounded);
		binding.emailTil.setTypeface(typefaceCustom);
		binding.passwordTil.setTypeface(typefaceCustom);
		// userRole must be non-null here; any value other than "carer" shows the staff message.
		binding.roleMessageTv.setText(getString(
				userRole.equals("carer") ?
						R.string.screen_login_role_parent :
						R.string.screen_login_role_staff
		));

		binding.emailEt.addTextChangedListener(new EditTextWatcher(binding.emailTil));
		// The password is re-validated on every keystroke, while the email is checked only when it
		// loses focus.
		binding.passwordEt.addTextChangedListener(new TextWatcher() {
			@Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

			@Override public void onTextChanged(CharSequence s, int start, int before, int count) {
				if(!FieldValidators.notEmpty(binding.passwordEt)) {
					binding.passwordTil.setError(getString(R.string.validation_enter_password));
				} else {
					hideError(binding.passwordTil);
				}
				// fieldsValid also checks the email, so typing a password can enable the button
				// once an already valid email is present.
				setBtnClickable(fieldsValid());
			}

			@Override public void afterTextChanged(Editable s) {}
		});
		setUpAutocomplete();

		binding.emailEt.setOnFocusChangeListener((view, isFocused) -> {
			if(!isFocused) {
				if(!FieldValidators.email(binding.emailEt)) {
					binding.emailTil.setError(getString(R.string.validation_incorrect_email));
				} else {
					hideError(binding.emailTil);
				}
				setBtnClickable(fieldsValid());
			}
		});
		binding.loginBtn.setOnClickListener(v -> {
			if(fieldsValid()) {
				SoftKeyboardHelper.hide(binding.loginBtn);
				retrieveFcmToken();
			}
		});
		// Returns true only when login starts, which consumes the Done action; otherwise the
		// default editor handling proceeds.
		binding.passwordEt.setOnEditorActionListener((v, actionId, event) -> {
			if(actionId == EditorInfo.IME_ACTION_DONE) {//handle keyboard Done button click
				if(fieldsValid()) {
					SoftKeyboardHelper.hide(binding.passwordEt);
					retrieveFcmToken();
					return true;
				} else if(!FieldValidators.notEmpty(binding.passwordEt)) {
					binding.passwordTil.setError(getString(R.string.validation_enter_password));
				}
			}
			return false;
		});
		// The button starts disabled until a watcher or focus change finds both fields valid.
		setBtnClickable(false);

		binding.resetPasswordBtn.setOnClickListener(v -> startActivity(ForgotPasswordActivity.getIntent(self)));

		// Created once and reused by newAuthenticate and sendOtp, which both dismiss it in
		// doFinally.
		progressDialog = ProgressDialogsHelper.create(self, R.string.progress_dialogs_loading);
	}

	/**
	 * Enabled shows full opacity; disabled fades to 40% over 200 ms and ignores clicks.
	 */
	private void setBtnClickable(boolean valid) {
		if(valid) {
			binding.loginBtn.setEnabled(true);
			binding.loginBtn.animate().alpha(1f).setDuration(200).start();
		} else {
			binding.loginBtn.setEnabled(false);
			binding.loginBtn.animate().alpha(0.4f).setDuration(200).start();
		}
	}

	/**
	 * Suggestions are emails recorded after earlier successful sessions calls; with none stored,
	 * no adapter is attached.
	 */
	private void setUpAutocomplete() {
		ArrayList<String> emails = SigninEmailHelper.getInstance().getEmails();
		if(!CollectionsHelper.isEmpty(emails)) {
			ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(
					self, android.R.layout.simple_list_item_1, emails
			);
			binding.emailEt.setAdapter(arrayAdapter);
		}
	}

	private boolean fieldsValid() {
		boolean emailValid = FieldValidators.email(binding.emailEt);
		boolean passwordValid = FieldValidators.notEmpty(binding.passwordEt);
		// This acts as a logical AND: with password valid the result is emailValid, otherwise
		// false (empty password gives false whatever the email).
		return passwordValid ? emailValid : passwordValid;
	}

	/**
	 * Either observer leads to autofillAndNavigate; null values are ignored, and a loaded value of
	 * false still navigates.
	 */
	private void setUpVmObservers() {
		teacherSectionViewModel.getSectionsLoaded().observe(self, aBoolean -> {
			if(aBoolean != null) {
				autofillAndNavigate();
			}
		});
		teacherSectionViewModel.getError().observe(self, anyError -> {
			if(anyError != null) {
				// On a section error the filters get their defaults before opening the kids list
				// anyway.
				UserDataStorage.setUpFilterDefaultValues();
				autofillAndNavigate();
			}
		});
	}

	private void autofillAndNavigate() {
		startActivity(KidsListActivity.getIntent(self, null, false, false));
		saveForAutofill();
	}

	private void retrieveFcmToken() {
		// Authentication runs whether or not the token fetch succeeds; on failure or an empty
		// result, whatever token was stored before is sent.
		FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
			if(task.isSuccessful() && !TextUtils.isEmpty(task.getResult())) {
				UserDataStorage.setFcmToken(task.getResult());
			}
			newAuthenticate();
		});
	}
	private void newAuthenticate() {
	    progressDialog.show();
		// Both fields are trimmed, so "  abc " is sent as "abc".
		String email = binding.emailEt.getText().toString().trim();
		String password = binding.passwordEt.getText().toString().trim();
		Request_Auth body = new Request_Auth(email, password, userRole, "android", UserDataStorage.getDeviceToken(), UserDataStorage.getFcmToken());
        // doFinally hides the dialog on success and on error; errors go to ErrorsHandler and
        // nothing is stored.
        disposables.add(AuthApiV2.Creator.sessions(body)
		        .doFinally(progressDialog::dismiss)
		        .subscribe(authV2Response -> {
			        // The email is remembered for autocomplete on any successful response, before
			        // the access type is examined.
			        SigninEmailHelper.getInstance().addEmail(binding.emailEt.getText().toString().trim());
                    handleAuthV2Response(authV2Response);
                }, ErrorsHandler.onError(self)));
	}

	private void handleAuthV2Response(AuthV2Response response) {
		// access_to selects one of three paths; a value other than the two known types only shows
		// a generic error toast.
		if(response.getAccess_to().equals(REGULAR_REQUESTS)) {
			User onlineUser = response.getUserData();
			String baseUrl = onlineUser.getCurrent_school().getBase_url();
			// With an empty or null base URL nothing is stored: an error toast is shown, the
			// exception is sent to Crashlytics, and the user stays on this screen.
			if(TextUtils.isEmpty(baseUrl)) {
				ToastsHelper.showCustom(self, R.string.screen_login_base_url_issue, InfoMessageView.Type.ERROR);
				FirebaseCrashlytics.getInstance().recordException(new IllegalArgumentException("Base URL is null — auth failed"));
				return;
			}
			UserDataStorage.setApiBaseUrl(baseUrl);
			UserDataStorage.setWebUrl(onlineUser.getCurrent_school().getWeb_url());
			UserDataStorage.setTenancy(onlineUser.getCurrent_school().getTenancy());
			// The user is stored before the role switch because getTeacherUser and fetchParentData
			// read it back for its auth token.
			UserDataStorage.setUser(onlineUser);

			// Any role other than "teacher" or "carer" stores the data but does not navigate.
			switch(onlineUser.getCurrent_role()) {
				case "teacher":
					getTeacherUser();
					break;
				case "carer":
					if(UserDataStorage.isLoggedIn()) {
						fetchParentData();
					}
					break;
				default: break;
			}
		} else if(response.getAccess_to().equals(MFA_CHALLENGE)) {
			UserDataStorage.setAuthTokenMfa(response.getAuth_token());
			ArrayList<Authenticator> methods = response.getMfa_methods();
			// Exactly one method is used directly; zero or several open the chooser, so a list of
			// size 0 also goes to LoginMethodActivity.
			if(methods.size() == 1) {
				sendOtp(methods.get(0));
			} else {
				startActivity(LoginMethodActivity.getIntent(self, methods));
			}
		} else {
			ToastsHelper.showCustom(self, R.string.all_error, InfoMessageView.Type.ERROR);
		}
	}

	private void sendOtp(Authenticator authenticator) {
		String kind = authenticator.getKind();
		String prompt = authenticator.getPrompt();
		// Kind "authenticator" opens the code screen with no request; every other kind first calls
		// sendOtp and opens the screen only once that completes.
		if(kind.equals("authenticator")) {
			startActivity(LoginCodeActivity.getIntent(self, kind, prompt));
		} else {
			progressDialog.show();
			Request_SendOtp body = new Request_SendOtp(kind);
			disposables.add(MfaApi.Creator.sendOtp(body)
					.doFinally(progressDialog::dismiss)
					.subscribe(() -> {
								startActivity(LoginCodeActivity.getIntent(self, kind, prompt));
							},
							ErrorsHandler.onError(self)));
		}
	}

	private void fetchParentData() {
		User localUser = UserDataStorage.getUser();
		// Without a stored user, no request is made and the screen stays put.
		if(localUser == null) return;
		// zip emits only after all three calls succeed; if any call fails, the error goes to
		// ErrorsHandler and nothing is saved.
		disposables.add(Observable.zip(
				UserApiV3.Creator.userProfile(),
				AuthApiV2.Creator.sites(),
				ListOptionsApi.Creator.listOptions(), Triplet.zipFunc())
				.subscribe(triplet -> {
					User onlineUser = triplet.getFirst().getUser();
					// The profile user carries over the token from the sessions response and then
					// replaces the stored user.
					onlineUser.setAuth_token(localUser.getAuth_token());
					onlineUser.setTeacher_schools(triplet.getSecond().getStaff_sites());
					onlineUser.setCarer_schools(triplet.getSecond().getParent_sites());
					UserDataStorage.setUser(onlineUser);
					UserSessionTrackHelper.registerUser(onlineUser, false);
					UserDataStorage.setListOptions(triplet.getThird().getList_options());
					startActivity(ParentDashboardActivity.getIntent(self, null, true));
					saveForAutofill();
				}, ErrorsHandler.onError(self)));
	}

	private void getTeacherUser() {
		User localUser = UserDataStorage.getUser();
		if(localUser == null) return;
		// The teacher flow has two stages: profile and sites first, then school data and list
		// options in fetchTeacherData.
		disposables.add(Observable.zip(
				UserApiV3.Creator.userProfile(),
				AuthApiV2.Creator.sites(), Pair.zipFunc())
				.subscribe(pair -> {
					User onlineUser = pair.getFirst().getUser();
					onlineUser.setAuth_token(localUser.getAuth_token());
					onlineUser.setTeacher_schools(pair.getSecond().getStaff_sites());
					onlineUser.setCarer_schools(pair.getSecond().getParent_sites());
					UserDataStorage.setUser(onlineUser);
					UserSessionTrackHelper.registerUser(onlineUser, false);
					fetchTeacherData();
				}, ErrorsHandler.onError(self)));
	}

	private void fetchTeacherData() {
		disposables.add(Observable.zip(
				SchoolDataApiV2.Creator.schoolData(),
				ListOptionsApi.Creator.listOptions(),
				Pair.zipFunc())
				.subscribe(pair -> {
					UserDataStorage.setSchoolData(pair.getFirst().getData());
					UserDataStorage.setListOptions(pair.getSecond().getList_options());
					// If the session is no longer logged in, the data is stored but nothing
					// navigates.
					if(!UserDataStorage.isLoggedIn()) return;
					// Unassigned non-admin teachers wait for fetchSections, and navigation then
					// comes from the observers in setUpVmObservers; other teachers get default
					// filters and go straight to the kids list.
					if(UserDataStorage.isUnassignedNonAdminTeacher()) {
						teacherSectionViewModel.fetchSections();
					} else {
						UserDataStorage.setUpFilterDefaultValues();
						startActivity(KidsListActivity.getIntent(self, null, false, true));
						saveForAutofill();
					}
				}, ErrorsHandler.onError(self)));
	}

	/** this method commits changes to autofill remember credentials function */
	private void saveForAutofill() {
		// getSystemService returns null when autofill is unavailable, and commit is skipped then;
		// this runs only after a navigating startActivity.
		AutofillManager autofillManager = getSystemService(AutofillManager.class);
		if(autofillManager != null) autofillManager.commit();
	}
}
