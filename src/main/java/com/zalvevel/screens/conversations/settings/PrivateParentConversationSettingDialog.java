package com.zalvevel.screens.conversations.settings;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.zalvevel.R;
import com.zalvevel.base.BaseDialogFragment;

/**
 * Asks the user to confirm turning private chat on or off. requestedValue picks the question, and
 * on Yes the same value goes to the host through Listener.confirmChange. Cancel or a tap outside
 * only closes the dialog. The value is stored in the arguments under "keyRequestedValue", and the
 * extra injector copies it into requestedValue. The host activity must implement Listener, which
 * onAttach enforces by throwing a ClassCastException.
 */
public class PrivateParentConversationSettingDialog extends BaseDialogFragment {
    public static final String TAG = "privateParentConversationSettingDialog";
    public static void show(Activity context, boolean requestedValue) {
        newInstance(requestedValue).show(context.getFragmentManager(), TAG);
    }

    private static final String KEY_REQUESTED_VALUE = "keyRequestedValue";
    private static PrivateParentConversationSettingDialog newInstance(boolean requestedValue) {
        PrivateParentConversationSettingDialog privateParentConversationSettingDialog = new PrivateParentConversationSettingDialog();
        Bundle args = new Bundle();
        // Stored in the arguments Bundle, which the framework restores when it recreates the
        // fragment.
        args.putBoolean(KEY_REQUESTED_VALUE,requestedValue);
        privateParentConversationSettingDialog.setArguments(args);
        return privateParentConversationSettingDialog;
    }

    /**
     * Package-visible so the injector can assign it. It defaults to false, which would show the
     * "turn off" question.
     */
    boolean requestedValue;
    private Listener listener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        LayoutInflater inflater = getActivity().getLayoutInflater();
        TextView messageTv = (TextView) inflater.inflate(R.layout.dialog_w_message, null);

        // For example, show(activity, true) asks the "turn on" question, and Yes then calls
        // confirmChange(true).
        int msgRes = requestedValue ?  R.string.screen_conversation_settings_are_you_sure_to_on : R.string.screen_conversation_settings_are_you_sure_to_off;
        messageTv.setText(msgRes);

        builder.setView(messageTv);

        builder.setPositiveButton(R.string.all_yes, (dialog, id) -> {

        });

        builder.setNegativeButton(R.string.all_cancel, (dialog, which) -> {

        });

        AlertDialog dialog = builder.create();
        // Tapping outside acts like Cancel: no callback runs, so the settings screen keeps its
        // checkbox as it was.
        dialog.setCanceledOnTouchOutside(true);
        setUpButtonsFont(dialog);
        return dialog;
    }

    @Override
    protected void onPositiveButtonClick(AlertDialog alertDialog) {
        // Passes on the value chosen when the dialog was created, not the current checkbox state.
        if (listener != null)
            listener.confirmChange(requestedValue);
        alertDialog.dismiss();
    }

    @Override
    protected void onNegativeButtonClick(AlertDialog alertDialog) {
        alertDialog.dismiss();
    }

    public interface Listener {
        void confirmChange(boolean requestedValue);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // Throws a ClassCastException naming the interface if the host activity does not
            // implement Listener.
            this.listener = (Listener)activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement PrivateParentConversationSettingDialog.Listener");
        }
    }
}
