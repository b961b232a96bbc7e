/*
 * Lets the user pick parent or staff, either while signing up or as the second step of logging in,
 * depending on the launchType extra. For sign-up, the buttons open the parent or staff
 * registration screens. For the auth step, they call AuthApi with authHeader and load data before
 * opening the teacher or parent home screen. Network chains are held in disposables from
 * BaseActivity and show a progress dialog while they run.
 */
package com.zalvevel.screens.login_sign_up;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zalvevel.R;
import com.zalvevel.base.BaseActivity;
import com.zalvevel.databinding.ScreenChooseRoleBinding;
import com.zalvevel.network.ErrorsHandler;
import com.zalvevel.network.api.AuthApi;
import com.zalvevel.network.api.ListOptionsApi;
import com.zalvevel.network.api.SchoolDataApiV2;
import com.zalvevel.network.api.UserApiV2;
import com.zalvevel.screens.kids_list.KidsListActivity;
import com.zalvevel.screens.parent_dashboard.ParentDashboardActivity;
import com.zalvevel.utils.PrimroseSwitchHelper;
import com.zalvevel.utils.ProgressDialogsHelper;
import com.zalvevel.utils.UserSessionTrackHelper;
import com.zalvevel.utils.tuples.Pair;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

import io.reactivex.Observable;

public class ChooseRoleActivity extends BaseActivity {

	private static final String KEY_LAUNCH_TYPE = "launchType";
	private static final String KEY_AUTH_HEADER = "authHeader";

	/**
	 * Filled from the intent extra. It must be non-null before setUpViews, because switching on a
	 * null enum throws NullPointerException.
	 */
	LaunchType launchType;

	/**
	 * Passed unchanged to secondStepOfAuthentication; it may be null, since the extra is optional.
	 */
	String authHeader;

	private ScreenChooseRoleBinding binding;

	public static Intent getIntent(Context context, LaunchType launchType, String authHeader) {
		return new Intent(context, ChooseRoleActivity.class)
			.putExtra(KEY_LAUNCH_TYPE, launchType)
			.putExtra(KEY_AUTH_HEADER, authHeader);
	}

	@Override
	protected void setUpViewBinding() {
		binding = ScreenChooseRoleBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setUpViews();
	}

	private void setUpViews() {
		switch (launchType) {
			case SIGN_UP_PAGE:
				binding.titleTv.setText(R.string.screen_choose_role_which_describes_you_best);
				binding.subtitleTv.setVisibility(View.GONE);
				binding.parentBtn.setOnClickListener(v -> registerParentScreen());
				binding.staffBtn.setOnClickListener(v -> chooseStaffAccountTypeScreen());
				break;
			case SECOND_STEP_OF_AUTH:
				binding.titleTv.setText(R.string.screen_choose_role_select_account);
				binding.subtitleTv.setText(R.string.screen_choose_role_continue_as);
				binding.parentBtn.setOnClickListener(v -> authAsCarer());
				binding.staffBtn.setOnClickListener(v -> authAsTeacher());
				break;
		}
	}

	private void chooseStaffAccountTypeScreen() {
		startActivity(ChooseStaffAccountTypeActivity.getIntent(self));
	}

	private void registerParentScreen() {
		startActivity(NewParentActivity.getIntent(self));
	}

	private void authAsTeacher() {
		ProgressDialog dialog = ProgressDialogsHelper.show(self, R.string.progress_dialogs_loading);

		// The user is stored and registered for session tracking before school data and list
		// options are requested. The two requests are zipped, so the subscriber runs only once
		// both have returned.
		disposables.add(
			AuthApi.Creator
				.secondStepOfAuthentication(authHeader, true)
				.flatMap(user -> {
					UserDataStorage.setUser(user.getUser());

					UserSessionTrackHelper.registerUser(user.getUser(), false);

					return Observable.zip(SchoolDataApiV2.Creator.schoolData(), ListOptionsApi.Creator.listOptions(), Pair.zipFunc());
				})
			    .doFinally(dialog::dismiss)
				.subscribe(
					data -> {
						UserDataStorage.setSchoolData(data.first.getData());
						UserDataStorage.setListOptions(data.second.getList_options());

						// Navigation happens only if UserDataStorage reports a logged-in user
						// after saving; otherwise the screen stays open without a message.
						if (UserDataStorage.isLoggedIn()) {
							UserDataStorage.setUpFilterDefaultValues();

							PrimroseSwitchHelper.getInstance().logUserEntrance();
							startActivity(KidsListActivity.getIntent(self, null, false, false));
						}
					},
					ErrorsHandler.onError(self)
				)
		);
	}

	private void authAsCarer() {
		ProgressDialog dialog = ProgressDialogsHelper.show(self, R.string.progress_dialogs_loading);

		// Unlike the teacher path, the dialog here covers only the auth call and is dismissed
		// before the profile request in fetchUser runs.
		disposables.add(
			AuthApi.Creator
				.secondStepOfAuthentication(authHeader, false)
				.doFinally(dialog::dismiss)
				.subscribe(
					user -> {
						UserDataStorage.setUser(user.getUser());

						if (UserDataStorage.isLoggedIn()) {
							fetchUser();
						}
					},
					ErrorsHandler.onError(self)
				)
		);
	}

	private void fetchUser() {
		disposables.add(
			UserApiV2.Creator
				.userProfile()
				.subscribe(
					parent -> {
						// The profile response replaces the user stored by authAsCarer before the
						// dashboard opens. On error, the user from the auth step stays stored.
						UserDataStorage.setUser(parent.getUser());

						PrimroseSwitchHelper.getInstance().logUserEntrance();
						startActivity(ParentDashboardActivity.getIntent(self, null));
					},
					ErrorsHandler.onError(self)
				)
		);
	}


	/**
	 * Selects which title texts and button handlers setUpViews installs.
	 */
	public enum LaunchType { SIGN_UP_PAGE, SECOND_STEP_OF_AUTH }
}
