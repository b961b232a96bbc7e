/*
 * Shows a single message that names a kid, with an OK button and a "do not show" button. OK only
 * closes the dialog. "Do not show" saves false for the staff note flag in ConversationsHelper and
 * then closes. The button actions are in the click-hook overrides, while the listeners given to
 * the builder are empty. The kid name travels in the fragment arguments under "keyKidName", and
 * the extra injector copies it into kidName.
 */
package com.zalvevel.screens.conversations.settings;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.zalvevel.R;
import com.zalvevel.base.BaseDialogFragment;

public class PrivateConversation_StaffNoteDialog extends BaseDialogFragment {
    public static final String TAG = "privateParentConversationNoteDialog";
    public static void show(Activity context, String kidName) {
        // Shows the dialog through the activity's framework fragment manager, under TAG.
        newInstance(kidName).show(context.getFragmentManager(), TAG);
    }

    private static final String KEY_KID_NAME = "keyKidName";
    private static PrivateConversation_StaffNoteDialog newInstance(String kidName) {
        PrivateConversation_StaffNoteDialog dialog = new PrivateConversation_StaffNoteDialog();
        Bundle args = new Bundle();
        args.putString(KEY_KID_NAME,kidName);
        // Kept in the arguments Bundle, which the framework restores when it recreates the
        // fragment.
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Package-visible so the injector can fill it; it must be set before onCreateDialog formats
     * the message.
     */
    String kidName;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        LayoutInflater inflater = getActivity().getLayoutInflater();
        // Inflated with no parent because the AlertDialog hosts the view.
        TextView messageTv = (TextView) inflater.inflate(R.layout.dialog_w_message, null);


        messageTv.setText(getString(R.string.screen_conversation_staff_note_message, kidName));

        builder.setView(messageTv);

        builder.setPositiveButton(R.string.all_ok, (dialog, id) -> {

        });

        builder.setNeutralButton(R.string.screen_conversation_staff_note_do_not_show, (dialog, which) -> {

        });

        AlertDialog dialog = builder.create();
        // Tapping outside closes the dialog without changing the flag, the same as OK.
        dialog.setCanceledOnTouchOutside(true);
        setUpButtonsFont(dialog);
        return dialog;
    }

    @Override
    protected void onPositiveButtonClick(AlertDialog alertDialog) {
        alertDialog.dismiss();
    }

    @Override
    protected void onNeutralButtonClick(AlertDialog alertDialog) {
        // Saved to preferences, so isShouldShowStaffNote() returns false from now on, also after
        // the app restarts.
        ConversationsHelper.getInstance().setShouldShowStaffNote(false);
        alertDialog.dismiss();
    }
}
