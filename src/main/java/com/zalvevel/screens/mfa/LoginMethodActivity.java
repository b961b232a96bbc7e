/*
 * Lists each MFA method the server offered as a radio button and asks the server to send a
 * one-time code through the chosen one, then opens LoginCodeActivity. The two intent builders set
 * the pwChange flag, and that flag later picks the request body and the LoginCodeActivity intent.
 * The password-change path also carries the email. The authenticators list must already be filled
 * when onCreate runs, because setUpViews walks it at once. The three radio ids and
 * selectedMfaMethodKind map kinds to buttons and back, so they must change together.
 */
package com.zalvevel.screens.mfa;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.LayoutInflater;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.zalvevel.R;
import com.zalvevel.base.BaseActivity;
import com.zalvevel.databinding.ScreenLoginMfaMethodBinding;
import com.zalvevel.network.ErrorsHandler;
import com.zalvevel.network.api.MfaApi;
import com.zalvevel.network.models.Authenticator;
import com.zalvevel.network.models.request_body_models.Request_SendOtp;
import com.zalvevel.network.models.request_body_models.Request_SendPwChangeOtp;
import com.zalvevel.utils.ProgressDialogsHelper;
import com.zalvevel.utils.ScreenHelpers;

import java.util.ArrayList;

public class LoginMethodActivity extends BaseActivity {

    /**
     * These keys must match the literal strings the extra injector reads, or injection throws for
     * the required ones.
     */
    private static final String KEY_AUTHENTICATORS = "keyAuthenticators";
    private static final String KEY_PW_CHANGE = "pw_change";
    private static final String KEY_EMAIL = "email";

    public static Intent getIntent(Context ctx, ArrayList<Authenticator> authenticators) {
        return new Intent(ctx, LoginMethodActivity.class)
                .putExtra(KEY_AUTHENTICATORS, authenticators)
                .putExtra(KEY_PW_CHANGE, false);
    }

    public static Intent getIntentForPasswordChange(Context ctx, ArrayList<Authenticator> authenticators,
                                                    String email) {
        return new Intent(ctx, LoginMethodActivity.class)
                .putExtra(KEY_AUTHENTICATORS, authenticators)
                .putExtra(KEY_EMAIL, email)
                .putExtra(KEY_PW_CHANGE, true);
    }

    /**
     * Each kind has one fixed view id. A second authenticator entry of the same kind adds another
     * button carrying the same id.
     */
    private static final int RADIO_ID_APP = 1, RADIO_ID_EMAIL = 2, RADIO_ID_SMS = 3;

    ArrayList<Authenticator> authenticators;
    Boolean pwChange;
    String email;
    private ScreenLoginMfaMethodBinding binding;
    private ProgressDialog progressDialog;


    @Override
    protected void setUpViewBinding() {
        binding = ScreenLoginMfaMethodBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpViews();
    }

    @Override
    protected void navigationBackPressed() {
        super.navigationBackPressed();
    }

    /**
     * The system back button goes through the same path as navigation back.
     */
    @Override
    public void onBackPressed() {
        navigationBackPressed();
    }

    /**
     * Buttons follow the order of the list, and kinds other than the three handled here get no
     * button.
     */
    private void setUpViews() {
        for (Authenticator authenticator : authenticators) {
            switch (authenticator.getKind()) {
                case "authenticator":
                    addAppOption();
                    break;
                case "sms":
                    addSmsOption(authenticator.getPrompt());
                    break;
                case "email":
                    addEmailOption(authenticator.getPrompt());
                    break;
            }
        }

        // The first button is preselected. With an empty list nothing is checked, so tapping send
        // reaches the throw in selectedMfaMethodKind.
        if (binding.radioGroup.getChildCount() > 0) {
            binding.radioGroup.check(binding.radioGroup.getChildAt(0).getId());
        }

        binding.sendBtn.setOnClickListener(v -> sendOtp());

        progressDialog = ProgressDialogsHelper.create(self, R.string.progress_dialogs_loading);
    }

