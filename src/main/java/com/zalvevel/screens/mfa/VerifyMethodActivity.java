/*
 * Lets the user confirm a new two-factor method of kind email, sms or authenticator by typing a
 * six-character code. The launching screen builds the intent with getIntent, and the injector
 * fills kind, secret and identifier from it. onCreate obtains the view model, wires the views to
 * its verifyCode and resendCode calls, and then observes its LiveData. A successful verification
 * shows toasts, sets RESULT_OK and finishes. A resend replaces the held secret, so the next
 * verification uses the fresh one.
 */
package com.zalvevel.screens.mfa;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import com.f2prateek.dart.InjectExtra;
import com.zalvevel.R;
import com.zalvevel.base.BaseActivity;
import com.zalvevel.custom_widgets.InfoMessageView;
import com.zalvevel.databinding.ScreenVerifyMfaMethodBinding;
import com.zalvevel.utils.FieldValidators;
import com.zalvevel.utils.ProgressDialogsHelper;
import com.zalvevel.utils.ToastsHelper;

public class VerifyMethodActivity extends BaseActivity {

    private static final String KEY_KIND = "keyKind";
    private static final String KEY_OTP_SECRET = "otpSecret";
    private static final String KEY_IDENTIFIER = "identifier";
    private static final int AUTH_CODE_LENGTH = 6;

    public static Intent getIntent(Context context, String kind, String otpSecret, String identifier) {
        return new Intent(context, VerifyMethodActivity.class)
                .putExtra(KEY_KIND, kind)
                .putExtra(KEY_OTP_SECRET, otpSecret)
                .putExtra(KEY_IDENTIFIER, identifier);
    }

    @InjectExtra(KEY_KIND) String kind;
    @InjectExtra(KEY_OTP_SECRET) String secret;
    @Nullable @InjectExtra(KEY_IDENTIFIER) String identifier;

    private ScreenVerifyMfaMethodBinding binding;
    private VerifyMethodActivityVM viewModel;
    private ProgressDialog progressDialog;

    @Override
    protected void setUpViewBinding() {
        binding = ScreenVerifyMfaMethodBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model must exist before setVmObservers subscribes to it. ViewModelProviders
        // hands back the same instance after a configuration change, so a running request keeps
        // reporting to this screen.
        viewModel = ViewModelProviders.of(self).get(VerifyMethodActivityVM.class);
        setUpViews();
        setVmObservers();
    }

    @Override
    protected void onDestroy() {
        // progressDialog is created only in setVmObservers, so it can be null here. Dismissing it
        // keeps a showing dialog from outliving the window it is attached to.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected void navigationBackPressed() {
        super.navigationBackPressed();
    }

    @Override
    public void onBackPressed() {
        // The system back key takes the same path as the toolbar navigation handler.
        navigationBackPressed();
    }

    private void setUpViews() {
        // The button starts disabled and dimmed until the code field holds AUTH_CODE_LENGTH
        // characters.
        setFinishBtnClickable(false);
        updateTextLabels();

        // The check runs on every edit. Typing the sixth digit enables the button, and deleting
        // one disables it again.
        binding.authCodeLet.setOnTextChangedListener(text -> setFinishBtnClickable(FieldValidators.hasNumberOfCharacters(binding.authCodeLet, AUTH_CODE_LENGTH)));
        // The secret field is read at click time, so a secret replaced by a resend is the one
        // sent.
        binding.finishBtn.setOnClickListener(v -> viewModel.verifyCode(kind, binding.authCodeLet.getText(), secret));
        // identifier may be null, and the view model does nothing for kinds it has no resend
        // request for.
        binding.newCodeBtn.setOnClickListener(v -> viewModel.resendCode(kind, identifier));
    }

    private void updateTextLabels() {
        // kind is never null because the injector requires it. An unknown value keeps the layout's
        // default texts and leaves the resend button visible.
        switch (kind) {
            case "email":
                binding.labelTv.setText(R.string.screen_verify_mfa_email_label);
                binding.descriptionTv.setText(R.string.screen_verify_mfa_email_description);
                break;
            case "sms":
                binding.labelTv.setText(R.string.screen_verify_mfa_sms_label);
                binding.descriptionTv.setText(R.string.screen_verify_mfa_sms_description);
                break;
            case "authenticator":
                // Authenticator codes come from the user's app, and the view model has no resend
                // request for this kind, so the button is hidden.
                binding.newCodeBtn.setVisibility(View.GONE);
                binding.labelTv.setText(R.string.screen_verify_mfa_app_label);
                binding.descriptionTv.setText(R.string.screen_verify_mfa_app_description);
                break;
        }
    }

    private void setVmObservers() {
        // The dialog is created before the isLoading observer, because that observer shows and
        // dismisses it.
        progressDialog = ProgressDialogsHelper.create(self, R.string.progress_dialogs_loading);

        viewModel.getIsLoading().observe(self, isLoading -> {
            // A null value counts as not loading.
            if (isLoading != null && isLoading) {
                progressDialog.show();
            } else {
                progressDialog.dismiss();
            }
        });
        viewModel.getOtpSecret().observe(self, otpSecret -> {
            // An empty or null secret from the server is ignored, so the secret from the intent
            // stays in use.
            if (!TextUtils.isEmpty(otpSecret)) {
                this.secret = otpSecret;
            }
        });
        viewModel.getMethodAdded().observeEvent(self, v -> {
            showSuccessToast();
            // The second toast is posted on this screen's root view with a 3500 ms delay so that
            // it follows the kind-specific one.
            binding.getRoot().postDelayed(this::showMfaEnabledToast, 3500);
            setResult(Activity.RESULT_OK);
            finish();
        });
        viewModel.getNewCodeSent().observeEvent(self, v -> ToastsHelper.showCustom(self, R.string.screen_login_mfa_code_sent, InfoMessageView.Type.SUCCESS));
    }

    private void showSuccessToast() {
        // -1 marks "no message", so an unknown kind shows no toast instead of passing an invalid
        // resource id.
        int msgId = -1;
        switch (kind) {
            case "email":
                msgId = R.string.screen_verify_mfa_email_success_message;
                break;
            case "sms":
                msgId = R.string.screen_verify_mfa_sms_success_message;
                break;
            case "authenticator":
                msgId = R.string.screen_verify_mfa_app_success_message;
                break;
        }
        if (msgId != -1) {
            ToastsHelper.showCustom(self, msgId, InfoMessageView.Type.SUCCESS);
        }
    }

    private void showMfaEnabledToast() {
        ToastsHelper.showCustom(self, R.string.screen_verify_mfa_enabled_message, InfoMessageView.Type.SUCCESS);
    }

    /**
     * The button is disabled and faded to 40% opacity over 200 ms, or enabled and restored to full
     * opacity.
     */
    private void setFinishBtnClickable(boolean clickable) {
        if (clickable) {
            binding.finishBtn.setEnabled(true);
            binding.finishBtn.animate().alpha(1F).setDuration(200).start();
        } else {
            binding.finishBtn.setEnabled(false);
            binding.finishBtn.animate().alpha(0.4F).setDuration(200).start();
        }
    }
}
