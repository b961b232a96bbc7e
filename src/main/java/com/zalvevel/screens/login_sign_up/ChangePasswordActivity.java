/*
 * Lets a user who holds a bearer token set a new password, then logs them out on success. Both
 * password fields share an input filter that strips whitespace. Text watchers on both fields keep
 * the submit button enabled only while the two fields are non-empty and equal. When the
 * "iam-pw-complexity" flag is on, the password watcher also runs five rule checks that recolor
 * their hint labels and gate the confirm field. Submitting sends the password with the token as a
 * bearer Authorization header and shows a progress dialog until the request ends.
 */
package com.zalvevel.screens.login_sign_up;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;

import com.f2prateek.dart.InjectExtra;
import com.zalvevel.R;
import com.zalvevel.base.BaseActivity;
import com.zalvevel.custom_widgets.InfoMessageView;
import com.zalvevel.databinding.ScreenChangePasswordBinding;
import com.zalvevel.network.ErrorsHandler;
import com.zalvevel.network.api.AuthApiV2;
import com.zalvevel.network.models.request_body_models.Request_ChangePassword;
import com.zalvevel.utils.LogoutHelper;
import com.zalvevel.utils.ProgressDialogsHelper;
import com.zalvevel.utils.SoftKeyboardHelper;
import com.zalvevel.utils.ToastsHelper;
import com.zalvevel.utils.feature_flags.FeatureFlagHelper;

import java.util.regex.Pattern;

public class ChangePasswordActivity extends BaseActivity {

    private static final String KEY_TOKEN = "token";

    /**
     * The generated injector fills this from the intent extra and throws if the extra is missing;
     * changePassword sends it as the bearer token.
     */
    @InjectExtra(KEY_TOKEN)
    String token;

    private ScreenChangePasswordBinding binding;
    private ProgressDialog progressDialog;

    /**
     * Each activity instance compiles these once from the static constants below. Those are
     * compile-time constants, so their later position in the class does not leave these patterns
     * built from null.
     */
    private final Pattern numberPattern = Pattern.compile(PW_ONE_NUMBER);
    private final Pattern specialPattern = Pattern.compile(PW_SPECIAL_CHAR);
    private final Pattern upperPattern = Pattern.compile(PW_UPPER_CASE);
    private final Pattern lowerPattern = Pattern.compile(PW_LOWER_CASE);

    /**
     * Minimum number of chars that pwIsLongEnough accepts: a 12-char password passes and an
     * 11-char one fails.
     */
    private static final int PW_MIN_LENGTH = 12;
    /**
     * Each rule is a lookahead that finds one required char anywhere, followed by .* so that
     * matches(), which must consume the whole input, can succeed; for example "Abcdefgh1!xy"
     * passes all four rules.
     */
    private static final String PW_ONE_NUMBER = "(?=.*\\d).*";
    /**
     * Inside the class, -, [, ] and \ are escaped so they are read as literal chars.
     */
    private static final String PW_SPECIAL_CHAR = "(?=.*[~`!@#$%^&*()\\-_+={}\\[\\]|\\\\;:\"<>,./?]).*";
    private static final String PW_UPPER_CASE = "(?=.*[A-Z]).*";
    private static final String PW_LOWER_CASE = "(?=.*[a-z]).*";

    /**
     * Builds the intent this screen reads, with the token under KEY_TOKEN.
     */
    public static Intent getIntent(Context context, String token) {
        return new Intent(context, ChangePasswordActivity.class)
                .putExtra(KEY_TOKEN, token);
    }

    @Override
    protected void setUpViewBinding() {
        binding = ScreenChangePasswordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpViews();
    }

