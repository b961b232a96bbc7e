/*
 * Collects a six-digit one-time code for a multi-factor login or a password reset and submits it.
 * The injected kind picks the prompt text and whether a new code can be requested. pwChange picks
 * between the password-change endpoints, which also send the email, and the login endpoints. A
 * verified login stores the returned user and school URLs, then fetches profile, sites and list
 * options, plus school data for teachers, before opening the screen for that role. All requests go
 * into disposables. One progress dialog and the submit button's state are shared across the chain
 * and reset by onError.
 */
package com.zalvevel.screens.mfa;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.zalvevel.R;
import com.zalvevel.base.BaseActivity;
import com.zalvevel.custom_widgets.InfoMessageView;
import com.zalvevel.databinding.ScreenLoginMfaCodeBinding;
import com.zalvevel.network.ErrorsHandler;
import com.zalvevel.network.api.AuthApiV2;
import com.zalvevel.network.api.ListOptionsApi;
import com.zalvevel.network.api.MfaApi;
import com.zalvevel.network.api.SchoolDataApiV2;
import com.zalvevel.network.api.UserApiV3;
import com.zalvevel.network.models.AuthV2Response;
import com.zalvevel.network.models.User;
import com.zalvevel.network.models.request_body_models.Request_SendOtp;
import com.zalvevel.network.models.request_body_models.Request_SendPwChangeOtp;
import com.zalvevel.network.models.request_body_models.Request_ValidateOtp;
import com.zalvevel.network.models.request_body_models.Request_VerifyOtp;
import com.zalvevel.screens.kids_list.KidsListActivity;
import com.zalvevel.screens.login_sign_up.ChangePasswordActivity;
import com.zalvevel.screens.parent_dashboard.ParentDashboardActivity;
import com.zalvevel.screens.teachersections.viewmodel.TeacherSectionViewModel;
import com.zalvevel.utils.FieldValidators;
import com.zalvevel.utils.ProgressDialogsHelper;
import com.zalvevel.utils.ToastsHelper;
import com.zalvevel.utils.UserSessionTrackHelper;
import com.zalvevel.utils.tuples.Pair;
import com.zalvevel.utils.tuples.Triplet;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

public class LoginCodeActivity extends BaseActivity {

	/**
	 * Exact length the code field must reach before submit is enabled.
	 */
	private static final int AUTH_CODE_LENGTH = 6;

	/**
	 * These keys must match the strings the generated extra injector reads; kind and pw_change are
	 * required there, while prompt and email are optional.
	 */
	private static final String KEY_KIND = "kind";
	private static final String KEY_PROMPT = "prompt";
	private static final String KEY_EMAIL = "email";
	private static final String KEY_PW_CHANGE = "pw_change";

	/**
	 * Login flow: pw_change is false and no email extra is put.
	 */
	public static Intent getIntent(Context from, String kind, String prompt) {
		return new Intent(from, LoginCodeActivity.class)
				.putExtra(KEY_KIND, kind)
				.putExtra(KEY_PROMPT, prompt)
				.putExtra(KEY_PW_CHANGE, false);
	}

	/**
	 * Password-reset flow: email is carried so the resend and validate requests can name the
	 * account.
	 */
	public static Intent getIntentForPasswordChange(Context from, String kind, String prompt, String email) {
		return new Intent(from, LoginCodeActivity.class)
				.putExtra(KEY_KIND, kind)
				.putExtra(KEY_PROMPT, prompt)
				.putExtra(KEY_EMAIL, email)
				.putExtra(KEY_PW_CHANGE, true);
	}

	String kind;
	String prompt;
	String email;
	/**
	 * Boxed because the injector assigns it from the extra; if (pwChange) unboxes it.
	 */
	Boolean pwChange;

	private ScreenLoginMfaCodeBinding binding;
	private ProgressDialog progressDialog;
	private TeacherSectionViewModel teacherSectionViewModel;

	@Override
	protected void setUpViewBinding() {
		binding = ScreenLoginMfaCodeBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// ViewModel scoped to this activity; its observers, registered in setUpVmObservers,
		// perform the final navigation for teachers whose sections must be loaded.
		teacherSectionViewModel = ViewModelProviders.of(self).get(TeacherSectionViewModel.class);
		setUpViews();
		setUpVmObservers();
	}

	@Override
	protected void navigationBackPressed() {
		super.navigationBackPressed();
	}

	@Override
	public void onBackPressed() {
		navigationBackPressed();
	}

