/*
 * Shows one kid's keep-chat-private setting. The view model loads the kid's full profile and
 * publishes LiveData that drives a progress dialog, the checkbox and an "already private" note.
 * Tapping the checkbox never changes the setting by itself: it opens a confirmation dialog and
 * puts the box back, and only the dialog's confirmChange callback asks the view model to save. The
 * server's reply then redraws the box. The kid must be set from the "keyKid" extra, which
 * getIntent writes, before onCreate uses it.
 */
package com.zalvevel.screens.conversations.settings;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;

import com.zalvevel.R;
import com.zalvevel.base.BaseActivity;
import com.zalvevel.databinding.ScreenConversationSettingsBinding;
import com.zalvevel.network.models.Kid;
import com.zalvevel.utils.ProgressDialogsHelper;

public class ConversationsSettingsActivity extends BaseActivity implements PrivateParentConversationSettingDialog.Listener {

    private ScreenConversationSettingsBinding binding;

    private ProgressDialog progressDialog;

    private static final String KEY_KID = "keyKid";

    /**
     * Package-visible so the extra injector in this package can assign it; it must be non-null
     * before setUpViews reads the kid's name.
     */
    Kid kid;

    public static Intent getIntent(Context context, Kid kid) {
        return new Intent(context, ConversationsSettingsActivity.class).putExtra(KEY_KID,kid);
    }

    private ConversationsSettingsActivityVM viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ViewModelProviders hands back the same view model while the activity is recreated, but
        // init runs on every onCreate, so each recreation starts a new profile fetch.
        viewModel = ViewModelProviders.of(this).get(ConversationsSettingsActivityVM.class);
        viewModel.init(kid);
        // setUpViews reads binding, so setUpViewBinding must already have assigned it by this
        // point.
        setUpViews();
    }

    @Override
    public void confirmChange(boolean requestedValue) {
        viewModel.setConversationAsPrivate(requestedValue);
    }

    private void setUpViews() {
        String desc = getString(R.string.screen_conversation_settings_keep_private_description,kid.getFirstNameOrFullName());
        binding.keepChatPrivateDescTv.setText(desc);
        setVmObservers();
    }

    private void setVmObservers() {

        // Created before the observers are registered, because the isLoading observer may fire at
        // once and call show() or dismiss() on it.
        progressDialog = ProgressDialogsHelper.create(this, R.string.progress_dialogs_loading);

        viewModel.getIsLoading().observe(this,isLoading -> {
            // A null value counts as "not loading".
            if (isLoading != null && isLoading)
                progressDialog.show();
            else
                progressDialog.dismiss();
        });

        viewModel.getKeepChatPrivate_isChecked().observe(this,isChecked -> {
            if (isChecked != null)
                drawKeepChatPrivateCheck(isChecked);
        });

        viewModel.getChatIsAlreadyPrivateNote_isVisible().observe(this,isVisible -> {
            if (isVisible != null)
                drawChatIsAlreadyPrivateNote(isVisible);
        });

        // The message is an empty string when no carer has hidden messages.
        viewModel.getChatIsAlreadyPrivateNote_message().observe(this,message -> {
            binding.alreadyPrivateTv.setText(message);
        });
    }

    private void drawKeepChatPrivateCheck(Boolean isChecked) {
        // The listener is removed while the box is set from code, so redrawing a value does not
        // open the confirmation dialog again.
        removeCheckListeners();
        binding.keepChatPrivateCheck.setChecked(isChecked);
        setCheckListeners();
    }

    private void drawChatIsAlreadyPrivateNote(Boolean isVisible) {
        binding.alreadyPrivateNote.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    private void removeCheckListeners() {
        binding.keepChatPrivateCheck.setOnCheckedChangeListener(null);
    }

    private void setCheckListeners() {
        // For example, tapping an unchecked box gives isChecked true: the dialog asks about
        // turning privacy on, and the box is redrawn unchecked until the server's reply sets it.
        binding.keepChatPrivateCheck.setOnCheckedChangeListener((buttonView, isChecked) -> {
            PrivateParentConversationSettingDialog.show(this,isChecked);
            drawKeepChatPrivateCheck(!isChecked);
        });
    }

    @Override
    protected void onDestroy() {
        // Dismisses a dialog that may still be showing, so it does not outlive the activity.
        if (progressDialog != null)
            progressDialog.dismiss();
        super.onDestroy();
    }

    @Override
    protected void setUpViewBinding() {
        binding = ScreenConversationSettingsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }
}