    /**
     * Wires the submit button, the whitespace filter, the optional complexity checks and the two
     * match watchers, then starts with submit disabled.
     */
    private void setUpViews() {
        binding.submitBtn.setOnClickListener(v -> {
            SoftKeyboardHelper.hide(binding.submitBtn);
            changePassword();
        });

        // Returning null keeps the typed text unchanged; any returned text replaces source[start,
        // end). The builder is created only at the first whitespace char, seeded with the chars
        // before it, and later non-whitespace chars are appended. For example, pasting "ab c"
        // seeds "ab" at index 2, then appends "c", so "abc" is inserted.
        InputFilter filter = (source, start, end, dest, dstart, dend) -> {
            StringBuilder builder = null;
            for (int i = start; i < end; i++) {
                if(Character.isWhitespace(source.charAt(i))) {
                    if (builder == null) {
                        builder = new StringBuilder(source.subSequence(start, i).toString());
                    }
                } else if (builder != null) {
                    builder.append(source.charAt(i));
                }
            }

            return (builder != null)
                    ? builder.toString()
                    : null;
        };

        // The same filter goes on both fields so that neither accepts whitespace and the equality
        // check compares like text.
        binding.passwordEt.setFilters(new InputFilter[] { filter });
        binding.confirmPasswordEt.setFilters(new InputFilter[] { filter });

        //disable confirm password field until complexity rules are met if feature flag is on
        boolean pwComplexity = FeatureFlagHelper.getInstance().checkFeatureFlag("iam-pw-complexity");
        if (pwComplexity) {
            // The confirm field stays disabled until the password meets every rule, and the five
            // rule labels are made visible so they can show progress.
            binding.confirmPasswordTil.setEnabled(false);
            binding.pwLengthTv.setVisibility(View.VISIBLE);
            binding.pwNumberTv.setVisibility(View.VISIBLE);
            binding.pwSpecialTv.setVisibility(View.VISIBLE);
            binding.pwUpperTv.setVisibility(View.VISIBLE);
            binding.pwLowerTv.setVisibility(View.VISIBLE);
        }

        binding.passwordEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The match check runs before the complexity checks. Failing complexity disables
                // the confirm field and the submit button.
                checkPasswordMatch(s, binding.confirmPasswordEt.getText());
                if (pwComplexity) {
                    // Each check runs and repaints its own label before the results are combined,
                    // so all five labels update on every change instead of stopping at the first
                    // failed rule.
                    boolean len = pwIsLongEnough(s);
                    boolean num = pwHasNumber(s);
                    boolean spec = pwHasSpecial(s);
                    boolean upper = pwHasUpper(s);
                    boolean lower = pwHasLower(s);
                    boolean complex = len && num && spec && upper && lower;
                    // Passing every rule re-enables the confirm field; in that case the button
                    // keeps whatever state checkPasswordMatch just set.
                    binding.confirmPasswordTil.setEnabled(complex);
                    if (!complex) {
                        setBtnClickable(false);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });

        binding.confirmPasswordEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The password is read from its field, so both watchers compare the same pair in
                // the same order.
                checkPasswordMatch(binding.passwordEt.getText(), s);
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });

        // Both fields start empty, so the button starts disabled; only checkPasswordMatch turns it
        // on.
        setBtnClickable(false);

        // changePassword shows this dialog, and the request's doFinally dismisses it.
        progressDialog = ProgressDialogsHelper.create(self, R.string.progress_dialogs_loading);
    }

    /**
     * Reads the password at click time; the filter has already removed any whitespace from it.
     */
    private void changePassword() {
        progressDialog.show();
        // For example, the token "abc" gives the header "Bearer abc".
        String authHeader = "Bearer " + token;
        String password = binding.passwordEt.getText().toString();

        Request_ChangePassword model = new Request_ChangePassword(password);

        // The subscription is kept in the shared disposables container, and doFinally dismisses
        // the dialog after either success or error.
        disposables.add(AuthApiV2.Creator.changePassword(authHeader, model)
                .doFinally(progressDialog::dismiss)
                .subscribe(response -> {
                    ToastsHelper.showCustom(self, response.getMessage(), InfoMessageView.Type.SUCCESS);
                    // On success, the server's message is shown before LogoutHelper ends the
                    // session.
                    LogoutHelper.logout(self);
                        }, ErrorsHandler.onError(self)));
    }

    /**
     * Each pw* method returns its rule's result and repaints its label. A met rule gets
     * k_button_kiosk_color text and a green check icon, and an unmet rule gets neutral_grey text
     * and a grey dot, each set as the left compound drawable. Here, 12 or more chars count as met.
     */
    private boolean pwIsLongEnough(CharSequence charSequence) {
        if (charSequence.length() >= PW_MIN_LENGTH) {
            binding.pwLengthTv.setTextColor(getResources().getColor(R.color.k_button_kiosk_color));
            Drawable pwCheckDrawable = AppCompatResources.getDrawable(self, R.drawable.ic_check_green);
            binding.pwLengthTv.setCompoundDrawablesWithIntrinsicBounds(pwCheckDrawable, null, null, null);
            return true;
        } else {
            binding.pwLengthTv.setTextColor(getResources().getColor(R.color.neutral_grey));
            Drawable pwLengthDrawable = AppCompatResources.getDrawable(self, R.drawable.ic_dot_gray);
            binding.pwLengthTv.setCompoundDrawablesWithIntrinsicBounds(pwLengthDrawable, null, null, null);
            return false;
        }
    }

    /**
     * Same repaint scheme, for the rule that needs at least one digit.
     */
    private boolean pwHasNumber(CharSequence charSequence) {
        boolean hasMatch = numberPattern.matcher(charSequence).matches();
        if (hasMatch) {
            binding.pwNumberTv.setTextColor(getResources().getColor(R.color.k_button_kiosk_color));
            Drawable pwCheckDrawable = AppCompatResources.getDrawable(self, R.drawable.ic_check_green);
            binding.pwNumberTv.setCompoundDrawablesWithIntrinsicBounds(pwCheckDrawable, null, null, null);
        } else {
            binding.pwNumberTv.setTextColor(getResources().getColor(R.color.neutral_grey));
            Drawable pwNumberDrawable = AppCompatResources.getDrawable(self, R.drawable.ic_dot_gray);
            binding.pwNumberTv.setCompoundDrawablesWithIntrinsicBounds(pwNumberDrawable, null, null, null);
        }
        return hasMatch;
    }

    /**
     * Same repaint scheme, for the rule that needs at least one char from the special set.
     */
    private boolean pwHasSpecial(CharSequence charSequence) {
        boolean hasMatch = specialPattern.matcher(charSequence).matches();
        if (hasMatch) {
            binding.pwSpecialTv.setTextColor(getResources().getColor(R.color.k_button_kiosk_color));
            Drawable pwCheckDrawable = AppCompatResources.getDrawable(self, R.drawable.ic_check_green);
            binding.pwSpecialTv.setCompoundDrawablesWithIntrinsicBounds(pwCheckDrawable, null, null, null);
        } else {
            binding.pwSpecialTv.setTextColor(getResources().getColor(R.color.neutral_grey));
            Drawable pwSpecialDrawable = AppCompatResources.getDrawable(self, R.drawable.ic_dot_gray);
            binding.pwSpecialTv.setCompoundDrawablesWithIntrinsicBounds(pwSpecialDrawable, null, null, null);
        }
        return hasMatch;
    }

    /**
     * Same repaint scheme, for the rule that needs an ASCII uppercase letter.
     */
    private boolean pwHasUpper(CharSequence charSequence) {
        boolean hasMatch = upperPattern.matcher(charSequence).matches();
        if (hasMatch) {
            binding.pwUpperTv.setTextColor(getResources().getColor(R.color.k_button_kiosk_color));
            Drawable pwCheckDrawable = AppCompatResources.getDrawable(self, R.drawable.ic_check_green);
            binding.pwUpperTv.setCompoundDrawablesWithIntrinsicBounds(pwCheckDrawable, null, null, null);
        } else {
            binding.pwUpperTv.setTextColor(getResources().getColor(R.color.neutral_grey));
            Drawable pwUpperDrawable = AppCompatResources.getDrawable(self, R.drawable.ic_dot_gray);
            binding.pwUpperTv.setCompoundDrawablesWithIntrinsicBounds(pwUpperDrawable, null, null, null);
        }
        return hasMatch;
    }

    /**
     * Same repaint scheme, for the rule that needs an ASCII lowercase letter.
     */
    private boolean pwHasLower(CharSequence charSequence) {
        boolean hasMatch = lowerPattern.matcher(charSequence).matches();
        if (hasMatch) {
            binding.pwLowerTv.setTextColor(getResources().getColor(R.color.k_button_kiosk_color));
            Drawable pwCheckDrawable = AppCompatResources.getDrawable(self, R.drawable.ic_check_green);
            binding.pwLowerTv.setCompoundDrawablesWithIntrinsicBounds(pwCheckDrawable, null, null, null);
        } else {
            binding.pwLowerTv.setTextColor(getResources().getColor(R.color.neutral_grey));
            Drawable pwLowerDrawable = AppCompatResources.getDrawable(self, R.drawable.ic_dot_gray);
            binding.pwLowerTv.setCompoundDrawablesWithIntrinsicBounds(pwLowerDrawable, null, null, null);
        }
        return hasMatch;
    }

    /**
     * If either field is empty, the button is disabled but any mismatch error already shown is
     * left in place. Equal text clears the error and enables the button, and unequal text sets the
     * error and disables it.
     */
    private void checkPasswordMatch(CharSequence pw1, CharSequence pw2) {
        if (TextUtils.isEmpty(pw1) || TextUtils.isEmpty(pw2)) {
            setBtnClickable(false);
        } else if (TextUtils.equals(pw1, pw2)) {
            hideError(binding.confirmPasswordTil);

            setBtnClickable(true);
        } else {
            binding.confirmPasswordTil
                    .setError(getString(R.string.screen_change_password_mismatch));

            setBtnClickable(false);
        }
    }

    /**
     * Only the enabled flag controls clicks; the 200 ms fade to full or 0.4 alpha is visual only.
     */
    private void setBtnClickable(boolean clickable) {
        if (clickable) {
            binding.submitBtn.setEnabled(true);
            binding.submitBtn.animate().alpha(1.0F)
                    .setDuration(200L).start();
        } else {
            binding.submitBtn.setEnabled(false);
            binding.submitBtn.animate().alpha(0.4F)
                    .setDuration(200L).start();
        }
    }
}
