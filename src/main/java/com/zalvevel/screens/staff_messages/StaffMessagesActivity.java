/*
 * Runs the staff messages screen: two tabs (inbox and sent) from a pager adapter, plus a
 * new-message button that leads to staff selection and then to composing. The shared view model,
 * owned by this activity, holds the teacher list and receives newly created messages. Results come
 * back through onActivityResult. A staff selection starts the compose screen, and a compose or
 * message-details result carrying a message is passed to the view model's created-message event.
 */
package com.zalvevel.screens.staff_messages;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProviders;

import com.zalvevel.R;
import com.zalvevel.base.BaseActivity;
import com.zalvevel.custom_widgets.InfoMessageView;
import com.zalvevel.databinding.ScreenStaffMessagesBinding;
import com.zalvevel.network.models.ConversationMessage;
import com.zalvevel.network.models.Teacher;
import com.zalvevel.screens.staff_messages.compose.ComposeStaffMessageActivity;
import com.zalvevel.screens.staff_messages.select_staff.SelectStaffActivity;
import com.zalvevel.utils.CollectionsHelper;
import com.zalvevel.utils.ToastsHelper;

import java.util.ArrayList;
import java.util.List;

public class StaffMessagesActivity extends BaseActivity {

	/**
	 * Extra key for a returned ConversationMessage; ComposeStaffMessageActivity writes its result
	 * under the same string.
	 */
	public final static String KEY_CREATED_MESSAGE = "createdMessage";
	/**
	 * Request codes must all differ so that onActivityResult can tell which screen returned.
	 */
	private final static int REQUEST_SELECT_TEACHERS = 1501;
	private final static int RESULT_KEY_COMPOSE_MESSAGE = 101;
	public final static int RESULT_KEY_MESSAGE_DETAILS = 102;

	private ScreenStaffMessagesBinding binding;

	private StaffMessagesActivitySharedVM sharedViewModel;

	@Override
	protected void setUpViewBinding() {
		binding = ScreenStaffMessagesBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
	}

	public static Intent getIntent(Context packageContext) {
		return new Intent(packageContext, StaffMessagesActivity.class);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The activity is the owner, so anything else that asks for this class with the same
		// activity as owner gets this same instance.
		sharedViewModel = ViewModelProviders.of(this).get(StaffMessagesActivitySharedVM.class);
		setUpViews();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Results that are not RESULT_OK are ignored, and the data intent is read only after that
		// check.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
				// Both codes return a message under KEY_CREATED_MESSAGE, so they share one branch;
				// a result without that extra is skipped.
				case RESULT_KEY_MESSAGE_DETAILS:
				case RESULT_KEY_COMPOSE_MESSAGE:
					ConversationMessage createdMessage = (ConversationMessage) data.getSerializableExtra(KEY_CREATED_MESSAGE);
					if (createdMessage != null) sharedViewModel.onMessageCreated(createdMessage);
					break;
				case REQUEST_SELECT_TEACHERS:
					// A missing or empty selection starts nothing, so the user stays on this
					// screen.
					ArrayList<Teacher> selectedStaff = (ArrayList<Teacher>) data.getSerializableExtra("keyStaff");
					if (!CollectionsHelper.isEmpty(selectedStaff))
						startActivityForResult(ComposeStaffMessageActivity.getIntent(self, selectedStaff),
								RESULT_KEY_COMPOSE_MESSAGE
						);
					break;
			}
		}
	}

	private void setUpViews() {
		setUpVmObservers();

		setUpGestureNavInsetsListener(binding.newMessageBtnContainer);

		StaffMessagesPagerAdapter adapter = new StaffMessagesPagerAdapter(
				getSupportFragmentManager(),
				getResources().getStringArray(R.array.screen_messages_titles)
		);
		binding.tabLayout.setupWithViewPager(binding.viewPager);
		binding.viewPager.setAdapter(adapter);

		binding.newMessageBtn.setOnClickListener(v -> {
			// Permission is checked before the teacher list, so a user without write permission
			// sees only the permission warning.
			if (!sharedViewModel.hasPermissionForNewMessage()) {
				ToastsHelper.showCustom(self, R.string.all_no_permission, InfoMessageView.Type.WARNING);
				return;
			}

			// The list is loaded asynchronously by the view model. Until it arrives, or when it is
			// empty, the value is null or empty and the button only shows a warning.
			List<Teacher> teachers = sharedViewModel.getTeachers().getValue();
			if (CollectionsHelper.isEmpty(teachers)) {
				ToastsHelper.showCustom(self, R.string.all_no_staff_added, InfoMessageView.Type.WARNING);
				return;
			}

			// The cast needs the LiveData to hold an ArrayList, because the intent extra is passed
			// as one.
			startActivityForResult(SelectStaffActivity.getIntent(self, (ArrayList<Teacher>) teachers),
					REQUEST_SELECT_TEACHERS
			);
		});
	}

	private void setUpVmObservers() {
	}
}
