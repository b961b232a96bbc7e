/*
 * Lets the user write one message to the teachers picked on the previous screen. The list arrives
 * in the extra read into selectedStaff, is handed to the view model and is drawn as a row of
 * avatars. Send checks the text and then asks the view model to post it. A progress dialog follows
 * the loading state, and when the created message arrives the activity returns it with RESULT_OK
 * and finishes.
 */
package com.zalvevel.screens.staff_messages.compose;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.ViewModelProviders;

import com.f2prateek.dart.InjectExtra;
import com.zalvevel.R;
import com.zalvevel.base.BaseActivity;
import com.zalvevel.databinding.ScreenComposeStaffMessageBinding;
import com.zalvevel.network.models.Teacher;
import com.zalvevel.utils.AvatarsHelper;
import com.zalvevel.utils.FieldValidators;
import com.zalvevel.utils.ProgressDialogsHelper;

import java.util.ArrayList;

public class ComposeStaffMessageActivity extends BaseActivity {

	/**
	 * The extra injector reads this same key, so getIntent and the injected field stay in step.
	 */
	private final static String KEY_STAFF = "keyKids";
	/**
	 * Must equal StaffMessagesActivity.KEY_CREATED_MESSAGE, which the calling screen reads.
	 */
	private final static String KEY_CREATED_MESSAGE = "createdMessage";

	private ScreenComposeStaffMessageBinding binding;

	@InjectExtra(KEY_STAFF)
	ArrayList<Teacher> selectedStaff;

	private ComposeStaffMessageActivityVM viewModel;
	private ProgressDialog progressDialog;

	@Override
	protected void setUpViewBinding() {
		binding = ScreenComposeStaffMessageBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
	}

	public static Intent getIntent(Context packageContext, ArrayList<Teacher> selectedStaff) {
		return new Intent(packageContext, ComposeStaffMessageActivity.class).putExtra(KEY_STAFF, selectedStaff);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		viewModel = ViewModelProviders.of(this).get(ComposeStaffMessageActivityVM.class);
		// selectedStaff must be set by now, because drawStaffAvatars and the request body both
		// iterate over it.
		viewModel.init(selectedStaff);

		setUpViews();
	}

	@Override
	protected void onDestroy() {
		// Dismissing the dialog before destruction keeps a still-showing dialog from outliving its
		// window.
		if (progressDialog != null) progressDialog.dismiss();
		super.onDestroy();
	}

	private void setUpViews() {
		setUpVmObservers();

		drawStaffAvatars();

		binding.sendBtn.setOnClickListener(view -> {
			// Nothing is sent when the text is empty; the error stays shown on the field.
			if (!fieldsValid())
				return;

			viewModel.sendMessage(binding.messageLet.getText());
		});
	}

	private void drawStaffAvatars() {
		LayoutInflater inflater = LayoutInflater.from(self);

		for (Teacher staff : selectedStaff) {
			// Inflated without attaching so the container's layout params apply, then added
			// explicitly, one view per selected teacher.
			View v = inflater.inflate(R.layout.list_item_kid_image, binding.avatarsContainer, false);
			AvatarsHelper.load((ImageView) v.findViewById(R.id.avatar_img), staff);

			binding.avatarsContainer.addView(v);
		}
	}

	private void setUpVmObservers() {
		// Created before the observers are registered, so the loading observer always has a dialog
		// to show or dismiss.
		progressDialog = ProgressDialogsHelper.create(self, R.string.progress_dialogs_creating);
		viewModel.getIsLoading().observe(this, isLoading -> {
			// A null value counts as not loading.
			if (isLoading != null && isLoading) progressDialog.show();
			else progressDialog.dismiss();
		});

		viewModel.getCreatedMessage().observe(this, createdMessage -> {
			if (createdMessage != null) {
				// The staff messages screen reads this message and passes it to its shared view
				// model.
				setResult(RESULT_OK, new Intent().putExtra(KEY_CREATED_MESSAGE, createdMessage));
				finish();
			}
		});
	}

	private boolean fieldsValid() {
		if (!FieldValidators.notEmpty(binding.messageLet)) {
			binding.messageLet.setError(getString(R.string.validation_enter_message));
			return false;
		}

		return true;
	}
}
