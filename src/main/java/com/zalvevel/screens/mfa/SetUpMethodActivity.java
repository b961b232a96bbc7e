/*
 * Registers one MFA method of the kind passed in. For "authenticator", the view model asks for a
 * secret at once and the screen shows it to be copied into an app. For "email" or "sms", the user
 * confirms the address or enters a number, and tapping verify requests a secret. Either way
 * VerifyMethodActivity is started for a result, and RESULT_OK from it is passed on to this
 * screen's caller before finishing. The awaitingSecret flag links a verify tap to the secret that
 * arrives later and is kept in the saved state.
 */
package com.zalvevel.screens.mfa;

import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;

import com.zalvevel.R;
import com.zalvevel.base.BaseActivity;
import com.zalvevel.custom_widgets.InfoMessageView;
import com.zalvevel.databinding.ScreenSetupMfaMethodBinding;
import com.zalvevel.utils.FieldValidators;
import com.zalvevel.utils.ProgressDialogsHelper;
import com.zalvevel.utils.ToastsHelper;
import com.zalvevel.utils.ViewHelpers;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

public class SetUpMethodActivity extends BaseActivity implements IncompleteSetupDialog.Listener {

    private static final String KEY_KIND = "keyKind";
    /**
     * This code is used only to recognise VerifyMethodActivity's result in onActivityResult.
     */
    private static final int REQUEST_VERIFY_METHOD = 2345;
    private static final String KEY_AWAITING_SECRET = "keyAwaitingSecret";

    public static Intent getIntent(Context ctx, String kind) {
        return new Intent(ctx, SetUpMethodActivity.class)
                .putExtra(KEY_KIND, kind);
    }

    String kind;

    private SetUpMethodActivityVM viewModel;
    private ProgressDialog progressDialog;
    private ScreenSetupMfaMethodBinding binding;
    private boolean awaitingSecret;

    @Override
    protected void setUpViewBinding() {
        binding = ScreenSetupMfaMethodBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On a fresh start there is no saved state, so the flag is false.
        awaitingSecret = savedInstanceState != null && savedInstanceState.getBoolean(KEY_AWAITING_SECRET);
        viewModel = ViewModelProviders.of(self).get(SetUpMethodActivityVM.class);
        // init runs on every onCreate, including after recreation, so for "authenticator" a new
        // secret is requested each time.
        viewModel.init(kind);
        setUpViews();
        // A LiveData observer receives the last stored value when it becomes active, so after
        // recreation a retained secret is delivered again. The restored awaitingSecret flag then
        // decides whether verification starts.
        setVmObservers();
    }