	private void setUpViews() {
		setSubmitBtnClickable(false);
		// kind values not matched here leave the layout's default texts and the resend button
		// visible.
		switch (kind) {
			case "sms":
				binding.codeSentTv.setText(getString(R.string.screen_login_mfa_code_sms, prompt));
				break;
			case "email":
				binding.codeSentTv.setText(getString(R.string.screen_login_mfa_code_email, prompt));
				break;
			case "authenticator":
				binding.codeSentTv.setText(R.string.screen_login_mfa_code_app);
				// For the authenticator kind the expiry text and resend button are hidden, so
				// resendOtp is reachable only for the other kinds.
				binding.codeExpiresTv.setVisibility(View.GONE);
				binding.newCodeBtn.setVisibility(View.GONE);
				break;
		}

		// Re-evaluated on every text change, so deleting a digit disables submit again.
		binding.authCodeLet.setOnTextChangedListener(s -> setSubmitBtnClickable(FieldValidators.hasNumberOfCharacters(binding.authCodeLet, AUTH_CODE_LENGTH)));
		binding.newCodeBtn.setOnClickListener(v -> resendOtp());
		binding.submitBtn.setOnClickListener(v -> submitOtp());

		progressDialog = ProgressDialogsHelper.create(self, R.string.progress_dialogs_loading);
	}

	/**
	 * Sends a fresh code; doFinally dismisses the progress dialog after either success or error,
	 * and errors go to ErrorsHandler.onError rather than onError(), so the submit button state is
	 * left unchanged.
	 */
	private void resendOtp() {
		progressDialog.show();
		if (pwChange) {
			Request_SendPwChangeOtp body = new Request_SendPwChangeOtp(email, kind);
			disposables.add(MfaApi.Creator.sendPwChangeOtp(body)
					.doFinally(progressDialog::dismiss)
					.subscribe(
							() -> ToastsHelper.showCustom(self, R.string.screen_login_mfa_code_sent, InfoMessageView.Type.SUCCESS)
							, ErrorsHandler.onError(self)
					));
		}
		else {
			Request_SendOtp body = new Request_SendOtp(kind);
			disposables.add(MfaApi.Creator.sendOtp(body)
					.doFinally(progressDialog::dismiss)
					.subscribe(
							() -> ToastsHelper.showCustom(self, R.string.screen_login_mfa_code_sent, InfoMessageView.Type.SUCCESS)
							, ErrorsHandler.onError(self)
					));
		}
	}

	private void setSubmitBtnClickable(boolean clickable) {
		if (clickable) {
			binding.submitBtn.setEnabled(true);
			binding.submitBtn.animate().alpha(1.0f).setDuration(200L).start();
		}
		else {
			binding.submitBtn.setEnabled(false);
			binding.submitBtn.animate().alpha(0.4f).setDuration(200L).start();
		}
	}

	/**
	 * Disables submit up front so repeated taps cannot send duplicate requests; onError or the
	 * base URL check re-enables it.
	 */
	private void submitOtp() {
		setSubmitBtnClickable(false);
		progressDialog.show();
		if (pwChange) {
			// Reset path: a valid code yields an auth token that ChangePasswordActivity receives,
			// and this screen then finishes.
			Request_ValidateOtp validateOtp = new Request_ValidateOtp(email, kind, binding.authCodeLet.getText());
			disposables.add(MfaApi.Creator.validateOtp(validateOtp)
					.doFinally(progressDialog::dismiss)
					.subscribe(
							response -> {
								startActivity(ChangePasswordActivity.getIntent(self, response.getAuth_token()));
								finish();
							}
							, onError()
					));
		}
		else {
			Request_VerifyOtp verifyOtp = new Request_VerifyOtp(kind, binding.authCodeLet.getText());
			// No doFinally on the login path: the progress dialog stays up through
			// handleAuthV2Response and the follow-up fetches, and is dismissed by onError, the
			// base URL check or fetchTeacherData.
			disposables.add(MfaApi.Creator.verifyOtp(verifyOtp)
					.subscribe(
							this::handleAuthV2Response,
							onError()
					));
		}
	}

