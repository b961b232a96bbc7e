/*
 * Confirmation dialog asking whether to send a push notification for an event. Choosing the
 * positive button reports onChoice(true) and choosing the neutral "no" button reports
 * onChoice(false); each then dismisses the dialog. Results reach the host through
 * onPositiveButtonClick and onNeutralButtonClick rather than through the builder's click
 * listeners. onAttach takes the listener from the host Activity, which must implement Listener.
 */
package com.zalvevel.screens.calendar;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.zalvevel.R;
import com.zalvevel.base.BaseDialogFragment;

public class SendEventPushConfirmationDialog extends BaseDialogFragment {
    public static final String TAG = "sendEventPushConfirmationDialog";
    private Listener listener;

    public static void show(Activity activity) {
        newInstance().show(activity.getFragmentManager(), TAG);
    }

    private static SendEventPushConfirmationDialog newInstance() {
        return new SendEventPushConfirmationDialog();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        TextView dialogMessage = (TextView) getActivity().getLayoutInflater().inflate(R.layout.dialog_w_message, null);
        dialogMessage.setText(R.string.screen_calendar_staff_only_dialog_message);

        builder.setView(dialogMessage);
        // The empty handler only creates the button; per the inline note its handling is replaced
        // later, and the choice is reported from onPositiveButtonClick.
        builder.setPositiveButton(R.string.screen_calendar_staff_only_dialog_yes_notify, (dialog, which) -> {/*overridden later*/});
        builder.setNeutralButton(R.string.all_no, null);

        AlertDialog alertDialog = builder.create();
        // Touching outside cancels the dialog; no code in this class calls onChoice in that case.
        alertDialog.setCanceledOnTouchOutside(true);

        setUpButtonsFont(alertDialog);

        return alertDialog;
    }

    @Override
    protected void onPositiveButtonClick(AlertDialog alertDialog) {
        if (listener != null) {
            listener.onChoice(true);
        }
        alertDialog.dismiss();
    }

    @Override
    protected void onNeutralButtonClick(AlertDialog alertDialog) {
        if (listener != null) {
            listener.onChoice(false);
        }
        alertDialog.dismiss();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A host that does not implement Listener makes attaching fail with a
            // ClassCastException that includes the activity's toString.
            listener = (SendEventPushConfirmationDialog.Listener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement StaffOnlyConfirmationDialog.Listener");
        }
    }

    public interface Listener {
        void onChoice(boolean shouldSend);
    }
}