    @Override
    protected void onDestroy() {
        // The progress dialog is dismissed so that its window is not left attached to the
        // destroyed activity.
        if (progressDialog != null) progressDialog.dismiss();
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(android.os.Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(KEY_AWAITING_SECRET, awaitingSecret);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as cancelling verification, leaves this screen open so the user
        // can try again.
        if (requestCode == REQUEST_VERIFY_METHOD && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void navigationBackPressed() {
        // Only authenticator setup asks for confirmation before leaving, through
        // IncompleteSetupDialog.
        if (kind.equals("authenticator")) {
            IncompleteSetupDialog.show(self);
        } else {
            super.navigationBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        navigationBackPressed();
    }

    @Override
    public void onCancelSetup() {
        // This calls the superclass method directly, skipping this class's onBackPressed, which
        // would open the dialog again.
        super.onBackPressed();
    }

    private void setUpViews() {
        // Verify stays disabled until the input is valid, the email is prefilled, or an
        // authenticator secret arrives.
        setVerifyBtnClickable(false);

        updateTextLabels();

        // Each text change re-runs the validator for the kind. Authenticator has no case here
        // because its identifier field is hidden.
        binding.identifierLet.setOnTextChangedListener(text -> {
            switch (kind) {
                case "email":
                    setVerifyBtnClickable(FieldValidators.email(binding.identifierLet));
                    break;
                case "sms":
                    setVerifyBtnClickable(FieldValidators.usCellPhone(binding.identifierLet));
                    break;
            }
        });

        binding.appOtpTv.setOnClickListener(v -> {
            // The clipboard gets the raw secret without the group spaces added for display. Before
            // a secret arrives, a tap does nothing.
            String code = viewModel.getOtpSecret().getValue();

            if (TextUtils.isEmpty(code)) return;

            ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText(getString(R.string.screen_setup_mfa_app_clip_label), code);
            clipboard.setPrimaryClip(clip);

            ToastsHelper.showCustom(self, R.string.screen_setup_mfa_app_copied_to_clipboard, InfoMessageView.Type.SUCCESS);
        });

        binding.verifyBtn.setOnClickListener(v -> {

            if (kind.equals("authenticator")) {
                String code = viewModel.getOtpSecret().getValue();
                if (!TextUtils.isEmpty(code)) {
                    // Authenticator verification passes the secret with a null identifier.
                    startActivityForResult(VerifyMethodActivity.getIntent(self, kind, code, null), REQUEST_VERIFY_METHOD);
                }
            } else {
                // The flag is set before the request so that the otpSecret observer knows this
                // secret was asked for and should open verification.
                awaitingSecret = true;
                viewModel.setUpMethod(binding.identifierLet.getText());
            }
        });
    }

    private void updateTextLabels() {
        switch (kind) {
            case "authenticator":
                binding.labelTv.setText(R.string.screen_setup_mfa_app_label);
                binding.verifyBtn.setText(R.string.screen_verify_mfa_app_label);

                ViewHelpers.setVisibility(View.GONE, binding.descriptionTv, binding.identifierLet, binding.promiseTv);
                ViewHelpers.setVisibility(View.VISIBLE, binding.step1Tv, binding.step1DescTv, binding.step2Tv, binding.step2DescTv, binding.appOtpTv, binding.timeBasedCodeTipTv);
                break;
            case "email":
                binding.labelTv.setText(R.string.screen_setup_mfa_email_label);
                binding.descriptionTv.setText(R.string.screen_setup_mfa_email_description);
                binding.identifierLet.setLabel(R.string.screen_setup_mfa_email_email_address);
                binding.identifierLet.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                binding.identifierLet.setHint(R.string.screen_setup_mfa_email_email_hint);

                // The email comes from the stored user and is locked, so verify is enabled at once
                // without validation.
                binding.identifierLet.setText(UserDataStorage.getUser().getEmail());
                binding.identifierLet.setEditable(false);
                setVerifyBtnClickable(true);

                binding.verifyBtn.setText(R.string.screen_verify_mfa_email_label);
                break;
            case "sms":
                binding.labelTv.setText(R.string.screen_setup_mfa_sms_label);
                binding.descriptionTv.setText(R.string.screen_setup_mfa_sms_description);
                binding.identifierLet.setLabel(R.string.screen_setup_mfa_sms_enter_number);
                binding.identifierLet.setInputType(InputType.TYPE_CLASS_PHONE);
                binding.identifierLet.setHint(R.string.screen_setup_mfa_sms_number_hint);

                binding.verifyBtn.setText(R.string.screen_verify_mfa_sms_label);
                break;
        }
    }

    private void setVmObservers() {
        progressDialog = ProgressDialogsHelper.create(self, R.string.progress_dialogs_loading);
        viewModel.getIsLoading().observe(self, isLoading -> {
            // A null value counts as not loading.
            if (isLoading != null && isLoading)
                progressDialog.show();
            else
                progressDialog.dismiss();
        });

        viewModel.getOtpSecret().observe(self, otpSecret -> {
            // A null or empty secret is ignored, which covers the initial unset LiveData.
            if (TextUtils.isEmpty(otpSecret)) return;

            if (kind.equals("authenticator")) {
                drawAppOtpSecret(otpSecret);
                setVerifyBtnClickable(true);
            } else {
                // For email and sms, verification starts as soon as a requested secret arrives,
                // passing the identifier entered here.
                if (!awaitingSecret) return;
                // The flag is cleared before launching, so a later delivery of the same secret,
                // for example after recreation, does not open a second verification screen.
                awaitingSecret = false;
                startActivityForResult(VerifyMethodActivity.getIntent(self, kind, otpSecret, binding.identifierLet.getText()), REQUEST_VERIFY_METHOD);
            }
        });
    }

    // shows the secret split into groups of four characters
    private void drawAppOtpSecret(String otpSecret) {
        // For example, "ABCDEFGHIJ" becomes "ABCD EFGH IJ". A length that is a multiple of four
        // ends with a space, so "ABCDEFGH" becomes "ABCD EFGH ".
        StringBuilder result = new StringBuilder();
        int index = 0;
        for (char c : otpSecret.toCharArray()) {
            result.append(c);
            index++;
            if (index == 4) {
                result.append(" ");
                index = 0;
            }
        }
        binding.appOtpTv.setText(result.toString());
    }

    private void setVerifyBtnClickable(boolean clickable) {
        if (clickable) {
            binding.verifyBtn.setEnabled(true);
            // Enabled shows at full opacity and disabled fades to 0.4, each over 200 ms, while
            // setEnabled controls whether clicks register.
            binding.verifyBtn.animate().alpha(1).setDuration(200).start();
        } else {
            binding.verifyBtn.setEnabled(false);
            binding.verifyBtn.animate().alpha(0.4f).setDuration(200).start();
        }
    }

}
