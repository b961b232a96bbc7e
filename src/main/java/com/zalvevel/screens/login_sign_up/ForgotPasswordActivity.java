/*
 * Collects an email and requests a password reset for it. The continue button and the keyboard
 * Done action both validate the email and then call requestReset, where a feature flag picks
 * between a legacy path and a newer one. The legacy path stores a base URL taken from the partner
 * system property and tries the reset there; on any error it repeats the reset against the default
 * base URL. The newer path, when the MFA flag is on, asks which MFA methods the email has and then
 * sends a reset email, sends an OTP or opens a method chooser. A shared progress dialog is shown
 * before requests and dismissed in each chain's doFinally.
 */
package com.zalvevel.screens.login_sign_up;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.inputmethod.EditorInfo;

import com.zalvevel.R;
import com.zalvevel.base.BaseActivity;
import com.zalvevel.custom_widgets.InfoMessageView;
import com.zalvevel.databinding.ScreenForgotPasswordBinding;
import com.zalvevel.network.ErrorsHandler;
import com.zalvevel.network.api.AuthApi;
import com.zalvevel.network.api.AuthApiV2;
import com.zalvevel.network.api.MfaApi;
import com.zalvevel.network.models.Authenticator;
import com.zalvevel.network.models.request_body_models.Request_PasswordReset;
import com.zalvevel.network.models.request_body_models.Request_SendPwChangeOtp;
import com.zalvevel.screens.mfa.LoginCodeActivity;
import com.zalvevel.screens.mfa.LoginMethodActivity;
import com.zalvevel.utils.CollectionsHelper;
import com.zalvevel.utils.EditTextWatcher;
import com.zalvevel.utils.FieldValidators;
import com.zalvevel.utils.ProgressDialogsHelper;
import com.zalvevel.utils.SoftKeyboardHelper;
import com.zalvevel.utils.ToastsHelper;
import com.zalvevel.utils.feature_flags.FeatureFlagHelper;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;

import retrofit2.HttpException;

public class ForgotPasswordActivity extends BaseActivity {

    /**
     * This suffix is removed from base URLs before they are stored, so a property value ending in
     * "/api/mobile/" is saved without that path.
     */
    private static final String API_URL_SUFFIX = "/api/mobile/";

    private ScreenForgotPasswordBinding binding;
    private ProgressDialog progressDialog;

    public static Intent getIntent(Context context) {
        return new Intent(context, ForgotPasswordActivity.class);
    }

    @Override
    protected void setUpViewBinding() {
        binding = ScreenForgotPasswordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpViews();
    }

    /**
     * With primrose true, the partner base is tried first and falls back on error. With false, the
     * default base is used and errors go to the standard handler, which ends the chain.
     */
    public void resetPassword(boolean primrose) {
        progressDialog.show();

        if (primrose) {
            // The system property overrides the built-in default when it is set.
            String apiBaseUrl = System.getProperty("zalvevel.partner_api_url", "https://api-school.partner.app.example/api/mobile/");
            // replace removes every occurrence of the suffix, not only a trailing one, and the
            // result is stored in UserDataStorage before the request starts.
            UserDataStorage.setApiBaseUrl(apiBaseUrl.replace(API_URL_SUFFIX, ""));

            // Errors from this attempt are not shown to the user; they trigger the fallback
            // instead.
            disposables.add(getResetDisposable(onPrimroseResetError()));
        } else {
            String apiBaseUrl = System.getProperty("zalvevel.api_url", "https://api-school.app.example/api/mobile/");
            UserDataStorage.setApiBaseUrl(apiBaseUrl.replace(API_URL_SUFFIX, ""));

            // Errors on this second attempt go to the standard handler, so the fallback runs at
            // most once per tap.
            disposables.add(getResetDisposable(ErrorsHandler.onError(self)));
        }
    }

    /**
     * The dialog is shown here for both branches, so sendResetEmail does not show it again.
     */
    public void resetPasswordV2() {
        progressDialog.show();

        if (FeatureFlagHelper.getInstance().checkFeatureFlag("mfa-password-reset")) {
            String email = binding.emailEt.getText().toString().trim();
            disposables.add(MfaApi.Creator.getMethods(email)
                    .doFinally(progressDialog::dismiss)
                    .subscribe(response -> {
                        ArrayList<Authenticator> methods = response.getMfa_methods();
                        // No methods sends a reset email, exactly one sends an OTP directly, and
                        // two or more open the chooser with the full list and the email.
                        if (CollectionsHelper.isEmpty(methods)) {
                            sendResetEmail();
                        } else if (methods.size() == 1) {
                            sendOtp(methods.get(0));
                        } else {
                            startActivity(LoginMethodActivity.getIntentForPasswordChange(self,
                                    response.getMfa_methods(), email));
                        }
                    }, ErrorsHandler.onError(self)));
        } else {
            //mfa password reset feature flag is off - send reset email
            sendResetEmail();
        }
    }

