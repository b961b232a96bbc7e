/*
 * Asks the user to confirm overriding progress for a measure and reports a yes to the hosting
 * activity. show puts the measure into the dialog's arguments, and onAttach takes the host
 * activity as the Listener. onPositiveButtonClick passes the stored measure back through
 * onProgressOverrideConfirmation and then dismisses the dialog.
 */
package com.zalvevel.screens.activities.observations;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.zalvevel.R;
import com.zalvevel.base.BaseDialogFragment;
import com.zalvevel.network.models.Measure;

public class ProgressConfirmationDialog extends BaseDialogFragment {
    public static final String TAG = "progressConfirmationDialog";

    /**
     * Must match the key the extra injector reads to fill measure.
     */
    private static final String KEY_MEASURE = "keyMeasure";

    Measure measure;

    private Listener listener;

    /**
     * The activity must implement Listener, or onAttach throws ClassCastException when the dialog
     * is attached.
     */
    public static void show(Activity activity, Measure measure) {
        ProgressConfirmationDialog dialog = ProgressConfirmationDialog.newInstance(measure);
        dialog.show(activity.getFragmentManager(), TAG);
    }

    private static ProgressConfirmationDialog newInstance(Measure measure) {
        ProgressConfirmationDialog dialog = new ProgressConfirmationDialog();
        Bundle args = new Bundle();
        args.putSerializable(KEY_MEASURE, measure);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();

        LinearLayout view = (LinearLayout) inflater.inflate(R.layout.dialog_progress_confirmation, null);

        TextView titleTv = (TextView) view.findViewById(R.id.title_tv);
        TextView messageTv = (TextView) view.findViewById(R.id.message_tv);

        titleTv.setText(R.string.screen_add_progress_confirmation_dialog_title);
        messageTv.setText(R.string.screen_add_progress_confirmation_dialog_message);

        builder.setView(view);
        // The positive handler given to the builder is empty; reporting the confirmation is left
        // to onPositiveButtonClick.
        builder.setPositiveButton(R.string.screen_add_progress_confirmation_dialog_yes, (dialog, id) -> {
        });
        builder.setNegativeButton(R.string.all_no, null);

        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        setUpButtonsFont(dialog);
        return dialog;
    }

    /**
     * When no listener is set, the dialog is still dismissed and nothing is reported.
     */
    @Override
    protected void onPositiveButtonClick(AlertDialog dialog) {
        if (listener != null) {
            listener.onProgressOverrideConfirmation(measure);
        }
        dialog.dismiss();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A failed cast is rethrown with a message naming the host activity that lacks the
            // interface.
            listener = (Listener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement ProgressConfirmationDialog.Listener");
        }
    }

    public interface Listener {
        void onProgressOverrideConfirmation(Measure measure);
    }
}
