/*
 * Asks the user to confirm abandoning an unfinished multi-factor setup and reports a confirmation
 * to the hosting activity through Listener. onAttach binds the host as the listener, and
 * onCreateDialog builds an AlertDialog around an inflated layout. Its show listener reroutes both
 * buttons to the base class click hooks, where the positive one notifies the listener and
 * dismisses.
 */
package com.zalvevel.screens.mfa;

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
import com.zalvevel.databinding.DialogIncompleteMfaSetupBinding;

public class IncompleteSetupDialog extends BaseDialogFragment {

    public interface Listener {
        void onCancelSetup();
    }

    public static final String TAG = "textFieldDialog";

    /**
     * Uses the activity's framework FragmentManager, matching the onAttach(Activity) overload
     * below.
     */
    public static void show(Activity activity) {
        IncompleteSetupDialog.newInstance().show(activity.getFragmentManager(), IncompleteSetupDialog.TAG);
    }

    private Listener listener;

    private DialogIncompleteMfaSetupBinding binding;

    private static IncompleteSetupDialog newInstance() {
        return new IncompleteSetupDialog();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setView(setUpView());
        // The empty listener and the null one still make the builder create both buttons, so
        // getButton finds them once shown; their real handlers are set in the show listener.
        builder.setPositiveButton(R.string.dialog_confirm_entity_yes_cancel, (dialog, which) -> { });
        builder.setNegativeButton(R.string.all_no, null);

        final AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        // Buttons exist only after the dialog is shown. Setting a click listener directly on each
        // button replaces AlertDialog's own handler, which would dismiss on any press, so
        // dismissal happens only where the hooks call it.
        dialog.setOnShowListener(dialogInterface -> {
            AlertDialog alertDialog = (AlertDialog) dialogInterface;
            Button positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
            Button negativeButton = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
            Typeface tf = ResourcesCompat.getFont(dialog.getContext(), R.font.gothamrounded);
            if (positiveButton != null) {
                positiveButton.setTypeface(tf);
                positiveButton.setTextColor(ContextCompat.getColor(App.getAppContext(), R.color.alert_positive_red));
                positiveButton.setOnClickListener(view -> onPositiveButtonClick(dialog));
            }
            if (negativeButton != null) {
                negativeButton.setTypeface(tf);
                negativeButton.setOnClickListener(view -> onNegativeButtonClick(dialog));
            }
        });
        return dialog;
    }

    private View setUpView() {
        binding = DialogIncompleteMfaSetupBinding.inflate(getActivity().getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void onPositiveButtonClick(AlertDialog dialog) {
        if (listener != null)
            listener.onCancelSetup();
        // Dismisses whether or not a listener is set.
        dialog.dismiss();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Fails fast with a message naming the activity when the host does not implement Listener.
        try {
            listener = (Listener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity + " must implement IncompleteSetupDialog.Listener");
        }
    }


}
