/*
 * Asks the host activity to confirm logout and calls its Listener.shouldLogout when the logout
 * button is confirmed, then closes itself; cancel or an outside touch just dismisses it.
 */
package com.zalvevel.screens.edit_user_profile;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.zalvevel.R;
import com.zalvevel.base.BaseDialogFragment;

public class LogoutConfirmationDialog extends BaseDialogFragment {

    /**
     * Fragment-manager tag used when the dialog is shown.
     */
    public static final String TAG = "logoutConfirmationDialog";

    private Listener listener;

    public interface Listener {
        void shouldLogout();
    }

    // SHOW

    public static void show(Activity hostActivity) {
        newInstance().show(hostActivity.getFragmentManager(), TAG);
    }

    private static LogoutConfirmationDialog newInstance() {
        return new LogoutConfirmationDialog();
    }

    // LAYOUT

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // The message layout's root is expected to be a TextView, which the cast relies on.
        TextView messageTV = (TextView) getActivity().getLayoutInflater().inflate(R.layout.dialog_w_message, null);
        messageTV.setText(R.string.screen_edit_user_profile_logout_confirmation);
        builder.setView(messageTV);

        // The empty lambda does nothing on click; the logout callback is in onPositiveButtonClick.
        builder.setPositiveButton(R.string.navigation_drawer_logout, (dialogInterface, i) -> {});
        builder.setNegativeButton(R.string.all_cancel, null);

        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        setUpButtonsFont(dialog);

        return dialog;
    }

    @Override
    protected void onPositiveButtonClick(AlertDialog dialog) {
        // The listener is set in onAttach, so it is null only if the fragment was never attached.
        if (listener != null) {
            listener.shouldLogout();
        }
        dialog.dismiss();
    }

    // ATTACH

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A host that lacks the interface fails here, at attach time, instead of at the first
        // click.
        try {
            listener = (Listener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement LogoutConfirmationDialog.Listener");
        }
    }
}
