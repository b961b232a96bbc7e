package com.zalvevel.screens.kiosk;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.InputType;

import androidx.appcompat.app.AlertDialog;

import com.zalvevel.R;
import com.zalvevel.base.BaseDialogFragment;
import com.zalvevel.databinding.DialogAuthBinding;
import com.zalvevel.utils.EditTextWatcher;
import com.zalvevel.utils.FieldValidators;
import com.zalvevel.utils.SoftKeyboardHelper;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

/**
 * Asks for the signed-in account's e-mail and password before a locked kiosk is unlocked, and
 * hands them to the host activity, which must implement Listener.
 */
public class AuthDialog extends BaseDialogFragment {

    public static final String TAG = "authDialog";

    private DialogAuthBinding binding;
    private Listener listener;

    public static void show(Activity activity) {
        new AuthDialog().show(activity.getFragmentManager(), TAG);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        binding = DialogAuthBinding.inflate(getActivity().getLayoutInflater());
        binding.emailTil.setHint(getString(R.string.dialog_auth_email_hint));
        binding.passwordTil.setHint(getString(R.string.dialog_auth_password_hint));
        binding.emailEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        binding.passwordEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        if (UserDataStorage.getUser() != null) binding.emailEt.setText(UserDataStorage.getUser().getEmail());
        binding.emailEt.addTextChangedListener(new EditTextWatcher(binding.emailTil));
        binding.passwordEt.addTextChangedListener(new EditTextWatcher(binding.passwordTil));
        binding.resetPasswordBtn.setOnClickListener(v -> {
            listener.resetPassword();
            dismiss();
        });

        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setTitle(R.string.dialog_auth_title)
                .setView(binding.getRoot())
                // The click is handled in onPositiveButtonClick, which keeps the dialog open on
                // invalid input.
                .setPositiveButton(R.string.dialog_auth_unlock, (di, which) -> {
                })
                .setNegativeButton(R.string.all_cancel, null)
                .create();
        setUpButtonsFont(dialog);
        return dialog;
    }

    @Override
    protected void onPositiveButtonClick(AlertDialog dialog) {
        boolean valid = true;
        if (!FieldValidators.email(binding.emailEt)) {
            binding.emailTil.setError(getString(R.string.dialog_auth_invalid_email));
            valid = false;
        }
        if (!FieldValidators.notEmpty(binding.passwordEt)) {
            binding.passwordTil.setError(getString(R.string.validation_enter_password));
            valid = false;
        }
        if (!valid) return;
        SoftKeyboardHelper.hide(binding.passwordEt);
        listener.tryAuth(binding.emailEt.getText().toString().trim(), binding.passwordEt.getText().toString());
        dialog.dismiss();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            listener = (Listener) activity;
        } catch (ClassCastException cce) {
            throw new ClassCastException(activity + " must implement AuthDialog.Listener");
        }
    }

    public interface Listener {
        void tryAuth(String email, String password);

        void resetPassword();
    }
}
