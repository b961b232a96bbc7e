/*
 * Dialog that asks for an email address, filled in first with the stored user's email, and hands a
 * checked, trimmed address to the hosting activity through Listener. The positive button gets an
 * empty click handler here, and sending runs in onPositiveButtonClick. That method returns without
 * dismissing when the address fails validation, so the user can correct it.
 */
package com.zalvevel.screens.register_kid;

import android.app.Activity;
import android.app.Dialog;
import android.app.FragmentManager;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.appcompat.app.AlertDialog;

import com.zalvevel.R;
import com.zalvevel.base.BaseDialogFragment;
import com.zalvevel.databinding.DialogResendInviteBinding;
import com.zalvevel.utils.EditTextWatcher;
import com.zalvevel.utils.FieldValidators;
import com.zalvevel.utils.SoftKeyboardHelper;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

public class ResendInviteDialog extends BaseDialogFragment {

    public static final String TAG = "resendInviteDialog";
    private Listener listener;

    private DialogResendInviteBinding binding;

    public static void show(Activity activity) {
        FragmentManager fm = activity.getFragmentManager();
        ResendInviteDialog.newInstance().show(fm, TAG);
    }

    private static ResendInviteDialog newInstance() {
        return new ResendInviteDialog();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        binding = DialogResendInviteBinding.inflate(LayoutInflater.from(getActivity()));
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(binding.getRoot());

        binding.emailEt.setText(UserDataStorage.getUser().getEmail());
        binding.emailEt.addTextChangedListener(new EditTextWatcher(binding.emailTil));

        // The empty listener only adds the button; the send logic is in onPositiveButtonClick.
        builder.setPositiveButton(R.string.all_send, (di, i) -> { });

        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);

        setUpButtonsFont(dialog);

        return dialog;
    }

    @Override
    protected void onPositiveButtonClick(AlertDialog dialog) {
        if (!fieldsValid())
            return;
        SoftKeyboardHelper.hide(binding.emailEt);
        if (listener != null) {
            listener.shouldResendInvite(binding.emailEt.getText().toString().trim());
        }
        // Dismissed only after a valid address has been passed on.
        dialog.dismiss();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The hosting activity must implement Listener; if it does not, attaching fails with a
        // ClassCastException that names the activity.
        try {
            listener = (Listener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement ResendInviteDialog.Listener");
        }

    }

    private boolean fieldsValid() {
        // An invalid address puts the error on the input layout and returns false, which stops the
        // send.
        if (!FieldValidators.email(binding.emailEt)) {
            binding.emailTil.setError(getString(R.string.validation_incorrect_email));
            return false;
        }
        return true;
    }

    public interface Listener {
        void shouldResendInvite(String email);
    }
}
