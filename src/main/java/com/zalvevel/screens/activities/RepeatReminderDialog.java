/*
 * Lets the user pick one of two repeat options and reports the choice to the host activity. show
 * puts the starting option in the arguments under keyRepeat, and the matching injector copies it
 * into repeatId. onCreateDialog then sets the picker from that field. On save, the picker position
 * goes to the host through Listener, which onAttach requires the host to implement.
 */
package com.zalvevel.screens.activities;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.appcompat.app.AlertDialog;

import com.zalvevel.R;
import com.zalvevel.base.BaseDialogFragment;
import com.zalvevel.databinding.DialogRepeatReminderBinding;

public class RepeatReminderDialog extends BaseDialogFragment {
    public static final String TAG = "repeatReminderDialog";

    /**
     * Package-private, so the injector in this package can set it; null means no earlier choice.
     */
    Integer repeatId;
    private static final String KEY_REPEAT = "keyRepeat";
    private DialogRepeatReminderBinding binding;
    private Listener listener;

    public static void show(Activity activity, Integer repeatId) {
        RepeatReminderDialog dialog = RepeatReminderDialog.newInstance(repeatId);
        dialog.show(activity.getFragmentManager() , RepeatReminderDialog.TAG);
    }

    private static RepeatReminderDialog newInstance(Integer repeatId) {
        RepeatReminderDialog dialog = new RepeatReminderDialog();
        Bundle args = new Bundle();
        args.putSerializable(KEY_REPEAT, repeatId);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        binding = DialogRepeatReminderBinding.inflate(LayoutInflater.from(getActivity()));
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(binding.getRoot());

        String[] repeatsArray = getActivity().getResources().getStringArray(R.array.reminder_visible_values);
        binding.repeatPicker.setMinValue(1);
        binding.repeatPicker.setMaxValue(2);
        binding.repeatPicker.setDisplayedValues(repeatsArray);
        // Only positions 1 and 2 exist; null or any other value, such as 0 or 3, starts the picker
        // at 1.
        if (repeatId == null || repeatId < 1 || repeatId > 2) {
            binding.repeatPicker.setValue(1);
        } else {
            binding.repeatPicker.setValue(repeatId);
        }

        // Nothing happens in this listener; onPositiveButtonClick sends the value and dismisses.
        builder.setPositiveButton(R.string.all_save, (dialog, which) -> { });
        builder.setNegativeButton(R.string.all_cancel, null);
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        setUpButtonsFont(dialog);
        return dialog;
    }

    @Override
    protected void onPositiveButtonClick(AlertDialog dialog) {
        if (listener != null) {
            listener.onRepeat(binding.repeatPicker.getValue());
        }
        dialog.dismiss();
    }

    public interface Listener {
        void onRepeat(int repeat);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A host that does not implement Listener fails here, with a message naming it, rather
            // than later when saving.
            listener = (Listener)activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement RepeatReminderDialog.Listener");
        }
    }
}
