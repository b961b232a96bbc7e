/*
 * Shows two staff choices, starting a new school or joining an existing one, each opening its
 * registration screen. setUpViews relies on binding having been set by setUpViewBinding before it
 * attaches the click listeners.
 */
package com.zalvevel.screens.login_sign_up;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zalvevel.base.BaseActivity;
import com.zalvevel.databinding.ScreenChooseStaffAccountTypeBinding;

public class ChooseStaffAccountTypeActivity extends BaseActivity {
	private ScreenChooseStaffAccountTypeBinding binding;


	public static Intent getIntent(Context context) {
		return new Intent(context, ChooseStaffAccountTypeActivity.class);
	}

	@Override
	protected void setUpViewBinding() {
		binding = ScreenChooseStaffAccountTypeBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setUpViews();
	}

	private void setUpViews() {
		binding.newSchoolBtn.setOnClickListener(v -> {
			startActivity(NewSchoolActivity.getIntent(self));
		});

		binding.joinExistingBtn.setOnClickListener(v -> {
			startActivity(ExistingSchoolActivity.getIntent(self));
		});
	}
}
