/*
 * Asks for a free-typed signer name and hands the trimmed text back to the host activity through
 * Listener. The isSignIn flag is stored in the arguments under "isSignIn" and only chooses between
 * the sign-in and sign-out titles. Dismissal on OK is decided in onPositiveButtonClick, which
 * keeps the dialog open until the name field passes validation.
 */
package com.zalvevel.screens.attendance;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.appcompat.app.AlertDialog;

import com.zalvevel.R;
import com.zalvevel.base.BaseDialogFragment;
import com.zalvevel.databinding.DialogSisoByNameBinding;
import com.zalvevel.utils.EditTextWatcher;
import com.zalvevel.utils.FieldValidators;
import com.zalvevel.utils.SoftKeyboardHelper;

public class SisoByNameDialog extends BaseDialogFragment {

    public static final String TAG = "sisoByNameDialog";
    /**
     * Must match the "isSignIn" key the ExtraInjector reads; otherwise the injector finds no extra
     * and throws.
     */
    public static final String KEY_IS_SING_IN = "isSignIn";
    private DialogSisoByNameBinding binding;
    private Listener listener;
    boolean isSignIn;

    public static void show(Activity activity, boolean isSignIn) {
        final SisoByNameDialog dialog = newInstance(isSignIn);
        dialog.show(activity.getFragmentManager(), TAG);
    }

    private static SisoByNameDialog newInstance(boolean isSignIn) {
        final SisoByNameDialog dialog = new SisoByNameDialog();
        final Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_IS_SING_IN, isSignIn);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        binding = DialogSisoByNameBinding
                .inflate(LayoutInflater.from(getActivity()));
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(binding.getRoot());
        if (isSignIn) binding.titleTv.setText(R.string.screen_attendance_sign_in_by);
        else binding.titleTv.setText(R.string.screen_attendance_sign_out_by);
        // The watcher is tied to nameTil, the same layout that fieldsValid marks with an error.
        binding.nameEt.addTextChangedListener(new EditTextWatcher(binding.nameTil));
        // no-op here; the click is handled in onPositiveButtonClick
        builder.setPositiveButton(R.string.all_ok, (di, which) -> {
        });
        builder.setNegativeButton(R.string.all_cancel, null);
        final AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        setUpButtonsFont(dialog);
        return dialog;
    }

    @Override
    protected void onPositiveButtonClick(AlertDialog dialog) {
        if (fieldsValid()) {
            SoftKeyboardHelper.hide(binding.nameEt);
            // The name is trimmed before it reaches the listener, so leading and trailing spaces
            // are not sent as part of the signer name.
            listener.onNameSelected(binding.nameEt.getText().toString().trim());
            dialog.dismiss();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The host activity must implement Listener; otherwise attaching fails at once with a
            // ClassCastException naming the activity.
            listener = (Listener) activity;
        } catch (ClassCastException cce) {
            throw new ClassCastException(activity.toString()
                    + " must implement SisoByNameDialog.Listener");
        }
    }

    // logic
    private boolean fieldsValid() {
        // On failure, the error is shown on nameTil and returning false keeps the dialog open.
        if (!FieldValidators.notEmpty(binding.nameEt)) {
            binding.nameTil.setError(getString(R.string.validation_enter_name));
            return false;
        }
        return true;
    }

    public interface Listener {
        void onNameSelected(String name);
    }
}
