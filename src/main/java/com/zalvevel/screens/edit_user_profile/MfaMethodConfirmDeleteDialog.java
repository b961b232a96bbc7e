/*
 * Asks the host activity to confirm deleting one MFA method and passes its id back through
 * Listener.onDeleteMfaMethod. The id travels in the fragment arguments and is read in
 * onCreateDialog, so it is set before any button can be clicked. Button clicks are rewired after
 * the dialog is shown, so both the styling and the click handling use the real button views.
 */
package com.zalvevel.screens.edit_user_profile;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.zalvevel.R;
import com.zalvevel.base.App;
import com.zalvevel.base.BaseDialogFragment;
import com.zalvevel.databinding.DialogMfaMethodConfirmDeleteBinding;

public class MfaMethodConfirmDeleteDialog extends BaseDialogFragment {

    public static final String TAG = "mfaMethodConfirmDeleteDialog";
    private static final String ARG_AUTHENTICATOR_ID = "authenticatorId";
    private Listener listener;
    /**
     * Set only in onCreateDialog and read in onPositiveButtonClick.
     */
    private String authenticatorId;
    private DialogMfaMethodConfirmDeleteBinding binding;

    public interface Listener {
        void onDeleteMfaMethod(String authenticatorId);
    }

    // SHOW

    public static void show(Activity hostActivity, String authenticatorId) {
        MfaMethodConfirmDeleteDialog dialog = MfaMethodConfirmDeleteDialog.newInstance();
        // The id is kept in the arguments Bundle so it survives fragment recreation.
        Bundle args = new Bundle();
        args.putString(ARG_AUTHENTICATOR_ID, authenticatorId);
        dialog.setArguments(args);
        dialog.show(hostActivity.getFragmentManager(), TAG);
    }

    private static MfaMethodConfirmDeleteDialog newInstance() {
        return new MfaMethodConfirmDeleteDialog();
    }

    // LAYOUT

    private View setUpView() {
        binding = DialogMfaMethodConfirmDeleteBinding.inflate(getActivity().getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // getArguments is non-null here only because show always sets a Bundle; creating the
        // dialog another way would fail at this line.
        authenticatorId = getArguments().getString(ARG_AUTHENTICATOR_ID);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(setUpView());

        // The empty lambda makes the button exist; its click is replaced in the show listener
        // below.
        builder.setPositiveButton(R.string.dialog_confirm_entity_yes_delete, (dialogInterface, i) -> {});
        builder.setNegativeButton(R.string.all_no, null);

        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        // AlertDialog creates its buttons only when shown, hence the show listener. Replacing a
        // button's click listener also turns off AlertDialog's auto-dismiss for that button.
        dialog.setOnShowListener((di) -> {
            Button buttonPositive = ((AlertDialog) di).getButton(Dialog.BUTTON_POSITIVE);
            Button buttonNegative = ((AlertDialog) di).getButton(Dialog.BUTTON_NEGATIVE);
            Typeface gothamRounded = ResourcesCompat.getFont(dialog.getContext(), R.font.gothamrounded);
            if (buttonPositive != null) {
                buttonPositive.setTypeface(gothamRounded);
                // Red marks the positive button as the destructive choice.
                buttonPositive.setTextColor(ContextCompat.getColor(App.getAppContext(), R.color.alert_positive_red));
                // Routes the click to onPositiveButtonClick, which has to dismiss the dialog
                // itself.
                buttonPositive.setOnClickListener(v -> onPositiveButtonClick(dialog));
            }
            if (buttonNegative != null) {
                buttonNegative.setTypeface(gothamRounded);
                buttonNegative.setOnClickListener(v -> onNegativeButtonClick(dialog));
            }
        });

        return dialog;
    }

    @Override
    protected void onPositiveButtonClick(AlertDialog dialog) {
        // Notifies the host with the id taken from the arguments, then closes the dialog
        // explicitly because auto-dismiss was bypassed.
        if (listener != null) {
            listener.onDeleteMfaMethod(authenticatorId);
        }
        dialog.dismiss();
    }

    // ATTACH

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must implement Listener, or attaching fails with the rethrown
        // ClassCastException.
        try {
            listener = (Listener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity
                    + " must implement MfaMethodConfirmDeleteDialog.Listener");
        }
    }
}
