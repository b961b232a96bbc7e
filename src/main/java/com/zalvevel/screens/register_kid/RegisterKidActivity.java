/*
 * Screen that takes a registration code, passes it to its view model, and closes with RESULT_OK
 * once a user comes back. A text watcher submits as soon as the field holds 10 characters, while
 * the keyboard Done action also accepts codes of 6 or more. LiveData from the view model drives a
 * progress dialog, the stored user and the resend-invite toasts; a resend starts in
 * ResendInviteDialog and returns here through the Listener callback.
 */
package com.zalvevel.screens.register_kid;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.inputmethod.EditorInfo;

import androidx.lifecycle.ViewModelProviders;

import com.zalvevel.R;
import com.zalvevel.base.BaseActivity;
import com.zalvevel.custom_widgets.InfoMessageView;
import com.zalvevel.databinding.ScreenRegisterKidBinding;
import com.zalvevel.utils.ProgressDialogsHelper;
import com.zalvevel.utils.SoftKeyboardHelper;
import com.zalvevel.utils.ToastsHelper;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

public class RegisterKidActivity extends BaseActivity implements ResendInviteDialog.Listener {
    /**
     * Codes of this length are sent as soon as they are typed; PIN_LENGTH_OLD is the shortest code
     * the Done action accepts.
     */
    private static final int PIN_LENGTH = 10;
    private static final int PIN_LENGTH_OLD = 6;

    private ScreenRegisterKidBinding binding;
    private RegisterKidActivityVM viewModel;
    private ProgressDialog progressDialog;

    public static Intent getIntent(Context context) {
        return new Intent(context, RegisterKidActivity.class);
    }

    @Override
    protected void setUpViewBinding() {
        binding = ScreenRegisterKidBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        viewModel = ViewModelProviders.of(self).get(RegisterKidActivityVM.class);

        setUpViews();
    }

    @Override
    protected void onDestroy() {
        // The dialog is created in setUpViews and may still be showing, so it is dismissed before
        // the window goes away.
        if (progressDialog != null) progressDialog.dismiss();
        super.onDestroy();
    }

    @Override
    public void shouldResendInvite(String email) {
        viewModel.resendInvite(email);
    }

    private void setUpViews() {

        binding.pinIndicatorEt.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            // Each setText below calls this method again with the corrected text, so it returns
            // right after a change and lets the next call act on the result.
            @Override public void afterTextChanged(Editable editable) {
                String str = editable.toString();
                String trimmed = editable.toString().trim();
                // Spaces are stripped first: a pasted " 1234567890" becomes ten characters, and
                // the next call submits it.
                if (str.length() > trimmed.length()) {
                    binding.pinIndicatorEt.setText(trimmed);
                    return;
                }

                // Longer input is cut to 10 characters, and the next call submits those.
                if (str.length() > PIN_LENGTH) {
                    binding.pinIndicatorEt.setText(str.substring(0, PIN_LENGTH));
                    return;
                }

                if (str.length() == PIN_LENGTH) {
                    SoftKeyboardHelper.hide(binding.pinIndicatorEt);
                    viewModel.registerKid(str);
                    // Clearing the field calls the watcher again with an empty string, which
                    // matches no branch.
                    binding.pinIndicatorEt.setText("");
                }
            }
        });

        // Done submits any trimmed code of at least 6 characters and warns on shorter input
        // without clearing it; other actions return false so the default handling still runs.
        binding.pinIndicatorEt.setOnEditorActionListener((view, actionId, event) -> {
            final String str = binding.pinIndicatorEt.getText().toString().trim();
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                SoftKeyboardHelper.hide(binding.pinIndicatorEt);
                if (str.length() < PIN_LENGTH_OLD) {
                    ToastsHelper.showCustom(self, R.string.screen_register_kid_enter_all_characters, InfoMessageView.Type.WARNING);
                } else {
                    viewModel.registerKid(str);
                    binding.pinIndicatorEt.setText("");
                }
                return true;
            }
            return false;
        });

        binding.resendBtn.setOnClickListener((view) -> ResendInviteDialog.show(self));

        progressDialog = ProgressDialogsHelper.create(self, R.string.progress_dialogs_loading);
        viewModel.getIsLoading().observe(self, (isLoading) -> {
            if (isLoading != null && isLoading) {
                progressDialog.show();
            } else {
                progressDialog.dismiss();
            }
        });
        viewModel.getUserHolder().observe(self, (userHolder) -> {
            // A holder with a user means registration succeeded, so the user is stored before the
            // screen closes.
            if (userHolder != null && userHolder.getUser() != null) {
                UserDataStorage.setUser(userHolder.getUser());
                setResult(RESULT_OK);
                finish();
            }
        });
        viewModel.getInviteResent().observe(self, (isResent) -> {
            // Null means no resend result has been posted yet, so no toast is shown.
            if (isResent == null) return;
            if (isResent) {
                ToastsHelper.showCustom(self, R.string.screen_register_kid_invite_sent, InfoMessageView.Type.SUCCESS);
            } else {
                ToastsHelper.showCustom(self, R.string.screen_register_kid_invite_sent_failure, InfoMessageView.Type.ERROR);
            }
        });
    }
}
