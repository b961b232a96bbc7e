/*
 * Shows a one-button reminder about the profile picture, with kid or user wording chosen by
 * isForKid, and tells the host activity through Listener.profilePicReminderWasRead when it is
 * acknowledged.
 */
package com.zalvevel.screens.edit_user_profile;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.zalvevel.R;
import com.zalvevel.base.BaseDialogFragment;

public class ProfilePicReminderDialog extends BaseDialogFragment {

    public static final String TAG = "profilePicReminderDialog";
    /**
     * Must match the key that ProfilePicReminderDialog$$ExtraInjector reads.
     */
    private static final String KEY_IS_FOR_KID = "keyIsForKid";

    /**
     * Package-private so the generated injector can assign it; it stays false unless something
     * writes it.
     */
    boolean isForKid;

    private Listener listener;

    public interface Listener {
        void profilePicReminderWasRead();
    }

    // SHOW

    public static void show(Activity hostActivity, boolean isForKid) {
        newInstance(isForKid).show(hostActivity.getFragmentManager(), TAG);
    }

    private static ProfilePicReminderDialog newInstance(boolean isForKid) {
        ProfilePicReminderDialog dialog = new ProfilePicReminderDialog();
        Bundle args = new Bundle();
        // Stored as a boxed Boolean under the injector's key.
        args.putSerializable(KEY_IS_FOR_KID, isForKid);
        dialog.setArguments(args);
        return dialog;
    }

    // LAYOUT

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View v = getActivity().getLayoutInflater().inflate(R.layout.dialog_profile_pic_reminder, null);
        TextView tv = v.findViewById(R.id.dialog_profile_pic_reminder_message_tv);
        // The message text is the only part that varies with isForKid.
        tv.setText(isForKid
                        ? R.string.dialog_profile_pic_reminder_kid_message
                        : R.string.dialog_profile_pic_reminder_user_message);
        builder.setView(v);

        // The empty lambda does nothing on click; acknowledgement is handled in
        // onPositiveButtonClick.
        builder.setPositiveButton(R.string.dialog_profile_pic_reminder_got_it, (dialogInterface, i) -> {});

        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        setUpButtonsFont(dialog);

        return dialog;
    }

    @Override
    protected void onPositiveButtonClick(AlertDialog dialog) {
        // Notifies the host before dismissing the dialog.
        listener.profilePicReminderWasRead();
        dialog.dismiss();
    }

    // ATTACH

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Attaching to an activity that lacks Listener fails immediately with a descriptive
        // ClassCastException.
        try {
            listener = (Listener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement ProfilePicReminderDialog.Listener");
        }
    }
}
