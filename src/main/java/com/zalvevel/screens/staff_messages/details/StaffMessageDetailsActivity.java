/*
 * Shows one staff message and, when allowed, lets the user reply to it. The fields message,
 * isInbox and canReply must be filled from the launch intent before onCreate hands message and
 * isInbox to the view model. After that, the screen redraws only from the view model's LiveData. A
 * reply goes through the view model, and a progress dialog follows its loading flag. The first
 * created message ends the screen with RESULT_OK, carrying the message under the "createdMessage"
 * extra.
 */
package com.zalvevel.screens.staff_messages.details;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvevel.R;
import com.zalvevel.base.BaseActivity;
import com.zalvevel.databinding.ScreenStaffMessageDetailsBinding;
import com.zalvevel.network.models.ConversationMessage;
import com.zalvevel.network.models.Teacher;
import com.zalvevel.utils.AvatarsHelper;
import com.zalvevel.utils.CollectionsHelper;
import com.zalvevel.utils.FieldValidators;
import com.zalvevel.utils.ProgressDialogsHelper;
import com.zalvevel.utils.ViewHelpers;

import java.util.List;

public class StaffMessageDetailsActivity extends BaseActivity {

    /**
     * These keys must match the strings the extra injector reads, or injection throws for a
     * missing extra.
     */
    private static final String KEY_MESSAGE = "key_message";
    private static final String KEY_IS_INBOX = "key_is_inbox";
    private static final String KEY_CAN_REPLY = "key_can_reply";

    private ScreenStaffMessageDetailsBinding binding;
    // Filled in by StaffMessageDetailsActivity$$ExtraInjector
    ConversationMessage message;
    boolean isInbox;
    boolean canReply;
    private StaffMessageDetailsActivityVM viewModel;
    private ProgressDialog dialog;

    @Override
    protected void setUpViewBinding() {
        binding = ScreenStaffMessageDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    /**
     * isInbox chooses whether the sender or the message's teachers are shown. canReply has an
     * effect only together with isInbox.
     */
    public static Intent getIntent(Context context, ConversationMessage message, boolean isInbox, boolean canReply) {
        return new Intent(context, StaffMessageDetailsActivity.class)
                .putExtra(KEY_MESSAGE, message)
                .putExtra(KEY_IS_INBOX, isInbox)
                .putExtra(KEY_CAN_REPLY, canReply);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ViewModelProviders hands back the same view model after a configuration change, so init
        // runs again on recreation and re-sets the message and staff list from the extras.
        viewModel = ViewModelProviders.of(self).get(StaffMessageDetailsActivityVM.class);
        viewModel.init(message, isInbox);
        setUpViews();
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps the progress dialog from outliving the window if the screen closes
        // while a reply is loading.
        if (dialog != null) dialog.dismiss();
        super.onDestroy();
    }

    private void setUpViews() {
        setVmObservers();
        binding.replyBtn.setOnClickListener(view -> {
            if (fieldsValid())
                viewModel.reply(binding.replyLet.getText());
        });
    }

    private void setVmObservers() {
        // The dialog is created once and reused by the loading observer, which shows it on true
        // and dismisses it on false or null.
        dialog = ProgressDialogsHelper.create(self, R.string.progress_dialogs_creating);
        viewModel.getIsLoading().observe(this, isLoading -> {
            if (isLoading != null && isLoading)
                dialog.show();
            else dialog.dismiss();
        });
        viewModel.getMessage().observe(self, message -> {
            if (message != null) {
                binding.messageTv.setText(message.getText());
                // The reply area is only ever made visible, never hidden. Otherwise it keeps the
                // visibility the layout gives it.
                if (isInbox && canReply) binding.replyContainer.setVisibility(View.VISIBLE);
            }
        });
        viewModel.getStaffList().observe(self, this::displayStaff);
        viewModel.getCreatedMessage().observe(self, message -> {
            if (message != null) {
                setResult(RESULT_OK, new Intent().putExtra("createdMessage", message));
                finish();
            }
        });
    }

    /**
     * With one teacher, the name and a single avatar are shown. With three, those are hidden and a
     * horizontal list of three avatar-and-name rows is shown. A null or empty list leaves every
     * view unchanged.
     */
    private void displayStaff(List<Teacher> staffList) {
        if (CollectionsHelper.isEmpty(staffList)) return;
        else if (staffList.size() == 1) {
            // Display single staff
            ViewHelpers.setVisibility(View.VISIBLE, binding.nameTv, binding.avatarImg);
            binding.avatarsList.setVisibility(View.GONE);
            binding.nameTv.setText(staffList.get(0).getName());
            AvatarsHelper.load(binding.avatarImg, staffList.get(0));
        } else {
            // Display list of images
            ViewHelpers.setVisibility(View.GONE, binding.nameTv, binding.avatarImg);
            binding.avatarsList.setVisibility(View.VISIBLE);
            TeacherImagesListAdapter adapter = new TeacherImagesListAdapter(staffList);
            binding.avatarsList.setLayoutManager(new LinearLayoutManager(self, RecyclerView.HORIZONTAL, false));
            binding.avatarsList.setAdapter(adapter);
        }
    }

    /**
     * An empty reply field gets an error message and blocks sending.
     */
    private boolean fieldsValid() {
        if (!FieldValidators.notEmpty(binding.replyLet)) {
            binding.replyLet.setError(getString(R.string.validation_enter_message));
            return false;
        }
        return true;
    }
}