	private void handleAuthV2Response(AuthV2Response response) {
		User user = response.getUserData();
		String baseUrl = user.getCurrent_school().getBase_url();
		// An empty or null base URL stops the flow here: the user sees an error toast, the case is
		// recorded in Crashlytics, and submit becomes usable again.
		if (TextUtils.isEmpty(baseUrl)) {
			ToastsHelper.showCustom(self, R.string.screen_login_base_url_issue, InfoMessageView.Type.ERROR);
			FirebaseCrashlytics.getInstance().recordException(new IllegalArgumentException("Base URL is null \u2014 auth failed"));
			progressDialog.dismiss();
			setSubmitBtnClickable(true);
			return;
		}
		// Persisted before the role switch; the fetch methods read the stored user back through
		// UserDataStorage.getUser.
		UserDataStorage.setApiBaseUrl(baseUrl);
		UserDataStorage.setWebUrl(user.getCurrent_school().getWeb_url());
		UserDataStorage.setTenancy(user.getCurrent_school().getTenancy());
		UserDataStorage.setUser(user);

		// Roles other than teacher and carer match no case and nothing further happens.
		switch (user.getCurrent_role()) {
			case "teacher":
				getTeacherUser();
				break;
			case "carer":
				if (UserDataStorage.isLoggedIn())
					fetchParentData();
				break;
		}
	}

	private void fetchParentData() {
		User localUser = UserDataStorage.getUser();
		if (localUser == null) return;

		// zip waits for all three responses and emits them as one triplet; if any call fails,
		// onError handles it and nothing is stored.
		disposables.add(Observable.zip(UserApiV3.Creator.userProfile(), AuthApiV2.Creator.sites(), ListOptionsApi.Creator.listOptions(), Triplet.zipFunc())
				.subscribe(
						triplet -> {
							User user = triplet.getFirst().getUser();
							// The profile response's user replaces the stored one, so the auth
							// token from the stored copy is copied across before saving.
							user.setAuth_token(localUser.getAuth_token());
							user.setTeacher_schools(triplet.getSecond().getStaff_sites());
							user.setCarer_schools(triplet.getSecond().getParent_sites());
							UserDataStorage.setUser(user);
							UserSessionTrackHelper.registerUser(user, false);
							UserDataStorage.setListOptions(triplet.getThird().getList_options());

							// Carers go straight to the dashboard once profile, sites and list
							// options are saved.
							startActivity(ParentDashboardActivity.getIntent(self, null, true));
						},
						onError()
				)
		);
	}

	private void getTeacherUser() {
		User localUser = UserDataStorage.getUser();
		if (localUser == null) return;

		// Same pairing as the carer path minus list options, which fetchTeacherData loads together
		// with school data.
		disposables.add(Observable.zip(UserApiV3.Creator.userProfile(), AuthApiV2.Creator.sites(), Pair.zipFunc())
				.subscribe(
						pair -> {
							User user = pair.getFirst().getUser();
							user.setAuth_token(localUser.getAuth_token());
							user.setTeacher_schools(pair.getSecond().getStaff_sites());
							user.setCarer_schools(pair.getSecond().getParent_sites());
							UserDataStorage.setUser(user);
							UserSessionTrackHelper.registerUser(user, false);
							// Chained only after the updated user is stored.
							fetchTeacherData();
						},
						onError()
				)
		);
	}

	private void fetchTeacherData() {
		disposables.add(Observable.zip(SchoolDataApiV2.Creator.schoolData(), ListOptionsApi.Creator.listOptions(), Pair.zipFunc())
				.subscribe(
						pair -> {
							progressDialog.dismiss();
							UserDataStorage.setSchoolData(pair.first.getData());
							UserDataStorage.setListOptions(pair.second.getList_options());

							// Teachers flagged as unassigned non-admin get their sections loaded
							// first, and the ViewModel observers then open the kids list; other
							// teachers get default filters and the kids list at once.
							if (UserDataStorage.isLoggedIn()) {
								if (UserDataStorage.isUnassignedNonAdminTeacher()) {
									teacherSectionViewModel.fetchSections();
								} else {
									UserDataStorage.setUpFilterDefaultValues();
									startActivity(KidsListActivity.getIntent(self, null, false, true));
								}

							}
						},
						onError()
				)
		);
	}

	/**
	 * Shared error handler for submit and the follow-up fetches: it undoes the loading state so
	 * the user can retry, then delegates reporting to ErrorsHandler.
	 */
	private Consumer<Throwable> onError() {
		return throwable -> {
			progressDialog.dismiss();
			setSubmitBtnClickable(true);
			ErrorsHandler.handle(throwable, self);
		};
	}

	/**
	 * Both outcomes of fetchSections lead to the kids list; on error the default filters are
	 * applied first, while success does not set them here.
	 */
	private void setUpVmObservers() {
		teacherSectionViewModel.getSectionsLoaded().observe(self, loaded -> {
			if (loaded != null)
				startActivity(KidsListActivity.getIntent(self, null, false, false));
		});
		teacherSectionViewModel.getError().observe(self, error -> {
			if (error != null) {
				UserDataStorage.setUpFilterDefaultValues();
				startActivity(KidsListActivity.getIntent(self, null, false, false));
			}
		});
	}

}