    private void addAppOption() {
        AppCompatRadioButton button = (AppCompatRadioButton) LayoutInflater.from(self)
                .inflate(R.layout.view_kiosk_form_radio_button, binding.radioGroup, false);
        button.setId(RADIO_ID_APP);
        button.setText(R.string.screen_login_mfa_method_app);
        // The dimension is read in pixels, converted with pxToDp and applied as DIP, so the text
        // shows at the dimension's size.
        button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ScreenHelpers.pxToDp(getResources().getDimensionPixelSize(R.dimen.mfa_method_text_size)));
        binding.radioGroup.addView(button);
    }


    private void addEmailOption(String emailPrompt) {
        AppCompatRadioButton button = (AppCompatRadioButton) LayoutInflater.from(self)
                .inflate(R.layout.view_kiosk_form_radio_button, binding.radioGroup, false);
        button.setId(RADIO_ID_EMAIL);
        // The server's prompt for this method is formatted into the label string.
        button.setText(getString(R.string.screen_login_mfa_method_email, emailPrompt));
        button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ScreenHelpers.pxToDp(getResources().getDimensionPixelSize(R.dimen.mfa_method_text_size)));
        binding.radioGroup.addView(button);
    }

    private void addSmsOption(String phonePrompt) {
        AppCompatRadioButton button = (AppCompatRadioButton) LayoutInflater.from(self)
                .inflate(R.layout.view_kiosk_form_radio_button, binding.radioGroup, false);
        button.setId(RADIO_ID_SMS);
        button.setText(getString(R.string.screen_login_mfa_method_sms, phonePrompt));
        button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ScreenHelpers.pxToDp(getResources().getDimensionPixelSize(R.dimen.mfa_method_text_size)));
        binding.radioGroup.addView(button);
    }

    /**
     * Reverses the id mapping of the add*Option methods. getCheckedRadioButtonId gives -1 when
     * nothing is checked, which lands in the default branch and throws.
     */
    private String selectedMfaMethodKind() {
        switch (binding.radioGroup.getCheckedRadioButtonId()) {
            case RADIO_ID_APP:
                return "authenticator";
            case RADIO_ID_EMAIL:
                return "email";
            case RADIO_ID_SMS:
                return "sms";
            default:
                throw new IllegalArgumentException("MFA method is not selected!");
        }
    }

    /**
     * Returns the prompt of the first authenticator whose kind matches the current selection, or
     * an empty string if none matches. The selection is re-read on every iteration.
     */
    private String selectedMfaMethodPrompt() {
        for (Authenticator authenticator : authenticators) {
            if (authenticator.getKind().equals(selectedMfaMethodKind())) {
                return authenticator.getPrompt();
            }
        }
        return "";
    }

    /**
     * The kind is read once here, but the prompt is read again inside the success callbacks, that
     * is, from whatever radio button is checked when the request completes.
     */
    private void sendOtp() {
        String selectedKind = selectedMfaMethodKind();

        // authenticator apps generate the code themselves, nothing has to be sent
        if (selectedKind.equals("authenticator")) {
            if (pwChange) {
                startActivity(LoginCodeActivity.getIntentForPasswordChange(self, selectedKind, selectedMfaMethodPrompt(), email));
            } else {
                startActivity(LoginCodeActivity.getIntent(self, selectedKind, selectedMfaMethodPrompt()));
            }
            return;
        }

        // doFinally dismisses the dialog on both success and error, before the matching subscriber
        // callback runs.
        progressDialog.show();
        if (pwChange) {
            // Only the password-change request carries the email, and the normal login request
            // carries just the kind.
            Request_SendPwChangeOtp body = new Request_SendPwChangeOtp(email, selectedKind);
            // The subscription goes into the inherited disposables collection, and failures are
            // reported through ErrorsHandler for this activity.
            disposables.add(MfaApi.Creator.sendPwChangeOtp(body)
                    .doFinally(() -> progressDialog.dismiss())
                    .subscribe(
                            () -> startActivity(LoginCodeActivity.getIntentForPasswordChange(self, selectedKind, selectedMfaMethodPrompt(), email)),
                            ErrorsHandler.onError(self)
                    )
            );
        } else {
            Request_SendOtp body = new Request_SendOtp(selectedKind);
            disposables.add(MfaApi.Creator.sendOtp(body)
                    .doFinally(() -> progressDialog.dismiss())
                    .subscribe(
                            () -> startActivity(LoginCodeActivity.getIntent(self, selectedKind, selectedMfaMethodPrompt())),
                            ErrorsHandler.onError(self)
                    )
            );
        }
    }
}