    /**
     * This method does not show the progress dialog; its doFinally dismisses one shown by the
     * caller.
     */
    private void sendResetEmail() {
        Request_PasswordReset model = new Request_PasswordReset(binding.emailEt.getText().toString().trim(), "");

            disposables.add(AuthApiV2.Creator.passwordReset(model)
                    .doFinally(progressDialog::dismiss)
                    .subscribe(response -> {
                                // A 2xx response clears the field, shows the check-email message
                                // and closes the screen; any other response is wrapped in an
                                // HttpException.
                                if (response.isSuccessful()) {
                                    binding.emailEt.setText("");
                                    binding.emailEt.clearFocus();

                                    showCheckEmailMessage();

                                    finish();
                                } else {
                                    throw new HttpException(response);
                                }
                            }, ErrorsHandler.onError(self)));
    }

    private void sendOtp(Authenticator method) {
        String kind = method.getKind();
        String prompt = method.getPrompt();
        String email = binding.emailEt.getText().toString().trim();
        // Authenticator codes need no send request, so the code screen opens at once. Other kinds
        // first ask the server to send an OTP and open the code screen only when that request
        // completes.
        if (kind.equals("authenticator")) {
            startActivity(LoginCodeActivity.getIntentForPasswordChange(self, kind, prompt, email));
        } else {
            // The dialog is shown again because the earlier method lookup chain has already
            // dismissed it in its doFinally.
            progressDialog.show();
            Request_SendPwChangeOtp model = new Request_SendPwChangeOtp(email, kind);
            disposables.add(MfaApi.Creator.sendPwChangeOtp(model)
                    .doFinally(progressDialog::dismiss)
                    .subscribe(() -> startActivity(LoginCodeActivity.getIntentForPasswordChange(self, kind, prompt, email)),
                            ErrorsHandler.onError(self)));
        }
    }

    private Consumer<Throwable> onPrimroseResetError() {
        // The retry is posted to the root view, so resetPassword(false) runs as a separate
        // main-thread task after this error callback returns.
        return throwable -> binding.getRoot().post(() -> resetPassword(false));
    }

    /**
     * Both legacy attempts share this chain. The email is read each time it is called, so the
     * retry sends the field's current trimmed text.
     */
    private Disposable getResetDisposable(Consumer<Throwable> onErrorAction) {
        return AuthApi.Creator.resetPassword(binding.emailEt.getText().toString().trim())
                .doFinally(progressDialog::dismiss)
                .subscribe(response -> {
                    if (response.isSuccessful()) {
                        binding.emailEt.setText("");
                        binding.emailEt.clearFocus();

                        showCheckEmailMessage();

                        finish();
                    } else {
                        throw new HttpException(response);
                    }
                }, onErrorAction);
    }

    /** Takes the reset path that the "online-auth-pw-reset-request" flag chooses. */
    private void requestReset() {
        // With the flag on, the flow goes to resetPasswordV2; with it off, it goes to the legacy
        // partner-first resetPassword(true).
        if(FeatureFlagHelper.getInstance().checkFeatureFlag("online-auth-pw-reset-request")) {
            resetPasswordV2();
        } else {
            resetPassword(true);
        }
    }

    private void setUpViews() {
        binding.continueBtn.setOnClickListener((v) -> {
            // The email is validated again at click time and nothing is sent if it is invalid.
            if (fieldsValid()) {
                SoftKeyboardHelper.hide(binding.continueBtn);
                requestReset();
            }
        });

        binding.emailEt.addTextChangedListener(new EditTextWatcher(binding.emailTil));

        // The email is checked when focus leaves the field: the error is set or cleared, and the
        // button's enabled state follows the result.
        binding.emailEt.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                if (!FieldValidators.email(binding.emailEt)) {
                    binding.emailTil.setError(getString(R.string.validation_incorrect_email));
                } else {
                    hideError(binding.emailTil);
                }

                setBtnClickable(fieldsValid());
            }
        });

        binding.emailEt.setOnEditorActionListener((v, actionId, event) -> {
            // The keyboard Done action takes the same reset path as the button, as the
            // "online-auth-pw-reset-request" flag says.
            if (actionId == EditorInfo.IME_ACTION_DONE && fieldsValid()) {
                SoftKeyboardHelper.hide(binding.emailEt);
                requestReset();
                // Returning true consumes the Done action; returning false lets the default editor
                // handling run.
                return true;
            }

            return false;
        });

        // The button starts disabled and is enabled only by the focus-loss check above.
        setBtnClickable(false);

        progressDialog = ProgressDialogsHelper.create(self, R.string.progress_dialogs_loading);
    }

    /**
     * The email is the only field this screen validates.
     */
    private boolean fieldsValid() {
        return FieldValidators.email(binding.emailEt);
    }

    /**
     * Only the enabled flag controls clicks; the 200 ms fade to full or 0.4 alpha is visual only.
     */
    private void setBtnClickable(boolean clickable) {
        if (clickable) {
            binding.continueBtn.setEnabled(true);
            binding.continueBtn.animate().alpha(1.0F)
                    .setDuration(200L).start();
        } else {
            binding.continueBtn.setEnabled(false);
            binding.continueBtn.animate().alpha(0.4F)
                    .setDuration(200L).start();
        }
    }

    /**
     * Uses the EMAIL_MESSAGE toast type; both reset paths call this just before finish().
     */
    private void showCheckEmailMessage() {
        ToastsHelper.showCustom(self,
                R.string.screen_forgot_password_check_email, InfoMessageView.Type.EMAIL_MESSAGE);
    }
}
