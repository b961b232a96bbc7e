/*
 * Explains the private parent chat in an alert with a title and a message. OK only closes it. The
 * neutral "change setting" button calls changeSetting() on the host activity and then closes. The
 * host must implement Listener: onAttach casts the activity and throws a ClassCastException naming
 * the interface if it does not. As in the other dialogs, the button actions are in the click-hook
 * overrides, and the builder's listeners are empty.
 */
package com.zalvevel.screens.conversations.settings;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.appcompat.app.AlertDialog;

import com.zalvevel.R;
import com.zalvevel.base.BaseDialogFragment;
import com.zalvevel.databinding.DialogWTitleAndMessageBinding;

public class PrivateParentConversationNoteDialog extends BaseDialogFragment {
    public static final String TAG = "privateParentConversationNoteDialog";
    public static void show(Activity context) {
        newInstance().show(context.getFragmentManager(), TAG);
    }


    private static PrivateParentConversationNoteDialog newInstance() {
        // Needs no arguments, because the title and message are fixed string resources.
        return new PrivateParentConversationNoteDialog();
    }

    private Listener listener;
    private DialogWTitleAndMessageBinding binding;


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The binding is kept in a field and inflated from the activity, with no parent view.
        this.binding = DialogWTitleAndMessageBinding.inflate(LayoutInflater.from(getActivity()));

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setView(binding.getRoot());

        binding.titleTv.setText(R.string.view_parent_chat_popup_title);
        binding.messageTv.setText(R.string.view_parent_chat_popup_description);

        builder.setPositiveButton(R.string.all_ok, (dialog, id) -> {

        });

        builder.setNeutralButton(R.string.view_parent_chat_popup_change_setting, (dialog, which) -> {

        });

        AlertDialog dialog = builder.create();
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
        // The null check covers a click before onAttach has set the listener.
        if (listener != null)
            listener.changeSetting();
        alertDialog.dismiss();
    }

    /**
     * Lets the host activity react when the user asks to change the setting.
     */
    public interface Listener {
        void changeSetting();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The host activity must implement Listener, or attaching the dialog fails here.
            this.listener = (Listener)activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement PrivateParentConversationNoteDialog.Listener");
        }
    }
}
