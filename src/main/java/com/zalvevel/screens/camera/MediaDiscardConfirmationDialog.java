/*
 * Asks what to do with a number of captured media items before leaving. Discard calls
 * shouldNavigateBack, Backup calls shouldBackup, and Cancel only closes the dialog. The host
 * Activity supplies the Listener in onAttach. mediaCount is filled from the "count" argument by
 * the generated MediaDiscardConfirmationDialog$$ExtraInjector.
 */
package com.zalvevel.screens.camera;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.zalvevel.R;
import com.zalvevel.base.BaseDialogFragment;

public class MediaDiscardConfirmationDialog extends BaseDialogFragment {
    public static final String TAG = "mediaDiscardConfirmationDialog";
    private static final String KEY_COUNT = "count";
    private Listener listener;
    /**
     * Package-private so the injector class in the same package can assign it; it stays 0 until
     * that injection runs.
     */
    int mediaCount;

    public static void show(Activity activity, int mediaCount) {
        newInstance(mediaCount).show(activity.getFragmentManager(), TAG);
    }

    private static MediaDiscardConfirmationDialog newInstance(int mediaCount) {
        MediaDiscardConfirmationDialog f = new MediaDiscardConfirmationDialog();
        Bundle args = new Bundle();
        // The int is autoboxed to an Integer, which the injector casts back, so the key and the
        // boxed type must stay in step.
        args.putSerializable(KEY_COUNT, mediaCount);
        f.setArguments(args);
        return f;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        TextView dialogMessage = (TextView) getActivity().getLayoutInflater().inflate(R.layout.dialog_w_message, null);
        // The count is a format argument of the message, for example 3 items yields the string
        // filled with 3.
        dialogMessage.setText(getString(R.string.screen_camera_discard_confirmation_message, mediaCount));

        builder.setView(dialogMessage);
        // Placeholder listener; the real handling is onPositiveButtonClick.
        builder.setPositiveButton(R.string.all_discard, (dialog, which) -> {/*overridden later*/});
        // Also a placeholder; the backup choice is reported from onNeutralButtonClick.
        builder.setNeutralButton(R.string.screen_camera_backup, (dialogInterface, i) -> { /*overridden later*/});
        // Cancel has no listener, so it closes the dialog without any Listener callback.
        builder.setNegativeButton(R.string.all_cancel, null);

        AlertDialog alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(true);

        setUpButtonsFont(alertDialog);

        return alertDialog;
    }

    @Override
    protected void onPositiveButtonClick(AlertDialog alertDialog) {
        if (listener != null) {
            listener.shouldNavigateBack();
        }
        alertDialog.dismiss();
    }

    @Override
    protected void onNeutralButtonClick(AlertDialog alertDialog) {
        if (listener != null) {
            listener.shouldBackup();
        }
        alertDialog.dismiss();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The host Activity must implement Listener, or attaching throws a ClassCastException
            // naming the activity.
            listener = (Listener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement MediaDiscardConfirmationDialog.Listener");
        }
    }

    public interface Listener {
        void shouldNavigateBack();
        void shouldBackup();
    }
}
